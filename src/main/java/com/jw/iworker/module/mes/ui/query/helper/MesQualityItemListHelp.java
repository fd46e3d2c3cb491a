/*
 * Builds a MesQualityItemListModel from a paged quality-item response. Paging counters are copied
 * directly, and when its key exists the "qualityitem_data" array is bound element by element to
 * MesQualityItemModel through getItemModels.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemListModel;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesQualityItemListHelp {

    /**
     * Always returns a model. With the key missing, setData_list is never called, so the list
     * keeps whatever value the model starts with; this differs from the empty list returned for a
     * present but empty array.
     */
    public static MesQualityItemListModel getQualityItemListWithDic(JSONObject jsonObject) {
        MesQualityItemListModel listModel = new MesQualityItemListModel();
        if (jsonObject != null) {
            if (jsonObject.containsKey("page")) {
                listModel.setPage(jsonObject.getIntValue("page"));
            }
            if (jsonObject.containsKey("total")) {
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
            if (jsonObject.containsKey("pages")) {
                listModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("qualityitem_data")) {
                listModel.setData_list(getItemModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * qualityitem_data
     */
    public static List<MesQualityItemModel> getItemModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("qualityitem_data");
            List<MesQualityItemModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Elements that are JSON null are skipped; a non-object element makes
                    // getJSONObject throw.
                    if (itemObject != null) {
                        MesQualityItemModel mModel = JSON.parseObject(itemObject.toJSONString(), MesQualityItemModel.class);
                        if (mModel != null) {
                            listModels.add(mModel);
                        }
                    }
                }
            }
            return listModels;
        } catch (Exception e) {
            // Failures are swallowed: the stack trace is printed, a short toast is shown, and null
            // is returned in place of a partial list.
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }


}
