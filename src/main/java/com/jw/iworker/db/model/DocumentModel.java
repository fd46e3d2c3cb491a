/*
 * A plain Serializable holder of a document's id and name. It is not a RealmObject, so it is never
 * stored in Realm.
 */
package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One document created in the document center (create_data).
 */
public class DocumentModel implements Serializable {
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
