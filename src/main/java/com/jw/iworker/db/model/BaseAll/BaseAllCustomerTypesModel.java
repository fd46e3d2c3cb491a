/*
 * Stores one customer type as a Realm row of id, name and type, with accessors only.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One customer type of the company's base data (customer_types).
 */
public class BaseAllCustomerTypesModel extends RealmObject implements Serializable {
    /**
     * As the primary key, id allows one row per value, and a later save with copyToRealmOrUpdate
     * replaces that row.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
