/*
 * Holds one row of values as a Serializable bean with plain accessors. The two dates are primitive
 * long and the three amounts are primitive double, so every numeric field starts at zero rather
 * than null when unset.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class CashierReserveRefundListBean implements Serializable {

    /**
     * Dates are long here but String in CashierMemberRecharegeRefundBean, so moving a date between
     * the two beans needs an explicit conversion.
     */
    private long build_date;
    private long bill_date;
    private String bill_no;
    private double deposit_amt;
    private double donation_amount;
    private double bill_amount;
    /**
     * pay_type_name is the only reference field, so it is the only one that can be null.
     */
    private String pay_type_name;

    public long getBuild_date() {
        return build_date;
    }

    public void setBuild_date(long build_date) {
        this.build_date = build_date;
    }

    public long getBill_date() {
        return bill_date;
    }

    public void setBill_date(long bill_date) {
        this.bill_date = bill_date;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public double getDeposit_amt() {
        return deposit_amt;
    }

    public void setDeposit_amt(double deposit_amt) {
        this.deposit_amt = deposit_amt;
    }

    public double getDonation_amount() {
        return donation_amount;
    }

    public void setDonation_amount(double donation_amount) {
        this.donation_amount = donation_amount;
    }

    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }
}
