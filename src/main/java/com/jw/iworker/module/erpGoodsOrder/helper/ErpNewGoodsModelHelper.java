/*
 * Turns fastjson objects or arrays into ErpNewGoodsModel instances by serializing them back to a
 * JSON string and letting fastjson bind keys to model fields. A null argument fails on the
 * toString call.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;

import java.util.List;

public class ErpNewGoodsModelHelper {
    public static ErpNewGoodsModel getErpNewGoodsModelWithDic(JSONObject jsonObject){
       return JSON.parseObject(jsonObject.toString(), ErpNewGoodsModel.class);
    }
    public static List<ErpNewGoodsModel> getErpNewGoodsModelWithDic(JSONArray jsonArray){
        return JSON.parseArray(jsonArray.toString(), ErpNewGoodsModel.class);
    }
}
