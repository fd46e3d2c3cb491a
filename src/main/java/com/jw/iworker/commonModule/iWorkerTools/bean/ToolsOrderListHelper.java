/*
 * Converts one fastjson JSONObject into a ToolsOrderListBean. Each known key is copied only when
 * present, so absent keys leave the bean's defaults, and at the end the whole object is kept as
 * text in initial_data. A null argument yields null rather than an empty bean.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;

public class ToolsOrderListHelper {
    /**
     * Returns null for null input and otherwise a new bean, so callers must handle both cases.
     */
    public static ToolsOrderListBean parsToolsOrderListBean(JSONObject jsonObject){
        if (jsonObject != null){
            ToolsOrderListBean toolsOrderListBean = new ToolsOrderListBean();

            // containsKey is true even for a key mapped to JSON null; the primitive getters then
            // give 0, so {"id":null} sets id to 0.
            if (jsonObject.containsKey("id")){
                toolsOrderListBean.setId(jsonObject.getLongValue("id"));
            }

            if (jsonObject.containsKey("builder_id")){
                toolsOrderListBean.setBuilderId(jsonObject.getLongValue("builder_id"));
            }
            if (jsonObject.containsKey("builder_name")){
                toolsOrderListBean.setBuilderName(jsonObject.getString("builder_name"));
            }

            if (jsonObject.containsKey("bill_id")){
                toolsOrderListBean.setBillId(jsonObject.getLongValue("bill_id"));
            }

            if (jsonObject.containsKey("data_id")){
                toolsOrderListBean.setDataId(jsonObject.getLongValue("data_id"));
            }

            // One JSON key feeds both status fields, so billStateName and bill_status_name are
            // equal after parsing.
            if (jsonObject.containsKey("bill_status_name")){
                toolsOrderListBean.setBillStateName(jsonObject.getString("bill_status_name"));
                toolsOrderListBean.setBill_status_name(jsonObject.getString("bill_status_name"));
            }

            if (jsonObject.containsKey("object_key")){
                toolsOrderListBean.setObjectKey(jsonObject.getString("object_key"));
            }

            if (jsonObject.containsKey("object_name")){
                toolsOrderListBean.setObjectName(jsonObject.getString("object_name"));
            }

            if (jsonObject.containsKey("name")){
                toolsOrderListBean.setName(jsonObject.getString("name"));
            }

            if (jsonObject.containsKey("source")){
                toolsOrderListBean.setSource(jsonObject.getString("source"));
            }

            // Read as a double to match the field, so an integer such as 1700 is stored as 1700.0.
            if (jsonObject.containsKey("build_date")){
                toolsOrderListBean.setBuild_date(jsonObject.getDoubleValue("build_date"));
            }

            if (jsonObject.containsKey("bill_no")){
                toolsOrderListBean.setBill_no(jsonObject.getString("bill_no"));
            }

            if (jsonObject.containsKey("bill_number")){
                toolsOrderListBean.setBill_number(jsonObject.getString("bill_number"));
            }

            if (jsonObject.containsKey("supplier_name")){
                toolsOrderListBean.setSupplier_name(jsonObject.getString("supplier_name"));
            }

            if (jsonObject.containsKey("stock_in_name")){
                toolsOrderListBean.setStock_in_name(jsonObject.getString("stock_in_name"));
            }

            if (jsonObject.containsKey("bill_type_name")){
                toolsOrderListBean.setBill_type_name(jsonObject.getString("bill_type_name"));
            }

            // Uses the boxed getLong so a JSON null is seen as null and skipped, leaving bill_date
            // at 0 instead of unboxing null.
            if (jsonObject.containsKey("bill_date")){
                Long bill_date = jsonObject.getLong("bill_date");
                if(bill_date != null){
                    toolsOrderListBean.setBill_date(bill_date);
                }
            }

            if (jsonObject.containsKey("bill_amount")){
                toolsOrderListBean.setBill_amount(jsonObject.getDoubleValue("bill_amount"));
            }

            // Stores the whole input object re-serialized, so keys this method never reads are
            // still available from initial_data.
            toolsOrderListBean.setInitial_data(jsonObject.toJSONString());
            return toolsOrderListBean;
        }
        // Only a null jsonObject reaches this line.
        return null;
    }
}
