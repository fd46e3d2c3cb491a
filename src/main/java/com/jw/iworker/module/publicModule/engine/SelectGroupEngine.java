/*
 * Fetches the groups for a user from SELET_GROUP_URL, sending the id as user_id, and forwards the
 * parsed SelectGroupEntity to a Volley listener supplied by the caller. Errors are shown only as
 * toasts; the caller's listener is told about success only.
 */
package com.jw.iworker.module.publicModule.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.SelectGroupEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupEngine {
    private INetService iNetService;

    public SelectGroupEngine(Context context) {
        iNetService = new NetService(context);
    }



    public void getGroupList(long userId, final Response.Listener<SelectGroupEntity> listener){
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("user_id",userId));
        iNetService.getRequest(URLConstants.getUrl(URLConstants.SELET_GROUP_URL), SelectGroupEntity.class, parameters, new Response.Listener<SelectGroupEntity>() {
            @Override
            public void onResponse(SelectGroupEntity o) {
                // The listener must not be null; it receives the entity unchanged, including a
                // null one.
                listener.onResponse(o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A VolleyError with no message shows the generic network toast; otherwise its
                // message text is shown as it is.
                if(volleyError.getMessage()==null){
                    ToastUtils.showNetErrorToast();
                }else {
                    ToastUtils.showShort(volleyError.getMessage());
                }
            }
        });
    }
}
