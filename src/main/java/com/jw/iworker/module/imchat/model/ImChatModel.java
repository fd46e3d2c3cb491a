/*
 * Builds request parameter maps for chat endpoints and hands them to the network layer. It covers
 * three requests: paging message history for a link, switching live-message subscription for a
 * link on the current socket session, and fetching a group's details. Results come back through
 * the caller's Volley listeners, except for subscription, whose response and error are ignored.
 */
package com.jw.iworker.module.imchat.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class ImChatModel {

    /**
     * 获取网络数据
     */
    public void getMessageFromNet(String firstMsgId, String linkId, Response.Listener<JSONArray> networkListener, Response.ErrorListener errorListener) {
        // Defaults to a page of 20 messages.
        Map<String, Object> params = prepareParams(firstMsgId, linkId, 20);
        NetworkLayerApi.requestChatMessageList(params, networkListener, errorListener);
    }

    public void getMessageFromNet(String firstMsgId, String linkId, int count, Response.Listener<JSONArray> networkListener, Response.ErrorListener errorListener) {
        Map<String, Object> params = prepareParams(firstMsgId, linkId, count);
        NetworkLayerApi.requestChatMessageList(params, networkListener, errorListener);
    }

    /**
     * max_id carries firstMsgId exactly as given; the presenter passes an empty string for its
     * count-based fetch. The company id is read from stored preferences and is 0 when unset.
     */
    private Map<String, Object> prepareParams(String firstMsgId, String linkId, int max_count) {
        Map<String, Object> params = new HashMap<>();
        params.put("max_id", firstMsgId);
        params.put("count", max_count);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("link_id", linkId);
        return params;
    }

    public void chatMsgSubscribeAction(boolean isSubscribe,String linkId){
        long companyId = UserUtils.getCompanyId();
        // Falls back to "-1" when no socket session id is stored.
        String sessionId = (String) PreferencesUtils.getPreferenceValue("socket.session_id","-1");
        Map<String,Object> map = new HashMap<>();
        map.put("link_id",linkId);
        map.put("company_id",companyId);
        map.put("session_id",sessionId);
        // value is 1 to subscribe and 0 to unsubscribe.
        map.put("value",isSubscribe?1:0);
        NetworkLayerApi.chatMsgSubscribe(map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Sends only the link and company ids; the detail JSON arrives in the caller's listener.
     */
    public void chatGroupInfoUpdate(String linkId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("link_id", linkId);
        map.put("company_id", UserUtils.getCompanyId());
        NetworkLayerApi.requestChatGroupDetail(map, listener, errorListener);
    }
}
