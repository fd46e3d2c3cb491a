/*
 * Thin pass-through layer: each method forwards its parameter map and its Volley success and error
 * listeners unchanged to NetworkLayerApi, which performs the request and invokes the listeners.
 */
package com.jw.iworker.module.erpStamp.model

import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.io.NetworkLayerApi

class ErpStampModel{

    fun getStampTemplateList(params: Map<String, Any>, successListener:Response.Listener<JSONObject>, errorListener:Response.ErrorListener){
        NetworkLayerApi.getStampTemplateList(params,successListener,errorListener)
    }

    fun sendStampTemplate(params: Map<String, Any>, successListener:Response.Listener<JSONObject>, errorListener:Response.ErrorListener){
        NetworkLayerApi.sendStampTemplate(params,successListener,errorListener)
    }

}
