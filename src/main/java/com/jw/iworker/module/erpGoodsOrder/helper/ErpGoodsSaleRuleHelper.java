/*
 * Builds an ErpGoodsSaleRuleModel from one promotion rule JSON object. It copies each field only
 * when present and keeps the whole object's JSON text on the model.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;

public class ErpGoodsSaleRuleHelper {

    /**
     * A null input returns null. Only present_money is protected against a value that cannot be
     * converted, such as "abc". The same bad value in limit_amount or discount makes the typed
     * getter throw out of this method.
     */
    public static ErpGoodsSaleRuleModel initSaleRuleModelToJson(JSONObject jsonObject) {

        if (jsonObject != null){
            ErpGoodsSaleRuleModel ruleModel = new ErpGoodsSaleRuleModel();
            if (jsonObject.containsKey("limit_amount")){
                ruleModel.setLimit_amount(jsonObject.getDoubleValue("limit_amount"));
            }
            if (jsonObject.containsKey("limit_condition")){
                ruleModel.setLimit_condition(jsonObject.getIntValue("limit_condition"));
            }
            if (jsonObject.containsKey("limit_roof")){
                ruleModel.setLimit_roof(jsonObject.getIntValue("limit_roof"));
            }
            if (jsonObject.containsKey("discount")){
                ruleModel.setDiscount(jsonObject.getDoubleValue("discount"));
            }
            if (jsonObject.containsKey("discount_unit")){
                ruleModel.setDiscount_unit(jsonObject.getIntValue("discount_unit"));
            }
            if (jsonObject.containsKey("present")){
                ruleModel.setPresent(jsonObject.getString("present"));
            }
            if (jsonObject.containsKey("type")){
                ruleModel.setType(jsonObject.getIntValue("type"));
            }
            if (jsonObject.containsKey("present_type")){
                ruleModel.setPresent_type(jsonObject.getIntValue("present_type"));
            }
            if (jsonObject.containsKey("present_money")){
                try{
                    ruleModel.setPresent_money(jsonObject.getDoubleValue("present_money"));
                }catch (Exception e){
                    // If present_money cannot be read as a number, it is set to 0 instead of
                    // failing, so the rest of the rule is still built.
                    ruleModel.setPresent_money(0);
                }
            }
            // The full source JSON is stored every time, including keys that were not copied
            // above, so callers can read fields that this model does not map.
            ruleModel.setRuleSring(jsonObject.toJSONString());
            return ruleModel;
        }
        return null;
    }
}
