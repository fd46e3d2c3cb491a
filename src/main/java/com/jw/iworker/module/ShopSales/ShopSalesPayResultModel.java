/*
 * Carries the outcome of a payment or member top-up between screens: success flag, amount, order
 * number, pay configuration, header info and payment method name. It is Serializable so it can be
 * passed as an extra. Every field except isRecord is set through the constructor.
 */
package com.jw.iworker.module.ShopSales;

import com.jw.iworker.util.payManager.bean.PayConfig;

import java.io.Serializable;

public class ShopSalesPayResultModel implements Serializable{

    //是否支付成功, 会员充值单据是否执行成功
    private boolean result;

    /**
     * Not in the constructor, so it stays false until setIsRecord is called.
     */
    private boolean isRecord;

    /**
     * Amount is held as a float, as passed in by the caller.
     */
    private float amount;

    private String orderNo;

    /**
     * PayConfig is stored by reference; the model does not copy it.
     */
    private PayConfig payConfig;

    //是否仅仅是会员充值
    private boolean onlyRegister;

    /**
     * Header info from the sale screen, kept as passed in.
     */
    private ShopSalesHeaderModel headerInfo;

    //支付方式
    private String payWayName;

    public ShopSalesPayResultModel(boolean result, float amount, String orderNo, PayConfig payConfig,
                                   boolean onlyRegister, ShopSalesHeaderModel headerInfo, String payWayName) {
        this.result = result;
        this.amount = amount;
        this.orderNo = orderNo;
        this.payConfig = payConfig;
        this.onlyRegister = onlyRegister;
        this.headerInfo = headerInfo;
        this.payWayName = payWayName;
    }

    /**
     * Boolean getters use the get prefix instead of is, so getIsOnlyRegister and getIsRecord are
     * the names callers must use.
     */
    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public boolean getIsOnlyRegister() {
        return onlyRegister;
    }

    public void setIsOnlyRegister(boolean onlyRegister) {
        this.onlyRegister = onlyRegister;
    }

    public ShopSalesHeaderModel getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(ShopSalesHeaderModel headerInfo) {
        this.headerInfo = headerInfo;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }
}
