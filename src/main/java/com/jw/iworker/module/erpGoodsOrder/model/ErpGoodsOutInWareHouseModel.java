/*
 * Serializable record of one stock movement for an SKU. It links the goods (sku_id, sku_name) to
 * the bill that caused the movement (bill_id, bill_number) and to an object given by object_id,
 * object_name and object_key. It also holds two quantities with their unit and unit_decimal, and a
 * date. Each field is only set and read; nothing is computed here.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * One stock in/out record of a goods (the bill that moved it and the quantities).
 */
public class ErpGoodsOutInWareHouseModel implements Serializable {
    private long id;
    private long company_id;
    private long sku_id;
    private String sku_name;
    /**
     * object_id is an int while every other id here is long.
     */
    private int object_id;
    private String object_name;
    private String object_key;
    /**
     * qty and current_qty are separate doubles, so fractions fit; current_qty is never recomputed
     * from qty and changes only through its setter.
     */
    private double qty;
    private String unit;
    /**
     * Only stored; nothing here rounds either quantity with it.
     */
    private int unit_decimal;
    /**
     * bill_number is text and bill_id a long; they are set separately, so nothing keeps them
     * naming the same bill.
     */
    private String bill_number;
    private long bill_id;
    /**
     * The date is a double rather than a date object or text, so showing it needs a conversion
     * outside this class.
     */
    private double date;
    private double current_qty;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public double getCurrent_qty() {
        return current_qty;
    }

    public void setCurrent_qty(double current_qty) {
        this.current_qty = current_qty;
    }

}
