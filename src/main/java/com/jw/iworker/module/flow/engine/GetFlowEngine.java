/*
 * Requests the approval configuration for a given type and passes the parsed FlowConfigInfo to the
 * caller's listener. The listener is optional and receives the response as delivered, without a
 * ret or null check. A network error only shows a toast and never reaches the listener.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.flow.dao.FlowConfigInfo;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GetFlowEngine {
    private INetService iNetService;

    public GetFlowEngine(Context context) {
        iNetService = new NetService<FlowConfigInfo>(context);
    }

    /**
     * 获取审批配置信息
     */
    public void getFlowConfig(String type, final Response.Listener<FlowConfigInfo> pConfigInfoListener) {
        iNetService.getRequest(URLConstants.getUrl(URLConstants.GET_FLOW_AUDIT_CONFIG), FlowConfigInfo.class, makeParam(type), new Response.Listener<FlowConfigInfo>() {
            @Override
            public void onResponse(FlowConfigInfo o) {
                if (pConfigInfoListener != null) {
                    pConfigInfoListener.onResponse(o);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> makeParam(String type) {
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        // The type string is sent unchanged as the only query parameter.
        lPostParameters.add(new PostParameter("type", type));
        return lPostParameters;
    }

}
