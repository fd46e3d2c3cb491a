/*
 * Defines a document shape through generic types. The outer class binds
 * IworkerBusinessDetailBaseBean's two type arguments to a nested header type and a nested entry
 * type. The header type binds IworkerBusinessDetailHeaderBean to
 * CashierReturnOrderConverDetailHeaderDataBean, and the entry type binds
 * IworkerBusinessDetailEntryBean to a List of OrderReturnGoodBean. The header data class holds
 * flat fields in a Serializable bean with plain accessors and no logic. Any behavior the empty
 * classes have comes from the three base classes they extend.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class adds no members of its own; everything it exposes is inherited from
 * IworkerBusinessDetailBaseBean with the header and entry types substituted for its type
 * parameters.
 */
public class CashierReturnOrderConverDetailBean extends IworkerBusinessDetailBaseBean<CashierReturnOrderConverDetailBean.CashierReturnOrderConverDetailHeaderBean,CashierReturnOrderConverDetailBean.CashierReturnOrderConverDetailEntryBean> {
    /**
     * This empty static nested subclass is a concrete class with fixed type arguments, so those
     * arguments are recorded in its class file and can be read at runtime through
     * getGenericSuperclass(), which a bare generic instance does not allow. Because it is static,
     * it can be created without an outer instance.
     */
    public static class CashierReturnOrderConverDetailHeaderBean extends IworkerBusinessDetailHeaderBean<CashierReturnOrderConverDetailBean.CashierReturnOrderConverDetailHeaderDataBean>{

    }
    /**
     * Fixes the entry payload to List<OrderReturnGoodBean>. The element type is kept on this
     * class's generic superclass for reflection, although the list instances themselves carry no
     * element type at runtime.
     */
    public static class CashierReturnOrderConverDetailEntryBean extends IworkerBusinessDetailEntryBean<List<OrderReturnGoodBean>>{

    }


    /**
     * Implements Serializable directly with no serialVersionUID, so the JVM-computed value changes
     * whenever a field or method is added, removed or retyped.
     */
    public static class CashierReturnOrderConverDetailHeaderDataBean implements Serializable{

        /**
         * paid_in_amount, discount_amt and discount_total_amt are Strings, not numbers, so any
         * arithmetic must parse them first. For example, new BigDecimal("12.50") works, but
         * parsing throws NumberFormatException on non-numeric text and NullPointerException on
         * null.
         */
        private String paid_in_amount;
        private String pay_type_code;
        private String company_id;
        private String bill_date;
        private String store_id;
        private String store_name;
        /**
         * Stock and con_dept ids and names are independent fields; setting an id does not fill in
         * its name.
         */
        private String stock_id;
        private String stock_name;
        private String con_dept_type_id;
        private String con_dept_id;
        private String con_dept_name;
        private String customer_id;
        private String customer_name;
        /**
         * sale_rule_id, sale_rule_name and sale_rule_content are three unrelated Strings, and
         * sale_rule_content is never parsed here.
         */
        private String sale_rule_id;
        private String sale_rule_name;
        private String sale_rule_content;
        private String discount_amt;
        private String discount_total_amt;
        private String saler_id;
        private String saler_name;
        /**
         * source_bill_id is the only primitive field here, so unlike the String fields it starts
         * at 0 rather than null and cannot express absence.
         */
        private int source_bill_id;
        private String source_bill_no;
        private String source_object_key;
        private String source_object_name;
        /**
         * The source_ rule and object fields are stored separately, with no check that they
         * describe the same record as source_bill_no.
         */
        private String source_rule_id;
        private String source_rule_key;
        private String record_type_id;
        private String record_type_name;
        private String builder_id;
        private String builder_name;
        /**
         * View and object keys are plain Strings with no lookup or validation here.
         */
        private String add_view_key;
        private String object_key;
        private String detail_view_key;
        private String build_date;
        /**
         * id and object_id are separate fields; setting one does not set the other.
         */
        private String id;
        private String object_id;
        /**
         * bill_status and bill_status_name are set independently, as are pay_type_code and
         * pay_type_name.
         */
        private String bill_status;
        private String bill_status_name;
        private String pay_type_name;

        public String getRecord_type_id() {
            return record_type_id;
        }

        public void setRecord_type_id(String record_type_id) {
            this.record_type_id = record_type_id;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
        }

        public String getPaid_in_amount() {
            return paid_in_amount;
        }

        public void setPaid_in_amount(String paid_in_amount) {
            this.paid_in_amount = paid_in_amount;
        }

