/*
 * Keeps a money account as a Realm row with three string columns: id, name and status_id. Each
 * public getter and setter goes through its realmGet$/realmSet$ accessor. When the instance is a
 * Realm-managed proxy, the proxy overrides those accessors so reads and writes reach the database.
 * On a plain unmanaged instance, the accessor bodies shown here just use the object's own fields.
 */
package com.jw.iworker.module.flow.returnMoney.model;

import io.realm.MoneyAccountModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A receiving (bank) account a return-money bill can be booked to; status_id "1" marks an account
 * in use.
 */
public class MoneyAccountModel extends RealmObject implements Serializable, MoneyAccountModelRealmProxyInterface {
    private String id;
    private String name;
    private String status_id;

    public MoneyAccountModel() {
        // Only a RealmObjectProxy instance gets its object context injected. A plain `new
        // MoneyAccountModel()` skips this and stays unmanaged until it is copied into a Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getStatus_id() {
        return realmGet$status_id();
    }

    public void setStatus_id(String status_id) {
        realmSet$status_id(status_id);
    }

    /**
     * These bodies touch only the local fields. Getters must go through the accessors, not the
     * fields, so that a managed proxy's overrides are used.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$status_id() {
        return status_id;
    }

    @Override
    public void realmSet$status_id(String value) {
        this.status_id = value;
    }
}
