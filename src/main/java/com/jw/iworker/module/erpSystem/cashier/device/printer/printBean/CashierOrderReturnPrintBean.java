/*
 * Holds everything a return-order receipt prints: header strings such as the return number,
 * related order, operator and pay type, two summary totals, and a list of item lines built from
 * the nested item class. Values go in through setters and come back out through getters. No method
 * computes or checks anything, so whoever fills the bean must keep the totals and the item list
 * consistent.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;

import java.io.Serializable;
import java.util.List;

/**
 * @Description : 退货单打印
 */
public class CashierOrderReturnPrintBean extends BasePrintModel {
    //退货收银员
    private String operatorName;
    //退货单号
    private String orderReturnNo;
    //关联订单号
    private String relatedOrderNo;
    //出货仓库（门店）/客户名称（当作会员名称）
    private String memberName;
    //经办商店（收货仓库）
    private String shopName;
    //业务员（collector）
    private String salerName;
    //转账方式
    private String returnPayType;
    //退货单日期
    private String billTime;
    //备注
    private String note;
    /**
     * The summary totals are plain fields and are not derived from returnGoods; they stay 0.0
     * until set, even when items are present.
     */
    private double allQty;
    private double allTotal;

    //退货商品清单
    private List<CashierOrderReturnGoodItemPrintBean> returnGoods;

    public String getReturnPayType() {
        return returnPayType;
    }

    public void setReturnPayType(String returnPayType) {
        this.returnPayType = returnPayType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOrderReturnNo() {
        return orderReturnNo;
    }

    public void setOrderReturnNo(String orderReturnNo) {
        this.orderReturnNo = orderReturnNo;
    }

    public String getRelatedOrderNo() {
        return relatedOrderNo;
    }

    public void setRelatedOrderNo(String relatedOrderNo) {
        this.relatedOrderNo = relatedOrderNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getAllQty() {
        return allQty;
    }

    public void setAllQty(double allQty) {
        this.allQty = allQty;
    }

    public double getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(double allTotal) {
        this.allTotal = allTotal;
    }

    /**
     * Returns the same list reference that was set, or null if none was set, so callers that
     * iterate it must handle null.
     */
    public List<CashierOrderReturnGoodItemPrintBean> getReturnGoods() {
        return returnGoods;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list also show up in this
     * bean.
     */
    public void setReturnGoods(List<CashierOrderReturnGoodItemPrintBean> returnGoods) {
        this.returnGoods = returnGoods;
    }

    /**
     * 退货商品项
     */
    public static class CashierOrderReturnGoodItemPrintBean implements Serializable {

        //商品名
        private String goodName;

        //退货数
        private double backQty;


        //单价
        private double price;

        //合计金额
        private double returnAmount;

        //是否是称重商品
        private boolean isWeighing;


        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        /**
         * The quantity is a double, so fractional quantities can be carried.
         */
        public double getBackQty() {
            return backQty;
        }

        public void setBackQty(double backQty) {
            this.backQty = backQty;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * The line total is stored separately and nothing here multiplies backQty by price: for
         * 1.5 × 4.0 the 6.0 must be set explicitly, otherwise it reads 0.0.
         */
        public double getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(double returnAmount) {
            this.returnAmount = returnAmount;
        }

        /**
         * The boolean field isWeighing is exposed as the bean property weighing through
         * isWeighing() and setWeighing().
         */
        public boolean isWeighing() {
            return isWeighing;
        }

        public void setWeighing(boolean weighing) {
            isWeighing = weighing;
        }
    }

}
