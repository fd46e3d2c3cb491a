/*
 * Describes one entry of a card as a plain bean with ids, names, several quantities, an end time
 * and the text fields upwp, downwp and order_no. Each field has a getter and setter with no
 * checks.
 */
package com.jw.iworker.module.mes.ui.query.module;

public class MesRcWpentryModel {
    private long id;
    private long wp_id;
    /**
     * rc_bill_no is text and links the entry to its card only by value; no object reference is
     * held.
     */
    private String rc_bill_no;
    private long wc_id;
    private String wp_name;
    /**
     * Five separate quantity doubles are stored and none is derived from another, so a caller that
     * changes one must update any others that depend on it.
     */
    private double ok_uqty;
    private double no_okuqty;
    private long act_end_time;
    private double uqty;
    private double qtys;
    private double exe_uqty;
    /**
     * upwp and downwp are plain strings, not ids, so they cannot be matched against wp_id without
     * a lookup elsewhere.
     */
    private String upwp;
    private String downwp;
    /**
     * order_no is a String here but a long in MesQualityItemModel, so copying it between the two
     * needs a parse or conversion.
     */
    private String order_no;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWp_id() {
        return wp_id;
    }

    public void setWp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    public String getRc_bill_no() {
        return rc_bill_no;
    }

    public void setRc_bill_no(String rc_bill_no) {
        this.rc_bill_no = rc_bill_no;
    }

    public long getWc_id() {
        return wc_id;
    }

    public void setWc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public double getOk_uqty() {
        return ok_uqty;
    }

    public void setOk_uqty(double ok_uqty) {
        this.ok_uqty = ok_uqty;
    }

    public double getNo_okuqty() {
        return no_okuqty;
    }

    public void setNo_okuqty(double no_okuqty) {
        this.no_okuqty = no_okuqty;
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

    public double getQtys() {
        return qtys;
    }

    public void setQtys(double qtys) {
        this.qtys = qtys;
    }

    public double getExe_uqty() {
        return exe_uqty;
    }

    public void setExe_uqty(double exe_uqty) {
        this.exe_uqty = exe_uqty;
    }

    public String getUpwp() {
        return upwp;
    }

    public void setUpwp(String upwp) {
        this.upwp = upwp;
    }

    public String getDownwp() {
        return downwp;
    }

    public void setDownwp(String downwp) {
        this.downwp = downwp;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
