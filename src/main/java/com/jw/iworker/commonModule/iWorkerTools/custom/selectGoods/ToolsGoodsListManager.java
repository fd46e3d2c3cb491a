/*
 * Forwards goods list requests to NetworkLayerApi: getDataForService calls getErpGoodsSalesData
 * and searchGoodsForNet calls getGoodsForFuzzySearch. Each passes the parameter map and both
 * listeners through unchanged.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.io.NetworkLayerApi;

import java.util.Map;

public class ToolsGoodsListManager {

    public void getDataForService(Map<String, Object> param, Response.Listener<JSONObject> successful, Response.ErrorListener fail) {
        NetworkLayerApi.getErpGoodsSalesData(param, successful,fail);
    }

    public void searchGoodsForNet(Map<String, Object> param,Response.Listener<JSONObject> successful, Response.ErrorListener fail) {
        NetworkLayerApi.getGoodsForFuzzySearch(param, successful,fail);
    }
}
