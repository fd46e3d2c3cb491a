/*
 * Holds one record's values as a flat Serializable bean. Every field is private and has a plain
 * public getter and setter that store or return it with no validation, conversion or side effect.
 * Ids, names, codes and dates stay String and start as null. The four double fields
 * (refund_amount, bill_amount, refund_donation_amount, balance) start at 0.0, so an amount that
 * was never set cannot be told apart from a real zero. Nothing here links one field to another, so
 * keeping related values consistent is up to whoever fills the bean.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field or method changes that value, and instances serialized
 * before the change then fail to deserialize with InvalidClassException.
 */
public class CashierMemberRecharegeRefundBean implements Serializable {

    /**
     * Accessors keep the underscore spelling, as in getBill_type_name, so the bean property names
     * that reflection-based tools derive from them match these field names exactly. Renaming a
     * field or its accessor renames that property.
     */
    private String bill_type_name;
    private String id;

    /**
     * Party and contact values are independent Strings: setting customer_id does not update
     * customer_name, phone or card_no, so callers must keep them consistent themselves.
     */
    private String phone;
    private String source_bill_no;
    private String source_rule_id;
    private String store_id;
    private String customer_id;
    private String card_no;
    /**
     * setRefund_amount stores its argument unchanged, so negatives and NaN are accepted. Binary
     * doubles also make sums inexact; for example, 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double refund_amount;
    /**
     * Dates are kept as unparsed Strings and no format is enforced here, unlike
     * CashierReserveRefundListBean, which holds its dates as long.
     */
    private String bill_date;
    private String add_view_key;
    private String object_key;
    private String store_name;
    /**
     * The source_ fields are stored independently; nothing here checks that source_bill_id,
     * source_bill_no, source_object_key and source_rule_key agree with each other.
     */
    private String source_object_key;
    private double bill_amount;
    /**
     * This is a String here, but CashierReturnOrderConverDetailHeaderDataBean holds source_bill_id
     * as an int. Copying between the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String source_bill_id;
    private String source_rule_key;
    private String saler_id;
    private double refund_donation_amount;
    private String api_id;
    /**
     * Paired fields, such as bill_status with bill_status_name, payment_status_id with
     * payment_status_name, and pay_type_code with pay_type_name, are set separately. Changing one
     * leaves its partner as it was.
     */
    private String bill_status;
    private String company_name;
    private String detail_view_key;
    private String saler_name;
    private String customer_name;
    private String device_no;
    private String device_info;
    private String bill_no;
    private String bill_status_name;
    /**
     * Like the other doubles, balance starts at 0.0, so a bean built without calling setBalance
     * reports a zero balance rather than an absent one.
     */
    private double balance;
    private String payment_status_id;
    private String payment_status_name;
    private String pay_type_code;
    private String pay_type_name;
    private String company_id;
    /**
     * operate_date and build_date are Strings like bill_date. The operator_ and builder_ ids and
     * names are separate fields that nothing links.
     */
    private String operate_date;
    private String operator_id;
    private String operator_name;
    private String builder_id;

    private String build_date;
    private String builder_name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSource_bill_no() {
        return source_bill_no;
    }

    public void setSource_bill_no(String source_bill_no) {
        this.source_bill_no = source_bill_no;
    }

    public String getSource_rule_id() {
        return source_rule_id;
    }

    public void setSource_rule_id(String source_rule_id) {
        this.source_rule_id = source_rule_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDevice_info() {
        return device_info;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public String getSaler_name() {
        return saler_name;
    }

    public void setSaler_name(String saler_name) {
        this.saler_name = saler_name;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getSource_bill_id() {
        return source_bill_id;
    }

    public void setSource_bill_id(String source_bill_id) {
        this.source_bill_id = source_bill_id;
    }

    public String getSource_object_key() {
        return source_object_key;
    }

    public void setSource_object_key(String source_object_key) {
        this.source_object_key = source_object_key;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getSource_rule_key() {
        return source_rule_key;
    }

    public void setSource_rule_key(String source_rule_key) {
        this.source_rule_key = source_rule_key;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getSaler_id() {
        return saler_id;
    }

    public void setSaler_id(String saler_id) {
        this.saler_id = saler_id;
    }

    public double getRefund_donation_amount() {
        return refund_donation_amount;
    }

    public void setRefund_donation_amount(double refund_donation_amount) {
        this.refund_donation_amount = refund_donation_amount;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getApi_id() {
        return api_id;
    }

    public void setApi_id(String api_id) {
        this.api_id = api_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAdd_view_key() {
        return add_view_key;
    }

    public void setAdd_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    public String getDetail_view_key() {
        return detail_view_key;
    }

    public void setDetail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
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

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getBuild_date() {
        return build_date;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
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

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPayment_status_id() {
        return payment_status_id;
    }

    public void setPayment_status_id(String payment_status_id) {
        this.payment_status_id = payment_status_id;
    }

    public String getPayment_status_name() {
        return payment_status_name;
    }

    public void setPayment_status_name(String payment_status_name) {
        this.payment_status_name = payment_status_name;
    }

    public String getPay_type_code() {
        return pay_type_code;
    }

    public void setPay_type_code(String pay_type_code) {
        this.pay_type_code = pay_type_code;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    /**
     * Like every setter here, this stores the reference as given: passing null clears the value,
     * and getPay_type_name then returns null.
     */
    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }
}
