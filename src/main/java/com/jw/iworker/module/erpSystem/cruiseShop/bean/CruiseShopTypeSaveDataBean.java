/*
 * Persists one piece of saved text under a string key through Realm. The public getters and
 * setters never touch the fields directly; they go through the realmGet$ and realmSet$ methods,
 * which a Realm proxy subclass can override to read and write the database instead of the plain
 * fields.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import io.realm.CruiseShopTypeSaveDataBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class CruiseShopTypeSaveDataBean extends RealmObject implements CruiseShopTypeSaveDataBeanRealmProxyInterface {

    /**
     * Realm allows only one stored object per primary key value.
     */
    @PrimaryKey
    private String key;
    private String saveData;

    public CruiseShopTypeSaveDataBean() {
        // When the instance is a RealmObjectProxy, its object context is attached before any field
        // access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getSaveData() {
        return realmGet$saveData();
    }

    public void setSaveData(String saveData) {
        realmSet$saveData(saveData);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$saveData() {
        return saveData;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$saveData(String saveData) {
        this.saveData = saveData;
    }
}
