/*
 * Declares the Realm accessor pairs for a mould record. It holds long ids for the mould, company
 * and parent, plus text for its name, number, model, maker, note and storage location.
 */
package io.realm;

public interface MesBsMouldModelRealmProxyInterface {
    /**
     * companyId is a long here, unlike the String company ids used by several sibling models.
     */
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public String realmGet$stock_name();
    public void realmSet$stock_name(String value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    /**
     * stock_name, stock_area_name and stock_shelf_name are three independent Strings. Nothing here
     * checks that the area or shelf belongs to the named stock.
     */
    public String realmGet$stock_area_name();
    public void realmSet$stock_area_name(String value);
    /**
     * isChecked is a stored boolean column, so changing it on a managed object writes to the
     * database.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public String realmGet$number();
    public void realmSet$number(String value);
    /**
     * parentid is a long that reads 0 when unset.
     */
    public long realmGet$parentid();
    public void realmSet$parentid(long value);
    public String realmGet$manufacturer();
    public void realmSet$manufacturer(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$stock_shelf_name();
    public void realmSet$stock_shelf_name(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
