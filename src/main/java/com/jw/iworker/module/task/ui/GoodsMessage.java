/*
 * Realm-stored goods reference with the same accessor routing: each getter and setter calls the
 * realmGet$ or realmSet$ method for its field, which a RealmObjectProxy subclass can override.
 */
package com.jw.iworker.module.task.ui;

import io.realm.GoodsMessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A goods item a task refers to: its id, code and name.
 */
public class GoodsMessage extends RealmObject implements GoodsMessageRealmProxyInterface {
    /**
     * goods_id is a primitive long, so an item never given an id reads as 0, not null.
     */
    private long goods_id;
    private String goods_code;
    private String goods_name;

    public GoodsMessage() {
        // Object context is injected only for proxy instances; an object made with new is left as
        // a plain object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getGoods_id() {
        return realmGet$goods_id();
    }

    public void setGoods_id(long goods_id) {
        realmSet$goods_id(goods_id);
    }

    public String getGoods_code() {
        return realmGet$goods_code();
    }

    public void setGoods_code(String goods_code) {
        realmSet$goods_code(goods_code);
    }

    public String getGoods_name() {
        return realmGet$goods_name();
    }

    public void setGoods_name(String goods_name) {
        realmSet$goods_name(goods_name);
    }

    /**
     * The realmGet$/realmSet$ names must match the proxy interface exactly, so renaming a field
     * means renaming this pair too.
     */
    @Override
    public String realmGet$goods_code() {
        return goods_code;
    }

    @Override
    public void realmSet$goods_code(String value) {
        this.goods_code = value;
    }

    @Override
    public long realmGet$goods_id() {
        return goods_id;
    }

    @Override
    public void realmSet$goods_id(long value) {
        this.goods_id = value;
    }

    @Override
    public String realmGet$goods_name() {
        return goods_name;
    }

    @Override
    public void realmSet$goods_name(String value) {
        this.goods_name = value;
    }
}
