/*
 * Thin model layer that forwards report requests to NetworkLayerApi: getFormConfig expects a JSON
 * array reply and getFormListData a JSON object reply, with the caller's success and error
 * listeners passed straight through.
 */
package com.jw.iworker.module.homepage.ui.model

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.io.NetworkLayerApi

class NewReportModel {
    fun getFormConfig(
        params: Map<String, Any>, successListener: Response.Listener<JSONArray>, errorListener: Response.ErrorListener
    ) {
        NetworkLayerApi.getJsonArrFormBaseUrl(params, successListener, errorListener)
    }

    fun getFormListData(
        params: Map<String, Any>, successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
    ) {
        NetworkLayerApi.getJsonObjFormBaseUrl(params, successListener, errorListener)
    }

}
