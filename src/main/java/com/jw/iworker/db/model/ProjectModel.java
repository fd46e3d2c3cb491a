package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The project a task or work plan is linked to; can_view tells whether the user may open it.
 */
public class ProjectModel extends RealmObject implements Serializable {
    private long id;
    private String project_name;
    private boolean can_view;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public boolean getCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }
}
