/*
 * Mirrors a nested structure: the outer object holds one header and a list of entry blocks, the
 * header wraps its fields in a data object, and each entry block wraps a list of goods lines in
 * its own data. Reading a value means walking that path, e.g.
 * getHeader().getData().getSource_bill_no() for a header field, or looping over getEntrys() and
 * then over each block's getData() for the goods. Any link on that path is null until set. The
 * nested classes are static, so each can be built and filled on its own without an outer instance.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reserve (pre-sale) order converted by the server into a sale bill to pick it up: header and goods entries.
 */
public class CashierReserveConverOrderBean implements Serializable {

    /**
     * Null until set; a caller reading header fields must check both this field and its data.
     */
    private CashierReserveConverOrderHeaderBean header;
    /**
     * May be null or empty; an empty list means there are no goods blocks, and each block's own
     * list can also be empty.
     */
    private List<CashierReserveConverOrderEntryBean> entrys;

    public CashierReserveConverOrderHeaderBean getHeader() {
        return header;
    }

    public void setHeader(CashierReserveConverOrderHeaderBean header) {
        this.header = header;
    }

    public List<CashierReserveConverOrderEntryBean> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<CashierReserveConverOrderEntryBean> entrys) {
        this.entrys = entrys;
    }

    /**
     * Header data of the converted bill: member, amounts and the reserve order it comes from.
     */
    public static class CashierReserveConverOrderHeaderDataBean implements Serializable {

        /**
         * Both are text, and nothing here ties customer_id to customer_name.
         */
        private String customer_id;
        private String customer_name;
        private String pay_type_name;
        /**
         * All amount fields are doubles that read 0.0 when unset, so an absent amount cannot be
         * told apart from a real zero.
         */
        private double discount_total_amt;
        private double paid_in_amount;
        /**
         * remaining_deposit_amt and source_remaining_deposit_amt are stored separately; the bean
         * does not compute either one from the other.
         */
        private double remaining_deposit_amt;
        private double source_remaining_deposit_amt;
        /**
         * The five source_ fields are all text, and none of them is checked against the others
         * here.
         */
        private String source_bill_id;
        private String source_bill_no;
        private String source_rule_key;
        private String source_object_key;
        private String source_object_name;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }

        public double getDiscount_total_amt() {
            return discount_total_amt;
        }

        public void setDiscount_total_amt(double discount_total_amt) {
            this.discount_total_amt = discount_total_amt;
        }

        public double getPaid_in_amount() {
            return paid_in_amount;
        }

        public void setPaid_in_amount(double paid_in_amount) {
            this.paid_in_amount = paid_in_amount;
        }

        public double getRemaining_deposit_amt() {
            return remaining_deposit_amt;
        }

        public void setRemaining_deposit_amt(double remaining_deposit_amt) {
            this.remaining_deposit_amt = remaining_deposit_amt;
        }

        public double getSource_remaining_deposit_amt() {
            return source_remaining_deposit_amt;
        }

        public void setSource_remaining_deposit_amt(double source_remaining_deposit_amt) {
            this.source_remaining_deposit_amt = source_remaining_deposit_amt;
        }

        public String getSource_bill_id() {
            return source_bill_id;
        }

        public void setSource_bill_id(String source_bill_id) {
            this.source_bill_id = source_bill_id;
        }

        public String getSource_bill_no() {
            return source_bill_no;
        }

        public void setSource_bill_no(String source_bill_no) {
            this.source_bill_no = source_bill_no;
        }

        public String getSource_rule_key() {
            return source_rule_key;
        }

        public void setSource_rule_key(String source_rule_key) {
            this.source_rule_key = source_rule_key;
        }

        public String getSource_object_key() {
            return source_object_key;
        }

        public void setSource_object_key(String source_object_key) {
            this.source_object_key = source_object_key;
        }

        public String getSource_object_name() {
            return source_object_name;
        }

        public void setSource_object_name(String source_object_name) {
            this.source_object_name = source_object_name;
        }
    }

    /**
     * The header block ("data" holds the fields).
     */
    public static class CashierReserveConverOrderHeaderBean implements Serializable {

        /**
         * The header's only field; every header value is read through it.
         */
        private CashierReserveConverOrderHeaderDataBean data;

        public CashierReserveConverOrderHeaderDataBean getData() {
            return data;
        }

        public void setData(CashierReserveConverOrderHeaderDataBean data) {
            this.data = data;
        }
    }

    /**
     * An entry block with its goods lines.
     */
    public static class CashierReserveConverOrderEntryBean implements Serializable {

        /**
         * The goods lines of this block, typed as ReserveConverGoodBean; null until set.
         */
        private List<ReserveConverGoodBean> data;

        public List<ReserveConverGoodBean> getData() {
            return data;
        }

        public void setData(List<ReserveConverGoodBean> data) {
            this.data = data;
        }
    }
}
