/*
 * Stores a named folder of task-flow templates in Realm, keyed by the String folder_id, with the
 * templates held as a RealmList of TaskFlowTemplates inside the folder row. The list is null on an
 * object built with new until setTemplates is called, so readers must check it before iterating.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class TaskFlowsModel extends RealmObject implements Serializable{
    @PrimaryKey
    private String folder_id;
    private String folder_name;
    private RealmList<TaskFlowTemplates> templates ;

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String pFolder_id) {
        folder_id = pFolder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String pFolder_name) {
        folder_name = pFolder_name;
    }

    public RealmList<TaskFlowTemplates> getTemplates() {
        return templates;
    }

    public void setTemplates(RealmList<TaskFlowTemplates> pTemplates) {
        templates = pTemplates;
    }
}
