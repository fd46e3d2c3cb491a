/*
 * Fetches the list at GET_ORG_LIST_URL, parsed as OrgInfo, and hands only its inner entry list to
 * the caller's callback. On a network error it shows a toast and the callback is not called.
 */
package com.jw.iworker.module.publicModule.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.publicModule.dao.OrgInfo;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

public class GetOrgListEngine {

    private INetService iNetService;

    public GetOrgListEngine(Context context) {
        iNetService = new NetService(context);
    }

    /**
     * The callback may be null, in which case a successful response is dropped.
     */
    public void getOrgList(final OnServerDataBack pOnServerDataBack) {
        // No request parameters are passed (null), and the response is parsed as OrgInfo.
        iNetService.getRequest(URLConstants.getUrl(URLConstants.GET_ORG_LIST_URL), OrgInfo.class, null, new Response.Listener<OrgInfo>() {
            @Override
            public void onResponse(OrgInfo o) {
                if (pOnServerDataBack != null){
                    // The callback gets the List<OrgInfoData> from getData, not the OrgInfo
                    // wrapper.
                    pOnServerDataBack.onDataBack(o.getData());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

}
