/*
 * Turns one warehouse in/out record from JSON into an ErpGoodsOutInWareHouseModel. Each field is
 * copied only when its key is present, so missing keys keep the model's defaults, and a null input
 * returns null.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsOutInWareHouseModel;

public class ErpGoodsFortheHelper {
    public static ErpGoodsOutInWareHouseModel getFortheModelForNet(JSONObject jsonObject){
        if (jsonObject != null){
            ErpGoodsOutInWareHouseModel fortehModel = new ErpGoodsOutInWareHouseModel();
            if (jsonObject.containsKey("id")){
                // The fastjson typed getters convert the stored value, so a numeric string such as
                // "12" becomes 12. A present key with a null value gives 0.
                fortehModel.setId(jsonObject.getLongValue("id"));
            }
            if (jsonObject.containsKey("company_id")){
                fortehModel.setCompany_id(jsonObject.getLongValue("company_id"));
            }
            if (jsonObject.containsKey("sku_id")){
                fortehModel.setSku_id(jsonObject.getLongValue("sku_id"));
            }
            if (jsonObject.containsKey("sku_name")){
                fortehModel.setSku_name(jsonObject.getString("sku_name"));
            }
            if (jsonObject.containsKey("object_id")){
                fortehModel.setObject_id(jsonObject.getIntValue("object_id"));
            }
            if (jsonObject.containsKey("object_name")){
                fortehModel.setObject_name(jsonObject.getString("object_name"));
            }
            if (jsonObject.containsKey("qty")){
                fortehModel.setQty(jsonObject.getDoubleValue("qty"));
            }
            if (jsonObject.containsKey("unit")){
                // The unit is stored with a leading space, so that it can be appended directly
                // after the quantity, for example 5 and "箱" give "5 箱". This also means a null
                // unit becomes " null".
                fortehModel.setUnit(" "+jsonObject.getString("unit"));
            }
            if (jsonObject.containsKey("unit_decimal")){
                fortehModel.setUnit_decimal(jsonObject.getIntValue("unit_decimal"));
            }
            if (jsonObject.containsKey("bill_number")){
                fortehModel.setBill_number(jsonObject.getString("bill_number"));
            }
            if (jsonObject.containsKey("bill_id")){
                fortehModel.setBill_id(jsonObject.getLongValue("bill_id"));
            }
            if (jsonObject.containsKey("date")){
                // The date is read as a number, not as text, so it stays a numeric timestamp
                // value.
                fortehModel.setDate(jsonObject.getDoubleValue("date"));
            }
            if (jsonObject.containsKey("current_qty")){
                fortehModel.setCurrent_qty(jsonObject.getDoubleValue("current_qty"));
            }
            if (jsonObject.containsKey("object_key")){
                fortehModel.setObject_key(jsonObject.getString("object_key"));
            }
            return fortehModel;
        }
        return null;
    }
}
