/*
 * Declares getter and setter pairs for a goods line, each setter taking the type its getter
 * returns. Many counts and money values, among them qty, amount, stock_num, actual_qty, unit_cost
 * and price_cost, are Strings. Others, such as price, retail_price, sale_qty, stock_qty and the
 * usually_ values, are doubles, so arithmetic needs parsing first. Flags such as is_sale,
 * is_delete and is_open_batch are Strings, while inStockList is a boolean and is_open_multi_unit
 * is an int. Batch selections are the only linked objects, held in a RealmList of
 * ProductBatchDetailBean.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;

public interface ErpGoodsModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * data_id is a String although id is a long, so comparing the two needs a conversion, and a
     * numeric value set here as text keeps whatever formatting it was given.
     */
    public String realmGet$data_id();
    public void realmSet$data_id(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    /**
     * qty and amount are Strings while price is a double. A line total such as price 2.5 times qty
     * "4" needs qty parsed to 4 first, giving 10.0.
     */
    public String realmGet$qty();
    public void realmSet$qty(String value);
    public double realmGet$price();
    public void realmSet$price(double value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$is_sale();
    public void realmSet$is_sale(String value);
    public String realmGet$status_name();
    public void realmSet$status_name(String value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    /**
     * is_open_multi_unit is an int whereas the other is_ flags here are Strings, so it is tested
     * as a number, not compared as text.
     */
    public int realmGet$is_open_multi_unit();
    public void realmSet$is_open_multi_unit(int value);
    public String realmGet$type_id();
    public void realmSet$type_id(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$thumbnail_pic();
    public void realmSet$thumbnail_pic(String value);
    public String realmGet$type_name();
    public void realmSet$type_name(String value);
    public String realmGet$status_change_date();
    public void realmSet$status_change_date(String value);
    public String realmGet$parentname();
    public void realmSet$parentname(String value);
    /**
     * parentid and parentname are Strings here, unlike the goods type interface in this package,
     * where parentid is a long, so values copied between them need converting.
     */
    public String realmGet$parentid();
    public void realmSet$parentid(String value);
    public String realmGet$create_date();
    public void realmSet$create_date(String value);
    public String realmGet$operate_date();
    public void realmSet$operate_date(String value);
    public String realmGet$operator_name();
    public void realmSet$operator_name(String value);
    /**
     * companyId and company_id are two independent String values alongside company_name, so a
     * writer keeps them in step.
     */
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public String realmGet$status_id();
    public void realmSet$status_id(String value);
    public String realmGet$operator_id();
    public void realmSet$operator_id(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$long_id();
    public void realmSet$long_id(String value);
    public String realmGet$long_name();
    public void realmSet$long_name(String value);
    public String realmGet$is_default_sku();
    public void realmSet$is_default_sku(String value);
    /**
     * retail_price and old_price are doubles but discount_price is a String, so comparing a
     * discount with the other prices needs parsing.
     */
    public double realmGet$retail_price();
    public void realmSet$retail_price(double value);
    public double realmGet$old_price();
    public void realmSet$old_price(double value);
    public String realmGet$discount_price();
    public void realmSet$discount_price(String value);
    public String realmGet$main_pic_url();
    public void realmSet$main_pic_url(String value);
    public String realmGet$stock_num();
    public void realmSet$stock_num(String value);
    public String realmGet$is_agent();
    public void realmSet$is_agent(String value);
    public String realmGet$actual_qty();
    public void realmSet$actual_qty(String value);
    public String realmGet$is_delete();
    public void realmSet$is_delete(String value);
    public String realmGet$goodsNotd();
    public void realmSet$goodsNotd(String value);
    public String realmGet$goodsOrigin();
    public void realmSet$goodsOrigin(String value);
    public String realmGet$expire();
    public void realmSet$expire(String value);
    public String realmGet$bmiddle_pic();
    public void realmSet$bmiddle_pic(String value);
    /**
     * choosePickerList holds ProductBatchDetailBean objects in a RealmList, the only list-typed
     * value in this record, so all batch selections for the line are reached through it.
     */
    public RealmList<ProductBatchDetailBean> realmGet$choosePickerList();
    public void realmSet$choosePickerList(RealmList<ProductBatchDetailBean> value);
    public boolean realmGet$inStockList();
    public void realmSet$inStockList(boolean value);
    public String realmGet$is_open_batch();
    public void realmSet$is_open_batch(String value);
    public String realmGet$is_weighing();
    public void realmSet$is_weighing(String value);
    public String realmGet$property_name();
    public void realmSet$property_name(String value);
    public String realmGet$is_open_expire_manager();
    public void realmSet$is_open_expire_manager(String value);
    /**
     * totalPrices and cartnNumber are doubles. Nothing in this interface derives totalPrices from
     * price and qty; it holds whatever was last set.
     */
    public double realmGet$totalPrices();
    public void realmSet$totalPrices(double value);
    public double realmGet$cartnNumber();
    public void realmSet$cartnNumber(double value);
    public String realmGet$all_pic();
    public void realmSet$all_pic(String value);
    public String realmGet$usually_unit_id();
    public void realmSet$usually_unit_id(String value);
    public String realmGet$usually_unit_name();
    public void realmSet$usually_unit_name(String value);
    public String realmGet$stripe_code();
    public void realmSet$stripe_code(String value);
    /**
     * unit_decimal, base_unit_accuracy, usually_unit_accuracy and sale_unit_accuracy are ints,
     * while the goods type interface keeps unit_decimal as a String.
     */
    public int realmGet$unit_decimal();
    public void realmSet$unit_decimal(int value);
    public double realmGet$taking_qty();
    public void realmSet$taking_qty(double value);
    public String realmGet$original_pic();
    public void realmSet$original_pic(String value);
    public int realmGet$brand_id();
    public void realmSet$brand_id(int value);
    /**
     * usually_qty, usually_price, usually_retail_price and the other usually_ numbers are doubles
     * stored apart from qty, price and retail_price. None is computed from
     * usually_unit_exchange_rate here.
     */
    public double realmGet$usually_qty();
    public void realmSet$usually_qty(double value);
    public double realmGet$usually_retail_price();
    public void realmSet$usually_retail_price(double value);
    public double realmGet$usually_price();
    public void realmSet$usually_price(double value);
    public String realmGet$property1();
    public void realmSet$property1(String value);
    public double realmGet$usually_sale_qty();
    public void realmSet$usually_sale_qty(double value);
    public double realmGet$usually_actual_qty();
    public void realmSet$usually_actual_qty(double value);
    public String realmGet$brand_name();
    public void realmSet$brand_name(String value);
    public int realmGet$base_unit_accuracy();
    public void realmSet$base_unit_accuracy(int value);
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public int realmGet$usually_unit_accuracy();
    public void realmSet$usually_unit_accuracy(int value);
    public String realmGet$property_all();
    public void realmSet$property_all(String value);
    public double realmGet$usually_old_price();
    public void realmSet$usually_old_price(double value);
    /**
     * custom_params, user_defined_fields, property_all and product_detail each keep a whole value
     * as one String; its format is fixed by whoever writes it, and readers parse it.
     */
    public String realmGet$custom_params();
    public void realmSet$custom_params(String value);
    /**
     * base_unit_id and sale_unit_id are longs, while unit_id and usually_unit_id are Strings, so
     * unit ids take different types depending on the field.
     */
    public long realmGet$base_unit_id();
    public void realmSet$base_unit_id(long value);
    public double realmGet$sale_qty();
    public void realmSet$sale_qty(double value);
    public String realmGet$unit_group_id();
    public void realmSet$unit_group_id(String value);
    public String realmGet$unit_group_name();
    public void realmSet$unit_group_name(String value);
    public String realmGet$property_value();
    public void realmSet$property_value(String value);
    public String realmGet$all_pic_url();
    public void realmSet$all_pic_url(String value);
    public double realmGet$can_user_qty();
    public void realmSet$can_user_qty(double value);
    public String realmGet$unit_id();
    public void realmSet$unit_id(String value);
    public long realmGet$sale_unit_id();
    public void realmSet$sale_unit_id(long value);
    public String realmGet$stock_name();
    public void realmSet$stock_name(String value);
    public long realmGet$stock_id();
    public void realmSet$stock_id(long value);
    public String realmGet$addType();
    public void realmSet$addType(String value);
    public String realmGet$batch_number();
    public void realmSet$batch_number(String value);
    public String realmGet$unit_cost();
    public void realmSet$unit_cost(String value);
    /**
     * entry_id, batch_number_rule_id, position_id and product_id are longs, whereas batch_number
     * and batch_type are Strings.
     */
    public long realmGet$entry_id();
    public void realmSet$entry_id(long value);
    public String realmGet$price_cost();
    public void realmSet$price_cost(String value);
    public String realmGet$batch_type();
    public void realmSet$batch_type(String value);
    public long realmGet$batch_number_rule_id();
    public void realmSet$batch_number_rule_id(long value);
    public String realmGet$company_id();
    public void realmSet$company_id(String value);
    public String realmGet$user_defined_fields();
    public void realmSet$user_defined_fields(String value);
    public long realmGet$position_id();
    public void realmSet$position_id(long value);
    public String realmGet$position_name();
    public void realmSet$position_name(String value);
    public int realmGet$sale_unit_accuracy();
    public void realmSet$sale_unit_accuracy(int value);
    public double realmGet$usually_can_user_qty();
    public void realmSet$usually_can_user_qty(double value);
    public double realmGet$usually_stock_qty();
    public void realmSet$usually_stock_qty(double value);
    public String realmGet$product_detail();
    public void realmSet$product_detail(String value);
    public String realmGet$sale_unit_name();
    public void realmSet$sale_unit_name(String value);
    public long realmGet$product_id();
    public void realmSet$product_id(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    /**
     * stock_qty and usually_stock_num are doubles while stock_num is a String. These stock counts
     * are stored separately and can hold different values.
     */
    public double realmGet$stock_qty();
    public void realmSet$stock_qty(double value);
    public String realmGet$base_unit_name();
    public void realmSet$base_unit_name(String value);
    public double realmGet$usually_stock_num();
    public void realmSet$usually_stock_num(double value);
}
