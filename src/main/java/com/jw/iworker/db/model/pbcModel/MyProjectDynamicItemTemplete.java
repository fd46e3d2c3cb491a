package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The project a project dynamic, expense or return money record links to; can_view tells whether the user may open it.
 */
public class MyProjectDynamicItemTemplete extends RealmObject implements Serializable {
    private long id;
    private long project_id;
    private String project_name;
    private boolean can_view;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }
}
