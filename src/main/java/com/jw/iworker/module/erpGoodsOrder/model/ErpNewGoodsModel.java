/*
 * Holds one goods line of an ERP goods order as a Realm database record keyed by sku_id. The
 * record carries the SKU's identity, warehouse, batch and storage position, quantities, prices,
 * costs, promotion, source-document links and multi-unit settings. Each field is private and
 * reached only through a plain getter and setter pair. No method computes, converts, validates or
 * rounds, so any arithmetic between quantities, prices and unit rates happens elsewhere. Nothing
 * is marked ignored or transient, so every field becomes a persisted column, and the class being
 * Serializable lets the same type also go through Java serialization.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject lets Realm manage instances as rows. On a managed instance the accessors
 * go through Realm's generated proxy, so calls must run on the thread that owns the Realm, and
 * setters need an open write transaction. An instance made with the implicit no-argument
 * constructor is unmanaged and keeps plain field values until it is copied into a Realm.
 */
public class ErpNewGoodsModel extends RealmObject implements Serializable {
    /**
     * stock_id and stock_name are stored independently, so changing one does not update the other.
     */
    private long stock_id;
    private String stock_name;
    private String sku_batch_type;
    private String sku_is_open_batch;
    /**
     * A primitive long, so an SKU whose batch number rule was never set reads back as 0 rather
     * than null.
     */
    private long sku_batch_number_rule_id;
    private String property_value;
    /**
     * Two company columns coexist: company_id is a number here and companyId is text below.
     * Neither setter copies its value into the other, so a reader must use the same one the writer
     * filled.
     */
    private long company_id;
    private String unit;
    /**
     * This is separate from the primary key sku_id. Realm does not require it to be unique, and it
     * reads 0 when never set.
     */
    private long id;
    private String companyId;
    private String parentid;
    private String parentname;
    /**
     * Quantities here are doubles, while amount and return_qty are Strings. Comparing them needs
     * explicit parsing, and nothing in this class turns a null or empty string into zero.
     */
    private double qty;
    private String unit_id;
    /**
     * Amount is kept as text, so the class neither checks it against qty times price nor rejects
     * non-numeric input.
     */
    private String amount;
    private String sku_brand;
    private String sku_long_id;
    private String sku_pic;
    private String sku_brand_id;
    private String sku_name;
    private String sku_code;
    /**
     * This precision is stored only; no getter here rounds qty or price by it, so formatting to
     * this many decimals happens outside this class.
     */
    private int unit_decimal;
    /**
     * sku_id is the Realm primary key, so each stored record has a distinct sku_id. Saving through
     * copyToRealmOrUpdate or insertOrUpdate replaces an existing row with the same sku_id, while a
     * plain insert of a duplicate fails. Two lines for the same SKU, for example with different
     * warehouses or batches, therefore cannot be stored side by side in one Realm.
     */
    @PrimaryKey
    private long sku_id;
    private String sku_no;
    /**
     * Primitive doubles read 0 when never set, so a zero price or quantity cannot be told apart
     * from a missing one.
     */
    private double price;
    private double taking_qty;
    private double stock_qty;

