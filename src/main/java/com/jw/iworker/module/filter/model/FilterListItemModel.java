package com.jw.iworker.module.filter.model;

/**
 * One entry of a picker list filter; first_char gives the index letter it is listed under.
 */
public class FilterListItemModel {
    private String id;
    private String name;
    private String first_char;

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

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }
}
