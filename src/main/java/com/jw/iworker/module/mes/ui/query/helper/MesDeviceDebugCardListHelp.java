/*
 * Builds a MesDeviceDebugCardListModel from a paged response. getCardListWithDic copies the paging
 * counters and sends the data_list array to getCardModels, which creates one
 * MesDeviceDebugCardModel per element via fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesDeviceDebugCardListHelp {
    public static MesDeviceDebugCardListModel getCardListWithDic(JSONObject dic){
        MesDeviceDebugCardListModel model = new MesDeviceDebugCardListModel();
        // A null response gives back the empty model. Each counter is set only when its key
        // exists.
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
                // The data_list array ends up in the model's card list.
                model.setCard_list(getCardModels(dic));
            }
        }
        return model;
    }
    /**
     * Null elements are skipped and each remaining object is parsed in full, so [{...}, {...},
     * null] gives two cards. A missing or empty data_list gives an empty list. Any exception is
     * printed, a data-structure-error toast is shown, and null is returned.
     */
    public static List<MesDeviceDebugCardModel> getCardModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("data_list");
            List<MesDeviceDebugCardModel> modelCardModels = new ArrayList<MesDeviceDebugCardModel>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesDeviceDebugCardModel model = JSON.parseObject(modelDict.toJSONString(), MesDeviceDebugCardModel.class);
                        if (model != null) {
                            modelCardModels.add(model);
                        }
                    }
                }
            }
            return modelCardModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }
}
