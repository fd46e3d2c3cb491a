/*
 * Holds one bill's print data: header text (numbers, times, companies, departments, people,
 * totals, payment and status) plus a list of ProductItem lines. Every field, amounts and times
 * included, is a String, so formatting and rounding must be done before the setters are called.
 * Nothing here parses, converts or adds up values. These fields sit on top of whatever
 * BasePrintModel holds.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel;

import java.io.Serializable;
import java.util.List;

/**
 * Data of an ERP bill for the bill print template and its preview.
 */
public class ErpBillPrintModel extends BasePrintModel {
    private String billObjectKey;
    private String orderNo;
    /**
     * billTime, buildTime and deliveryTime are held as text, so their date format is whatever the
     * caller set.
     */
    private String billTime;
    private String buildTime;
    private String deliveryTime;
    private String supplyCompany;
    private String orderCompany;
    /**
     * billSataus keeps this spelling in its field and accessors, so callers must use getBillSataus
     * and setBillSataus.
     */
    private String billSataus;
    /**
     * deptNameIn and deptNameOut are two separate department names, each set on its own.
     */
    private String deptNameIn;
    private String deptNameOut;
    private String salerName;
    private String memberName;
    /**
     * orderTotal, discountAmount and discountTotalAmount are independent strings. This class does
     * not compute one from the others, so a caller that changes one must update the rest itself.
     */
    private String orderTotal;
    private String discountAmount;
    private String discountTotalAmount;
    private String payTypeName;
    private String payStatusDesc;
    /**
     * Goods lines in the order they were added to the list; null until setProductItem is called.
     */
    private List<ProductItem> productItem;

    public String getBillObjectKey() {
        return billObjectKey;
    }

    public void setBillObjectKey(String billObjectKey) {
        this.billObjectKey = billObjectKey;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getSupplyCompany() {
        return supplyCompany;
    }

    public void setSupplyCompany(String supplyCompany) {
        this.supplyCompany = supplyCompany;
    }

    public String getOrderCompany() {
        return orderCompany;
    }

    public void setOrderCompany(String orderCompany) {
        this.orderCompany = orderCompany;
    }

    public String getBillSataus() {
        return billSataus;
    }

    public void setBillSataus(String billSataus) {
        this.billSataus = billSataus;
    }

    public String getDeptNameIn() {
        return deptNameIn;
    }

    public void setDeptNameIn(String deptNameIn) {
        this.deptNameIn = deptNameIn;
    }

    public String getDeptNameOut() {
        return deptNameOut;
    }

    public void setDeptNameOut(String deptNameOut) {
        this.deptNameOut = deptNameOut;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public void setDiscountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayStatusDesc() {
        return payStatusDesc;
    }

    public void setPayStatusDesc(String payStatusDesc) {
        this.payStatusDesc = payStatusDesc;
    }

    /**
     * Returns the stored list itself, possibly null, so a caller that appends to it changes this
     * model.
     */
    public List<ProductItem> getProductItem() {
        return productItem;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setProductItem(List<ProductItem> productItem) {
        this.productItem = productItem;
    }

    /**
     * One goods line of the printed bill.
     */
    public static class ProductItem implements Serializable {
        /**
         * name, price, qty and total are all Strings. total is not computed from price and qty
         * here, so the caller supplies it already formatted.
         */
        private String name;
        private String price;
        private String qty;
        private String total;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

}
