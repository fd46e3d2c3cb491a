/*
 * Holds the values printed on a pre-sale settlement slip: order identity, shop, salesperson,
 * member name and balance, settlement type, payment-method flags, bill totals, deposit and deposit
 * bonus, and the ordered goods. Setters store values and getters return them unchanged. The
 * monetary fields are independent of one another, and nothing here checks that they add up.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;

import java.util.List;

/**
 * @Description : 预售单结算单打印
 */
public class CashierPreSalePrintBillBean extends BasePrintModel {

    //预售单号
    private String orderNo;
    //下单时间
    private String orderTime;
    //门店(经手人)
    private String shopName;
    //业务员
    private String salerName;
    //会员名称
    private String memebrName;
    //会员余额
    private String memberBlance;
    //结算方式(现金 刷卡 等)
    private String settleType;
    //是否使用现金为付款方式
    private boolean isCash;
    //是否使用会员余额
    private boolean isMemberPayType;

    //收银员
    private String cashierName;
    //总金额
    private double billAmount;
    //总数量
    private double billQty;
    //总优惠
    private double discountTotal;
    //应收金额
    private double amountReceivable;
    //定金
    private double depositAmt;
    //定金赠送
    private double depositDonationAmt;

    //下单商品项
    private List<CashierSettlePrintGoodBean> goods;

    /**
     * The deposit bonus is kept apart from depositAmt and reads 0.0 until set.
     */
    public double getDepositDonationAmt() {
        return depositDonationAmt;
    }

    public void setDepositDonationAmt(double depositDonationAmt) {
        this.depositDonationAmt = depositDonationAmt;
    }

    /**
     * This value is not derived from billAmount and discountTotal: for a bill of 100.0 with a 10.0
     * discount, 90.0 must be set here explicitly.
     */
    public double getAmountReceivable() {
        return amountReceivable;
    }

    public void setAmountReceivable(double amountReceivable) {
        this.amountReceivable = amountReceivable;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getDepositAmt() {
        return depositAmt;
    }

    public void setDepositAmt(double depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    /**
     * The accessor names follow the field spelling memebrName, so bean-style lookups must use that
     * spelling.
     */
    public String getMemebrName() {
        return memebrName;
    }

    public void setMemebrName(String memebrName) {
        this.memebrName = memebrName;
    }

    /**
     * The member balance is a String while the other amounts are doubles, so it prints exactly as
     * given, with no numeric formatting here.
     */
    public String getMemberBlance() {
        return memberBlance;
    }

    public void setMemberBlance(String memberBlance) {
        this.memberBlance = memberBlance;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public double getBillQty() {
        return billQty;
    }

    public void setBillQty(double billQty) {
        this.billQty = billQty;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }


    /**
     * The boolean fields isCash and isMemberPayType are exposed as the properties cash and
     * memberPayType through isX() and setX().
     */
    public boolean isCash() {
        return isCash;
    }

    public void setCash(boolean cash) {
        isCash = cash;
    }

    public boolean isMemberPayType() {
        return isMemberPayType;
    }

    public void setMemberPayType(boolean memberPayType) {
        isMemberPayType = memberPayType;
    }


    /**
     * Uses the same goods item type as the sale settlement bean, and stores the caller's list
     * reference rather than a copy.
     */
    public List<CashierSettlePrintGoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CashierSettlePrintGoodBean> goods) {
        this.goods = goods;
    }


}
