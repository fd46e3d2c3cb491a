/*
 * Declares paired accessors, a realmGet$ getter and a realmSet$ setter for each product field, so
 * implementing classes expose every stored value by name through one uniform API. Each setter
 * takes the same type its getter returns, so a value read and written back keeps its type.
 * Identifiers, picture references, names and codes are Strings, and prices and rates are doubles.
 * The interface holds no state and needs no call order.
 */
package io.realm;

public interface ProductBeanRealmProxyInterface {
    public String realmGet$sku_id();
    public void realmSet$sku_id(String value);
    public String realmGet$original_pic();
    public void realmSet$original_pic(String value);
    public String realmGet$thumbnail_pic();
    public void realmSet$thumbnail_pic(String value);
    public String realmGet$bmiddle_pic();
    public void realmSet$bmiddle_pic(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    /**
     * Price values are primitive doubles, so they cannot be null and are held in binary floating
     * point rather than an exact decimal type.
     */
    public double realmGet$price();
    public void realmSet$price(double value);
    public double realmGet$retail_price();
    public void realmSet$retail_price(double value);
    public double realmGet$old_price();
    public void realmSet$old_price(double value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$is_agent();
    public void realmSet$is_agent(String value);
    public double realmGet$product_deposit();
    public void realmSet$product_deposit(double value);
    /**
     * These usually_ accessors repeat the base price, retail price and old price fields alongside
     * a unit id, name and exchange rate.
     */
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public long realmGet$usually_unit_id();
    public void realmSet$usually_unit_id(long value);
    public String realmGet$usually_unit_name();
    public void realmSet$usually_unit_name(String value);
    public double realmGet$usually_price();
    public void realmSet$usually_price(double value);
    public double realmGet$usually_retail_price();
    public void realmSet$usually_retail_price(double value);
    public double realmGet$usually_old_price();
    public void realmSet$usually_old_price(double value);
    /**
     * Unit cost is a String while the prices are doubles, so callers must parse it before doing
     * arithmetic.
     */
    public String realmGet$unit_cost();
    public void realmSet$unit_cost(String value);
    /**
     * Flags use mixed types: is_agent is a String, is_weighing is a boolean, and
     * is_open_multi_unit is an int.
     */
    public boolean realmGet$is_weighing();
    public void realmSet$is_weighing(boolean value);
    public String realmGet$stripe_code();
    public void realmSet$stripe_code(String value);
    public long realmGet$unit_group_id();
    public void realmSet$unit_group_id(long value);
    public String realmGet$unit_group_name();
    public void realmSet$unit_group_name(String value);
    public int realmGet$is_open_multi_unit();
    public void realmSet$is_open_multi_unit(int value);
    public String realmGet$unit_decimal();
    public void realmSet$unit_decimal(String value);
    public String realmGet$usually_unit_accuracy();
    public void realmSet$usually_unit_accuracy(String value);
    public String realmGet$long_id();
    public void realmSet$long_id(String value);
    public String realmGet$type_id();
    public void realmSet$type_id(String value);
}
