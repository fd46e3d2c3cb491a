/*
 * Serializable holder of one store member: a numeric id, a full name, and its first_char and
 * full_char strings, with plain getters and setters only.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * A member of a store (member_list of the store info).
 */
public class ErpStoreNumberModel implements Serializable {
    private long id;
    /**
     * Uses camel case, unlike the underscore names of the other fields, so its bean property is
     * fullName.
     */
    private String fullName;
    private String first_char;
    private String full_char;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

}
