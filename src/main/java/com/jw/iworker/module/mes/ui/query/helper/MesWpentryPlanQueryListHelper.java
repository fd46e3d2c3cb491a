/*
 * Builds a MesWpentryPlanListModel from a paged JSON response. The page, total and pages counters
 * are copied when present, and each object in the data array is mapped onto a MesWpentryPlanModel
 * by fastjson. A private helper offers a second mapping that fills only the id of each row.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanListModel;
import com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesWpentryPlanQueryListHelper {


    /**
     * Returns a model even for null input; absent keys leave the model's defaults, and a present
     * key with a null value reads as 0.
     */
    public static MesWpentryPlanListModel ggetMesWpentryPlanQueryListWithDic(JSONObject jsonObject) {
        MesWpentryPlanListModel model = new MesWpentryPlanListModel();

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
            // Rows are read from the data key here, not data_list, yet stored through
            // setData_list; the callee receives the whole object and looks the key up again.
            if (jsonObject.containsKey("data")) {
                model.setData_list(getMesWpentryPlanQueryModels(jsonObject));
            }
        }
        return model;
    }



    /**
     * A missing or empty data array gives an empty list and null elements are skipped; any
     * exception prints the stack trace, shows a short toast and returns null.
     */
    public static List<MesWpentryPlanModel> getMesWpentryPlanQueryModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArrayt = jsonObject.getJSONArray("data");
            List<MesWpentryPlanModel> modelList = new ArrayList<>();
            if (jsonArrayt != null && jsonArrayt.size() > 0) {
                for (int i = 0; i < jsonArrayt.size(); i++) {
                    JSONObject object = jsonArrayt.getJSONObject(i);
                    if (object != null) {
                        MesWpentryPlanModel model = JSON.parseObject(object.toJSONString(), MesWpentryPlanModel.class);
                        if (model != null) {
                            modelList.add(model);
                        }
                    }
                }
            }
            return modelList;

        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }


    }


    /**
     * Builds each row by hand instead of through fastjson and copies only id, so every other field
     * keeps its default; each element must be a non-null object because containsKey is called on
     * it directly.
     */
    private static List<MesWpentryPlanModel> parseAppModel(JSONArray data) {
        List<MesWpentryPlanModel> modelList=new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MesWpentryPlanModel model = new MesWpentryPlanModel();
                JSONObject dataObject = data.getJSONObject(i);
                if (dataObject.containsKey("id")) {
                    model.setId(dataObject.getIntValue("id"));
                }
                modelList.add(model);
            }
        }
        return modelList;
    }
}
