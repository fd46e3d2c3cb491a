/*
 * Converts member list data in both directions: parseRequestFilterJsonString builds the filter
 * JSON for a list request from the checked options, and parse fills a MemberListModel from one
 * page of the list response. Rows are built by parseMemberList, which sets each id and hands the
 * rest of the row to MemberModelHelper.updateMemberModelWithDictJson.
 */
package com.jw.iworker.module.member.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.member.model.FilterRuleModel;
import com.jw.iworker.module.member.model.MemberListModel;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListModelParse {

    /*
 * 将选中的筛选项转化为请求用的 JSON 字符串
 * */
    public static String parseRequestFilterJsonString(List<FilterRuleModel> filterRuleModelList) {
        // An empty list gives the literal {} with no map built.
        if (!CollectionUtils.isEmpty(filterRuleModelList)) {
            Map<String, List<Integer>> filterMap = new HashMap<>();
            for (FilterRuleModel filterRuleModel : filterRuleModelList) {
                List<FilterRuleModel.RuleOptionModel> ruleOptionModelList = filterRuleModel.getData();
                if (!CollectionUtils.isEmpty(ruleOptionModelList)) {
                    List<Integer> filterIntegerList = new ArrayList<>();
                    for (int i = 0; i < ruleOptionModelList.size(); i++) {
                        if (ruleOptionModelList.get(i).isChecked()) {
                            filterIntegerList.add(Integer.valueOf(ruleOptionModelList.get(i).getId()));
                        }
                    }
                    // Rules with no checked option are left out, and a later rule with the same
                    // key replaces the earlier one in the HashMap; for example, a rule keyed k
                    // with options 3 and 5 checked adds k mapped to [3,5].
                    if (filterIntegerList.size() > 0) {
                        filterMap.put(filterRuleModel.getKey(), filterIntegerList);
                    }
                }
            }
            return JSON.toJSONString(filterMap);
        } else {
            return "{}";
        }
    }

    /*
    * 解析会员列表数据*/
    public static void parse(MemberListModel memberListModel, JSONObject jsonObject) {
        // A null object leaves the model untouched; otherwise each paging field changes only if
        // its key is present.
        if (jsonObject != null) {
            if (jsonObject.containsKey("cache_key")) {
                memberListModel.setCache_key(jsonObject.getString("cache_key"));
            }
            if (jsonObject.containsKey("page")) {
                memberListModel.setPage(jsonObject.getIntValue("page"));
            }
            if (jsonObject.containsKey("pages")) {
                memberListModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("total")) {
                memberListModel.setTotal(jsonObject.getIntValue("total"));
            }
            if (jsonObject.containsKey("rows")) {
                List<MemberModel> memberModelList = parseMemberList(jsonObject.getJSONArray("rows"));
                // Rows are appended to whatever getRows() already holds, so repeated calls for
                // later pages accumulate, and starting over needs that list cleared first.
                memberListModel.getRows().addAll(memberModelList);
            }
        }
    }

    public static List<MemberModel> parseMemberList(JSONArray rowsJsonArray) {
        List<MemberModel> rowModelList = new ArrayList<>();
        if (rowsJsonArray != null && rowsJsonArray.size() > 0) {
            for (int i = 0; i < rowsJsonArray.size(); i++) {
                JSONObject dictMap = rowsJsonArray.getJSONObject(i);
                MemberModel memberModel = new MemberModel();
                // The id is set here because updateMemberModelWithDictJson never copies the id
                // key; these models are built fresh, not looked up in Realm.
                memberModel.setId(dictMap.getIntValue("id"));
                MemberModelHelper.updateMemberModelWithDictJson(memberModel, dictMap);
                rowModelList.add(memberModel);
            }
        }
        return rowModelList;
    }
}
