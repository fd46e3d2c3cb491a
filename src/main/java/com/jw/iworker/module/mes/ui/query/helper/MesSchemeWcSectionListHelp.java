/*
 * Turns a paged JSON response into a MesSchemeWcSectionListModel. The page, total and pages
 * counters are copied when their keys exist. Each object in the data_list array is mapped field by
 * field onto a MesSchemeWcSectionModel by fastjson. Both methods are static and keep no state.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesSchemeWcSectionListHelp {
    /**
     * Never returns null: a null argument or missing keys leave the model's fields at their
     * defaults, and a key present with a null value reads as 0 through getIntValue.
     */
    public static MesSchemeWcSectionListModel getSchemeWcSectionListWithDic(JSONObject jsonObject) {
        MesSchemeWcSectionListModel model = new MesSchemeWcSectionListModel();
        if (jsonObject != null) {
            if (jsonObject.containsKey("page")) {
                model.setPage(jsonObject.getIntValue("page"));
            }
            if (jsonObject.containsKey("total")) {
                model.setTotal(jsonObject.getIntValue("total"));
            }
            if (jsonObject.containsKey("pages")) {
                model.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("data_list")) {
                // Passes the whole object, so the callee looks up data_list again; if that parse
                // fails, data_list is set to null.
                model.setData_list(getSchemeWcSectionModels(jsonObject));
            }
        }
        return model;
    }

    /**
     * A null or empty array gives an empty list, and null elements or rows that fastjson maps to
     * null are skipped, so list positions can differ from array positions.
     */
    public static List<MesSchemeWcSectionModel> getSchemeWcSectionModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArrayt = jsonObject.getJSONArray("data_list");
            List<MesSchemeWcSectionModel> modelList = new ArrayList<>();
            if (jsonArrayt != null && jsonArrayt.size() > 0) {
                for (int i = 0; i < jsonArrayt.size(); i++) {
                    JSONObject object = jsonArrayt.getJSONObject(i);
                    if (object != null) {
                        MesSchemeWcSectionModel model = JSON.parseObject(object.toJSONString(), MesSchemeWcSectionModel.class);
                        if (model != null) {
                            modelList.add(model);
                        }
                    }
                }
            }
            return modelList;

        } catch (Exception ex) {
            // Any exception, such as an element that is not a JSON object, prints the stack trace,
            // shows a short toast and returns null instead of a partial list.
            ex.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }
}
