/*
 * Declares the paired realmGet$ and realmSet$ accessors through which Realm reads and writes each
 * persisted field of the goods line model. The model class and its Realm proxy both implement this
 * interface, and on a managed object the proxy sends every call straight to the stored row instead
 * of a Java field. Each setter takes exactly the type its getter returns, and that type is the
 * column type Realm keeps. A type changed here must therefore match the model's field, or the two
 * will not line up. No accessor converts, validates or links one field to another, so callers keep
 * related fields consistent themselves.
 */
package io.realm;

public interface ErpNewGoodsModelRealmProxyInterface {
    /**
     * Primitive int column: it cannot hold null, and it reads 0 until a value is written. The same
     * holds for every int, long and double field below.
     */
    public int realmGet$sale_unit_accuracy();
    public void realmSet$sale_unit_accuracy(int value);

    /**
     * String getters like this one can return null unless the model field is marked required, so
     * callers must check before calling methods on the result.
     */
    public String realmGet$sku_brand();
    public void realmSet$sku_brand(String value);

    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);

    public String realmGet$sku_long_id();
    public void realmSet$sku_long_id(String value);

    /**
     * Quantities are doubles, so sums can carry binary rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004. Compare totals with a tolerance or round them before display.
     */
    public double realmGet$taking_qty();
    public void realmSet$taking_qty(double value);

    public String realmGet$sku_long_name();
    public void realmSet$sku_long_name(String value);

    public String realmGet$addType();
    public void realmSet$addType(String value);

    public long realmGet$position_id();
    public void realmSet$position_id(long value);

    public long realmGet$id();
    public void realmSet$id(long value);

    public long realmGet$base_unit_id();
    public void realmSet$base_unit_id(long value);

    /**
     * cost_price is a String while price and usually_price are doubles. It must be parsed before
     * arithmetic, and the parse can fail on empty or non-numeric text.
     */
    public String realmGet$cost_price();
    public void realmSet$cost_price(String value);

    public double realmGet$price();
    public void realmSet$price(double value);

    public double realmGet$usually_price();
    public void realmSet$usually_price(double value);

    public double realmGet$stock_qty();
    public void realmSet$stock_qty(double value);

    public String realmGet$sku_batch_type();
    public void realmSet$sku_batch_type(String value);

    public String realmGet$batch_number();
    public void realmSet$batch_number(String value);

    public String realmGet$sku_pic();
    public void realmSet$sku_pic(String value);

    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);

    public String realmGet$data_id();
    public void realmSet$data_id(String value);

    public String realmGet$description();
    public void realmSet$description(String value);

    public double realmGet$qty();
    public void realmSet$qty(double value);

    public String realmGet$note();
    public void realmSet$note(String value);

    public String realmGet$position_name();
    public void realmSet$position_name(String value);

    public String realmGet$stock_name();
    public void realmSet$stock_name(String value);

    public String realmGet$sale_unit_name();
    public void realmSet$sale_unit_name(String value);

    /**
     * Yes/no style values such as is_open_multi_unit and is_free are ints, not booleans. Any int
     * can be stored, so callers must not assume only 0 or 1.
     */
    public int realmGet$is_open_multi_unit();
    public void realmSet$is_open_multi_unit(int value);

    public String realmGet$property_value();
    public void realmSet$property_value(String value);

    public String realmGet$discount_rule_id();
    public void realmSet$discount_rule_id(String value);

    public String realmGet$unit_group_id();
    public void realmSet$unit_group_id(String value);

    public String realmGet$sku_code();
    public void realmSet$sku_code(String value);

    public String realmGet$base_unit_name();
    public void realmSet$base_unit_name(String value);

    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);

    public long realmGet$stock_id();
    public void realmSet$stock_id(long value);

    public int realmGet$unit_decimal();
    public void realmSet$unit_decimal(int value);

    public long realmGet$sale_unit_id();
    public void realmSet$sale_unit_id(long value);

    public String realmGet$unit_group_name();
    public void realmSet$unit_group_name(String value);

    /**
     * return_qty is text, unlike qty and stock_qty, so it needs parsing before it is compared with
     * them.
     */
    public String realmGet$return_qty();
    public void realmSet$return_qty(String value);

    public int realmGet$is_free();
    public void realmSet$is_free(int value);

    public int realmGet$base_unit_accuracy();
    public void realmSet$base_unit_accuracy(int value);

    public String realmGet$unit();
    public void realmSet$unit(String value);

    /**
     * unit_id is a String while base_unit_id and sale_unit_id are longs. Matching them needs a
     * conversion; for example, String.valueOf(12L) gives "12".
     */
    public String realmGet$unit_id();
    public void realmSet$unit_id(String value);

    /**
     * cost_amount and amount are both Strings, so any total built from them must be parsed first.
     */
    public String realmGet$cost_amount();
    public void realmSet$cost_amount(String value);

    public String realmGet$sku_brand_id();
    public void realmSet$sku_brand_id(String value);

    public String realmGet$sku_is_open_batch();
    public void realmSet$sku_is_open_batch(String value);

    /**
     * companyId (String) and company_id (long) are two separate columns. Writing one leaves the
     * other unchanged.
     */
    public String realmGet$companyId();
    public void realmSet$companyId(String value);

    public long realmGet$company_id();
    public void realmSet$company_id(long value);

    public long realmGet$sku_batch_number_rule_id();
    public void realmSet$sku_batch_number_rule_id(long value);

    public String realmGet$parentname();
    public void realmSet$parentname(String value);

    public String realmGet$source_object_id();
    public void realmSet$source_object_id(String value);

    public String realmGet$source_object_name();
    public void realmSet$source_object_name(String value);

    public String realmGet$source_bill_id();
    public void realmSet$source_bill_id(String value);

    public String realmGet$amount();
    public void realmSet$amount(String value);

    public String realmGet$source_entry_id();
    public void realmSet$source_entry_id(String value);

    public String realmGet$parentid();
    public void realmSet$parentid(String value);

    public String realmGet$usually_unit_name();
    public void realmSet$usually_unit_name(String value);

    public String realmGet$usually_unit_id();
    public void realmSet$usually_unit_id(String value);

    public int realmGet$usually_unit_accuracy();
    public void realmSet$usually_unit_accuracy(int value);

    /**
     * The exchange rate is stored as given. Setting usually_stock_qty does not recompute stock_qty
     * or qty; any conversion between units happens outside these accessors.
     */
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);

    public double realmGet$usually_stock_qty();
    public void realmSet$usually_stock_qty(double value);

}
