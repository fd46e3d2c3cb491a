package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * The latest retail price of a product (id is the sku id).
 */
public class CashierGoodPriceBean implements Serializable {

    private String id;
    private double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
