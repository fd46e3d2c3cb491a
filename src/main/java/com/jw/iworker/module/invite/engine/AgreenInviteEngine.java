/*
 * Sends a user's accept or decline of a company invitation to the server as a POST request
 * carrying the invite id. The caller's listener handles the success reply. On a network error,
 * this code closes the caller's progress dialog and shows the standard network-error toast.
 */
package com.jw.iworker.module.invite.engine;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.invite.dao.AgreenInviteResult;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreenInviteEngine {

    private INetService service;

    public AgreenInviteEngine(Context context) {
        service = new NetService<>(context);
    }


    public void OpratorInvite(final MaterialDialog materialDialog, boolean isAgreen, final int inviteId, Response.Listener listener) {
        // When isAgreen is true the accept URL is used, and when it is false the decline URL is
        // used; both get the same invite_id body.
        String url = isAgreen ? URLConstants.getUrl(URLConstants.INVITE_AGREEN_URL) : URLConstants.getUrl(URLConstants.INVITE_NO_AGREEN_URL);
        service.postRequest(url, AgreenInviteResult.class, prepare(inviteId), listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception raised while closing the dialog or showing the toast is caught and
                // only printed.
                try {
                    PromptManager.dismissDialog(materialDialog);
                    ToastUtils.showNetErrorToast();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private List<PostParameter> prepare(int id) {

        List<PostParameter> list = new ArrayList<PostParameter>();
        list.add(new PostParameter("invite_id", id));
        return list;
    }
}
