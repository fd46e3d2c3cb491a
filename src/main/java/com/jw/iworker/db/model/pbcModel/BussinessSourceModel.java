package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The phase or source option of a business opportunity (phase, business_source).
 */
public class BussinessSourceModel extends RealmObject implements Serializable {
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
