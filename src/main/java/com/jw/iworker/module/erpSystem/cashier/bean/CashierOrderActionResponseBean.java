/*
 * Carries an id, a bill number, a status code with its name, and an object key as a Serializable
 * bean; all five are String fields that start null and have unchecked accessors.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class CashierOrderActionResponseBean implements Serializable {

    /**
     * The id is plain text; nothing here parses or validates it, and an id that is never set stays
     * null.
     */
    private String id;
    private String bill_no;
    private String bill_status;
    private String bill_status_name;
    private String object_key;

    public String getBill_status_name() {
        return bill_status_name;
    }

    public void setBill_status_name(String bill_status_name) {
        this.bill_status_name = bill_status_name;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }
}
