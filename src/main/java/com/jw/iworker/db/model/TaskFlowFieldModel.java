/*
 * Describes one form field as a Realm object: its own id, the field_id it refers to, a name and
 * description, a type code, a required flag, and both its option list and its current value as
 * strings.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One field of a task flow template or task flow (fields), as the server lists it.
 */
public class TaskFlowFieldModel extends RealmObject implements Serializable {
    /**
     * id and field_id are separate longs and neither is a primary key, so rows are not
     * deduplicated by either one.
     */
    private long id;
    private long field_id;
    private String name;
    private String description;
    private int type;
    /**
     * is_required is an int, not a boolean; its codes are not interpreted here.
     */
    private int is_required;
    /**
     * option_value holds all the choices as one string; nothing in this class splits it.
     */
    private String option_value;
    private String value;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getField_id() {
        return field_id;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getOption_value() {
        return option_value;
    }

    public void setOption_value(String option_value) {
        this.option_value = option_value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
