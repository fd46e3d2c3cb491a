/*
 * A plain serializable pair of id and title, not a Realm object, so it lives only in memory or in
 * serialized form.
 */
package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One platform of the platform list.
 */
public class PlatformModel implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
