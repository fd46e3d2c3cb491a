/*
 * Loads the status feed in pages of ten from POST_URL. getFlow asks for entries newer than a since
 * time and getMoreFlow for entries older than a max time; both use prepareParams to pick that
 * window. Responses arrive as JSONObject and are turned back into a string for StatusParse, which
 * yields StatusModel lists. A null parse result is treated like a network error. Both methods stop
 * an optional SwipeRefreshLayout's spinner before passing results to OnServerDataBack.
 */
package com.jw.iworker.module.dynamicState.engine;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.StatusParse;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StatusEngine {
    private INetService iNetService;

    public StatusEngine(Context pContext) {
        iNetService = new NetService(pContext);
    }

    public void getFlow(String lSinceTime, final OnServerDataBack onServerDataBack, final SwipeRefreshLayout pSwipeRefreshLayout) {
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.POST_URL), prepareParams(lSinceTime, null), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject pJsonObject) {
                // The spinner is stopped first so it ends even when parsing below returns null.
                if(pSwipeRefreshLayout!=null&& pSwipeRefreshLayout.isRefreshing()){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                JSONObject dataString =  pJsonObject;
                List<StatusModel> statusModels=  StatusParse.parseStatusModel(dataString.toString());
                if (statusModels==null){
                    ToastUtils.showNetErrorToast();
                }
                else {
                    if (onServerDataBack!=null){
                        onServerDataBack.onDataBack(statusModels);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path clears the spinner without checking isRefreshing first.
                if(pSwipeRefreshLayout!=null){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                ToastUtils.showNetErrorToast();
            }
        });

    }

    public void getMoreFlow(String maxTime,final OnServerDataBack pOnServerDataBack, final SwipeRefreshLayout pSwipeRefreshLayout) {
        // Passing an empty since time forces prepareParams into its max_time branch.
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.POST_URL), prepareParams("",maxTime), new Response.Listener() {
            @Override
            public void onResponse(Object pO) {
                if(pSwipeRefreshLayout!=null&& pSwipeRefreshLayout.isRefreshing()){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                // The listener is untyped here, so the result is cast; this relies on
                // getStringRequest delivering a JSONObject as in getFlow.
                JSONObject dataString =  (JSONObject) pO;
                List<StatusModel> statusModels=  StatusParse.parseStatusModel(dataString.toString());
                if (statusModels==null){
                    ToastUtils.showNetErrorToast();
                }
                else {
                    if (pOnServerDataBack!=null){
                        pOnServerDataBack.onDataBack(statusModels);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pSwipeRefreshLayout!=null&& pSwipeRefreshLayout.isRefreshing()){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Only one bound is sent: a non-blank sinceTime gives since_time, otherwise maxtime goes out
     * as max_time. For example, getFlow("1500") sends since_time=1500 and count=10, while
     * getMoreFlow("900") sends max_time=900 and count=10.
     */
    private List<PostParameter> prepareParams(String sinceTime, String maxtime) {
        List<PostParameter> list = new ArrayList<>();
        if (StringUtils.isBlank(sinceTime)) {
            list.add(new PostParameter("max_time", maxtime));
        } else {
            list.add(new PostParameter("since_time", sinceTime));
        }
        // The page size is fixed at ten for both directions.
        list.add(new PostParameter("count", 10));
        return list;
    }

}
