package com.jw.iworker.util.payManager.bean;

import java.io.Serializable;

/**
 * One way a bill was paid: the pay type code (id), its name and the amount (value).
 */
public class PayDetailBean implements Serializable {
    private String id;
    private String name;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
