/*
 * Realm-stored goods brand keyed by a long id, also usable as a plain Serializable object. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method. On an instance
 * made with new, these just read and write the field; a Realm-managed proxy overrides them to read
 * and write the database row. So outside code uses the public accessors, never the fields, and
 * sets values on a managed brand only inside a Realm write transaction.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import io.realm.GoodsBrandModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A goods brand, stored in Realm.
 */
public class GoodsBrandModel extends RealmObject implements Serializable, GoodsBrandModelRealmProxyInterface {
    private String detail_view_key;
    /**
     * Primary key: Realm holds at most one brand per id. A stored brand's id cannot be changed
     * afterwards, so setId is for instances not yet saved.
     */
    @PrimaryKey
    private long id;
    private String add_view_key;
    private String name;
    private String status_name;
    private String first_char;
    private String full_char;
    /**
     * status_id and company_id are Strings here, while id is a long.
     */
    private String status_id;
    private String company_id;

    /**
     * The instanceof check is true only for a Realm proxy subclass, which then gets its Realm
     * context injected; an object made with new stays unmanaged.
     */
    public GoodsBrandModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$ rather than the field, so that a managed proxy's override returns
     * the database value.
     */
    public String getDetail_view_key() {
        return realmGet$detail_view_key();
    }

    public void setDetail_view_key(String detail_view_key) {
        realmSet$detail_view_key(detail_view_key);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getAdd_view_key() {
        return realmGet$add_view_key();
    }

    public void setAdd_view_key(String add_view_key) {
        realmSet$add_view_key(add_view_key);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getStatus_name() {
        return realmGet$status_name();
    }

    public void setStatus_name(String status_name) {
        realmSet$status_name(status_name);
    }

    public String getFirst_char() {
        return realmGet$first_char();
    }

    public void setFirst_char(String first_char) {
        realmSet$first_char(first_char);
    }

    public String getFull_char() {
        return realmGet$full_char();
    }

    public void setFull_char(String full_char) {
        realmSet$full_char(full_char);
    }

    public String getStatus_id() {
        return realmGet$status_id();
    }

    public void setStatus_id(String status_id) {
        realmSet$status_id(status_id);
    }

    public String getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(String company_id) {
        realmSet$company_id(company_id);
    }

    /**
     * Plain field access. On an unmanaged brand this is the stored value; on a managed brand the
     * proxy replaces it.
     */
    @Override
    public String realmGet$detail_view_key() {
        return detail_view_key;
    }

    @Override
    public void realmSet$detail_view_key(String value) {
        this.detail_view_key = value;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$add_view_key() {
        return add_view_key;
    }

    @Override
    public void realmSet$add_view_key(String value) {
        this.add_view_key = value;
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
    public String realmGet$status_name() {
        return status_name;
    }

    @Override
    public void realmSet$status_name(String value) {
        this.status_name = value;
    }

    @Override
    public String realmGet$first_char() {
        return first_char;
    }

    @Override
    public void realmSet$first_char(String value) {
        this.first_char = value;
    }

    @Override
    public String realmGet$full_char() {
        return full_char;
    }

    @Override
    public void realmSet$full_char(String value) {
        this.full_char = value;
    }

    @Override
    public String realmGet$status_id() {
        return status_id;
    }

    @Override
    public void realmSet$status_id(String value) {
        this.status_id = value;
    }

    @Override
    public String realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(String value) {
        this.company_id = value;
    }
}
