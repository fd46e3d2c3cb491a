package io.realm;

/**
 * Accessor pairs of the persisted fields of CruiseShopTypeSaveDataBean (the model implements them).
 */
public interface CruiseShopTypeSaveDataBeanRealmProxyInterface {
    public String realmGet$key();
    public String realmGet$saveData();
    public void realmSet$key(String value);
    public void realmSet$saveData(String value);
}
