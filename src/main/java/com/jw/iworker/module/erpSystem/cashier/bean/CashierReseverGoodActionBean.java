/*
 * Holds per-item values as a Serializable bean: a ReserveConverGoodBean reference, a String name
 * and ids, double prices and quantities, and a boolean flag. Each has plain accessors with no
 * checks and no logic across fields.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class CashierReseverGoodActionBean implements Serializable {
    /**
     * goodInfo starts null and is stored as the same reference the caller passed, so changes made
     * through that reference elsewhere show up here. For Java serialization to succeed, the object
     * set here must itself be Serializable, or writeObject throws NotSerializableException.
     */
    private ReserveConverGoodBean goodInfo;
    private String productName;
    private String productId;
    private String sku_id;
    private double reseverDepositPrice;
    /**
     * Quantities are doubles, so fractional values such as 1.5 are held, and every numeric field
     * starts at 0.0.
     */
    private double reseverQty;
    private double curPrice;
    private double curQty;
    private double alreadyOutQty;
    private boolean isChecked;

    public ReserveConverGoodBean getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(ReserveConverGoodBean goodInfo) {
        this.goodInfo = goodInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getReseverDepositPrice() {
        return reseverDepositPrice;
    }

    public void setReseverDepositPrice(double reseverDepositPrice) {
        this.reseverDepositPrice = reseverDepositPrice;
    }

    public double getReseverQty() {
        return reseverQty;
    }

    public void setReseverQty(double reseverQty) {
        this.reseverQty = reseverQty;
    }

    public double getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(double curPrice) {
        this.curPrice = curPrice;
    }

    public double getCurQty() {
        return curQty;
    }

    public void setCurQty(double curQty) {
        this.curQty = curQty;
    }

    public double getAlreadyOutQty() {
        return alreadyOutQty;
    }

    public void setAlreadyOutQty(double alreadyOutQty) {
        this.alreadyOutQty = alreadyOutQty;
    }

    /**
     * The getter isChecked() and setter setChecked() give a bean property named checked, not
     * isChecked, even though the field itself is named isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
