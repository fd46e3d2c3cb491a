package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One group the user can pick (select group request).
 */
public class SelectGroupModel implements Serializable {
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
