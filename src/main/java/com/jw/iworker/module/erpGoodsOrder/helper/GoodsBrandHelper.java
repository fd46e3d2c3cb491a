/*
 * Converts a dictionary JSONObject into a GoodsBrandModel by serialising it to text and letting
 * fastjson parse that text into the model.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.GoodsBrandModel;

public class GoodsBrandHelper {
    public static GoodsBrandModel getGoodsTypeWithDic (JSONObject dicJson){
        return JSON.parseObject(dicJson.toJSONString(),GoodsBrandModel.class);
    }
}
