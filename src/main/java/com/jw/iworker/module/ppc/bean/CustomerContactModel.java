package com.jw.iworker.module.ppc.bean;

import java.io.Serializable;

/**
 * A contact of a customer (an item of the customer's contacts entry), offered when an address
 * entry picks its contact.
 */
public class CustomerContactModel implements Serializable {
    private String id;
    private String name;
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
