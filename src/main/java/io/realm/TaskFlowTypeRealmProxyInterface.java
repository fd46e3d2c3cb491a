/*
 * Declares accessors for a stored folder with a String folder_id and folder_name. It also holds a
 * RealmList of TaskFlowTemplate objects, which is read and replaced as one list.
 */
package io.realm;

import com.jw.iworker.db.model.New.TaskFlowTemplate;

public interface TaskFlowTypeRealmProxyInterface {
    public String realmGet$folder_id();
    public void realmSet$folder_id(String value);
    public String realmGet$folder_name();
    public void realmSet$folder_name(String value);
    public RealmList<TaskFlowTemplate> realmGet$templates();
    public void realmSet$templates(RealmList<TaskFlowTemplate> value);
}
