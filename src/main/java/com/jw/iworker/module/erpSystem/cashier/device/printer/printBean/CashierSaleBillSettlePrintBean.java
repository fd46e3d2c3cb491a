/*
 * Holds the values printed on a sale settlement slip: order identity, shop, salesperson, member
 * name and balance, settlement type, flags for cash, member-balance payment and weighing, bill
 * totals, paid, change and shortfall amounts, the usable deposit, and the list of goods. Every
 * method is a plain getter or setter. No method derives one amount from another or validates it,
 * so whoever fills the bean must supply consistent values.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;

import java.util.List;

/**
 * @Description : 开单结算单打印
 */
public class CashierSaleBillSettlePrintBean extends BasePrintModel {

    //订单号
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
    //是否是称重结算
    private boolean isWeighing;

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
    //实收金额
    private double paidInAmount;
    //找零金额
    private double changeAmount;
    //少付(欠款)
    private double differAmount;
    //可用定金 (已存在的)
    private double availableDepositAmt;


    //下单商品项
    private List<CashierSettlePrintGoodBean> goods;

    /**
     * Per the field comment, this is a deposit that already exists; it reads 0.0 unless set.
     */
    public double getAvailableDepositAmt() {
        return availableDepositAmt;
    }

    public void setAvailableDepositAmt(double availableDepositAmt) {
        this.availableDepositAmt = availableDepositAmt;
    }

    public boolean isMemberPayType() {
        return isMemberPayType;
    }

    public void setMemberPayType(boolean memberPayType) {
        isMemberPayType = memberPayType;
    }

    /**
     * The balance is text, unlike the double amounts, so any rounding must be done before it is
     * set.
     */
    public String getMemberBlance() {
        return memberBlance;
    }

    public void setMemberBlance(String memberBlance) {
        this.memberBlance = memberBlance;
    }

    public String getOrderNo() {
        return orderNo;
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
     * The accessors keep the field spelling memebrName, which bean-style property lookups must
     * match.
     */
    public String getMemebrName() {
        return memebrName;
    }

    public void setMemebrName(String memebrName) {
        this.memebrName = memebrName;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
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

    /**
     * Returns the stored list reference, or null if it was never set; the goods item type is
     * shared with the pre-sale slip bean.
     */
    public List<CashierSettlePrintGoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CashierSettlePrintGoodBean> goods) {
        this.goods = goods;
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

    public double getAmountReceivable() {
        return amountReceivable;
    }

    public void setAmountReceivable(double amountReceivable) {
        this.amountReceivable = amountReceivable;
    }

    /**
     * paidInAmount, changeAmount and differAmount are independent fields: with a receivable of
     * 95.5 and 100.0 paid, the 4.5 change is not computed here and must be set, otherwise it
     * prints as 0.0.
     */
    public double getPaidInAmount() {
        return paidInAmount;
    }

    public void setPaidInAmount(double paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public double getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(double changeAmount) {
        this.changeAmount = changeAmount;
    }

    /**
     * This is the shortfall when the amount paid is below the receivable: 80.0 receivable with
     * 50.0 paid leaves 30.0, which has to be set here explicitly.
     */
    public double getDifferAmount() {
        return differAmount;
    }

    public void setDifferAmount(double differAmount) {
        this.differAmount = differAmount;
    }

    public boolean isCash() {
        return isCash;
    }

    public void setCash(boolean cash) {
        isCash = cash;
    }

    /**
     * The weighing flag is exposed as the property weighing through isWeighing() and
     * setWeighing(), following the same pattern as isCash and setCash.
     */
    public boolean isWeighing() {
        return isWeighing;
    }

    public void setWeighing(boolean weighing) {
        isWeighing = weighing;
    }
}
