/*
 * Maps a JSON object onto a fresh RelationData with no database lookup. Each of the five keys is
 * copied only when present, so absent keys leave the model's defaults.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.RelationData;

public class RelationDataHelper {
    public static RelationData parsRelationWihtJson(JSONObject jsonObject) {
        RelationData relationData = new RelationData();
        if(jsonObject.containsKey("id")) {
            relationData.setId(jsonObject.getLongValue("id"));
        }
        if(jsonObject.containsKey("apptype")) {
            relationData.setApptype(jsonObject.getIntValue("apptype"));
        }
        if(jsonObject.containsKey("customer_name")) {
            relationData.setCustomer_name(jsonObject.getString("customer_name"));
        }
        if(jsonObject.containsKey("business_name")) {
            relationData.setBusiness_name(jsonObject.getString("business_name"));
        }
        if(jsonObject.containsKey("can_view")) {
            // getBoolean returns a boxed Boolean, which is null when the key holds JSON null,
            // unlike the getBooleanValue used elsewhere.
            relationData.setCan_view(jsonObject.getBoolean("can_view"));
        }
        return relationData;
    }

}
