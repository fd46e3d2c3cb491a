/*
 * Holds one product record as a Realm-persisted object that is also Serializable, so the same
 * instance can be stored locally and passed around whole. Nearly every member is a plain getter
 * and setter over one field, and values come back exactly as they were set. The one link between
 * fields is setCartnNumber, which also recomputes totalPrices from the current price, so price has
 * to be set before the quantity for the total to match. Numeric data is split across types:
 * several amounts and quantities are Strings, others are doubles, and the flags are Strings except
 * is_open_multi_unit, which is an int.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/*
 * 添加商品后获取回来的实体
 * */

public class ErpGoodsModel extends RealmObject implements Serializable {

    /**
     * A primitive long, so it reads 0 until set; 0 rather than null is what marks an unset id
     * here.
     */
    private long id;//商品的id
    private String number;//商品编码
    private String parentid;
    private String parentname;
    private String name;//商品名称
    /**
     * The picture fields, all_pic, the three sized pictures and both URL fields, are separate
     * strings; none is built from another in this class.
     */
    private String all_pic;
    private String original_pic;//原图
    private String thumbnail_pic;//略缩图3
    private String bmiddle_pic;//略缩图2
    private String main_pic_url;//商品图片的网址
    private String all_pic_url;
    /**
     * Id and name pairs such as type, company, status and operator are set independently, and
     * nothing here keeps a name matching its id.
     */
    private String type_id;//商品类别的id
    private String type_name;//商品类别名称
    private String company_id;//公司id
    private String company_name;//公司名称
    private String status_id;//状态id
    private String status_name;//状态名称
    /**
     * The three dates are kept as text in whatever form they arrive; no parsing or formatting
     * happens in this class.
     */
    private String status_change_date;//状态修改时间
    private String create_date;//创建时间
    private String operate_date;//修改时间
    private String operator_id;//创建者id
    private String operator_name;//创建者name
    /**
     * Held as text, like amount, qty, unit_cost and discount_price, so any arithmetic on these
     * needs parsing first, and the caller has to handle a null or empty value.
     */
    private String price_cost;//成本价
    private String property1;
    private String is_agent;//是否需要显示工作流所用
    /**
     * Kept apart from id; no code here copies one into the other, so both must be filled wherever
     * both are read.
     */
    private long product_id;//商品id
    private String property_name;//属性名
    private String property_value;//属性值
    private String property_all;//属性值
    private String description;//商品说明
    /**
     * A String, unlike the long id and product_id, so it is compared as text.
     */
    private String long_id;
    /**
     * old_price, price and retail_price are independent doubles; only price feeds totalPrices,
     * through setCartnNumber.
     */
    private double old_price;//原价
    private double price;//零售价的金额
    private double retail_price;//零售价
    private String is_sale;
    private String amount;//金额
    /**
     * Text, and separate from the double cartnNumber; setting qty changes neither cartnNumber nor
     * totalPrices.
     */
    private String qty;//转商品单位的商品数量（订单商品）
    private String stripe_code;//条类码
    private String goodsNotd;//备注
    private String unit;//商品单位
    private String unit_id;//单位id
    private String is_delete;
    /**
     * Stored as a String, so the flag is compared as the text "0" or "1", not as a number.
     */
    private String is_default_sku;//是否关闭颜色和尺码属性 0 关闭颜色和尺码，1打开
    private String long_name;
    private String unit_cost;//成本价单价的
    /**
     * A second company id field alongside company_id; the two are separate and neither setter
     * touches the other.
     */
    private String companyId;
    private String addType;
    private String product_detail;
    private String discount_price;//打折后的金额
    /**
     * The setter for this field also rewrites totalPrices, so its value and the total stay in step
     * only if price does not change afterwards.
     */
    private double cartnNumber;//订单里的一个商品数量
    private String goodsOrigin;//商品产地
    /**
     * One of several int precisions, together with the base, usually and sale unit accuracies;
     * none is derived from another here, and each reads 0 when unset.
     */
    private int unit_decimal;//单位小数位数

    private String data_id;
    /**
     * Text, whereas stock_qty, usually_stock_num and usually_stock_qty are doubles; nothing here
     * converts between them.
     */
    private String stock_num;
    private long stock_id;
    private String expire;
    private String user_defined_fields;

    /**
     * The quantity doubles from here down read 0.0 until set, so an unset value cannot be told
     * apart from a real zero.
     */
    private double stock_qty;
    private double taking_qty;
    private double can_user_qty;
    private double usually_qty;
    private double usually_sale_qty;
    private double usually_stock_num;
    private double usually_stock_qty;

