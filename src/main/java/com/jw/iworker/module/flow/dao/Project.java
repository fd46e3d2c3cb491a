/*
 * Realm-persisted, serializable project record keyed by id, with project_id kept as a separate
 * int. Both are ints, so unlike the long ids in Customer neither can hold a value beyond the int
 * range.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The project a flow or one of its custom fields is linked to; can_view tells whether the
 * current user may open it.
 */
public class Project extends RealmObject implements Serializable {
    /**
     * id, not project_id, is the Realm primary key, so two stored rows may share a project_id as
     * long as their ids differ.
     */
    @PrimaryKey
    private int id;
    private int project_id;
    private String project_name;
    private boolean is_attend;
    /**
     * state is a free string, while is_attend and can_view are real booleans that read false when
     * unset.
     */
    private String state;
    private int group_id;
    private boolean can_view;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public boolean isIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }
}
