package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * What the customer display shows of the current order: member line, total and discount (display text), and the order's object key.
 */
public class CashierSecondDisplayOrderInfoBean implements Serializable {

    private String memberInfo;
    private String total;
    private String discountAmount;
    private String orderObjectKey;

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderObjectKey() {
        return orderObjectKey;
    }

    public void setOrderObjectKey(String orderObjectKey) {
        this.orderObjectKey = orderObjectKey;
    }
}
