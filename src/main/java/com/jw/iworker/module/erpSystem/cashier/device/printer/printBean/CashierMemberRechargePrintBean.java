/*
 * Holds the fields of a member recharge ticket, each one a String that stays null until its setter
 * is called. Amounts are kept as text, so nothing here parses, adds or formats them.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;

/**
 * A member recharge ticket: order, store, cashier and saler, the member account, the amounts and the payment method, all as printed text.
 */
public class CashierMemberRechargePrintBean extends BasePrintModel {

    private String orderNo;
    private String shopName;
    private String cashierName;
    private String salerName;
    private String rechargeAccount;
    /**
     * The recharge, donation and current amounts are three independent strings; setting one does
     * not update the others.
     */
    private String rechargeAmount;
    private String donationAmount;
    private String currentAmount;
    /**
     * Free text for the payment method; no fixed set of values is enforced here.
     */
    private String rechargeType;
    /**
     * Kept as text in whatever format the caller chose; no date parsing or ordering happens here.
     */
    private String rechargeTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }
}
