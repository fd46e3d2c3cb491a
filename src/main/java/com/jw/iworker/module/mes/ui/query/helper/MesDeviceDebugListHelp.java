/*
 * Builds a MesDeviceDebugListModel from a paged device debug response. getQualityListWithDic
 * copies the paging counters and gives the debug_data array to getMesDeviceDebugModels, which
 * parses each element into MesDeviceDebugModel with fastjson. parseAppModel maps elements by hand,
 * keeping only the id.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesDeviceDebugListHelp {
    public static MesDeviceDebugListModel getQualityListWithDic(JSONObject dic){
        MesDeviceDebugListModel model = new MesDeviceDebugListModel();
        // A null response returns the default model. Keys absent from the response leave their
        // fields unset.
        if (dic != null){
            if (dic.containsKey("page")){
                model.setPage(dic.getIntValue("page"));
            }
            if (dic.containsKey("total")){
                model.setTotal(dic.getIntValue("total"));
            }
            if(dic.containsKey("pages")){
                model.setPages(dic.getIntValue("pages"));
            }
            if (dic.containsKey("debug_data")){
                // Records under debug_data are stored through setData_list, so the JSON key and
                // setter name differ.
                model.setData_list(getMesDeviceDebugModels(dic));
            }
        }
        return model;
    }
    /**
     * Each non-null element is re-serialized and parsed into MesDeviceDebugModel, so a four-entry
     * array with one null yields three models. Missing or empty debug_data gives an empty list.
     * When anything throws, the trace is printed, a data-structure-error toast is shown and null
     * is returned.
     */
    public static List<MesDeviceDebugModel> getMesDeviceDebugModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("debug_data");
            List<MesDeviceDebugModel> modelModels = new ArrayList<MesDeviceDebugModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesDeviceDebugModel model = JSON.parseObject(modelDict.toJSONString(), MesDeviceDebugModel.class);
                        if (model != null) {
                            modelModels.add(model);
                        }
                    }
                }
            }
            return modelModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }

    /**
     * Creates each model directly and copies just id, leaving all other fields at their defaults.
     * An element without an id still adds a model, with id left at its default. Every element must
     * be a non-null object, because containsKey is called on it without a check.
     */
    private static List<MesDeviceDebugModel> parseAppModel(JSONArray modelAppodels) {
        List<MesDeviceDebugModel> modelModels = new ArrayList<MesDeviceDebugModel>();
        if (modelAppodels != null && modelAppodels.size() > 0) {
            for (int i = 0; i < modelAppodels.size(); i++) {
                MesDeviceDebugModel model = new MesDeviceDebugModel();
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
