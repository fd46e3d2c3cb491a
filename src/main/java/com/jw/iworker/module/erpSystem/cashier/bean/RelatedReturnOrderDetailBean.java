/*
 * Models a return bill's detail through the generic detail base. The entry type argument is
 * RelatedReturnOrderDetailEntryBean, and its own type argument makes each entry block's data a
 * list of RelatedReturnOrderGoodEntryBean. That nesting is how a goods line is reached: the
 * detail, then an entry block, then its list of lines.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a return bill related to a sale bill; only its goods entries are read.
 */
public class RelatedReturnOrderDetailBean extends IworkerBusinessDetailBaseBean<Object, RelatedReturnOrderDetailBean.RelatedReturnOrderDetailEntryBean> {


        /**
         * An entry block whose data are goods lines.
         */
        public static class RelatedReturnOrderDetailEntryBean extends IworkerBusinessDetailEntryBean<List<RelatedReturnOrderGoodEntryBean>> {
        }

    /**
     * One returned goods line.
     */
    public static class RelatedReturnOrderGoodEntryBean implements Serializable {

        private String sku_no;
        private String sku_name;
        /**
         * Kept as a String, unlike the boolean weighing flag of the same line.
         */
        private String is_free;
        /**
         * qty, price and amount are doubles; the bean does not compute amount from qty and price.
         */
        private double qty;
        private double price;
        private double amount;

        /**
         * The field is named weighing, but its accessors are is_weighing() and setIs_weighing
         * rather than isWeighing and setWeighing, so code using it must call those names.
         */
        private boolean weighing;

        public boolean is_weighing() {
            return weighing;
        }

        public void setIs_weighing(boolean is_weighing) {
            this.weighing = is_weighing;
        }

        public String getSku_no() {
            return sku_no;
        }

        public void setSku_no(String sku_no) {
            this.sku_no = sku_no;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
