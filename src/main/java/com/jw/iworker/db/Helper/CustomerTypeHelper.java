/*
 * Converts JSON into a CustomerType object by lookup and merge. It starts from the stored row with
 * the same id, detached with copyFromRealm, or from a new object when none exists, then copies
 * "type" and "name" when present. The result is returned and not written back.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.CustomerType;

import io.realm.Realm;

/**
 * 客户行业信息
 */

public class CustomerTypeHelper extends DbHelper {
    /**
     * 客户类型
     * @param json
     * @return
     */
    public static CustomerType customerTypeWithDictionary(JSONObject json) {
        // json must not be null; a missing "id" reads as 0, so id 0 is looked up.
        long table_id = json.getLongValue("id");
        Realm realm = getRealm();
        CustomerType customerType = (CustomerType) findById(realm,CustomerType.class,table_id);
        if (customerType == null){
            customerType = new CustomerType();
            customerType.setId(table_id);
        }else {
            customerType = realm.copyFromRealm(customerType);
        }
        updateCustomerTypeWithDictJson(customerType,json);
        closeReadRealm(realm);
        return customerType;
    }

    private static void updateCustomerTypeWithDictJson(CustomerType customerType,JSONObject json){
        if (json.containsKey("type")){
            customerType.setType(json.getString("type"));
        }
        if (json.containsKey("name")){
            customerType.setName(json.getString("name"));
        }
    }
}
