/*
 * Gathers every input of one payment-screen call into a single mutable object. A caller fills the
 * bill, amount, member, store and saler fields through setters and hands the object on, and
 * readers take the values back through getters. No field is derived from another here, so keeping
 * the amounts consistent with each other is up to the code that sets them. Unset numbers read as 0
 * and unset text reads as null.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * What the pay screen needs to take or look up a payment: the bill, the payment method and amounts, member, store and saler, and whether it only queries the payment state of a bill.
 */
public class CashierPayParamsBean implements Serializable {

    /**
     * Text code for the payment method; the bean does not check it against any list of methods.
     */
    private String payType;
    private String billId;
    private String billNo;
    private String billTypeName;
    private String objectKey;
    /**
     * Text, unlike discountAmt and paidInAmount, which are doubles; code that combines it with
     * them must parse it first and cope with null or a non-numeric value.
     */
    private String billAmount;
    private double discountAmt;
    /**
     * Set independently of billAmount and discountAmt; no setter updates any of the other amounts.
     */
    private double paidInAmount;
    /**
     * availableDepositAmt, depositAmt and depositDonationAmt are three separate doubles, and
     * setting one leaves the other two unchanged.
     */
    private double availableDepositAmt;
    private double depositAmt;
    private double depositDonationAmt;
    /**
     * Text like billAmount, so it needs the same parsing before any arithmetic.
     */
    private String donationAmount;
    /**
     * A long that reads 0 until set, so a payment made without a member leaves it at 0.
     */
    private long memberId;
    private String memberName;
    private String cardNo;
    /**
     * Kept exactly as the caller gives it; the bean does not transform it.
     */
    private String memberPayPwd;
    private String storeId;
    private String storeName;
    private String salerId;
    private String salerName;
    /**
     * An int rather than a boolean, so any number can be stored; a new object holds 0.
     */
    private int isSkipInventoryWarn;
    /**
     * False on a new object, so the query case happens only when a caller sets this field
     * explicitly.
     */
    private boolean toQuery;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public double getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(double discountAmt) {
        this.discountAmt = discountAmt;
    }

    public double getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(double paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public double getAvailableDepositAmt() {
        return availableDepositAmt;
    }

    public void setAvailableDepositAmt(double availableDepositAmt) {
        this.availableDepositAmt = availableDepositAmt;
    }

    public double getDepositAmt() {
        return depositAmt;
    }

    public void setDepositAmt(double depositAmt) {
        this.depositAmt = depositAmt;
    }

    public double getDepositDonationAmt() {
        return depositDonationAmt;
    }

    public void setDepositDonationAmt(double depositDonationAmt) {
        this.depositDonationAmt = depositDonationAmt;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMemberPayPwd() {
        return memberPayPwd;
    }

    public void setMemberPayPwd(String memberPayPwd) {
        this.memberPayPwd = memberPayPwd;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public int getIsSkipInventoryWarn() {
        return isSkipInventoryWarn;
    }

    public void setIsSkipInventoryWarn(int isSkipInventoryWarn) {
        this.isSkipInventoryWarn = isSkipInventoryWarn;
    }

    /**
     * Named with a get prefix even though it returns a boolean.
     */
    public boolean getToQuery() {
        return toQuery;
    }

    public void setToQuery(boolean toQuery) {
        this.toQuery = toQuery;
    }
}
