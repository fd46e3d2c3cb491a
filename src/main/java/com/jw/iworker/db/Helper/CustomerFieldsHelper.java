/*
 * Converts a JSON description of a customer field into a CustomerFields object, merged over the
 * stored row with the same id when one exists. CustomerFieldSourceDictionary does the lookup and
 * detaching, and upDateCustomerFieldWithJson then copies the keys that are present. The result is
 * returned to the caller and not written back here.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.CustomerFields;

import io.realm.Realm;

/**
 *  负责提供客户字段信息
 */

public class CustomerFieldsHelper extends DbHelper{
    /**
     * CustomerFields 数据操作
     * @param json
     * @return
     */
    public static CustomerFields CustomerFieldSourceDictionary(JSONObject json){
        // json must not be null, and a missing "id" reads as 0. A stored row is detached with
        // copyFromRealm before the setters run, because a managed Realm object cannot be changed
        // outside a write transaction or used after its realm is closed.
        long table_id = json.getLongValue("id");
        Realm realm = getRealm();
        CustomerFields customerFields = (CustomerFields) findById(realm,CustomerFields.class,table_id);
        if (customerFields == null){
            customerFields = new CustomerFields();
            customerFields.setId(table_id);
        }else {
            customerFields = realm.copyFromRealm(customerFields);
        }
        upDateCustomerFieldWithJson(customerFields,json);
        closeReadRealm(realm);
        return customerFields;
    }

    /**
     * Keys absent from json keep the values already on the object, so a stored name survives a
     * json that carries only "type".
     */
    private static void upDateCustomerFieldWithJson(CustomerFields customerFields,JSONObject json){
        if(json.containsKey("is_required")){
            customerFields.setIs_required(json.getIntValue("is_required"));
        }
        if(json.containsKey("name")){
            customerFields.setName(json.getString("name"));
        }
        if(json.containsKey("value")){
            customerFields.setValue(json.getString("value"));
        }
        if(json.containsKey("type")){
            customerFields.setType(json.getIntValue("type"));
        }
        if(json.containsKey("is_system")){
            customerFields.setIs_system(json.getIntValue("is_system"));
        }
        if(json.containsKey("key")){
            customerFields.setKey(json.getString("key"));
        }
        if(json.containsKey("options")){
            customerFields.setOptions(json.getString("options"));
        }
    }
}
