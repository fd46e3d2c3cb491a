/*
 * Loads paging data, a cache key and MesDeviceModel rows into a MesDeviceListModel, from either a
 * JSON response or a ready list. parse reads each known key and passes "rows" to parseMemberList.
 * ParseList sets the counts from the list's size and stores the list through setjob_list.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceListModelParse {
    /**
     * Keys are copied one by one and only when present, so a partial object updates only those
     * fields. A null object is ignored.
     */
    public static void parse(MesDeviceListModel listModel, JSONObject jsonObject){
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
                // A "rows" key holding null still replaces the job list, with an empty list from
                // parseMemberList.
                listModel.setjob_list(parseMemberList(jsonObject.getJSONArray("rows")));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
        }
    }

    public static void ParseList(MesDeviceListModel listModel, List<MesDeviceModel> memberModelList){
        if (memberModelList == null){
            return;
        }
        // Page is fixed at 0 while pages and total both equal the size; for example, 5 devices
        // gives 0, 5, 5.
        listModel.setPage(0);
        listModel.setPages(memberModelList.size());
        listModel.setTotal(memberModelList.size());
        if (memberModelList.size() > 0){
            listModel.setjob_list(memberModelList);
        }
    }

    public static List<MesDeviceModel> parseMemberList(JSONArray list){
        List<MesDeviceModel> mLst = new ArrayList<MesDeviceModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    // Going through JSON text binds the element's fields to MesDeviceModel. Null
                    // entries are dropped rather than kept as gaps.
                    MesDeviceModel model = JSON.parseObject(jsonObject.toJSONString(),MesDeviceModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
