/*
 * Carries one production report collected straight from a device, as a plain object with no Realm
 * persistence or Serializable support, unlike the Realm models beside it. Its fields cover device
 * identity, product, a status name, three long time values, a block of double quantities, and
 * bill, process and operator text. Every field is private and is read or written only through its
 * matching getter and setter, which do no conversion, validation or copying.
 */
package com.jw.iworker.module.mes.ui.query.module;

/**
 * @description : 设备直接采集报工数据
 */
public class MesDeviceCollectProductModel {

    /**
     * A primitive long, so an object whose id was never set reads as 0 rather than null.
     */
    private long id;
    private String device_number;
    private String device_name;

    private String sku_no;
    private String sku_name;

    /**
     * The status is held only as a String name, with no numeric code field beside it to compare
     * against.
     */
    private String report_status_name;
    /**
     * The three times are raw long values with no unit or time zone applied here; 0 is what a
     * never-set time returns.
     */
    private long act_start_time;
    private long act_end_time;
    private long operate_date;

    /**
     * Doubles default to 0.0, so an absent quantity cannot be told apart from a real zero.
     */
    private double process_time;
    private double act_start_qty;
    /**
     * report_qty, report_okqty and report_nookqty are independent fields; nothing here keeps the
     * first equal to the sum of the other two, so any such check belongs to the caller.
     */
    private double report_qty;
    private double report_okqty;
    private double report_nookqty;
    /**
     * Stored separately from report_qty; no method derives one from the other.
     */
    private double last_report_qty;
    private String jobbill_no;
    private String wp_name;
    private String work_no;
    private String wc_name;
    private String jobreport_no;
    /**
     * The operator is kept by name only; there is no operator id field here.
     */
    private String operator_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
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

    public String getReport_status_name() {
        return report_status_name;
    }

    public void setReport_status_name(String report_status_name) {
        this.report_status_name = report_status_name;
    }

    public long getAct_start_time() {
        return act_start_time;
    }

    public void setAct_start_time(long act_start_time) {
        this.act_start_time = act_start_time;
    }

    public long getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(long act_end_time) {
        this.act_end_time = act_end_time;
    }

    public long getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(long operate_date) {
        this.operate_date = operate_date;
    }

    public double getAct_start_qty() {
        return act_start_qty;
    }

    public void setAct_start_qty(double act_start_qty) {
        this.act_start_qty = act_start_qty;
    }

    public double getProcess_time() {
        return process_time;
    }

    public void setProcess_time(double process_time) {
        this.process_time = process_time;
    }

    public double getReport_qty() {
        return report_qty;
    }

    public void setReport_qty(double report_qty) {
        this.report_qty = report_qty;
    }

    public double getReport_okqty() {
        return report_okqty;
    }

    public void setReport_okqty(double report_okqty) {
        this.report_okqty = report_okqty;
    }

    public double getReport_nookqty() {
        return report_nookqty;
    }

    public void setReport_nookqty(double report_nookqty) {
        this.report_nookqty = report_nookqty;
    }

    public double getLast_report_qty() {
        return last_report_qty;
    }

    public void setLast_report_qty(double last_report_qty) {
        this.last_report_qty = last_report_qty;
    }

    public String getJobbill_no() {
        return jobbill_no;
    }

    public void setJobbill_no(String jobbill_no) {
        this.jobbill_no = jobbill_no;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public String getWork_no() {
        return work_no;
    }

    public void setWork_no(String work_no) {
        this.work_no = work_no;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public String getJobreport_no() {
        return jobreport_no;
    }

    public void setJobreport_no(String jobreport_no) {
        this.jobreport_no = jobreport_no;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }
}
