/*
 * Builds an ErpGoodsSaleModel from a JSON object describing a sales promotion, copying each field
 * only when its key is present.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;

public class ErpGoodsSaleHelper {
    /**
     * @param jsonObject
     * 解析商品销售模块数据
     * @return
     */
    public static ErpGoodsSaleModel parsGoodsSaleModelForJson(JSONObject jsonObject){
      // A null input returns null. A non-null input always returns a model, even one with none of
      // the keys, which keeps every default.
      if (jsonObject != null){
          ErpGoodsSaleModel saleModel = new ErpGoodsSaleModel();
          if (jsonObject.containsKey("id")){
              saleModel.setId(jsonObject.getLongValue("id"));
          }
          if (jsonObject.containsKey("company_id")){
              saleModel.setCompany_id(jsonObject.getLongValue("company_id"));
          }
          if (jsonObject.containsKey("time")){
              // Times are kept as the server's strings and are not parsed into dates.
              saleModel.setTime(jsonObject.getString("time"));
          }
          if (jsonObject.containsKey("sale_type_id")){
              saleModel.setSale_type_id(jsonObject.getIntValue("sale_type_id"));
          }
          if (jsonObject.containsKey("sale_type_name")){
              saleModel.setSale_type_name(jsonObject.getString("sale_type_name"));
          }
          if (jsonObject.containsKey("start_time")){
              saleModel.setStart_time(jsonObject.getString("start_time"));
          }
          if (jsonObject.containsKey("end_time")){
              saleModel.setEnd_time(jsonObject.getString("end_time"));
          }
          if (jsonObject.containsKey("sale_scope")){
              // Scope and rule are kept as strings. A nested value is stored as its JSON text for
              // later parsing.
              saleModel.setSale_scope(jsonObject.getString("sale_scope"));
          }
          if (jsonObject.containsKey("sale_rule")){
              saleModel.setSale_rule(jsonObject.getString("sale_rule"));
          }
          if (jsonObject.containsKey("activity_name")){
              saleModel.setActivity_name(jsonObject.getString("activity_name"));
          }
          if (jsonObject.containsKey("activity_type")){
              saleModel.setActivity_type(jsonObject.getString("activity_type"));
          }
          if (jsonObject.containsKey("sale_area")){
              saleModel.setSale_area(jsonObject.getString("sale_area"));
          }
          return saleModel;

      }

        return null;
    }

}