        public String getPay_type_code() {
            return pay_type_code;
        }

        public void setPay_type_code(String pay_type_code) {
            this.pay_type_code = pay_type_code;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        /**
         * These accessors come before company_name is declared. Java lets methods use fields
         * declared later in the class body, so this order has no effect.
         */
        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        private String company_name;
        public String getBill_date() {
            return bill_date;
        }

        public void setBill_date(String bill_date) {
            this.bill_date = bill_date;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStock_id() {
            return stock_id;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public String getCon_dept_type_id() {
            return con_dept_type_id;
        }

        public void setCon_dept_type_id(String con_dept_type_id) {
            this.con_dept_type_id = con_dept_type_id;
        }

        public String getCon_dept_id() {
            return con_dept_id;
        }

        public void setCon_dept_id(String con_dept_id) {
            this.con_dept_id = con_dept_id;
        }

        public String getCon_dept_name() {
            return con_dept_name;
        }

        public void setCon_dept_name(String con_dept_name) {
            this.con_dept_name = con_dept_name;
        }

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

        public String getSale_rule_id() {
            return sale_rule_id;
        }

        public void setSale_rule_id(String sale_rule_id) {
            this.sale_rule_id = sale_rule_id;
        }

        public String getSale_rule_name() {
            return sale_rule_name;
        }

        public void setSale_rule_name(String sale_rule_name) {
            this.sale_rule_name = sale_rule_name;
        }

        public String getSale_rule_content() {
            return sale_rule_content;
        }

        public void setSale_rule_content(String sale_rule_content) {
            this.sale_rule_content = sale_rule_content;
        }

        public String getDiscount_amt() {
            return discount_amt;
        }

        public void setDiscount_amt(String discount_amt) {
            this.discount_amt = discount_amt;
        }

        public String getDiscount_total_amt() {
            return discount_total_amt;
        }

        public void setDiscount_total_amt(String discount_total_amt) {
            this.discount_total_amt = discount_total_amt;
        }

        public String getSaler_id() {
            return saler_id;
        }

        public void setSaler_id(String saler_id) {
            this.saler_id = saler_id;
        }

        public String getSaler_name() {
            return saler_name;
        }

        public void setSaler_name(String saler_name) {
            this.saler_name = saler_name;
        }

        /**
         * Returns 0 when setSource_bill_id was never called, which callers cannot tell apart from
         * an explicit 0.
         */
        public int getSource_bill_id() {
            return source_bill_id;
        }

        /**
         * Takes a primitive int, so passing a null Integer throws NullPointerException during
         * unboxing before this setter runs.
         */
        public void setSource_bill_id(int source_bill_id) {
            this.source_bill_id = source_bill_id;
        }

        public String getSource_bill_no() {
            return source_bill_no;
        }

        public void setSource_bill_no(String source_bill_no) {
            this.source_bill_no = source_bill_no;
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

        public String getSource_rule_id() {
            return source_rule_id;
        }

        public void setSource_rule_id(String source_rule_id) {
            this.source_rule_id = source_rule_id;
        }

        public String getSource_rule_key() {
            return source_rule_key;
        }

        public void setSource_rule_key(String source_rule_key) {
            this.source_rule_key = source_rule_key;
        }

        public String getBuilder_id() {
            return builder_id;
        }

        public void setBuilder_id(String builder_id) {
            this.builder_id = builder_id;
        }

        public String getBuilder_name() {
            return builder_name;
        }

        public void setBuilder_name(String builder_name) {
            this.builder_name = builder_name;
        }

        public String getAdd_view_key() {
            return add_view_key;
        }

        public void setAdd_view_key(String add_view_key) {
            this.add_view_key = add_view_key;
        }

        public String getObject_key() {
            return object_key;
        }

        public void setObject_key(String object_key) {
            this.object_key = object_key;
        }

        public String getDetail_view_key() {
            return detail_view_key;
        }

        public void setDetail_view_key(String detail_view_key) {
            this.detail_view_key = detail_view_key;
        }

        public String getBuild_date() {
            return build_date;
        }

        public void setBuild_date(String build_date) {
            this.build_date = build_date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getBill_status() {
            return bill_status;
        }

        public void setBill_status(String bill_status) {
            this.bill_status = bill_status;
        }

        public String getBill_status_name() {
            return bill_status_name;
        }

        public void setBill_status_name(String bill_status_name) {
            this.bill_status_name = bill_status_name;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        /**
         * Like the other setters, this stores the reference unchanged: null is accepted, and
         * getPay_type_name then returns null.
         */
        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }
    }
}
