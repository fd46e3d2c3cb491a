/*
 * Carries the data for one pending payment: a QR code URL, the pay type as an
 * ErpCommonEnum.PayType, and amounts and order references kept as unchecked strings. Getters
 * return stored values unchanged, except getAmount, which turns a null amount into an empty
 * string.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import android.text.TextUtils;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;

import java.io.Serializable;

public class WaitPayInfoBean implements Serializable{
    private String qrcodeUrl;
    /**
     * Java serializes an enum by its constant name, so renaming a PayType constant stops older
     * serialized data from being read back.
     */
    private ErpCommonEnum.PayType   payType;
    private String amount;
    private String discountAmount;
    private String receivableAmount;
    private String orderNo;
    private String orderObjectKey;
    private String depositAmt;


    public String getOrderObjectKey() {
        return orderObjectKey;
    }

    public void setOrderObjectKey(String orderObjectKey) {
        this.orderObjectKey = orderObjectKey;
    }

    public String getDepositAmt() {
        return depositAmt;
    }

    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    public ErpCommonEnum.PayType getPayType() {
        return payType;
    }

    public void setPayType(ErpCommonEnum.PayType payType) {
        this.payType = payType;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so a null amount comes back
     * as an empty string. Any other text, even spaces, is returned unchanged.
     */
    public String getAmount() {
        return TextUtils.isEmpty(amount)?"":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }



    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
