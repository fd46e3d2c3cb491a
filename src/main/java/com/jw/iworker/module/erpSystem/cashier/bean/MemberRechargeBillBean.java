/*
 * Holds one recharge bill as plain fields with getters and setters and no logic, so an unset
 * amount reads 0.0 and unset text reads null. total_amount is stored rather than computed, so it
 * equals bill_amount plus donation_amount only if whoever fills the object sets it that way.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * A member recharge bill in the member's recharge list: bill, member, store, payment method, the recharged and donated amounts and what was refunded of them, and the time (build_date).
 */
public class MemberRechargeBillBean implements Serializable {

    /**
     * data_id and bill_no are both text, and the bean treats them as independent values.
     */
    private String data_id;
    private String bill_no;
    private String customer_id;
    private String customer_name;
    private String store_id;
    private String store_name;
    /**
     * The payment method's code and name are separate fields, set independently of each other.
     */
    private String pay_type_code;
    private String pay_type_name;
    /**
     * bill_amount and donation_amount are kept apart: a recharge of 100 with 20 donated is stored
     * as 100.0 and 20.0, and nothing here adds them together.
     */
    private double bill_amount;
    private double donation_amount;
    /**
     * Refunds have their own pair of fields and do not reduce the amounts above, so a caller that
     * wants a net figure must subtract; e.g. 100.0 with a refund_amount of 30.0 gives 70.0.
     */
    private double refund_amount;
    private double refund_donation_amount;
    private double total_amount;
    /**
     * A double rather than a date type; a caller that formats it must convert it itself.
     */
    private double recharge_time;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getPay_type_code() {
        return pay_type_code;
    }

    public void setPay_type_code(String pay_type_code) {
        this.pay_type_code = pay_type_code;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public double getDonation_amount() {
        return donation_amount;
    }

    public void setDonation_amount(double donation_amount) {
        this.donation_amount = donation_amount;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public double getRefund_donation_amount() {
        return refund_donation_amount;
    }

    public void setRefund_donation_amount(double refund_donation_amount) {
        this.refund_donation_amount = refund_donation_amount;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public double getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(double recharge_time) {
        this.recharge_time = recharge_time;
    }
}
