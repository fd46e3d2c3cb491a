/*
 * Declares the Realm accessors for a folder: its id, its name and a RealmList of the
 * FlowTypeItemModel entries it holds.
 */
package io.realm;

import com.jw.iworker.db.model.New.FlowTypeItemModel;

public interface FlowTypeModelRealmProxyInterface {
    public String realmGet$folder_name();
    public void realmSet$folder_name(String value);
    /**
     * The only to-many link among these interfaces. On a managed object the returned list is live,
     * so adding to or removing from it changes the stored relation.
     */
    public RealmList<FlowTypeItemModel> realmGet$template();
    public void realmSet$template(RealmList<FlowTypeItemModel> value);
    public String realmGet$folder_id();
    public void realmSet$folder_id(String value);
}
