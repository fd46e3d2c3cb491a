/*
 * Wraps the store patrol network calls for the presenter. Each request reads the company id from
 * preferences, adds request fields to a parameter map and sends it through NetworkLayerApi.
 * postAttendToNet and getCruiseShopTypeForNet parse the fastjson response into beans and pass them
 * to an HttpResponseListener. deleteStorePatrol has no listener: its success response is ignored
 * and a failure only shows a toast.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStoreBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStorePatrolBean;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CruiseShopModel {

    public void getPreMissionForNet() {


    }

    /**
     * Sends the device coordinates to get the list of stores to patrol. A non-null array is parsed
     * into CruiseStoreBean objects and given to onSuccess. A null response calls neither callback.
     * A Volley error's message is wrapped in an HttpResponseException for onFailure.
     */
    public void postAttendToNet(double lat, double lng, final HttpResponseListener<List<CruiseStoreBean>> httpResponseListener) {
        Map<String, Object> params = new HashMap<>();
        // The company id falls back to 0L when no value is stored under this key.
        long lastCompanyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id", lastCompanyId);
        params.put("lng", lng);
        params.put("lat", lat);
        NetworkLayerApi.getPatrolStoreList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    List<CruiseStoreBean> cruiseStoreBeanList = JSONArray.parseArray(response.toJSONString(), CruiseStoreBean.class);
                    httpResponseListener.onSuccess(cruiseStoreBeanList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    public void postAttendShopToNet() {

    }

    public void postLeaveShopToNet() {

    }

    /**
     * Fetches the patrol record for the given store, keyed by its store_id. A null response calls
     * neither callback, and errors are wrapped as in postAttendToNet.
     */
    public void getCruiseShopTypeForNet(CruiseStoreBean storeMsg, final HttpResponseListener<CruiseStorePatrolBean> httpResponseListener) {
        Map<String, Object> params = new HashMap<>();
        long lastCompanyId = (Long)PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        params.put("company_id", lastCompanyId);
        params.put("store_id", storeMsg.getStore_id());
        NetworkLayerApi.getStorePatrolInfo(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                   CruiseStorePatrolBean storePatroBean = JSONObject.parseObject(response.toJSONString(),CruiseStorePatrolBean.class);
                    httpResponseListener.onSuccess(storePatroBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    /**
     * Deletes the patrol record whose id is held in the bean's header JSON string. When the header
     * parses to null, no request is sent.
     */
    public void deleteStorePatrol(CruiseStorePatrolBean patrolBean) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        JSONArray deleteIds = new JSONArray();
        JSONObject header = JSON.parseObject(patrolBean.getHeader());
        if(header!=null){
            // fastjson's getLongValue yields 0 when "id" is absent, so 0 would be sent as the id
            // to delete.
            deleteIds.add(header.getLongValue("id"));
            // The ids go as a JSON array string; for example, a header of {"id":42} sends "[42]".
            params.put("delete_ids",deleteIds.toJSONString());
            params.put("object_key", "bill_patrol_store");
            // Nothing waits for this request, so callers carry on before the deletion is
            // confirmed.
            NetworkLayerApi.sendHandlerDeleteData(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }
}