    public long getStock_id() {
        return stock_id;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getSku_batch_type() {
        return sku_batch_type;
    }

    public void setSku_batch_type(String sku_batch_type) {
        this.sku_batch_type = sku_batch_type;
    }

    public String getSku_is_open_batch() {
        return sku_is_open_batch;
    }

    public void setSku_is_open_batch(String sku_is_open_batch) {
        this.sku_is_open_batch = sku_is_open_batch;
    }

    public long getSku_batch_number_rule_id() {
        return sku_batch_number_rule_id;
    }

    public void setSku_batch_number_rule_id(long sku_batch_number_rule_id) {
        this.sku_batch_number_rule_id = sku_batch_number_rule_id;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSku_brand() {
        return sku_brand;
    }

    public void setSku_brand(String sku_brand) {
        this.sku_brand = sku_brand;
    }

    public String getSku_long_id() {
        return sku_long_id;
    }

    public void setSku_long_id(String sku_long_id) {
        this.sku_long_id = sku_long_id;
    }

    public String getSku_pic() {
        return sku_pic;
    }

    public void setSku_pic(String sku_pic) {
        this.sku_pic = sku_pic;
    }

    public String getSku_brand_id() {
        return sku_brand_id;
    }

    public void setSku_brand_id(String sku_brand_id) {
        this.sku_brand_id = sku_brand_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public long getSku_id() {
        return sku_id;
    }

    /**
     * On an unmanaged instance this only sets the field. The new value decides which stored row a
     * later upsert replaces.
     */
    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }
    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTaking_qty() {
        return taking_qty;
    }

    public void setTaking_qty(double taking_qty) {
        this.taking_qty = taking_qty;
    }

    public double getStock_qty() {
        return stock_qty;
    }

    public void setStock_qty(double stock_qty) {
        this.stock_qty = stock_qty;
    }


    /**
     * Any string, including null, is stored as given; no accepted values are checked here.
     */
    private String addType;//仓库新增删除标识

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }
    /**
     * parentid and parentname are independent text columns; setting the name does not look up or
     * change the id.
     */
    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getParentname() {
        return parentname;
    }

    private String note;//备注

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
    /**
     * Stored as an int rather than a boolean, so any integer is accepted with no 0 or 1 check, and
     * an unset value reads as 0.
     */
    private int is_free;//是否赠品
    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_free() {
        return is_free;
    }

    /**
     * The four source_ fields are independent text columns, and nothing here keeps the bill, entry
     * and object ids consistent with each other.
     */
    private String source_bill_id;
    private String source_entry_id;
    private String source_object_id;
    private String source_object_name;
    /**
     * return_qty is text while qty is a double, so comparing a returned quantity with the line
     * quantity requires parsing it first.
     */
    private String  return_qty;

    public String getSource_bill_id() {
        return source_bill_id;
    }

    public void setSource_bill_id(String source_bill_id) {
        this.source_bill_id = source_bill_id;
    }

    public String getSource_entry_id() {
        return source_entry_id;
    }

    public void setSource_entry_id(String source_entry_id) {
        this.source_entry_id = source_entry_id;
    }

    public String getSource_object_id() {
        return source_object_id;
    }

    public void setSource_object_id(String source_object_id) {
        this.source_object_id = source_object_id;
    }

    public String getSource_object_name() {
        return source_object_name;
    }

    public void setSource_object_name(String source_object_name) {
        this.source_object_name = source_object_name;
    }

    public String getReturn_qty() {
        return return_qty;
    }

    public void setReturn_qty(String return_qty) {
        this.return_qty = return_qty;
    }

    private String description;//活动描述

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Kept beside description as a pair; the class does not clear or change one when the other is
     * set.
     */
    private String discount_rule_id;//活动id

    public String getDiscount_rule_id() {
        return discount_rule_id;
    }

    public void setDiscount_rule_id(String discount_rule_id) {
        this.discount_rule_id = discount_rule_id;
    }
    //成本相关
    private String cost_price;//商品成本单价
    /**
     * The cost unit price and cost total are both text, and cost_amount is not derived from
     * cost_price and qty, so the two can disagree unless both are set.
     */
    private String cost_amount;//商品成本合计
    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(String cost_amount) {
        this.cost_amount = cost_amount;
    }

    /**
     * A further name column alongside sku_name and sku_long_id; none of them is filled from the
     * others.
     */
    private String sku_long_name;//sku长名称

    public String getSku_long_name() {
        return sku_long_name;
    }

    public void setSku_long_name(String sku_long_name) {
        this.sku_long_name = sku_long_name;
    }

    // 这个字段表名 字表的数据
    private String data_id;

    /**
     * Returns null until set, because String columns in Realm default to null.
     */
    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    /**
     * 批号
     */
    private String batch_number;

    /**
     * No setter here checks batch_number against sku_is_open_batch or sku_batch_type.
     */
    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getBatch_number() {
        return this.batch_number;
    }

/**
 * 库位id
 * */
    private long position_id;


    /**
     * A numeric id that reads 0 when never set. position_name is a separate text column and is not
     * looked up from it.
     */
    public long getPosition_id() {
        return position_id;
    }

    public void setPosition_id(long position_id) {
        this.position_id = position_id;
    }

    private String position_name;

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    /**
     * 商品单位组名称
     * */
    private String unit_group_name;
    /**
     * Stored as plain text, independent of unit_group_id; setting one leaves the other unchanged.
     */
    public String getUnit_group_name() {
        return unit_group_name;
    }

    public void setUnit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    /**
     * 商品单位组id
     * */
    private String unit_group_id;

    public String getUnit_group_id() {
        return unit_group_id;
    }

    public void setUnit_group_id(String unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    /**
     * 基准单位名称
     * */
    private String base_unit_name;

    public String getBase_unit_name() {
        return base_unit_name;
    }

    public void setBase_unit_name(String base_unit_name) {
        this.base_unit_name = base_unit_name;
    }

    /**
     * 基准单位ID
     */
    private long base_unit_id;

    /**
     * Unit ids use mixed types: base_unit_id and sale_unit_id are longs, while unit_id,
     * usually_unit_id and unit_group_id are Strings. Matching a line's unit against one of these
     * therefore needs a type conversion.
     */
    public long getBase_unit_id() {
        return base_unit_id;
    }

    public void setBase_unit_id(long base_unit_id) {
        this.base_unit_id = base_unit_id;
    }

    /**
     * 常用单位名称
     */
    private String usually_unit_name;

    public String getUsually_unit_name() {
        return usually_unit_name;
    }

    public void setUsually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    /**
     * 常用单位ID
     */
    private String usually_unit_id;

    public String getUsually_unit_id() {
        return usually_unit_id;
    }

    public void setUsually_unit_id(String usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    /**
     * 销售单位名称
     */
    private String sale_unit_name;

    public String getSale_unit_name() {
        return sale_unit_name;
    }

    public void setSale_unit_name(String sale_unit_name) {
        this.sale_unit_name = sale_unit_name;
    }

    /**
     * 销售单位Id
     */
    private long sale_unit_id;

    public long getSale_unit_id() {
        return sale_unit_id;
    }

    public void setSale_unit_id(long sale_unit_id) {
        this.sale_unit_id = sale_unit_id;
    }

    /**
     * 基准单位数量精度
     */
    private int base_unit_accuracy;

    /**
     * The three unit accuracy values are stored only; nothing here applies them to qty, stock_qty
     * or usually_stock_qty.
     */
    public int getBase_unit_accuracy() {
        return base_unit_accuracy;
    }

    public void setBase_unit_accuracy(int base_unit_accuracy) {
        this.base_unit_accuracy = base_unit_accuracy;
    }

    /**
     * 常用单位数量精度
     */
    private int usually_unit_accuracy;

    public int getUsually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    public void setUsually_unit_accuracy(int usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    /**
     * 销售单位数量精度
     */
    private int sale_unit_accuracy;

    public int getSale_unit_accuracy() {
        return sale_unit_accuracy;
    }

    public void setSale_unit_accuracy(int sale_unit_accuracy) {
        this.sale_unit_accuracy = sale_unit_accuracy;
    }

    /**
     * 常用单位单价
     */
    private double usually_price;

    public double getUsually_price() {
        return usually_price;
    }

    public void setUsually_price(double usually_price) {
        this.usually_price = usually_price;
    }

    /**
     * 常用单位换算比例
     */
    private double usually_unit_exchange_rate;

    /**
     * A primitive double that reads 0 when never set. No method here converts between units with
     * it, so code that divides by it must handle that 0 itself.
     */
    public double getUsually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    /**
     * 商品是否开启多单位 0-未开启  1-开启
     */
    private int is_open_multi_unit;

    /**
     * The field accepts any int; values other than 0 and 1 are not rejected.
     */
    public int getIs_open_multi_unit() {
        return is_open_multi_unit;
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }

    /**
     * 以常用单位显示数量
     */
    private double usually_stock_qty;

    /**
     * Kept alongside stock_qty rather than computed from it and usually_unit_exchange_rate, so the
     * two can disagree if only one is updated.
     */
    public double getUsually_stock_qty() {
        return usually_stock_qty;
    }

    public void setUsually_stock_qty(double usually_stock_qty) {
        this.usually_stock_qty = usually_stock_qty;
    }

}
