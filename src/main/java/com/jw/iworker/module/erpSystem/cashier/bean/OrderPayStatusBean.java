/*
 * Carries the state of one order payment: a status, transaction and order numbers, the pay way
 * code, the total amount, bill details, a message, a build date string, a QR code, the pay pattern
 * and member details. The status starts at -1 before any value is set. Most getters return fields
 * as stored, but the member id getter turns empty or "0" into "".
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderPayStatusBean implements Serializable {
    //本地不存在数据status 标识
    private int status = -1;
    private String trx_no;
    private String pay_way_code;
    private String order_no;
    /**
     * Total amount is a double, while balance is kept as a String, so the two need different
     * handling when compared or shown.
     */
    private double total_amount;
    private String bill_name;
    private String object_key;
    private String bill_id;
    private String msg;
    /**
     * build_date is a String here, so it is not parsed as a number the way a numeric date field
     * would be.
     */
    private String build_date;
    private String qr_code;
    /**
     * The pay pattern is a raw int with no constraint set here.
     */
    private int pay_pattern;
    private String member_id;
    private String member_name;
    private String balance;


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

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBuild_date() {
        return build_date;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getPay_pattern() {
        return pay_pattern;
    }

    public void setPay_pattern(int pay_pattern) {
        this.pay_pattern = pay_pattern;
    }

    /**
     * Null, empty and "0" all come back as "", so "0" and "15" give "" and "15". Callers can test
     * for no member with a single emptiness check.
     */
    public String getMember_id() {
        if(TextUtils.isEmpty(member_id) || "0".equals(member_id)){
            return "";
        }
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
