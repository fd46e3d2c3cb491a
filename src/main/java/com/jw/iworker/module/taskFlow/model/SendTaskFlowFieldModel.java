package com.jw.iworker.module.taskFlow.model;

import java.io.Serializable;

/**
 * The value entered for one field of a task flow form, as sent to the server (field id and value).
 */
public class SendTaskFlowFieldModel implements Serializable {
    private long field_id;
    private String value;

    public long getField_id() {
        return field_id;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
