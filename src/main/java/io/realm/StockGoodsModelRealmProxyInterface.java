/*
 * Declares accessors for a stored record keyed by a String companyStockKey. It keeps separate long
 * company_id and stock_id values and a double time.
 */
package io.realm;

public interface StockGoodsModelRealmProxyInterface {
    public String realmGet$companyStockKey();
    public void realmSet$companyStockKey(String value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public long realmGet$stock_id();
    public void realmSet$stock_id(long value);
    public double realmGet$time();
    public void realmSet$time(double value);
    /**
     * Despite its name, realmList is a plain String, not a RealmList.
     */
    public String realmGet$realmList();
    public void realmSet$realmList(String value);
}
