/*
 * Populates a MesBsMouldListModel either from a JSON object or from an existing MesBsMouldModel
 * list. Unlike the row-based parsers, parse reads the entries from a "data_list" key and converts
 * them with parseMouldList. ParseList derives page, pages and total from the list itself.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;

import java.util.ArrayList;
import java.util.List;

public class MesBsMouldListModelParse {
    public static void parse(MesBsMouldListModel listModel, JSONObject jsonObject){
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
            // Items come from "data_list", not "rows", so an object that has only "rows" leaves
            // the data list unchanged.
            if (jsonObject.containsKey("data_list")){
                listModel.setData_list(parseMouldList(jsonObject.getJSONArray("data_list")));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
        }
    }

    public static void ParseList(MesBsMouldListModel listModel, List<MesBsMouldModel> modelList){
        if (modelList == null){
            return;
        }
        // For 4 moulds this sets page 0, pages 4 and total 4. An empty list zeroes the counts
        // without replacing the data list.
        listModel.setPage(0);
        listModel.setPages(modelList.size());
        listModel.setTotal(modelList.size());
        if (modelList.size() > 0){
            listModel.setData_list(modelList);
        }
    }

    public static List<MesBsMouldModel> parseMouldList(JSONArray list){
        List<MesBsMouldModel> mLst = new ArrayList<MesBsMouldModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    // Null array elements are skipped before conversion and null results after it,
                    // so the output keeps the input order minus those gaps.
                    MesBsMouldModel model = JSON.parseObject(jsonObject.toJSONString(),MesBsMouldModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
