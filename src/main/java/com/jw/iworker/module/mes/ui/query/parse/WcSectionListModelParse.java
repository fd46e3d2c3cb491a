/*
 * Fills a MesSchemeWcSectionListModel from either a JSON object or a list of
 * MesSchemeWcSectionModel entries. parse takes cache_key, page, pages and total directly and
 * routes "rows" through parseWcSecionList, which binds each element to the section class.
 * ParseList sets all three counts from the list and stores it as the data list when it is
 * non-empty.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;

import java.util.ArrayList;
import java.util.List;

public class WcSectionListModelParse {
    /**
     * Every key is optional and read separately, so missing keys keep their prior values. A null
     * object changes nothing.
     */
    public static void parse(MesSchemeWcSectionListModel listModel, JSONObject jsonObject){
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
                listModel.setData_list(parseWcSecionList(jsonObject.getJSONArray("rows")));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
        }
    }

    public static void ParseList(MesSchemeWcSectionListModel listModel, List<MesSchemeWcSectionModel> mouldModelList){
        // A null list returns before any field is touched.
        if (mouldModelList == null){
            return;
        }
        listModel.setPage(0);
        // Here pages mirrors total: a 6-entry list yields page 0, pages 6 and total 6.
        listModel.setPages(mouldModelList.size());
        listModel.setTotal(mouldModelList.size());
        if (mouldModelList.size() > 0){
            listModel.setData_list(mouldModelList);
        }
    }

    public static List<MesSchemeWcSectionModel> parseWcSecionList(JSONArray list){
        // The list is created up front, so a null or empty array, or one whose elements are all
        // null, still returns an empty list rather than null.
        List<MesSchemeWcSectionModel> mLst = new ArrayList<MesSchemeWcSectionModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    // Binding goes through the element's JSON text. Null results are skipped, so
                    // indices in the result may not match the array.
                    MesSchemeWcSectionModel model = JSON.parseObject(jsonObject.toJSONString(),MesSchemeWcSectionModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
