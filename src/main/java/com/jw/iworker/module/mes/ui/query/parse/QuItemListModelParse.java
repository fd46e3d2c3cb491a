/*
 * Maps quality item results into a MesQualityItemListModel, from a JSON response via parse or from
 * a prepared MesQualityItemModel list via ParseList. parse copies cache_key and the three counts,
 * and sends the "rows" array through parseQuItemList before storing it as the data list.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemListModel;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;

import java.util.ArrayList;
import java.util.List;

public class QuItemListModelParse {
    /**
     * A null object is ignored, and only keys that are present overwrite fields. A present "rows"
     * holding null still stores an empty list.
     */
    public static void parse(MesQualityItemListModel listModel, JSONObject jsonObject){
        if (jsonObject != null){
            if (jsonObject.containsKey("cache_key")){
                listModel.setCache_key(jsonObject.getString("cache_key"));
            }
            if (jsonObject.containsKey("page")){
                listModel.setPage(jsonObject.getIntValue("page"));
            }

            if (jsonObject.containsKey("pages")){
                listModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("rows")){
                listModel.setData_list(parseQuItemList(jsonObject.getJSONArray("rows")));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
        }
    }

    public static void ParseList(MesQualityItemListModel listModel, List<MesQualityItemModel> modelList){
        if (modelList == null){
            return;
        }
        // The list is treated as one page numbered 0, so pages and total both equal its size, such
        // as 7 for seven items.
        listModel.setPage(0);
        listModel.setPages(modelList.size());
        listModel.setTotal(modelList.size());
        if (modelList.size() > 0){
            // Size 0 zeroes the counts but leaves the data list unchanged.
            listModel.setData_list(modelList);
        }
    }

    public static List<MesQualityItemModel> parseQuItemList(JSONArray list){
        List<MesQualityItemModel> mLst = new ArrayList<MesQualityItemModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    // fastjson binds each non-null element's fields onto MesQualityItemModel.
                    // Elements that are null, or that bind to null, are left out.
                    MesQualityItemModel model = JSON.parseObject(jsonObject.toJSONString(),MesQualityItemModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
