/*
 * Groups task flow templates under a folder, holding the folder's id and name and a list of
 * TaskFlowTemplate objects. Public getters and setters forward to realmGet$/realmSet$ accessors,
 * which Realm's proxy overrides on a managed folder.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TaskFlowTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class TaskFlowType extends RealmObject implements Serializable, TaskFlowTypeRealmProxyInterface {
    /**
     * This type has no primary key, so Realm cannot match an incoming folder to a stored one. Each
     * insert adds a new row, and insert-or-update calls are not available for it.
     */
    private String folder_id;
    private String folder_name;
    /**
     * For a managed folder, this is Realm's live list of links to TaskFlowTemplate rows, so
     * removing an entry unlinks the template without deleting it. On an unmanaged folder, it is
     * just the list that was set and may be null.
     */
    private RealmList<TaskFlowTemplate> templates;

    public TaskFlowType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFolder_id() {
        return realmGet$folder_id();
    }

    public void setFolder_id(String folder_id) {
        realmSet$folder_id(folder_id);
    }

    public String getFolder_name() {
        return realmGet$folder_name();
    }

    public void setFolder_name(String folder_name) {
        realmSet$folder_name(folder_name);
    }

    public RealmList<TaskFlowTemplate> getTemplates() {
        return realmGet$templates();
    }

    public void setTemplates(RealmList<TaskFlowTemplate> templates) {
        realmSet$templates(templates);
    }

    @Override
    public String realmGet$folder_id() {
        return folder_id;
    }

    @Override
    public void realmSet$folder_id(String value) {
        this.folder_id = value;
    }

    @Override
    public String realmGet$folder_name() {
        return folder_name;
    }

    @Override
    public void realmSet$folder_name(String value) {
        this.folder_name = value;
    }

    @Override
    public RealmList<TaskFlowTemplate> realmGet$templates() {
        return templates;
    }

    @Override
    public void realmSet$templates(RealmList<TaskFlowTemplate> value) {
        this.templates = value;
    }
}
