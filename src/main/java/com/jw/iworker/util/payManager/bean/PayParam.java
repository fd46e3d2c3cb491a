/*
 * Gathers what one payment needs into a serializable bean with plain getters and setters: ids of
 * company, bill, store and member, the order number, the amount, the pay setting and its key pair,
 * the scan data, and for a member recharge a nested MemberRechargeModel. No setter checks a value
 * or ties its field to another, so callers set related fields together.
 */
package com.jw.iworker.util.payManager.bean;

import java.io.Serializable;

/**
 * What a payment is for: company, bill, store, member, amount, the pay setting used and, for an active scan, the customer's pay code; for a member recharge the recharge.
 */
public class PayParam implements Serializable {
    /**
     * The long ids default to 0 when never set.
     */
    private long companyId;
    private long billId;
    private String objectKey;
    private String orderNo;
    private String deviceInfo;
    /**
     * Serializing the bean with a non-null payConfig also needs PayConfig to be Serializable, or
     * Java throws NotSerializableException.
     */
    private PayConfig payConfig;
    /**
     * payKey and paySecret are held as strings beside payConfig; nothing here derives them from
     * it.
     */
    private String payKey;
    private String paySecret;
    /**
     * barCode and activeScan are separate fields; setting one does not change the other.
     */
    private String barCode;
    private boolean activeScan;
    /**
     * Defaults to false, as do the other booleans.
     */
    private boolean skipInventoryWarn;
    private long storeId;
    private String storeName;
    private long memberId;
    /**
     * A float amount, so cent values are held only approximately.
     */
    private float payAmount;
    /**
     * The flag and rechargeModel are set separately, so the flag may be true while rechargeModel
     * is still null.
     */
    private boolean memberRecharge;
    private MemberRechargeModel rechargeModel;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public String getPayKey() {
        return payKey;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getPaySecret() {
        return paySecret;
    }

    public void setPaySecret(String paySecret) {
        this.paySecret = paySecret;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public boolean isActiveScan() {
        return activeScan;
    }

    public void setActiveScan(boolean activeScan) {
        this.activeScan = activeScan;
    }

    public boolean isSkipInventoryWarn() {
        return skipInventoryWarn;
    }

    public void setSkipInventoryWarn(boolean skipInventoryWarn) {
        this.skipInventoryWarn = skipInventoryWarn;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public boolean isMemberRecharge() {
        return memberRecharge;
    }

    public void setMemberRecharge(boolean memberRecharge) {
        this.memberRecharge = memberRecharge;
    }

    public MemberRechargeModel getRechargeModel() {
        return rechargeModel;
    }

    public void setRechargeModel(MemberRechargeModel rechargeModel) {
        this.rechargeModel = rechargeModel;
    }
}
