/*
 * Converts task flow node JSON into TaskFlowNodeModel objects in two forms. The list form's nodes
 * also carry their optional assignee users, and the detail form reads the same fields except
 * optional_assign_users. Each list method parses a JSON array text and feeds every non-null
 * element to its matching node converter. The node converters build a fresh node on each call
 * rather than looking one up. Unlike the assignment parsers, the list methods return an empty list
 * instead of null when there is nothing to read.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.util.StringUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowNodeModelHelper extends DbHelper {

    public static List<TaskFlowNodeModel> nodeListWithDictionary(String arrayJson) {
        List<TaskFlowNodeModel> list = new ArrayList<TaskFlowNodeModel>();
        if (!StringUtils.isNotBlank(arrayJson)) {
            return list;
        }
        // JSONArray.parseArray is not inside a try, so malformed text throws to the caller rather
        // than yielding an empty list.
        JSONArray array = JSONArray.parseArray(arrayJson);
        if (array == null || array.size() <= 0) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            // Null elements are skipped without affecting later nodes, so for [null, {"level":1}]
            // the result holds one node.
            JSONObject json = array.getJSONObject(i);
            if (json == null) {
                continue;
            }
            TaskFlowNodeModel node = taskFLowNodeWithDictionary(json);
            if (node != null) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * Copies each present key onto a new node. Keys that are absent leave the model's defaults,
     * and a null argument returns null.
     */
    public static TaskFlowNodeModel taskFLowNodeWithDictionary(JSONObject nodeJson) {
        if (nodeJson == null) {
            return null;
        }
        TaskFlowNodeModel node = new TaskFlowNodeModel();
        if (nodeJson.containsKey("level")) {
            // getInteger keeps the boxed value, so a key that is present but null is passed to the
            // setter as null rather than 0. claim_limit, assign_users_count and is_need_claim use
            // getIntValue and turn null into 0 instead.
            node.setLevel(nodeJson.getInteger("level"));
        }
        if (nodeJson.containsKey("remark")) {
            node.setRemark(nodeJson.getString("remark"));
        }
        if (nodeJson.containsKey("require_attend")) {
            node.setRequire_attend(nodeJson.getInteger("require_attend"));
        }
        if (nodeJson.containsKey("state_description")) {
            node.setState_description(nodeJson.getString("state_description"));
        }
        if (nodeJson.containsKey("only_need_one_finish")) {
            node.setOnly_need_one_finish(nodeJson.getInteger("only_need_one_finish"));
        }
        if (nodeJson.containsKey("require_photo")) {
            node.setRequire_photo(nodeJson.getInteger("require_photo"));
        }
        if (nodeJson.containsKey("require_attach")) {
            node.setRequire_attach(nodeJson.getInteger("require_attach"));
        }
        if (nodeJson.containsKey("assign_type")) {
            node.setAssign_type(nodeJson.getInteger("assign_type"));
        }
        if (nodeJson.containsKey("assigns")) {
            // assigns and optional_assign are kept as the raw strings getString returns, not
            // parsed here.
            node.setAssigns(nodeJson.getString("assigns"));
        }
        if (nodeJson.containsKey("optional_assign_users")) {
            JSONArray array = nodeJson.getJSONArray("optional_assign_users");
            // A null or empty array leaves optional_assign_users untouched rather than setting an
            // empty list.
            if (array != null && array.size() > 0) {
                RealmList<MyUser> list = new RealmList<MyUser>();
                // The try wraps the whole loop, so an exception stops at the failing element, but
                // the users already collected are still stored on the node. For example, if the
                // third element fails, the first two are kept.
                try {
                    for (int i = 0; i < array.size(); i++) {
                        MyUser item = UserHelper.userWithDictionary(array.getJSONObject(i));
                        if (item != null) {
                            list.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                node.setOptional_assign_users(list);
            }
        }

        if (nodeJson.containsKey("optional_assign")) {
            node.setOptional_assign(nodeJson.getString("optional_assign"));
        }
        if (nodeJson.containsKey("claim_limit")) {
            node.setClaim_limit(nodeJson.getIntValue("claim_limit"));
        }

        if (nodeJson.containsKey("assign_users_count")) {
            node.setAssign_users_count(nodeJson.getIntValue("assign_users_count"));
        }
        if (nodeJson.containsKey("begin_date")) {
            // Dates are read as doubles, and a key that is present but null becomes 0.0.
            node.setBegin_date(nodeJson.getDoubleValue("begin_date"));
        }
        if (nodeJson.containsKey("finish_date")) {
            node.setFinish_date(nodeJson.getDoubleValue("finish_date"));
        }
        if (nodeJson.containsKey("status")) {
            node.setStatus(nodeJson.getString("status"));
        }
        if (nodeJson.containsKey("is_need_claim")) {
            node.setIs_need_claim(nodeJson.getIntValue("is_need_claim"));
        }
        return node;
    }


    //任务流详情
    public static List<TaskFlowNodeModel> nodeListWithDetailDictionary(String arrayJson) {
        // This is the same array walk as nodeListWithDictionary, but each element goes through the
        // detail converter, so optional assignee users are never read.
        List<TaskFlowNodeModel> list = new ArrayList<TaskFlowNodeModel>();
        if (!StringUtils.isNotBlank(arrayJson)) {
            return list;
        }
        JSONArray array = JSONArray.parseArray(arrayJson);
        if (array == null || array.size() <= 0) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject json = array.getJSONObject(i);
            if (json == null) {
                continue;
            }
            TaskFlowNodeModel node = taskFLowNodeWithDetailDictionary(json);
            if (node != null) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * Mirrors taskFLowNodeWithDictionary field for field except that optional_assign_users is not
     * read, so these nodes keep the model's default for it.
     */
    public static TaskFlowNodeModel taskFLowNodeWithDetailDictionary(JSONObject nodeJson) {
        if (nodeJson == null) {
            return null;
        }
        TaskFlowNodeModel node = new TaskFlowNodeModel();
        if (nodeJson.containsKey("level")) {
            node.setLevel(nodeJson.getInteger("level"));
        }
        if (nodeJson.containsKey("remark")) {
            node.setRemark(nodeJson.getString("remark"));
        }
        if (nodeJson.containsKey("require_attend")) {
            node.setRequire_attend(nodeJson.getInteger("require_attend"));
        }
        if (nodeJson.containsKey("state_description")) {
            node.setState_description(nodeJson.getString("state_description"));
        }
        if (nodeJson.containsKey("only_need_one_finish")) {
            node.setOnly_need_one_finish(nodeJson.getInteger("only_need_one_finish"));
        }
        if (nodeJson.containsKey("require_photo")) {
            node.setRequire_photo(nodeJson.getInteger("require_photo"));
        }
        if (nodeJson.containsKey("require_attach")) {
            node.setRequire_attach(nodeJson.getInteger("require_attach"));
        }
        if (nodeJson.containsKey("assign_type")) {
            node.setAssign_type(nodeJson.getInteger("assign_type"));
        }
        if (nodeJson.containsKey("assigns")) {
            node.setAssigns(nodeJson.getString("assigns"));
        }
        if (nodeJson.containsKey("optional_assign")) {
            node.setOptional_assign(nodeJson.getString("optional_assign"));
        }
        if (nodeJson.containsKey("claim_limit")) {
            node.setClaim_limit(nodeJson.getIntValue("claim_limit"));
        }

        if (nodeJson.containsKey("assign_users_count")) {
            node.setAssign_users_count(nodeJson.getIntValue("assign_users_count"));
        }
        if (nodeJson.containsKey("begin_date")) {
            node.setBegin_date(nodeJson.getDoubleValue("begin_date"));
        }
        if (nodeJson.containsKey("finish_date")) {
            node.setFinish_date(nodeJson.getDoubleValue("finish_date"));
        }
        if (nodeJson.containsKey("status")) {
            node.setStatus(nodeJson.getString("status"));
        }
        if (nodeJson.containsKey("is_need_claim")) {
            node.setIs_need_claim(nodeJson.getIntValue("is_need_claim"));
        }
        return node;
    }
}
