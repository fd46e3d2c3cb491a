/*
 * Realm-stored, serializable pair of a long id and a name. It has no primary key annotation, so
 * Realm itself does not keep ids unique.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The business opportunity a flow is linked to.
 */
public class Business extends RealmObject implements Serializable {
    private long id;
    private String business_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }
}
