/*
 * Holds a project type as a Realm row with a long id and a name; id has no primary key, so it is
 * not kept unique.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The type of a project (projecttype).
 */
public class MyProjectTypeModel extends RealmObject implements Serializable {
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
