package com.jw.iworker.module.filter.model;

import java.io.Serializable;

/**
 * One choosable option of a filter condition: the id that is submitted and the name shown.
 */
public class SelectOptionModel implements Serializable {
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
