/*
 * Maps a paged device collection response onto a MesDeviceCollectListModel. getCollectListWithDic
 * copies page, total and pages, then getCollectModels turns the collect_list array into
 * MesDeviceCollectModel objects through fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesCollectDeviceListHelp {
    public static MesDeviceCollectListModel getCollectListWithDic(JSONObject dic){
        MesDeviceCollectListModel model = new MesDeviceCollectListModel();
        // A null response returns the model with its defaults. Only keys present in the response
        // are read.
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
            if (dic.containsKey("collect_list")){
                // The collect_list array is stored through setDevice_list, so the JSON key and the
                // model's setter name differ.
                model.setDevice_list(getCollectModels(dic));
            }
        }
        return model;
    }
    /**
     * Null array elements are skipped and the others parsed whole, so an array holding one object
     * and one null gives a single model. An absent or empty array gives an empty list. Any
     * exception prints the trace, toasts a data-structure error and yields null.
     */
    public static List<MesDeviceCollectModel> getCollectModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("collect_list");
            List<MesDeviceCollectModel> modelCollectModels = new ArrayList<MesDeviceCollectModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesDeviceCollectModel model = JSON.parseObject(modelDict.toJSONString(), MesDeviceCollectModel.class);
                        if (model != null) {
                            modelCollectModels.add(model);
                        }
                    }
                }
            }
            return modelCollectModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }
}
