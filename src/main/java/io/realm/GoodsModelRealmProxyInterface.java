/*
 * Declares the Realm accessor pairs for a goods item's display data: picture URL, unit, number,
 * names, code and property text.
 */
package io.realm;

public interface GoodsModelRealmProxyInterface {
    public String realmGet$pic_url();
    public void realmSet$pic_url(String value);
    /**
     * sku_id is the only non-String field here. It reads 0 when unset and can never be null.
     */
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$parentname();
    public void realmSet$parentname(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$stripe_code();
    public void realmSet$stripe_code(String value);
    public String realmGet$property_value();
    public void realmSet$property_value(String value);
}
