/*
 * Describes one customer form field as a Realm object in which every value is a String. That
 * includes the id, the type and the required and system flags, alongside key, name, options and
 * value.
 */
package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * With no primary key, string ids are not checked for uniqueness, so the same field saved twice
 * becomes two rows.
 */
public class CustomerFieldModel extends RealmObject implements Serializable {
    private String id;
    private String type;
    private String options;
    private String is_system;
    /**
     * is_required and is_system are strings, so callers must compare text instead of testing a
     * boolean.
     */
    private String is_required;
    private String key;
    private String value;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String value) {
        this.options = value;
    }

    public String getIs_system() {
        return is_system;
    }

    public void setIs_system(String value) {
        this.is_system = value;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String value) {
        this.is_required = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
