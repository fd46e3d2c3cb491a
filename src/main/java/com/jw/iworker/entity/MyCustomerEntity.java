/*
 * Adds a data list of CustomerModel to the BaseEntity fields; data stays null until set, so check
 * it before reading the page.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.CustomerModel;

import java.util.List;

/**
 * Answer holding a page of customers.
 */
public class MyCustomerEntity extends BaseEntity {
    public List<CustomerModel> data;

    public List<CustomerModel> getData() {
        return data;
    }

    public void setData(List<CustomerModel> data) {
        this.data = data;
    }
}
