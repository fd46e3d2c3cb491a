/*
 * Turns a paged capacity-by-work-center response into a MesCapacityWcListModel. The paging
 * counters are copied directly, and the data_list array is delegated to getCapacityWcModels, which
 * binds each element to MesCapacityWcModel using fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcListModel;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesCapacityWcListHelp {

    public static MesCapacityWcListModel getCapacityWcListWithDic(JSONObject dic){
        MesCapacityWcListModel model = new MesCapacityWcListModel();
        // On a null response the empty model is returned as is. Each field is set only when its
        // key exists, with getIntValue turning a null value into 0.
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
            if (dic.containsKey("data_list")){
                model.setData_list(getCapacityWcModels(dic));
            }
        }
        return model;
    }
    /**
     * Elements are converted one by one through a JSON string round trip, and null entries are
     * ignored. With no array or an empty one the result is an empty list. Any exception during
     * conversion is printed and reported with a data-structure-error toast, and null is returned,
     * which the list model then stores.
     */
    public static List<MesCapacityWcModel> getCapacityWcModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("data_list");
            List<MesCapacityWcModel> capacityWcModels = new ArrayList<MesCapacityWcModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesCapacityWcModel model = JSON.parseObject(modelDict.toJSONString(), MesCapacityWcModel.class);
                        if (model != null) {
                            capacityWcModels.add(model);
                        }
                    }
                }
            }
            return capacityWcModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }
}
