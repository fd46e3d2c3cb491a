/*
 * Holds a task flow template as a Realm row of string id and name; without a primary key,
 * duplicates are not prevented.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One task flow template of a task flow folder.
 */
public class TaskFlowTemplates extends RealmObject implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
