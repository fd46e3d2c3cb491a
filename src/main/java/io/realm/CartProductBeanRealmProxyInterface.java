/*
 * Declares a get/set accessor pair, prefixed realmGet$ and realmSet$, for each stored field of a
 * cart product record, so Realm proxy code can read and write those fields through one interface.
 * Each getter's return type matches its setter's parameter type.
 */
package io.realm;

public interface CartProductBeanRealmProxyInterface {
    /**
     * Identifiers use different types: product_no, product_id, type_id and long_id are String,
     * while unit_group_id and usually_unit_id are long, so code that copies ids between them must
     * convert.
     */
    public String realmGet$product_no();
    public void realmSet$product_no(String value);
    /**
     * Prices, amounts, quantities and weights are double, so sums over them carry binary
     * floating-point rounding.
     */
    public double realmGet$price();
    public void realmSet$price(double value);
    public String realmGet$product_id();
    public void realmSet$product_id(String value);
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public String realmGet$type_id();
    public void realmSet$type_id(String value);
    public String realmGet$product_name();
    public void realmSet$product_name(String value);
    public double realmGet$bakPrice();
    public void realmSet$bakPrice(double value);
    public double realmGet$num();
    public void realmSet$num(double value);
    public double realmGet$old_price();
    public void realmSet$old_price(double value);
    /**
     * is_agent is a String and is_open_multi_unit is an int, not boolean like isFree and the other
     * flags below, so tests on them must compare values.
     */
    public String realmGet$is_agent();
    public void realmSet$is_agent(String value);
    public double realmGet$weight();
    public void realmSet$weight(double value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public int realmGet$is_open_multi_unit();
    public void realmSet$is_open_multi_unit(int value);
    public double realmGet$unit_cost();
    public void realmSet$unit_cost(double value);
    /**
     * unit_decimal and usually_unit_accuracy are held as String rather than a number, so any
     * numeric use needs parsing first.
     */
    public String realmGet$unit_decimal();
    public void realmSet$unit_decimal(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$unit_group_name();
    public void realmSet$unit_group_name(String value);
    public long realmGet$unit_group_id();
    public void realmSet$unit_group_id(long value);
    public long realmGet$usually_unit_id();
    public void realmSet$usually_unit_id(long value);
    public String realmGet$usually_unit_name();
    public void realmSet$usually_unit_name(String value);
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public String realmGet$usually_unit_accuracy();
    public void realmSet$usually_unit_accuracy(String value);
    public double realmGet$usually_price();
    public void realmSet$usually_price(double value);
    public double realmGet$usually_old_price();
    public void realmSet$usually_old_price(double value);
    public double realmGet$product_desposit();
    public void realmSet$product_desposit(double value);
    public boolean realmGet$isFree();
    public void realmSet$isFree(boolean value);
    public boolean realmGet$isSelfSetGift();
    public void realmSet$isSelfSetGift(boolean value);
    public double realmGet$retail_price();
    public void realmSet$retail_price(double value);
    public boolean realmGet$isWeighingProduct();
    public void realmSet$isWeighingProduct(boolean value);
    public String realmGet$sourceEntryId();
    public void realmSet$sourceEntryId(String value);
    public String realmGet$long_id();
    public void realmSet$long_id(String value);
}
