/*
 * Deletes either a whole chat conversation or a single message from it on the server, choosing the
 * endpoint and the parameters from the isGroup flag. The caller may pass a dialog, which is
 * dismissed once the request finishes, whether it succeeds or fails. The company id is read from
 * preferences at the moment the request is built.
 */
package com.jw.iworker.module.chat.engine;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoveMessageEngine {

    private INetService mINetService;

    public RemoveMessageEngine(Context context) {
        mINetService = new NetService(context);
    }

    /**
     * When isGroup is true the group removal URL is used and msgid is not sent; otherwise the
     * message removal URL is used with both ids.
     */
    public void remove(boolean isGroup, String msgid, String linkId, final MaterialDialog pMaterialDialog) {
        mINetService.postRequest(isGroup?URLConstants.getUrl(URLConstants.REMOVE_CHAT_GROUP_URL):URLConstants.getUrl(URLConstants.REMOVE_CHAT_MESSAGE_URL), BaseEntity.class, makeParams(isGroup,msgid,linkId), new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                // The reply body is not examined, so any delivered response shows the success
                // toast.
                ToastUtils.showShort("删除成功");
                if(pMaterialDialog != null){
                    pMaterialDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                // Dismissed on the error path too, so the dialog does not stay open after a
                // network error.
                if(pMaterialDialog != null){
                    pMaterialDialog.dismiss();
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> makeParams(boolean isGroup, String msgid, String linkId) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        // Both branches send link_id; only a single-message delete adds post_id.
        if(isGroup){
            lPostParameters.add(new PostParameter("link_id", linkId));
        }else{
            lPostParameters.add(new PostParameter("link_id", linkId));
            lPostParameters.add(new PostParameter("post_id", msgid));
        }
        // Taken from the application-wide context, not from the context passed to the constructor.
        long companyID =PreferencesUtils.getCompanyID(IworkerApplication.getContext());
        lPostParameters.add(new PostParameter("company_id", companyID));
        return lPostParameters;
    }
}
