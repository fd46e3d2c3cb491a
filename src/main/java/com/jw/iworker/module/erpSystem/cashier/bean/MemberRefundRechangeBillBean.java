/*
 * Record of one bill with its bill amount, refund amount and refund donation amount as doubles. It
 * also holds a numeric build_date, the payment status as id and name, and the pay type as code and
 * name. All accessors return the stored values as they are, except the pay type name getter.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class MemberRefundRechangeBillBean implements Serializable {
    private double bill_amount;
    private String bill_no;
    private double refund_amount;
    private double refund_donation_amount;
    private long build_date;
    private int payment_status_id;
    private String payment_status_name;
    private String pay_type_code;
    private String pay_type_name;


    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public long getBuild_date() {
        return build_date;
    }

    public void setBuild_date(long build_date) {
        this.build_date = build_date;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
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

    public int getPayment_status_id() {
        return payment_status_id;
    }

    public void setPayment_status_id(int payment_status_id) {
        this.payment_status_id = payment_status_id;
    }

    public String getPayment_status_name() {
        return payment_status_name;
    }

    public void setPayment_status_name(String payment_status_name) {
        this.payment_status_name = payment_status_name;
    }

    public String getPay_type_code() {
        return pay_type_code;
    }

    public void setPay_type_code(String pay_type_code) {
        this.pay_type_code = pay_type_code;
    }

    /**
     * A null pay type name comes back as "", so callers can show or join it without a null check.
     * A set value is returned unchanged.
     */
    public String getPay_type_name() {
        return pay_type_name==null ? "" : pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }
}
