/*
 * Holds one member card recharge as a plain serializable bean with no checks or derived values;
 * PayParam carries one in its rechargeModel field.
 */
package com.jw.iworker.util.payManager.bean;

import java.io.Serializable;

/**
 * A member card recharge: the member, the recharged and donated amounts, the amount paid, the salesman and a note.
 */
public class MemberRechargeModel implements Serializable {
    /**
     * memberId is a primitive, so an unset member reads as 0.
     */
    private long memberId;
    private String memberName;
    /**
     * memberPsd is kept as set and travels with the rest of the bean when it is serialized.
     */
    private String memberPsd;
    private String cardNo;
    private String phone;
    /**
     * The three amounts are floats set independently; nothing here checks that the paid amount
     * matches the bill, and cent values like 0.1 are held only approximately.
     */
    private float billAmount;
    private float donationAmount;
    private float paidInAmount;
    /**
     * Unlike memberId, salesmanId is a boxed Long, so it can be null when no salesman is set.
     */
    private Long salesmanId;
    private String salesmanName;
    private String note;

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

    public String getMemberPsd() {
        return memberPsd;
    }

    public void setMemberPsd(String memberPsd) {
        this.memberPsd = memberPsd;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(float billAmount) {
        this.billAmount = billAmount;
    }

    public float getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(float donationAmount) {
        this.donationAmount = donationAmount;
    }

    public float getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(float paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public Long getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(Long salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
