/*
 * Converts a paged device-list response into a MesBsDeviceListModel. getBsDeviceListWithDic copies
 * the paging counters and hands the device_list array to getDeviceModels, which maps each element
 * onto MesBsDeviceModel through fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesBsDeviceListHelp {
    public static MesBsDeviceListModel getBsDeviceListWithDic(JSONObject dic){
        MesBsDeviceListModel model = new MesBsDeviceListModel();
        // A null response gives an empty model. An absent key leaves that field at its default,
        // and a key present with a null value reads as 0 through getIntValue.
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
            if (dic.containsKey("device_list")){
                model.setDevice_list(getDeviceModels(dic));
            }
        }
        return model;
    }
    /**
     * Each element is re-serialized and parsed back into the model type, and null entries are
     * skipped, so [{...}, null, {...}] yields two models. A missing or empty array gives an empty
     * list. Any exception prints its trace, shows a data-structure-error toast and returns null
     * instead of a list.
     */
    public static List<MesBsDeviceModel> getDeviceModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("device_list");
            List<MesBsDeviceModel> modelDeviceModels = new ArrayList<MesBsDeviceModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesBsDeviceModel model = JSON.parseObject(modelDict.toJSONString(), MesBsDeviceModel.class);
                        if (model != null) {
                            modelDeviceModels.add(model);
                        }
                    }
                }
            }
            return modelDeviceModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }
}
