package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * One store setting of the cashier: its id, key and value (JSON text).
 */
public class CashierConfigBean implements Serializable {

    private String id;
    private String key;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
