package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A user reduced to id and name (external linker and viewers of a UserModel).
 */
public class UserIDNameModel extends RealmObject implements Serializable {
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
