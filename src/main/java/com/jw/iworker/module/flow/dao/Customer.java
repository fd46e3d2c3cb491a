package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The customer a flow or one of its custom fields is linked to; can_view tells whether the
 * current user may open it.
 */
public class Customer extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;
    private long customer_id;
    private String customer_name;
    private boolean can_view;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }
}
