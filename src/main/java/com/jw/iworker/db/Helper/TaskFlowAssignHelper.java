/*
 * Reads the three assignee lists of a task flow node from one JSON text. Organisations under org
 * and groups under group become id/name TaskFlowAssignModel entries, and users under user go
 * through UserHelper. Each method parses the text on its own, so callers can ask for any of the
 * three in any order. All three signal nothing found the same way: null, never an empty list, for
 * text rejected by StringUtils.isNotBlank, a missing key, a null or empty array, or any exception.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.TaskFlowAssignModel;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowAssignHelper {

    public static List<TaskFlowAssignModel> parseTaskFlowAssign(String assigns) {
        if (!StringUtils.isNotBlank(assigns)) {
            return null;
        }
        try {
            // The text is parsed once to test for the key and again to read the array. Invalid
            // JSON throws here and is caught below.
            if (JSON.parseObject(assigns).containsKey("org")) {
                JSONArray array = JSON.parseObject(assigns).getJSONArray("org");
                if (array == null || array.size() == 0) return null;
                List<TaskFlowAssignModel> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    TaskFlowAssignModel model = new TaskFlowAssignModel();
                    // A null element makes getJSONObject return null, and the containsKey call
                    // then throws. The catch then turns the whole result into null, dropping
                    // entries already built.
                    JSONObject json = array.getJSONObject(i);
                    // Entries without id or name keep the model's defaults but are still added, so
                    // on success the list has one entry per array element.
                    if (json.containsKey("id")) {
                        model.setId(json.getLongValue("id"));
                    }
                    if (json.containsKey("name")) {
                        model.setName(json.getString("name"));
                    }

                    list.add(model);
                }
                return list;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<TaskFlowAssignModel> parseTaskFlowGroupAssign(String assigns) {
        if (!StringUtils.isNotBlank(assigns)) {
            return null;
        }
        try {
            if (JSON.parseObject(assigns).containsKey("group")) {
                JSONArray array = JSON.parseObject(assigns).getJSONArray("group");
                if (array == null || array.size() == 0) return null;
                List<TaskFlowAssignModel> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    TaskFlowAssignModel model = new TaskFlowAssignModel();
                    JSONObject json = array.getJSONObject(i);
                    if (json.containsKey("id")) {
                        model.setId(json.getLongValue("id"));
                    }
                    if (json.containsKey("name")) {
                        model.setName(json.getString("name"));
                    }
                    list.add(model);
                }
                return list;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MyUser> parseTaskFlowUserAssign(String assigns) {
        if (!StringUtils.isNotBlank(assigns)) {
            return null;
        }
        try {
            if (JSON.parseObject(assigns).containsKey("user")) {
                JSONArray array = JSON.parseObject(assigns).getJSONArray("user");
                if (array == null || array.size() == 0) return null;
                List<MyUser> userList = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    MyUser item = UserHelper.userWithDictionary(array.getJSONObject(i));
                    // Users that UserHelper returns as null are skipped, so this list can be
                    // shorter than the array.
                    if (item != null) {
                        userList.add(item);
                    }
                }
                return userList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
