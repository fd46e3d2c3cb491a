/*
 * Turns a JSON object of per-customer counters from the network into a CustomerNumberBean in one
 * static call. No database is read or written: a fresh bean is built on each call and handed back
 * to the caller.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ppc.bean.CustomerNumberBean;

public class CustomerDirectoryHelper {
    /**
     * 返回网络数据
     * @param json
     * @return
     */

    public static CustomerNumberBean getCustomerNumbserBeanForNet(JSONObject json) {
        // A null json gives null. Otherwise each counter is copied only when its key is present,
        // so absent keys leave the bean's fields at whatever a new CustomerNumberBean holds. Most
        // counters are read with getString, so a numeric 12 in the JSON arrives as "12".
        if(json != null){
            CustomerNumberBean bean = new CustomerNumberBean();
            if (json.containsKey("manager_count")){
                bean.setManager_count(json.getString("manager_count"));
            }
            if (json.containsKey("attention_count")){
                bean.setAttention_count(json.getString("attention_count"));
            }
            if (json.containsKey("follow_count")){
                bean.setFollow_count(json.getString("follow_count"));
            }
            if (json.containsKey("customer_count")){
                bean.setCustomer_count(json.getString("customer_count"));
            }
            if (json.containsKey("backsection_count")){
                bean.setBacksection_count(json.getString("backsection_count"));
            }
            if (json.containsKey("post_count")){
                bean.setPost_count(json.getString("post_count"));
            }
            if (json.containsKey("task_count")){
                bean.setTask_count(json.getString("task_count"));
            }
            if (json.containsKey("afr_count")){
                bean.setAfr_count(json.getString("afr_count"));
            }
            if (json.containsKey("attend_customers_count")){
                bean.setAttend_customers_count(json.getString("attend_customers_count"));
            }
            if (json.containsKey("workplan_count")){
                bean.setWorkplan_count(json.getString("workplan_count"));
            }
            if (json.containsKey("taskflow_count")){
                bean.setTaskflow_count(json.getString("taskflow_count"));
            }
            if (json.containsKey("contract_count")){
                // contract_count and customer_order_count are the only counters read as ints.
                // getIntValue yields 0 when the key holds null, so {"contract_count":null} sets 0
                // rather than leaving the field untouched.
                bean.setContract_count(json.getIntValue("contract_count"));
            }
            if (json.containsKey("customer_order_count")){
                bean.setCustomer_order_count(json.getIntValue("customer_order_count"));
            }
            if (json.containsKey("expect_back_section_count")){
                bean.setExpect_back_section_count(json.getString("expect_back_section_count"));
            }
            return bean;
        }
        return null;
    }


}
