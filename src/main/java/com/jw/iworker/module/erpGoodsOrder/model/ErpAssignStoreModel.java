/*
 * Serializable holder for the stock of one SKU at one place. It records which stock, store and
 * position the SKU sits in (each as an id and a name), how much there is, the unit and
 * unit_decimal, coordinates and an is_detail flag. Nothing here derives one field from another.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * The stock of one goods in one stock (warehouse) and position.
 */
public class ErpAssignStoreModel implements Serializable {
    /**
     * qty and can_user_qty are separate doubles that allow fractions; nothing here ties them
     * together or rounds them by unit_decimal.
     */
    private double qty;
    private double can_user_qty;
    private long sku_id;
    private long stock_id;
    private String stock_name;
    private String unit;
    private long store_id;
    private String store_name;
    private int unit_decimal;
    /**
     * lng and lat default to 0 when never set, which reads the same as a real zero coordinate.
     */
    private double lng;
    private double lat;
    /**
     * is_detail is a String here, while ErpGoodsTypeModel keeps its is_detail as an int, so the
     * two are not compared directly.
     */
    private String is_detail;
    private String position_name;
    /**
     * 0 when no position was set, as for the other ids here.
     */
    private long position_id;

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getCan_user_qty() {
        return can_user_qty;
    }

    public void setCan_user_qty(double can_user_qty) {
        this.can_user_qty = can_user_qty;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getIs_detail() {
        return is_detail;
    }

    public void setIs_detail(String is_detail) {
        this.is_detail = is_detail;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public long getPosition_id() {
        return position_id;
    }

    public void setPosition_id(long position_id) {
        this.position_id = position_id;
    }

}
