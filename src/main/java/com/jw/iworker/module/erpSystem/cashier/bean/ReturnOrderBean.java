/*
 * Holds the header data of one return order as a mutable Serializable value object. It consists of
 * getter and setter pairs over private fields, plus a list of goods entries and a selection flag.
 * Setters store their argument as given and getters return the stored value, so an unset string
 * reads as null and an unset number reads as 0. The one exception is getGoods, which creates an
 * empty list the first time it is read, so callers never need a null check. Java serialization
 * writes out every object the bean holds, the goods entries included, so each of those objects
 * must be serializable too.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape; adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class ReturnOrderBean implements Serializable{

    /**
     * Identifiers come in two forms. id, object_id and the other *_id fields declared as String
     * default to null. data_id, store_id, company_id, customer_id, operator_id, builder_id,
     * source_bill_id and source_object_id are long, default to 0, and an unset one cannot be told
     * apart from a real id of 0.
     */
    private String id;
    private String object_id;
    private String bill_status;
    private String bill_status_name;
    private String pay_type_code;
    private String source_rule_id;
    private String source_object_key;
    private String source_rule_key;
    /**
     * Dates such as bill_date, build_date, operate_date and deliver_date are raw strings; nothing
     * here parses or checks their format, so any ordering or date arithmetic is up to the caller.
     */
    private String bill_date;
    private String object_key;
    private long data_id;
    private String bill_no;
    private String bill_type_id;
    private String bill_type_name;
    /**
     * Money and quantity fields are double, so binary rounding applies: setting 0.1 and adding 0.2
     * elsewhere gives 0.30000000000000004, which callers must round before display or comparison.
     */
    private double bill_amount;
    private double bill_qty;
    private String stock_name;
    private String stock_id;
    private String con_dept_id;
    private String con_dept_type_id;
    private String con_dept_name;
    private String sale_rule_id;
    private String payment_status_id;
    private String payment_status_name;
    private String sale_rule_content;
    /**
     * No relation between discount_amt, discount_total_amt and bill_amount is enforced here; each
     * is set on its own, so a caller that changes one must update the others itself.
     */
    private double discount_amt;
    private double discount_total_amt;
    private String saler_id;
    private String saler_name;
    private String build_date;
    private String detail_view_key;
    private String api_id;
    /**
     * The source_* fields are stored independently, so source_bill_id and source_bill_no can
     * disagree if only one of them is set.
     */
    private long source_bill_id;
    private String source_bill_no;
    private long source_object_id;
    private String source_object_name;
    private String add_view_key;
    private String sale_rule_name;
    private long store_id;
    private String store_name;
    private long company_id;
    private String company_name;
    private String note;
    private String customer_type;

    private long customer_id;
    private String customer_name;
    private String link_phone;
    private String link_person;
    private String link_address;
    private String operate_date;
    private long operator_id;
    private String operator_name;
    private long builder_id;
    private String builder_name;
    private String deliver_date;

    /**
     * Starts null and is only filled by setGoods or by the first getGoods call; code inside this
     * class that reads the field directly can still see null.
     */
    private List<RelatedReturnOrderDetailBean.RelatedReturnOrderGoodEntryBean> goods;

    /**
     * Public as well as wrapped by isSelected and setSelected, so code may write the field
     * directly and bypass the setter; both paths read and write the same value, which defaults to
     * false.
     */
    public boolean isSelected;

    /**
     * A method and a field may both be named isSelected because Java keeps fields and methods in
     * separate namespaces; this returns the field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    /**
     * Returns 0 when no operator id has been set, because long fields default to zero.
     */
    public long getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(long operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public double getBill_qty() {
        return bill_qty;
    }

    public void setBill_qty(double bill_qty) {
        this.bill_qty = bill_qty;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public long getBuilder_id() {
        return builder_id;
    }

    public void setBuilder_id(long builder_id) {
        this.builder_id = builder_id;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getLink_person() {
        return link_person;
    }

    public void setLink_person(String link_person) {
        this.link_person = link_person;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getLink_address() {
        return link_address;
    }

    public void setLink_address(String link_address) {
        this.link_address = link_address;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    /**
     * Returns 0.0 until set; the value is kept exactly as passed, with no rounding to currency
     * precision.
     */
    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getApi_id() {
        return api_id;
    }

    public void setApi_id(String api_id) {
        this.api_id = api_id;
    }

    public long getSource_bill_id() {
        return source_bill_id;
    }

    public void setSource_bill_id(long source_bill_id) {
        this.source_bill_id = source_bill_id;
    }

    public String getSource_bill_no() {
        return source_bill_no;
    }

    public void setSource_bill_no(String source_bill_no) {
        this.source_bill_no = source_bill_no;
    }

    public long getSource_object_id() {
        return source_object_id;
    }

    public void setSource_object_id(long source_object_id) {
        this.source_object_id = source_object_id;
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

    public String getCon_dept_name() {
        return con_dept_name;
    }

    public void setCon_dept_name(String con_dept_name) {
        this.con_dept_name = con_dept_name;
    }

    public String getSource_object_key() {
        return source_object_key;
    }

    public void setSource_object_key(String source_object_key) {
        this.source_object_key = source_object_key;
    }

    public String getSource_rule_key() {
        return source_rule_key;
    }

    public void setSource_rule_key(String source_rule_key) {
        this.source_rule_key = source_rule_key;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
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

    public double getDiscount_amt() {
        return discount_amt;
    }

    public void setDiscount_amt(double discount_amt) {
        this.discount_amt = discount_amt;
    }

    public double getDiscount_total_amt() {
        return discount_total_amt;
    }

    public void setDiscount_total_amt(double discount_total_amt) {
        this.discount_total_amt = discount_total_amt;
    }

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    /**
     * Creates and stores an empty ArrayList when goods is null, so the result is never null. The
     * stored list itself is returned, so entries the caller adds stay on this bean. Example: after
     * setGoods(null), the next getGoods() returns a new empty list and keeps it for later calls.
     */
    public List<RelatedReturnOrderDetailBean.RelatedReturnOrderGoodEntryBean> getGoods() {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        return goods;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getGoods; null is accepted and is replaced by an empty list on the next getGoods
     * call.
     */
    public void setGoods(List<RelatedReturnOrderDetailBean.RelatedReturnOrderGoodEntryBean> goods) {
        this.goods = goods;
    }

    /**
     * payment_status_id and payment_status_name sit side by side, with no mapping between them
     * here, so a caller that updates one must keep the other in step.
     */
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

    /**
     * Unlike the enum pay type in WaitPayInfoBean, this is a plain string, and nothing here checks
     * it against known codes.
     */
    public String getPay_type_code() {
        return pay_type_code;
    }

    public void setPay_type_code(String pay_type_code) {
        this.pay_type_code = pay_type_code;
    }

    public String getCon_dept_type_id() {
        return con_dept_type_id;
    }

    public void setCon_dept_type_id(String con_dept_type_id) {
        this.con_dept_type_id = con_dept_type_id;
    }

    /**
     * con_dept_id, con_dept_type_id and con_dept_name are independent strings; nothing keeps the
     * name in step with the id.
     */
    public String getCon_dept_id() {
        return con_dept_id;
    }

    public void setCon_dept_id(String con_dept_id) {
        this.con_dept_id = con_dept_id;
    }

    /**
     * stock_id is a String while store_id is a long, so code that compares or joins these ids must
     * convert one form to the other.
     */
    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getBill_type_id() {
        return bill_type_id;
    }

    public void setBill_type_id(String bill_type_id) {
        this.bill_type_id = bill_type_id;
    }

    /**
     * sale_rule_id, sale_rule_name and sale_rule_content are set separately; this returns only the
     * id as stored, or null if it was never set.
     */
    public String getSale_rule_id() {
        return sale_rule_id;
    }

    public void setSale_rule_id(String sale_rule_id) {
        this.sale_rule_id = sale_rule_id;
    }
}
