/*
 * Builds a new MyTaskFlowCustomerFields from one JSON object, setting only the keys that are
 * present. Plain values are copied with typed getters. The customer, business and project objects
 * are converted by their own helpers. No Realm lookup is made, so absent keys keep the new
 * object's defaults.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;

public class MyTaskFlowFieldsHelper extends DbHelper {

    public static MyTaskFlowCustomerFields taskFlowFieldsWithDictionary(JSONObject dict){
        MyTaskFlowCustomerFields flowFields = new MyTaskFlowCustomerFields();
        updateCustomerWithDictJson(flowFields,dict);
        return flowFields;
    }

    private static void updateCustomerWithDictJson(MyTaskFlowCustomerFields flowFields , JSONObject dict){

        if(dict.containsKey("id")){
            flowFields.setId(dict.getLongValue("id"));
        }

        if( dict.containsKey("field_id") ){
            flowFields.setField_id(dict.getLongValue("field_id"));
        }

        if( dict.containsKey("scale") ){
            // scale, order, length, type, date_type and size use getInteger, which returns a boxed
            // Integer and gives null for a present-but-null value. is_required uses getIntValue,
            // which turns null into 0.
            flowFields.setScale(dict.getInteger("scale"));
        }
        if( dict.containsKey("is_required") ){
            flowFields.setIs_required(dict.getIntValue("is_required"));
        }
        if( dict.containsKey("visible_scope") ){
            // visible_scope is stored as text; a JSON array value arrives as its JSON string form.
            flowFields.setVisible_scope(dict.getString("visible_scope"));
        }
        if( dict.containsKey("order") ){
            flowFields.setOrder(dict.getInteger("order"));
        }
        if( dict.containsKey("description") ){
            flowFields.setDescription(dict.getString("description"));
        }

        if( dict.containsKey("name") ){
            flowFields.setName(dict.getString("name"));
        }
        if( dict.containsKey("option_value") ){
            flowFields.setOption_value(dict.getString("option_value"));
        }

        if (dict.containsKey("value")){
            flowFields.setValue(dict.getString("value"));
        }

        // Nested customer, business and project objects are converted only when non-null. An
        // explicit JSON null leaves the field unset.
        if( dict.containsKey("customer") ){
            JSONObject customerJson = dict.getJSONObject("customer");
            if(customerJson != null){
                flowFields.setCustomer(CustomerHelper.customerWithDictionary(customerJson));
            }
        }

        if( dict.containsKey("business") ){
            JSONObject businessJson = dict.getJSONObject("business");
            if(businessJson != null){
                flowFields.setBusiness(BusinessHelper.businessWithDictionary(businessJson));
            }
        }

        if( dict.containsKey("project") ){
            JSONObject projectJson = dict.getJSONObject("project");
            if(projectJson != null){
                flowFields.setProject(ProjectHelper.projectWithDictionary(projectJson));
            }
        }
        if( dict.containsKey("length") ){
            flowFields.setLength(dict.getInteger("length"));
        }

        if( dict.containsKey("type") ){
            flowFields.setType(dict.getInteger("type"));
        }

        if( dict.containsKey("date_type") ){
            flowFields.setDate_type(dict.getInteger("date_type"));
        }

        if( dict.containsKey("input_scope") ){
            flowFields.setInput_scope(dict.getString("input_scope"));
        }
        if( dict.containsKey("input_enable") ){
            // input_enable and can_view use getBooleanValue, so a present null becomes false.
            flowFields.setInput_enable(dict.getBooleanValue("input_enable"));
        }
        if( dict.containsKey("size") ){
            flowFields.setSize(dict.getInteger("size"));
        }

        if (dict.containsKey("can_view")){
            flowFields.setCan_view(dict.getBooleanValue("can_view"));
        }

        if (dict.containsKey("relation_post_id")){
            flowFields.setRelation_post_id(dict.getString("relation_post_id"));
        }

        if (dict.containsKey("customer_option")){
            // The JSON key customer_option maps to setCustomerOption, the one camel-case setter
            // here. Renaming either side must keep this pairing.
            flowFields.setCustomerOption(dict.getString("customer_option"));
        }
    }
}
