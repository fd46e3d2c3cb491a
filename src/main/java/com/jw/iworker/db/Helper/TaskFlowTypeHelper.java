/*
 * Converts a task flow folder JSON object into a TaskFlowType keyed by folder_id, reusing a
 * detached copy of the stored folder when one matches. Its templates are rebuilt through
 * TaskFlowTemplateHelper. That helper opens its own realm and does its own lookup for each
 * template while this method's realm is still open.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.TaskFlowTemplate;
import com.jw.iworker.db.model.New.TaskFlowType;

import io.realm.Realm;
import io.realm.RealmList;

public class TaskFlowTypeHelper extends DbHelper {

    public static TaskFlowType taskFlowTypeWithDictionary(JSONObject json) {
        String folder_id = json.getString("folder_id");
        Realm realm = getRealm();
        TaskFlowType realmObj = findByElement(realm, TaskFlowType.class, "folder_id", folder_id);
        TaskFlowType taskFlowType;
        if (realmObj == null) {
            taskFlowType = new TaskFlowType();
            taskFlowType.setFolder_id(folder_id);
        } else {
            taskFlowType = realm.copyFromRealm(realmObj);
        }
        upDateTaskFlowType(taskFlowType, json);
        closeReadRealm(realm);
        return taskFlowType;
    }

    private static void upDateTaskFlowType(TaskFlowType taskFlowType, JSONObject json) {
        if (json.containsKey("folder_name")) {
            taskFlowType.setFolder_name(json.getString("folder_name"));
        }
        if (json.containsKey("templates")) {
            JSONArray templates = json.getJSONArray("templates");
            // A missing, null or empty templates array keeps the template list from the stored
            // copy. Otherwise the list is replaced as a whole, so a template absent from the JSON
            // drops out of the result.
            if (templates != null && templates.size() > 0) {
                RealmList<TaskFlowTemplate> templateList = new RealmList<TaskFlowTemplate>();
                for (int i = 0; i < templates.size(); i++) {
                    TaskFlowTemplate templatesIntem = TaskFlowTemplateHelper.templatesWithDictionary(templates.getJSONObject(i));
                    if (templatesIntem != null) {
                        templateList.add(templatesIntem);
                    }
                }
                taskFlowType.setTemplates(templateList);
            }
        }
    }
}
