/*
 * Describes one goods line as string, double and int fields, and adds two helpers that turn the
 * string flags into booleans. The quantities qty, usually_qty and return_qty sit side by side, and
 * nothing here relates them or checks one against another.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * One goods line of a converted reserve order. is_weighing and is_free are "1" or "0".
 */
public class ReserveConverGoodBean implements Serializable {

    private String sku_id;
    private String sku_name;
    private double qty;
    private double usually_qty;
    private double price;
    private double return_qty;
    private String source_entry_id;
    private String is_weighing;
    private String is_free;
    /**
     * An int flag, unlike the two string flags above, and no helper reads it.
     */
    private int is_open_multi_unit;

    /**
     * Returns true only when is_free is exactly "1"; null, "0", "true" or " 1" all give false.
     * Calling equals on the literal keeps a null field from throwing.
     */
    public boolean isFreeProduct() {
        return "1".equals(is_free);
    }

    /**
     * Uses the same rule as isFreeProduct for is_weighing: "1" gives true, and anything else,
     * including null, gives false.
     */
    public boolean isWeightProduct() {
        return "1".equals(is_weighing);
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getUsually_qty() {
        return usually_qty;
    }

    public void setUsually_qty(double usually_qty) {
        this.usually_qty = usually_qty;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getReturn_qty() {
        return return_qty;
    }

    public void setReturn_qty(double return_qty) {
        this.return_qty = return_qty;
    }

    public String getSource_entry_id() {
        return source_entry_id;
    }

    public void setSource_entry_id(String source_entry_id) {
        this.source_entry_id = source_entry_id;
    }

    public String getIs_weighing() {
        return is_weighing;
    }

    public void setIs_weighing(String is_weighing) {
        this.is_weighing = is_weighing;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public int getIs_open_multi_unit() {
        return is_open_multi_unit;
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }
}