    /**
     * A Realm list of ProductBatchDetailBean, persisted as a relation together with this object;
     * on an instance never stored in Realm it stays null until a list is set.
     */
    private RealmList<ProductBatchDetailBean> choosePickerList;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean inStockList;//是否要进仓库，跟更新库存需要的保存到库存列表的数据
    /**
     * Derived value: setCartnNumber writes price times quantity here, e.g. price 12.5 and
     * cartnNumber 3 give 37.5. setTotalPrices can also overwrite it directly, and a later setPrice
     * does not refresh it.
     */
    private double totalPrices;
    /*
    *是否打开批次号
    */
    private String is_open_batch;

    /**
     * 批次号类型
     */
    private String batch_type;
    /**
     * 批次号规则ID
     */
    private long batch_number_rule_id;
    /**
     * 批次号
     */
    private String batch_number;

    /*
    *   是否需要后台触发的参数
    *也是返回商品然后再添加到商品选择列表的参数
    */
    private String custom_params;
    /**
     * A text flag like is_open_batch; it and expire are separate fields with no link in this
     * class.
     */
    private String is_open_expire_manager;

    //商品品牌
    private String brand_name;
    /**
     * An int, unlike most ids here, which are long or String, so it cannot hold values beyond the
     * int range.
     */
    private int brand_id;
    /**
     * Another text flag; compare it as a string, not as a boolean.
     */
    private String is_weighing;
    //损益盘点制单是否负值
    private String actual_qty;
    // 销售记录
    private double sale_qty;
    /**
     * A numeric flag, unlike the String flags above, so callers compare it to a number rather than
     * to text.
     */
    private int is_open_multi_unit;

    /**
     * Position name and id are stored separately; setting one never updates the other.
     */
    private String position_name;
    private long position_id;

    /**
     * Id types differ across the unit fields: unit_group_id and usually_unit_id are Strings, while
     * base_unit_id and sale_unit_id are longs.
     */
    private String unit_group_name;
    private String unit_group_id;
    private long base_unit_id;
    private String base_unit_name;

    /**
     * The usually unit keeps its own id, name, accuracy and rate, and none of them is filled from
     * the base or sale unit here.
     */
    private String usually_unit_id;
    private String usually_unit_name;
    private long sale_unit_id;
    private String sale_unit_name;

    /**
     * A separate price from price; setCartnNumber reads only price, so totalPrices ignores this
     * value.
     */
    private double usually_price;
    /**
     * 基本单位的精度
     */
    private int base_unit_accuracy;
    /**
     * 方便存储 常用单位的精度 操作修改单位使用
     */
    private int usually_unit_accuracy;
    /**
     * Completes the three unit precisions and, like them, reads 0 until set.
     */
    private int sale_unit_accuracy;

    /**
     * These usually_ values are stored as given; nothing here derives them from the base values or
     * from usually_unit_exchange_rate.
     */
    private double usually_old_price;
    private double usually_retail_price;

    private double usually_can_user_qty;

    private double usually_actual_qty;
    /**
     * 换算率
     */
    private double usually_unit_exchange_rate;

    /**
     * Realm needs a public no-argument constructor to create instances, so this stays even though
     * it sets nothing; every field starts at its type's default.
     */
    public ErpGoodsModel() {

    }

    public String getProduct_detail() {
        return product_detail;
    }

    /**
     * On an instance managed by Realm, this and every other setter has to run inside a write
     * transaction.
     */
    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public String getCustom_params() {
        return custom_params;
    }

    public void setCustom_params(String custom_params) {
        this.custom_params = custom_params;
    }

    public double getCan_user_qty() {
        return can_user_qty;
    }

    public void setCan_user_qty(double can_user_qty) {
        this.can_user_qty = can_user_qty;
    }

