/*
 * Carries one goods line in two layers: fields copied from the sold bill, such as sku, units,
 * quantities, prices, stock and source references, and three fields the return screen sets for its
 * own use: checked, back_qty and refund_amount. The bean has no logic, so nothing links back_qty
 * to qty, or refund_amount to price and back_qty; the code that fills it must keep those values in
 * line. Unset numbers read as 0 or 0.0, and unset text reads as null.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * One goods line of a sale bill being returned: the line as sold (units, prices, source bill) and what the cashier returns of it (checked, back quantity, refund amount).
 */
public class OrderReturnGoodBean implements Serializable {

    /**
     * Text keys of the line, stored as given; the bean does not interpret them.
     */
    private String structure;
    private String object_data_key;
    /**
     * sku_id, sku_no, sku_name and sku_code are separate text fields, and none is derived from
     * another.
     */
    private String sku_id;
    private String sku_no;
    private String sku_name;
    private String sku_code;
    private String sku_pic;
    private String unit;
    /**
     * Stored as a double; the bean does not apply it to any quantity.
     */
    private double unit_decimal;
    /**
     * qty, price and amount sit side by side with no link between them: with qty 2.0 and price
     * 5.0, getAmount still returns whatever was set, not 10.0.
     */
    private double qty;
    private double price;
    private double amount;
    private String note;
    private String company_id;
    private String description;
    /**
     * Text rather than a boolean, so a caller must compare it against the values its data uses.
     */
    private String is_free;
    /**
     * The four source_ fields are text stored as given, and none of them is checked against the
     * others.
     */
    private String source_bill_id;
    private String source_entry_id;
    private String source_object_key;
    private String source_object_name;
    /**
     * A long, so an unset stock reads 0.
     */
    private long stock_id;
    private String stock_name;
    /**
     * retail_price, unit_cost, usually_price, old_price and usually_old_price are separate values;
     * none of them is computed from price here.
     */
    private double retail_price;
    private double unit_cost;
    private double usually_price;
    private double old_price;
    private double usually_old_price;
    /**
     * An int that is 0 when unset; the unit group and usually_ unit fields beside it are stored
     * whatever its value is.
     */
    private int is_open_multi_unit;
    private long unit_group_id;
    private String unit_group_name;
    /**
     * Text, while usually_unit_exchange_rate next to it is a double.
     */
    private String usually_unit_accuracy;
    private double usually_unit_exchange_rate;
    private long usually_unit_id;
    private String usually_unit_name;
    private double usually_qty;
    /**
     * checked, back_qty and refund_amount start as false, 0.0 and 0.0 on a new object, so a line
     * counts as unselected with nothing returned until a caller sets them.
     */
    private boolean checked;
    /**
     * Nothing bounds it; a value above qty or below zero is stored as given.
     */
    private double back_qty;
    /**
     * Set independently of back_qty: for a line with price 5.0 and back_qty 2.0, a refund of 10.0
     * appears only if the caller sets 10.0.
     */
    private double refund_amount;

    /**
     * The field is named weighing while its accessors are is_weighing and setIs_weighing, so code
     * that maps by field name and code that maps by accessor name see different property names.
     */
    private boolean weighing;

    /**
     * Returns false on a new object, because a boolean field defaults to false.
     */
    public boolean is_weighing() {
        return weighing;
    }

    public void setIs_weighing(boolean is_weighing) {
        this.weighing = is_weighing;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getObject_data_key() {
        return object_data_key;
    }

    public void setObject_data_key(String object_data_key) {
        this.object_data_key = object_data_key;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getSku_pic() {
        return sku_pic;
    }

    public void setSku_pic(String sku_pic) {
        this.sku_pic = sku_pic;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(double unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getSource_bill_id() {
        return source_bill_id;
    }

    public void setSource_bill_id(String source_bill_id) {
        this.source_bill_id = source_bill_id;
    }

    public String getSource_entry_id() {
        return source_entry_id;
    }

    public void setSource_entry_id(String source_entry_id) {
        this.source_entry_id = source_entry_id;
    }

    public String getSource_object_key() {
        return source_object_key;
    }

    public void setSource_object_key(String source_object_key) {
        this.source_object_key = source_object_key;
    }

    public String getSource_object_name() {
        return source_object_name;
    }

    public void setSource_object_name(String source_object_name) {
        this.source_object_name = source_object_name;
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

    public double getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(double retail_price) {
        this.retail_price = retail_price;
    }

    public double getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    public double getUsually_price() {
        return usually_price;
    }

    public void setUsually_price(double usually_price) {
        this.usually_price = usually_price;
    }

    public double getOld_price() {
        return old_price;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public double getUsually_old_price() {
        return usually_old_price;
    }

    public void setUsually_old_price(double usually_old_price) {
        this.usually_old_price = usually_old_price;
    }

    public int getIs_open_multi_unit() {
        return is_open_multi_unit;
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }

    public long getUnit_group_id() {
        return unit_group_id;
    }

    public void setUnit_group_id(long unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    public String getUnit_group_name() {
        return unit_group_name;
    }

    public void setUnit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    public String getUsually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    public void setUsually_unit_accuracy(String usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    public double getUsually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    public long getUsually_unit_id() {
        return usually_unit_id;
    }

    public void setUsually_unit_id(long usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    public String getUsually_unit_name() {
        return usually_unit_name;
    }

    public void setUsually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    public double getUsually_qty() {
        return usually_qty;
    }

    public void setUsually_qty(double usually_qty) {
        this.usually_qty = usually_qty;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public double getBack_qty() {
        return back_qty;
    }

    public void setBack_qty(double back_qty) {
        this.back_qty = back_qty;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }
}
