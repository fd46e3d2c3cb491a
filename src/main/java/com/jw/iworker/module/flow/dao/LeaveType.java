/*
 * Realm-stored, serializable pair of an int id and a name. It has no primary key annotation, so
 * Realm itself does not keep ids unique.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The kind of leave a leave request asks for.
 */
public class LeaveType extends RealmObject implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