    public double getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(double retail_price) {
        this.retail_price = retail_price;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getStock_num() {
        return stock_num;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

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

    /**
     * Declared among the methods, but it is a persisted field like the ones at the top; its
     * position in the class has no effect.
     */
    private String stock_name;

    public String getBatch_type() {
        return batch_type;
    }

    public void setBatch_type(String batch_type) {
        this.batch_type = batch_type;
    }

    public long getBatch_number_rule_id() {
        return batch_number_rule_id;
    }

    public void setBatch_number_rule_id(long batch_number_rule_id) {
        this.batch_number_rule_id = batch_number_rule_id;
    }


    public String getIs_open_expire_manager() {
        return is_open_expire_manager;
    }

    public void setIs_open_expire_manager(String is_open_expire_manager) {
        this.is_open_expire_manager = is_open_expire_manager;
    }

    public String getIs_open_batch() {
        return is_open_batch;
    }

    public void setIs_open_batch(String is_open_batch) {
        this.is_open_batch = is_open_batch;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getUser_defined_fields() {
        return user_defined_fields;
    }

    public void setUser_defined_fields(String user_defined_fields) {
        this.user_defined_fields = user_defined_fields;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public double getCartnNumber() {
        return cartnNumber;
    }

    /**
     * Computes the total from the current price, then stores the quantity, so callers must set
     * price first. With price still 0.0 the total becomes 0 whatever the quantity; with price 8
     * and quantity 2.5 it becomes 20. Swapping the two lines would give the same result, because
     * the total uses the argument rather than the stored field.
     */
    public void setCartnNumber(double cartnNumber) {
        setTotalPrices(getPrice() * cartnNumber);
        this.cartnNumber = cartnNumber;
    }

    public double getStock_qty() {
        return stock_qty;
    }

    public void setStock_qty(double stock_qty) {
        this.stock_qty = stock_qty;
    }

    public double getTaking_qty() {
        return taking_qty;
    }

    public void setTaking_qty(double taking_qty) {
        this.taking_qty = taking_qty;
    }

    public String getAll_pic() {
        return all_pic;
    }

    public void setAll_pic(String all_pic) {
        this.all_pic = all_pic;
    }

    public long getEntry_id() {
        return entry_id;
    }

    public void setEntry_id(long entry_id) {
        this.entry_id = entry_id;
    }

    /**
     * Another field declared among the methods; it is persisted the same way as the others.
     */
    private long entry_id;

    /**
     * Returns the stored total, which is stale if price changed after the last setCartnNumber
     * call.
     */
    public double getTotalPrices() {
        return totalPrices;
    }

    /**
     * Overwrites the total outright; the next setCartnNumber call replaces whatever is set here.
     */
    public void setTotalPrices(double totalPrices) {
        this.totalPrices = totalPrices;
    }

    public String getGoodsNotd() {
        return goodsNotd;
    }

    public void setGoodsNotd(String goodsNotd) {
        this.goodsNotd = goodsNotd;
    }

    public String getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(String is_sale) {
        this.is_sale = is_sale;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getMain_pic_url() {
        return main_pic_url;
    }

    public void setMain_pic_url(String main_pic_url) {
        this.main_pic_url = main_pic_url;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_default_sku() {
        return is_default_sku;
    }

    public void setIs_default_sku(String is_default_sku) {
        this.is_default_sku = is_default_sku;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    public String getPrice_cost() {
        return price_cost;
    }

    public void setPrice_cost(String price_cost) {
        this.price_cost = price_cost;
    }

    public String getProperty1() {
        return property1;
    }

    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getLong_id() {
        return long_id;
    }

    public void setLong_id(String long_id) {
        this.long_id = long_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public double getOld_price() {
        return old_price;
    }

    public void setOld_price(double old_price) {
        this.old_price = old_price;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Only stores the price; totalPrices is recalculated on the next setCartnNumber call, not
     * here.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getIs_weighing() {
        return is_weighing;
    }

    public void setIs_weighing(String is_weighing) {
        this.is_weighing = is_weighing;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getStatus_change_date() {
        return status_change_date;
    }

    public void setStatus_change_date(String status_change_date) {
        this.status_change_date = status_change_date;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLong_name() {
        return long_name;
    }

    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public void setOriginal_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getAll_pic_url() {
        return all_pic_url;
    }

    public void setAll_pic_url(String all_pic_url) {
        this.all_pic_url = all_pic_url;
    }

    public String getProperty_all() {
        return property_all;
    }

    public void setProperty_all(String property_all) {
        this.property_all = property_all;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getBmiddle_pic() {
        return bmiddle_pic;
    }

    public void setBmiddle_pic(String bmiddle_pic) {
        this.bmiddle_pic = bmiddle_pic;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getStripe_code() {
        return stripe_code;
    }

    public void setStripe_code(String stripe_code) {
        this.stripe_code = stripe_code;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }

    /**
     * Replaces the whole list reference rather than adding entries to the existing one.
     */
    public void setChoosePickerList(RealmList<ProductBatchDetailBean> choosePickerList) {
        this.choosePickerList = choosePickerList;
    }

    /**
     * Batch entries are added or removed through the returned list; on an instance never stored in
     * Realm it is null until set.
     */
    public RealmList<ProductBatchDetailBean> getChoosePickerList() {
        return choosePickerList;
    }

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public boolean isInStockList() {
        return inStockList;
    }

    public void setInStockList(boolean inStockList) {
        this.inStockList = inStockList;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getActual_qty() {
        return actual_qty;
    }

    /**
     * Takes text, so whatever sign or format the value has is kept exactly as given.
     */
    public void setActual_qty(String actual_qty) {
        this.actual_qty = actual_qty;
    }

    public double getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(double sale_qty) {
        this.sale_qty = sale_qty;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public long getPosition_id() {
        return position_id;
    }

    public void setPosition_id(long position_id) {
        this.position_id = position_id;
    }

    public String getUnit_group_name() {
        return unit_group_name;
    }

    public void setUnit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    public String getUnit_group_id() {
        return unit_group_id;
    }

    public void setUnit_group_id(String unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    public String getBase_unit_name() {
        return base_unit_name;
    }

    public void setBase_unit_name(String base_unit_name) {
        this.base_unit_name = base_unit_name;
    }

    public long getBase_unit_id() {
        return base_unit_id;
    }

    public void setBase_unit_id(long base_unit_id) {
        this.base_unit_id = base_unit_id;
    }

    public String getUsually_unit_name() {
        return usually_unit_name;
    }

    public void setUsually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    public String getUsually_unit_id() {
        return usually_unit_id;
    }

    public void setUsually_unit_id(String usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    public String getSale_unit_name() {
        return sale_unit_name;
    }

    public void setSale_unit_name(String sale_unit_name) {
        this.sale_unit_name = sale_unit_name;
    }

    public long getSale_unit_id() {
        return sale_unit_id;
    }

    public void setSale_unit_id(long sale_unit_id) {
        this.sale_unit_id = sale_unit_id;
    }

    public int getBase_unit_accuracy() {
        return base_unit_accuracy;
    }

    public void setBase_unit_accuracy(int base_unit_accuracy) {
        this.base_unit_accuracy = base_unit_accuracy;
    }

    public int getUsually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    public void setUsually_unit_accuracy(int usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    public int getSale_unit_accuracy() {
        return sale_unit_accuracy;
    }

    public void setSale_unit_accuracy(int sale_unit_accuracy) {
        this.sale_unit_accuracy = sale_unit_accuracy;
    }

    public double getUsually_price() {
        return usually_price;
    }

    public void setUsually_price(double usually_price) {
        this.usually_price = usually_price;
    }


    public double getUsually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    /**
     * Stored only; no value in this class is converted with this rate.
     */
    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    public int getIs_open_multi_unit() {
        return is_open_multi_unit;
    }

    /**
     * Takes an int, so passing a flag read as text from elsewhere needs conversion first.
     */
    public void setIs_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }
    public double getUsually_qty() {
        return usually_qty;
    }

    public void setUsually_qty(double usually_qty) {
        this.usually_qty = usually_qty;
    }



    public double getUsually_stock_num() {
        return usually_stock_num;
    }

    public void setUsually_stock_num(double usually_stock_num) {
        this.usually_stock_num = usually_stock_num;
    }


    public double getUsually_old_price() {
        return usually_old_price;
    }

    public void setUsually_old_price(double usually_old_price) {
        this.usually_old_price = usually_old_price;
    }

    public double getUsually_retail_price() {
        return usually_retail_price;
    }

    public void setUsually_retail_price(double usually_retail_price) {
        this.usually_retail_price = usually_retail_price;
    }

    public double getUsually_can_user_qty() {
        return usually_can_user_qty;
    }

    public void setUsually_can_user_qty(double usually_can_user_qty) {
        this.usually_can_user_qty = usually_can_user_qty;
    }

    public double getUsually_stock_qty() {
        return usually_stock_qty;
    }

    public void setUsually_stock_qty(double usually_stock_qty) {
        this.usually_stock_qty = usually_stock_qty;
    }

    public double getUsually_actual_qty() {
        return usually_actual_qty;
    }

    public void setUsually_actual_qty(double usually_actual_qty) {
        this.usually_actual_qty = usually_actual_qty;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public double getUsually_sale_qty() {
        return usually_sale_qty;
    }

    public void setUsually_sale_qty(double usually_sale_qty) {
        // Stored independently of sale_qty; the class keeps no rule between the two.
        this.usually_sale_qty = usually_sale_qty;
    }


}
