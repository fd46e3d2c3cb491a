/*
 * Holds the default stock as an id and a name; the id is a long, so an unset stock reads 0.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * The cashier's default stock (config value "cashier_default_stock").
 */
public class CashierStockBean implements Serializable {

    private long stock_id;
    private String stock_name;

    public long getStock_id() {
        return stock_id;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }
}
