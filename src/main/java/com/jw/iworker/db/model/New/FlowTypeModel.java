/*
 * Groups flow template entries under one folder as a Realm row keyed by folder_id. The template
 * list holds the FlowTypeItemModel entries that belong to that folder.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FlowTypeModel extends RealmObject{
    public FlowTypeModel() {
    }

    /**
     * As the primary key, folder_id must be unique. copyToRealm with an existing id throws, while
     * copyToRealmOrUpdate replaces the stored row.
     */
    @PrimaryKey
    private String folder_id ;
    private String folder_name ;
    private RealmList<FlowTypeItemModel> template ;

    /**
     * Replaces the whole list reference rather than adding to the current entries.
     */
    public void setTemplate(RealmList<FlowTypeItemModel> template) {
        this.template = template;
    }

    public RealmList<FlowTypeItemModel> getTemplate() {
        return template;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_name(){
        return  folder_name ;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolder_id() {
        return folder_id;
    }
}
