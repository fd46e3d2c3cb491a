/*
 * Declares the Realm accessors for a card record: a long id plus String fields for company, bill
 * number, SKU and quantities.
 */
package io.realm;

public interface MesCard_ModelRealmProxyInterface {
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * scrap_qty and ok_qty are Strings, so they must be parsed before arithmetic, and the parse
     * can fail on empty text.
     */
    public String realmGet$scrap_qty();
    public void realmSet$scrap_qty(String value);
    public String realmGet$rc_bill_no();
    public void realmSet$rc_bill_no(String value);
    public String realmGet$ok_qty();
    public void realmSet$ok_qty(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
}
