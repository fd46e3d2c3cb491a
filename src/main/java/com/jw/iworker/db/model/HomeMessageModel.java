/*
 * A plain Serializable pair of a string id and a name for one tab. It is not a RealmObject, so it
 * lives only in memory or in serialized form.
 */
package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One tab of the home message page (tabs).
 */
public class HomeMessageModel implements Serializable {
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
