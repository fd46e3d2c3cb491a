/*
 * Builds a MesBsDeviceListModel from a JSON page of results or from a list of MesBsDeviceModel
 * items held in memory. parse copies cache_key, page, pages and total, and turns the "rows" array
 * into models via parseMemberList. ParseList reports the supplied list as a single page.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class MesBsDeviceListModelParse {
    /**
     * Does nothing for a null object, and any missing key keeps the field's earlier value.
     */
    public static void parse(MesBsDeviceListModel listModel, JSONObject jsonObject){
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
                listModel.setDevice_list(parseMemberList(jsonObject.getJSONArray("rows")));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
        }
    }

    public static void ParseList(MesBsDeviceListModel listModel, List<MesBsDeviceModel> memberModelList){
        // A null list returns before any field changes.
        if (memberModelList == null){
            return;
        }
        listModel.setPage(0);
        listModel.setPages(memberModelList.size());
        listModel.setTotal(memberModelList.size());
        // With an empty list the counts become 0, but the device list keeps whatever it held
        // before.
        if (memberModelList.size() > 0){
            listModel.setDevice_list(memberModelList);
        }
    }

    public static List<MesBsDeviceModel> parseMemberList(JSONArray list){
        // Always returns a fresh list, empty when the array is null or empty, so setDevice_list
        // never receives null from parse.
        List<MesBsDeviceModel> mLst = new ArrayList<MesBsDeviceModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    MesBsDeviceModel model = JSON.parseObject(jsonObject.toJSONString(),MesBsDeviceModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
