/*
 * Declares the Realm accessor pairs for a checked item record. Realm's realmGet$ and realmSet$
 * convention uses one getter and one setter per stored field, and both methods of a pair share one
 * type. The record holds its own id, a parentId value, SKU identity and text, and two unit
 * descriptions. The usually_unit set has an accuracy and an exchange rate. The unit set has a
 * decimal count and a group. Any class implementing this interface must supply every pair with
 * exactly these names and types.
 */
package io.realm;

public interface MesQuInspecCheckedItemModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$note();
    public void realmSet$note(String value);
    /**
     * is_delete is an int rather than a boolean, so a setter accepts any integer. The same holds
     * for is_checked_sku and is_open_multi_unit.
     */
    public int realmGet$is_delete();
    public void realmSet$is_delete(int value);
    public long realmGet$parentId();
    public void realmSet$parentId(long value);
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$product_detail();
    public void realmSet$product_detail(String value);
    public int realmGet$is_checked_sku();
    public void realmSet$is_checked_sku(int value);
    public long realmGet$usually_unit_id();
    public void realmSet$usually_unit_id(long value);
    public String realmGet$usually_unit_name();
    public void realmSet$usually_unit_name(String value);
    public int realmGet$usually_unit_accuracy();
    public void realmSet$usually_unit_accuracy(int value);
    /**
     * The exchange rate and both quantities are doubles, while usually_unit_accuracy and
     * unit_decimal are ints.
     */
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public double realmGet$qty();
    public void realmSet$qty(double value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    public long realmGet$unit_id();
    public void realmSet$unit_id(long value);
    public int realmGet$unit_decimal();
    public void realmSet$unit_decimal(int value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public long realmGet$unit_group_id();
    public void realmSet$unit_group_id(long value);
    public String realmGet$unit_group_name();
    public void realmSet$unit_group_name(String value);
    /**
     * companyId is camel case and a long here. Other interfaces in this package use company_id or
     * a String companyId, so code copying between records must convert.
     */
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public int realmGet$is_open_multi_unit();
    public void realmSet$is_open_multi_unit(int value);
}
