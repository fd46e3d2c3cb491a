package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A group or department a task flow node may be assigned to (id and name), parsed by TaskFlowAssignHelper.
 */
public class TaskFlowAssignModel extends RealmObject implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
