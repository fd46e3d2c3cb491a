/*
 * Converts a paged mould-list response into a MesBsMouldListModel. getMouldListWithDic copies
 * page, total and pages, then has getMouldModels turn the data_list array into MesBsMouldModel
 * objects via fastjson. parseAppModel is a hand-written mapping that fills only the id.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesBsMouldListHelp {
    public static MesBsMouldListModel getMouldListWithDic(JSONObject dic){
        MesBsMouldListModel model = new MesBsMouldListModel();
        // A null response yields a model with default fields, and only keys actually present are
        // copied.
        if (dic != null) {
            if (dic.containsKey("page")) {
                model.setPage(dic.getIntValue("page"));
            }
            if (dic.containsKey("total")) {
                model.setTotal(dic.getIntValue("total"));
            }
            if (dic.containsKey("pages")) {
                model.setPages(dic.getIntValue("pages"));
            }
            if (dic.containsKey("data_list")) {
                model.setData_list(getMouldModels(dic));
            }
        }
        return model;
    }
    /**
     * Null elements are dropped and the rest are parsed whole into MesBsMouldModel, so a two-item
     * array with one null gives a one-item list. Absent or empty data_list means an empty list. A
     * parse failure instead logs, toasts a data-structure error and returns null, so callers must
     * handle both empty and null.
     */
    public static List<MesBsMouldModel> getMouldModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("data_list");
            List<MesBsMouldModel> modelMouldModels = new ArrayList<MesBsMouldModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesBsMouldModel model = JSON.parseObject(modelDict.toJSONString(), MesBsMouldModel.class);
                        if (model != null) {
                            modelMouldModels.add(model);
                        }
                    }
                }
            }
            return modelMouldModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }
/**
 * Builds models by hand rather than through fastjson, copying only id and leaving every other
 * field at its default. Each element must be a non-null object, since containsKey is called on it
 * directly.
 */
private static List<MesBsMouldModel> parseAppModel(JSONArray modelAppodels) {
    List<MesBsMouldModel> modelModels = new ArrayList<MesBsMouldModel>();
    if (modelAppodels != null && modelAppodels.size() > 0) {
        for (int i = 0; i < modelAppodels.size(); i++) {
            MesBsMouldModel model = new MesBsMouldModel();
            JSONObject modelDict = modelAppodels.getJSONObject(i);
            if (modelDict.containsKey("id")) {
                model.setId(modelDict.getIntValue("id"));
            }
            modelModels.add(model);
        }
    }
    return modelModels;
}
}
