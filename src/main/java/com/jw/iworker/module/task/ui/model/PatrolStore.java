/*
 * Stores a store-patrol entry in Realm: a numeric id plus object key, detail view key and title
 * strings, and it is also Serializable. The public getters and setters never touch the fields
 * directly. They call the realmGet$/realmSet$ accessors from PatrolStoreRealmProxyInterface, so
 * when Realm supplies its proxy subclass for a managed object, those overrides serve the reads and
 * writes instead of the plain fields.
 */
package com.jw.iworker.module.task.ui.model;

import io.realm.PatrolStoreRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 巡店对象
 */
public class PatrolStore extends RealmObject implements Serializable, PatrolStoreRealmProxyInterface {

    private long patrol_store_id;
    private String object_key;
    private String detail_view_key;
    private String title;

    public PatrolStore() {
        // A proxy instance gets its Realm object context injected before any accessor is used. A
        // plain unmanaged instance skips this and keeps its values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getPatrol_store_id() {
        return realmGet$patrol_store_id();
    }

    public void setPatrol_store_id(long patrol_store_id) {
        realmSet$patrol_store_id(patrol_store_id);
    }

    public String getObject_key() {
        return realmGet$object_key();
    }

    public void setObject_key(String object_key) {
        realmSet$object_key(object_key);
    }

    public String getDetail_view_key() {
        return realmGet$detail_view_key();
    }

    public void setDetail_view_key(String detail_view_key) {
        realmSet$detail_view_key(detail_view_key);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$detail_view_key() {
        // These accessors are the unmanaged path and simply read or write the fields.
        return detail_view_key;
    }

    @Override
    public String realmGet$object_key() {
        return object_key;
    }

    @Override
    public long realmGet$patrol_store_id() {
        return patrol_store_id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$detail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    @Override
    public void realmSet$object_key(String object_key) {
        this.object_key = object_key;
    }

    @Override
    public void realmSet$patrol_store_id(long patrol_store_id) {
        this.patrol_store_id = patrol_store_id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
