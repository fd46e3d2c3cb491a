/*
 * Holds one bill in three layers: list-level fields on TradeOrderBean, a TradeOrderHeader with the
 * full header, and goods lines. The lines are reached either through entrys, named TradeOrderEntry
 * blocks each with a data list of TradeOrderEntryGoodBean, or through the flat combinEntrys list
 * of the same line type. Several values appear on both the outer bean and the header, such as
 * bill_no, bill_amount, pay_type_code, payment_status_name and the customer fields. Each copy has
 * its own setter, and nothing here keeps the copies equal. fastjson's JSONField maps the two
 * boolean flags of a goods line to their JSON keys.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * An order bill of the cashier (sale, reserve or return) as the server sends it: list data (id, bill number, amount, payment), the header and the goods entries, and the lines of combined goods.
 */
public class TradeOrderBean implements Serializable {

    /**
     * A numeric id, whereas the header's id is a String; the two are separate fields and neither
     * is filled from the other.
     */
    private long id;
    /**
     * A String order id kept apart from the numeric id and bill_no; nothing here derives one from
     * another.
     */
    private String orderId;
    /**
     * Also present on the header; both copies are set independently.
     */
    private String bill_no;
    /**
     * Reading this value does not consult the header's bill_amount, so code filling the bean must
     * set both if both are used.
     */
    private double bill_amount;
    /**
     * The payment method code at list level; the header keeps its own pay_type_code together with
     * pay_type_name.
     */
    private String pay_type_code;
    /**
     * Only the payment status name is at list level; the numeric payment_status_id is on the
     * header alone.
     */
    private String payment_status_name;
    /**
     * A flag that starts false and changes only through setSelected; no other method in the class
     * reads or sets it.
     */
    private boolean selected;
    /**
     * Null until set, so header getters need a check on getHeader() first.
     */
    private TradeOrderHeader header;
    /**
     * Goods lines sit one level down: choose a block by its name, then walk its data list. Either
     * list may be null until set.
     */
    private List<TradeOrderEntry> entrys;
    /**
     * Lines of the same TradeOrderEntryGoodBean type held flat with no block name around them, so
     * they are read directly rather than through entrys.
     */
    private List<TradeOrderEntryGoodBean> combinEntrys;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getPay_type_code() {
        return pay_type_code;
    }

    public void setPay_type_code(String pay_type_code) {
        this.pay_type_code = pay_type_code;
    }

    public String getPayment_status_name() {
        return payment_status_name;
    }

    public void setPayment_status_name(String payment_status_name) {
        this.payment_status_name = payment_status_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TradeOrderHeader getHeader() {
        return header;
    }

    public void setHeader(TradeOrderHeader header) {
        this.header = header;
    }

    public List<TradeOrderEntry> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<TradeOrderEntry> entrys) {
        this.entrys = entrys;
    }

    public List<TradeOrderEntryGoodBean> getCombinEntrys() {
        return combinEntrys;
    }

    public void setCombinEntrys(List<TradeOrderEntryGoodBean> combinEntrys) {
        this.combinEntrys = combinEntrys;
    }

    /**
     * These customer and saler fields come after the accessors above but are ordinary properties;
     * they mirror header fields without being linked to them.
     */
    private String customer_name;
    private String customer_grade;
    private String link_phone;
    private String saler_id;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_grade() {
        return customer_grade;
    }

