/*
 * Holds one goods line of a sale ticket. The number fields are doubles and both flags start false.
 * No value is derived from another: setting qty or price leaves amount and qtyStr unchanged.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

import java.io.Serializable;

/**
 * One goods line of a printed sale ticket: name, quantity (and its printed text), price, amount, free gift and weighed flags.
 */
public class CashierSettlePrintGoodBean implements Serializable {

    private String goodName;
    /**
     * Kept separately from qtyStr; the two are not synchronized, so a caller that changes one must
     * also set the other.
     */
    private double qty;
    private String qtyStr;
    private double price;
    /**
     * Not computed from qty times price; it holds whatever was last set, 0.0 by default.
     */
    private double amount;
    /**
     * Set through setFree and read through isFree; false unless set.
     */
    private boolean isFree;
    private boolean isWeighing;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getQtyStr() {
        return qtyStr;
    }

    public void setQtyStr(String qtyStr) {
        this.qtyStr = qtyStr;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean isWeighing() {
        return isWeighing;
    }

    public void setWeighing(boolean isWeighing) {
        this.isWeighing = isWeighing;
    }
}
