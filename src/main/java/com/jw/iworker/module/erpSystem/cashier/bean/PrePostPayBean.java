package com.jw.iworker.module.erpSystem.cashier.bean;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;

import java.io.Serializable;

/**
 * Gathers the inputs for one payment: a scanner auth code, the pay type, whether scanner payment
 * is on, and the paid, deposit and deposit donation amounts, plus the order key. Amounts are kept
 * as Strings, so any parsing into numbers happens elsewhere.
 */
public class PrePostPayBean implements Serializable {
    /**
     * Starts as "", so getAuthCode gives an empty string rather than null until a value is set.
     */
    private String authCode =""; //扫码枪授权码
    private ErpCommonEnum.PayType paytype;//支付类型
    private boolean isOpenScanCodePay;//是否开启扫码枪支付
    private String paidInAmount;//实际支付金额
    private String objectKey;//订单key
    private String depositAmount;//储值支付金额
    private String depositDonationAmt;//储值赠送金额

    public String getDepositDonationAmt() {
        return depositDonationAmt;
    }

    public void setDepositDonationAmt(String depositDonationAmt) {
        this.depositDonationAmt = depositDonationAmt;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public ErpCommonEnum.PayType getPaytype() {
        return paytype;
    }

    public void setPaytype(ErpCommonEnum.PayType paytype) {
        this.paytype = paytype;
    }

    public boolean isOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    /**
     * The boolean's getter and setter drop the "is" prefix from the field name, so the property
     * reads as openScanCodePay.
     */
    public void setOpenScanCodePay(boolean openScanCodePay) {
        isOpenScanCodePay = openScanCodePay;
    }

    public String getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(String paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }
}