    public void setCustomer_grade(String customer_grade) {
        this.customer_grade = customer_grade;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getSaler_id() {
        return saler_id;
    }

    public void setSaler_id(String saler_id) {
        this.saler_id = saler_id;
    }

    /**
     * The header of an order bill: bill number and type, statuses, payment method, amounts, member, store, stock, saler and the price rule.
     */
    public static class TradeOrderHeader implements Serializable {

        private String id;
        private String bill_no;
        private String object_key;
        private String bill_type_name;
        /**
         * The bill status comes as a String code, but the payment status below comes as an int id,
         * each beside its own name field; neither name is derived from its code.
         */
        private String bill_status;
        private String bill_status_name;
        private int payment_status_id;
        private String payment_status_name;
        /**
         * pay_type_code and pay_type_name are set independently, like the status pairs.
         */
        private String pay_type_code;
        private String pay_type_name;
        /**
         * Amounts and quantities are doubles. The bean computes none of them from the goods lines,
         * so bill_amount and bill_qty hold whatever was set.
         */
        private double bill_amount;
        private double bill_qty;
        private double return_qty;
        /**
         * discount_amt and discount_total_amt are two separate values; no method adds or compares
         * them.
         */
        private double discount_amt;
        private double discount_total_amt;
        /**
         * deposit_amt, available_deposit_amt and remaining_deposit_amt are stored independently.
         * Nothing here derives the remaining deposit from the other two, so all three must be set
         * for them to agree.
         */
        private double deposit_amt;
        private double available_deposit_amt;
        private double remaining_deposit_amt;
        private double donation_amount;
        private double paid_in_amount;
        /**
         * The customer block repeats customer_name, customer_grade and link_phone of the outer
         * bean; a change to one copy does not reach the other.
         */
        private String customer_id;
        private String customer_name;
        private String customer_grade;
        private String customer_type;
        private String link_phone;
        private String link_person;
        private String link_address;
        /**
         * store_id and stock_id each travel with a name, and the names are not looked up from the
         * ids here.
         */
        private String store_id;
        private String store_name;
        private String stock_id;
        private String stock_name;
        private String saler_id;
        private String saler_name;
        /**
         * The company and con_dept values are id and name string pairs, with no lookup between
         * them.
         */
        private String company_id;
        private String company_name;
        private String con_dept_id;
        private String con_dept_name;
        private String con_dept_type_id;
        /**
         * A long here, while StorePayConfig holds its record_type_id as an int, so convert
         * explicitly when comparing the two.
         */
        private long record_type_id;
        private String record_type_name;
        /**
         * The price rule comes as id, name and content strings; sale_rule_content is kept raw, and
         * this class does not parse it.
         */
        private String sale_rule_id;
        private String sale_rule_name;
        private String sale_rule_content;
        /**
         * Another bill's number as plain text; no object link to that bill is held.
         */
        private String source_bill_no;
        private String note;
        private String operator_name;
        /**
         * A String rather than a date type; its format is whatever the sender used, and nothing
         * here parses it.
         */
        private String operate_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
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

        public int getPayment_status_id() {
            return payment_status_id;
        }

        public void setPayment_status_id(int payment_status_id) {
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

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }

        public double getBill_amount() {
            return bill_amount;
        }

        public void setBill_amount(double bill_amount) {
            this.bill_amount = bill_amount;
        }

        public double getBill_qty() {
            return bill_qty;
        }

        public void setBill_qty(double bill_qty) {
            this.bill_qty = bill_qty;
        }

        public double getReturn_qty() {
            return return_qty;
        }

        public void setReturn_qty(double return_qty) {
            this.return_qty = return_qty;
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

        public double getDeposit_amt() {
            return deposit_amt;
        }

        public void setDeposit_amt(double deposit_amt) {
            this.deposit_amt = deposit_amt;
        }

        public double getAvailable_deposit_amt() {
            return available_deposit_amt;
        }

        public void setAvailable_deposit_amt(double available_deposit_amt) {
            this.available_deposit_amt = available_deposit_amt;
        }

        public double getRemaining_deposit_amt() {
            return remaining_deposit_amt;
        }

        public void setRemaining_deposit_amt(double remaining_deposit_amt) {
            this.remaining_deposit_amt = remaining_deposit_amt;
        }

        public double getDonation_amount() {
            return donation_amount;
        }

        public void setDonation_amount(double donation_amount) {
            this.donation_amount = donation_amount;
        }

        public double getPaid_in_amount() {
            return paid_in_amount;
        }

        public void setPaid_in_amount(double paid_in_amount) {
            this.paid_in_amount = paid_in_amount;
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

        public String getCustomer_grade() {
            return customer_grade;
        }

        public void setCustomer_grade(String customer_grade) {
            this.customer_grade = customer_grade;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getLink_person() {
            return link_person;
        }

        public void setLink_person(String link_person) {
            this.link_person = link_person;
        }

        public String getLink_address() {
            return link_address;
        }

        public void setLink_address(String link_address) {
            this.link_address = link_address;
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

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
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

        public String getCon_dept_type_id() {
            return con_dept_type_id;
        }

        public void setCon_dept_type_id(String con_dept_type_id) {
            this.con_dept_type_id = con_dept_type_id;
        }

        public long getRecord_type_id() {
            return record_type_id;
        }

        public void setRecord_type_id(long record_type_id) {
            this.record_type_id = record_type_id;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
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

        public String getSource_bill_no() {
            return source_bill_no;
        }

        public void setSource_bill_no(String source_bill_no) {
            this.source_bill_no = source_bill_no;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getOperate_date() {
            return operate_date;
        }

        public void setOperate_date(String operate_date) {
            this.operate_date = operate_date;
        }
    }

    /**
     * A block of order lines; name "entry1" holds the ordinary goods.
     */
    public static class TradeOrderEntry implements Serializable {

        /**
         * A plain String; a check written as "entry1".equals(name) simply fails for a null name
         * instead of throwing.
         */
        private String name;
        /**
         * Null until set; setData keeps the given list reference rather than a copy.
         */
        private List<TradeOrderEntryGoodBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TradeOrderEntryGoodBean> getData() {
            return data;
        }

        public void setData(List<TradeOrderEntryGoodBean> data) {
            this.data = data;
        }
    }

    /**
     * One goods line of an order.
     */
    public static class TradeOrderEntryGoodBean implements Serializable {

        /**
         * id and sku_id are longs, unlike ReserveConverGoodBean, whose sku_id is a String, so
         * convert when matching lines across the two.
         */
        private long id;
        private long sku_id;
        private String sku_no;
        private String sku_name;
        /**
         * qty and return_qty are held side by side, and the bean does not relate them.
         */
        private double qty;
        private double return_qty;
        /**
         * price and amount are both stored; amount is not recomputed from price and qty when
         * either changes.
         */
        private double price;
        private double amount;
        /**
         * An int flag, 0 until set; the unit fields that follow are stored as given.
         */
        private int is_open_multi_unit;
        /**
         * unit_decimal and usually_unit_accuracy are Strings, so turning them into digit counts is
         * left to the caller.
         */
        private String unit_decimal;
        private String usually_unit_accuracy;
        /**
         * usually_qty and usually_unit_exchange_rate sit beside the base qty; no method converts
         * between the two quantities.
         */
        private double usually_qty;
        private double usually_unit_exchange_rate;
        /**
         * unit_cost is stored apart from price and amount, and neither is derived from it.
         */
        private double unit_cost;
        /**
         * A String state whose values this class does not interpret.
         */
        private String delivery_state;

        /**
         * The annotation gives this field the JSON name is_weighing, so the key in the data
         * differs from the Java field name weighing.
         */
        @JSONField(name = "is_weighing")
        private boolean weighing;
        /**
         * The free flag uses the same mapping: JSON key is_free, Java field free. It is a boolean
         * here, although ReserveConverGoodBean keeps is_free as a "1" or "0" String.
         */
        @JSONField(name = "is_free")
        private boolean free;

        /**
         * Reads the weighing flag; the accessor is named is_weighing() rather than isWeighing(),
         * so callers must use that name.
         */
        public boolean is_weighing() {
            return weighing;
        }

        public void setIs_weighing(boolean is_weighing) {
            this.weighing = is_weighing;
        }

        /**
         * Reads the free flag under the same is_free() naming; both flags are false until set.
         */
        public boolean is_free() {
            return free;
        }

        public void setIs_free(boolean is_free) {
            this.free = is_free;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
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

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public double getReturn_qty() {
            return return_qty;
        }

        public void setReturn_qty(double return_qty) {
            this.return_qty = return_qty;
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

        public int getIs_open_multi_unit() {
            return is_open_multi_unit;
        }

        public void setIs_open_multi_unit(int is_open_multi_unit) {
            this.is_open_multi_unit = is_open_multi_unit;
        }

        public String getUnit_decimal() {
            return unit_decimal;
        }

        public void setUnit_decimal(String unit_decimal) {
            this.unit_decimal = unit_decimal;
        }

        public String getUsually_unit_accuracy() {
            return usually_unit_accuracy;
        }

        public void setUsually_unit_accuracy(String usually_unit_accuracy) {
            this.usually_unit_accuracy = usually_unit_accuracy;
        }

        public double getUsually_qty() {
            return usually_qty;
        }

        public void setUsually_qty(double usually_qty) {
            this.usually_qty = usually_qty;
        }

        public double getUsually_unit_exchange_rate() {
            return usually_unit_exchange_rate;
        }

        public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
            this.usually_unit_exchange_rate = usually_unit_exchange_rate;
        }

        public double getUnit_cost() {
            return unit_cost;
        }

        public void setUnit_cost(double unit_cost) {
            this.unit_cost = unit_cost;
        }

        public String getDelivery_state() {
            return delivery_state;
        }

        public void setDelivery_state(String delivery_state) {
            this.delivery_state = delivery_state;
        }
    }
}
