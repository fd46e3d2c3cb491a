/*
 * Converts a task flow template JSON object into a TaskFlowTemplate found by its string id. It
 * starts from a detached copy of any stored match, or a new object holding only that id. Name,
 * nodes and fields are overwritten only when present, with nodes and fields kept as raw text
 * rather than parsed.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.TaskFlowTemplate;

import io.realm.Realm;

public class TaskFlowTemplateHelper extends DbHelper {

    public static TaskFlowTemplate templatesWithDictionary(JSONObject json) {
        // A missing id gives null, which is both searched for and set on the new template.
        String id = json.getString("id");

        Realm realm = getRealm();
        TaskFlowTemplate realObj = findByElement(realm, TaskFlowTemplate.class, "id", id);
        TaskFlowTemplate templates;
        if (realObj == null) {
            templates = new TaskFlowTemplate();
            templates.setId(id);
        } else {
            templates = realm.copyFromRealm(realObj);
        }
        upDateTaskFlowTemplateWithDictJson(templates, json);
        closeReadRealm(realm);
        return templates;
    }

    private static void upDateTaskFlowTemplateWithDictJson(TaskFlowTemplate templates, JSONObject json) {
        if (json.containsKey("name")) {
            templates.setName(json.getString("name"));
        }
        if (json.containsKey("nodes")) {
            templates.setNodes(json.getString("nodes"));
        }
        if (json.containsKey("fields")) {
            templates.setFields(json.getString("fields"));
        }

    }
}
