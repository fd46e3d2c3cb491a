package com.jw.iworker.module.salary.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One salary line (name and value); in the header a field_type of "title" carries the screen title.
 */
public class SalaryModel extends RealmObject implements Serializable {
    private String field_name;
    private String field_value;
    private String field_type;

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getField_value() {
        return field_value;
    }

    public void setField_value(String field_value) {
        this.field_value = field_value;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }
}
