/*
 * Holds the data for a reconciliation ticket as a two-level tree: the outer bean keeps the ticket
 * header fields and a list of CheckItemBean groups. Each group keeps its own list of
 * TransactionTypeBean rows. Every count and amount is a String, so values are kept as received
 * text and nothing here adds or checks them. Lists and fields stay null until their setters are
 * called.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;
import java.io.Serializable;
import java.util.List;

/**
 * The cashier's reconciliation ticket as the server sends it (first and last transaction time, count, groups by type), with the store, cashier and check time filled in here.
 */
public class CashierCheckPrintBean extends BasePrintModel {

    private String shopName;
    private String cashierAccountName;
    private String checkTime;
    private String start_date;
    private String end_date;
    /**
     * A String rather than a number, so no total is computed from the groups; it need not equal
     * the sum of item_all_count.
     */
    private String all_count;
    /**
     * Null until setList is called, so code that loops over it must handle that case.
     */
    private List<CheckItemBean> list;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCashierAccountName() {
        return cashierAccountName;
    }

    public void setCashierAccountName(String cashierAccountName) {
        this.cashierAccountName = cashierAccountName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes groups changes
     * this bean.
     */
    public List<CheckItemBean> getList() {
        return list;
    }

    public void setList(List<CheckItemBean> list) {
        this.list = list;
    }

    /**
     * Count and amount of one payment method.
     */
    public static class TransactionTypeBean implements Serializable {

        private String pay_type_name;
        /**
         * Count and amount of a payment row are text, so a ticket prints them exactly as set, with
         * no rounding or formatting here.
         */
        private String count;
        private String amount;

        public String getPay_type_name() {
            return pay_type_name;
        }

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * One group of transactions (e.g. sales or refunds) with its totals and one row per payment method.
     */
    public static class CheckItemBean implements Serializable {

        /**
         * A group name such as the class comment's sales or refunds; any text is accepted.
         */
        private String item_name;
        private String item_all_count;
        /**
         * The capital A is part of the name, and the getter and setter follow it as
         * getItem_all_Amount and setItem_all_Amount.
         */
        private String item_all_Amount;
        /**
         * Null until set; the rows are not checked against item_all_count or item_all_Amount.
         */
        private List<TransactionTypeBean> item_data;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_all_count() {
            return item_all_count;
        }

        public void setItem_all_count(String item_all_count) {
            this.item_all_count = item_all_count;
        }

        public String getItem_all_Amount() {
            return item_all_Amount;
        }

        public void setItem_all_Amount(String item_all_Amount) {
            this.item_all_Amount = item_all_Amount;
        }

        public List<TransactionTypeBean> getItem_data() {
            return item_data;
        }

        public void setItem_data(List<TransactionTypeBean> item_data) {
            this.item_data = item_data;
        }
    }
}
