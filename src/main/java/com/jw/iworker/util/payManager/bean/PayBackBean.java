/*
 * Serializable holder for one bill's payment data: the bill id, name and type key, order and
 * transaction numbers, payment channel code, QR code content, total amount, status with message,
 * and a build_date long. It only stores and returns values through getters and setters. There is
 * no validation, so nulls and zero amounts pass through unchanged.
 */
package com.jw.iworker.util.payManager.bean;

import java.io.Serializable;

public class PayBackBean implements Serializable {

    private long bill_id;
    private String bill_name;
    private String order_no;
    private String pay_way_code;
    private String qr_code;
    private String trx_no;
    /**
     * Kept as a double, unlike the float amount that PayResultActivity displays.
     */
    private double total_amount;
    /**
     * status and msg are free strings; no set of allowed values is enforced here.
     */
    private String status, msg;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long build_date;

    private String object_key;  //单据类型

    public String getBill_name() {
        return bill_name;
    }

    public void setBill_name(String bill_name) {
        this.bill_name = bill_name;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }


    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_way_code() {
        return pay_way_code;
    }

    public void setPay_way_code(String pay_way_code) {
        this.pay_way_code = pay_way_code;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getTrx_no() {
        return trx_no;
    }

    public void setTrx_no(String trx_no) {
        this.trx_no = trx_no;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getBuild_date() {
        return build_date;
    }

    public void setBuild_date(long build_date) {
        this.build_date = build_date;
    }
}
