/*
 * Describes one field of the customer form as a Realm row. It mirrors the contact field model
 * exactly and has no primary key, so duplicate ids can coexist in its table.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One customer field description (客户信息字段描述) of the company's customer form.
 */
public class BaseAllCustomerModel extends RealmObject implements Serializable {
    private String id;
    /**
     * is_required holds text, so a check must compare strings.
     */
    private String is_required;
    private String name;
    /**
     * length is the only numeric field; id, the flags and options are all kept as strings.
     */
    private int length;
    private String type;
    private String is_system;
    private String key;
    /**
     * options holds its choices in a single string, which readers must parse themselves.
     */
    private String options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_system() {
        return is_system;
    }

    public void setIs_system(String is_system) {
        this.is_system = is_system;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
