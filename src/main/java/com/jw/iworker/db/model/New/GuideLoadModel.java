/*
 * Stores a Realm object keyed by id with a status, a last time, and urls and paths as single
 * strings. Public accessors forward to realmGet$ and realmSet$ methods of
 * GuideLoadModelRealmProxyInterface. On a plain instance those methods read and write the fields;
 * a Realm proxy subclass overrides them so that stored objects read from their row.
 */
package com.jw.iworker.db.model.New;

import io.realm.GuideLoadModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class GuideLoadModel extends RealmObject implements Serializable, GuideLoadModelRealmProxyInterface {
    /**
     * status is a plain int; no allowed values are enforced here.
     */
    private int status;
    /**
     * last_time is a double with no unit applied here, so readers must use the unit the writer
     * used.
     */
    private double last_time;
    /**
     * urls and paths are each one string; if they carry several entries, splitting them and
     * keeping them in step is up to the caller.
     */
    private String urls;
    private String paths;
    /**
     * The primary key is id even though it is declared last; field order does not change which
     * field is the key.
     */
    @PrimaryKey
    private long id;

    /**
     * When the instance is a Realm proxy, this connects it to its Realm before use; on a plain
     * instance it does nothing.
     */
    public GuideLoadModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public double getLast_time() {
        return realmGet$last_time();
    }

    public void setLast_time(double last_time) {
        realmSet$last_time(last_time);
    }

    public String getUrls() {
        return realmGet$urls();
    }

    public void setUrls(String urls) {
        realmSet$urls(urls);
    }

    public String getPaths() {
        return realmGet$paths();
    }

    public void setPaths(String paths) {
        realmSet$paths(paths);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public double realmGet$last_time() {
        return last_time;
    }

    @Override
    public void realmSet$last_time(double value) {
        this.last_time = value;
    }

    @Override
    public String realmGet$urls() {
        return urls;
    }

    @Override
    public void realmSet$urls(String value) {
        this.urls = value;
    }

    @Override
    public String realmGet$paths() {
        return paths;
    }

    @Override
    public void realmSet$paths(String value) {
        this.paths = value;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }
}
