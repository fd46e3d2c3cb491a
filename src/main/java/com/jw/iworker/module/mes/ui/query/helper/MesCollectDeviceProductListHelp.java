/*
 * Maps a paged response of device-collected product records onto a
 * MesDeviceCollectProductListModel. The paging counters are copied first, and the collect_list
 * array goes to getCollectProductModels, which parses each element into
 * MesDeviceCollectProductModel with fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectProductListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectProductModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesCollectDeviceProductListHelp {
    public static MesDeviceCollectProductListModel getCollectProductListWithDic(JSONObject dic){
        MesDeviceCollectProductListModel model = new MesDeviceCollectProductListModel();
        // A null response leaves every field at its default. A present key with a null value
        // becomes 0 through getIntValue.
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
                // The collect_list key is the same one MesCollectDeviceListHelp reads, but here
                // the entries are stored as the product list.
                model.setProduct_list(getCollectProductModels(dic));
            }
        }
        return model;
    }
    /**
     * Each element is converted with a JSON string round trip, skipping nulls. With no array or an
     * empty one the method returns an empty list. If conversion throws, the trace is printed, a
     * data-structure-error toast is shown and null is returned instead of a partial list.
     */
    public static List<MesDeviceCollectProductModel> getCollectProductModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("collect_list");
            List<MesDeviceCollectProductModel> modelCollectModels = new ArrayList<MesDeviceCollectProductModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesDeviceCollectProductModel model = JSON.parseObject(modelDict.toJSONString(), MesDeviceCollectProductModel.class);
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
