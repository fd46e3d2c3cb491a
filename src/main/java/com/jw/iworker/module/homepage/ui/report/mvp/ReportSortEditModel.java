/*
 * Loads and submits report sort entries through the network layer. Each method first adds
 * company_id and user_id from preferences to the caller's params map, using 0 when a preference is
 * absent. It then wraps the caller's HttpResponseListener in a Volley success listener and a
 * Volley error listener. A null body or a parse error becomes a failure carrying a localized
 * message. A Volley error passes its own message on as the failure.
 */
package com.jw.iworker.module.homepage.ui.report.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.homepage.ui.report.bean.ReportSortBean;
import com.jw.iworker.util.PreferencesUtils;

import java.util.List;
import java.util.Map;

public class ReportSortEditModel implements ReportSortEditContact.IReportSortEditModel{

    @Override
    public void getCurReportSortData(Map<String, Object> params, final HttpResponseListener<List<ReportSortBean>> responseListener) {
        /**
         * 添加公司ID和用户ID字段
         */
        Long defaultId = 0L;
        // This writes into the map the caller passed in, so the caller's map holds these ids after
        // the call. The Long default means a missing preference is sent as 0.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", defaultId));
        params.put("user_id",  PreferencesUtils.getPreferenceValue("iworker.userid", defaultId));
        Response.Listener<JSONArray> jsonUtilListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if(jsonArray != null) {
                    try {
                        // The array is turned back into text and parsed by fastjson into
                        // ReportSortBean objects. Malformed content raises JSONException, which is
                        // reported below as a parse-error failure.
                        String listStr = jsonArray.toJSONString();
                        List<ReportSortBean> saleSortOrders = JSON.parseArray(listStr, ReportSortBean.class);
                        responseListener.onSuccess(saleSortOrders);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                } else {
                    // A null array counts as a bad response, not as an empty list.
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Throwable.getMessage can return null, in which case the failure carries no
                // message text.
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        };
        NetworkLayerApi.getReportSortListData(params, jsonUtilListener, errorListener);
    }

    @Override
    public void submitCurReportSortData(Map<String, Object> params, final HttpResponseListener<String> responseListener) {
        /**
         * 添加公司ID和用户ID字段
         */
        Long defaultId = 0L;
        // The ids are added to the caller's map in the same way as for the load request.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", defaultId));
        params.put("user_id",  PreferencesUtils.getPreferenceValue("iworker.userid", defaultId));
        Response.Listener<JSONObject> jsonUtilListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Any non-null JSON object counts as success. Its contents are not read, and the
                // listener receives an empty tip string.
                if(jsonObject != null) {
                    try {
                        String tip = "";
                        responseListener.onSuccess(tip);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                } else {
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        };
        NetworkLayerApi.submitReportSortData(params, jsonUtilListener, errorListener);
    }
}
