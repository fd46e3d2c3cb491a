/*
 * Carries one card record as a plain mutable object with a getter and setter for each field and no
 * persistence or validation, unlike the Realm-backed quality item model.
 */
package com.jw.iworker.module.mes.ui.query.module;

/**
 * The class is neither Serializable nor a RealmObject, so it cannot be put into an Intent extra or
 * stored in Realm as it is.
 */
public class MesRcCardModel {
    private String product_detail;
    private long id;
    private String bill_no;
    private String sku_no;
    private String sku_name;
    /**
     * ok_qty and scrap_qty are doubles that may hold fractions, and nothing here relates them to
     * uqty.
     */
    private double ok_qty;
    private double scrap_qty;
    private String work_no;
    private String seorder_no;
    /**
     * Both times are raw long values, and this class fixes no unit or time zone; a missing time
     * reads as 0 rather than null, so formatting code sees 0.
     */
    private long build_date;
    private long act_end_time;
    private double uqty;
    private String customer_name;
    /**
     * customer_no is a long, while bill_no, work_no and sku_no are Strings, so it cannot hold
     * leading zeros or letters.
     */
    private long customer_no;

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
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

    public double getOk_qty() {
        return ok_qty;
    }

    public void setOk_qty(double ok_qty) {
        this.ok_qty = ok_qty;
    }

    public double getScrap_qty() {
        return scrap_qty;
    }

    public void setScrap_qty(double scrap_qty) {
        this.scrap_qty = scrap_qty;
    }

    public String getWork_no() {
        return work_no;
    }

    public void setWork_no(String work_no) {
        this.work_no = work_no;
    }

    public String getSeorder_no() {
        return seorder_no;
    }

    public void setSeorder_no(String seorder_no) {
        this.seorder_no = seorder_no;
    }

    public long getBuild_date() {
        return build_date;
    }

    public void setBuild_date(long build_date) {
        this.build_date = build_date;
    }

    public long getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(long act_end_time) {
        this.act_end_time = act_end_time;
    }

    public double getUqty() {
        return uqty;
    }

    public void setUqty(double uqty) {
        this.uqty = uqty;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public long getCustomer_no() {
        return customer_no;
    }

    public void setCustomer_no(long customer_no) {
        this.customer_no = customer_no;
    }
}
