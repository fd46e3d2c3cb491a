/*
 * Keeps the stock IDs chosen in a form header in two static fields and copies them into entry rows
 * whose IDs are still zero. changeId records an ID from a selected record's JSON, isMach and
 * isMachSet decide when a header field qualifies, isMatchGet picks the two bill types whose entry1
 * rows are filled, setId does the filling, and onDestroy resets both IDs. The fields are static,
 * so a value persists across forms until onDestroy or the next changeId.
 */
package com.jw.iworker.commonModule.iWorkerTools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ErpBatchDataModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

/**
 * 记录表头选择的出入库仓库id，并回填到entry的数据中
 */
public class ZiCaiBugHelper {

    /**
     * 0 means no ID recorded; setId copies the current value into rows as is, zero included.
     */
    public static long stockInId = 0;

    public static long stockOutId = 0;

    /**
     * 判断是否应该获取stock_id；
     *
     * @param model
     * @return
     */
    public static boolean isMach(BackResultModel model) {
        // True only for header-structure fields named store_in_name or store_out_name; a null
        // model or missing tag gives false.
        if (model == null) return false;
        String object_data_key = model.getObject_data_key();
        String db_field_name = model.getDb_field_name();
        TemplateLayoutTagModel tagNumModel = model.getTagNumModel();
        String structure = null;
        if (tagNumModel != null) {
            structure = tagNumModel.getStructure();
        }
        return isMachSet(object_data_key, db_field_name, structure);

    }

    public static boolean isMachSet(String object_data_key, String db_field_name, String structure) {

        if (!"header".equals(structure)) return false;

        if ("store_in_name".equals(db_field_name)
                || "store_out_name".equals(db_field_name)) {
            return true;

        }
        return false;
    }

    public static boolean isMatchGet(String object_data_key, String db_field_name, String structure) {
        if ("bill_assign_store".equals(object_data_key) || "bill_stock_in_distribution".equals(object_data_key)) {// 调拨单的所有entry；入库单的所有entry
            if ("entry1".equals(structure)) {
                return true;
            }

        }
        return false;
    }


    /**
     * store_in_name and store_out_name take the record's default_stock_id, while stock_in_name
     * takes its id; fastjson's getLongValue reads a missing key as 0, which clears the stored ID.
     * Other field names, a null model, blank data or JSON that parses to null change nothing.
     */
    public static void changeId(String db_field_name, ErpBatchDataModel model) {
        if (model == null) return;
        String data = model.getData();
        if (StringUtils.isBlank(data)) return;
        JSONObject jsonObject = JSONObject.parseObject(data);
        if (jsonObject == null) return;
        if ("store_in_name".equals(db_field_name)) {
            long default_stock_id = jsonObject.getLongValue("default_stock_id");
            setStockInId(default_stock_id);
        } else if ("store_out_name".equals(db_field_name)) {
            long default_stock_id = jsonObject.getLongValue("default_stock_id");
            setStockOutId(default_stock_id);
        } else if ("stock_in_name".equals(db_field_name)) {
            long id = jsonObject.getLongValue("id");
            setStockInId(id);
        }


    }

    public static void onDestroy() {
        stockInId = 0;
        stockOutId = 0;
    }

    public static void setStockInId(long stockInId) {
        ZiCaiBugHelper.stockInId = stockInId;
    }

    public static void setStockOutId(long stockOutId) {
        ZiCaiBugHelper.stockOutId = stockOutId;
    }

    /**
     * 设置调拨单和入库单的entry1的仓库id;
     *
     * @param jsonArray
     */
    public static void setId(JSONArray jsonArray) {
        if (CollectionUtils.isEmpty(jsonArray)) return;
        for (int i = 0, size = jsonArray.size(); i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // A null row ends the whole loop, leaving later rows unfilled; only keys already
            // present with value 0 are overwritten.
            if (jsonObject == null) return;
            if (jsonObject.containsKey("stock_in_id")) {
                long stock_in_id = jsonObject.getLongValue("stock_in_id");
                if (stock_in_id == 0) {
                    jsonObject.put("stock_in_id", stockInId);
                }
            }
            if (jsonObject.containsKey("stock_out_id")) {
                long stock_out_id = jsonObject.getLongValue("stock_out_id");
                if (stock_out_id == 0) {
                    jsonObject.put("stock_out_id", stockOutId);
                }
            }
        }

    }
}
