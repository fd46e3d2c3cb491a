/*
 * Realm model of one H5 module. Its name is the primary key, so a name identifies exactly one
 * stored row. The public getters and setters go through the realmGet$ and realmSet$ methods: a
 * managed proxy subclass made by Realm overrides these to read and write the database, while on a
 * plain, unmanaged object they fall back to the fields below. The constructor connects a proxy
 * instance to its Realm context when Realm creates it.
 */
package com.jw.iworker.hybrid.param;

import io.realm.H5ResourceVersionParamRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Version of one H5 resource module (name), where its package is downloaded from (url) and where
 * it is stored (path). Saved locally so a module is downloaded again only when the server version
 * differs.
 */
public class H5ResourceVersionParam extends RealmObject implements Serializable, H5ResourceVersionParamRealmProxyInterface {
    /**
     * Where the module's files are stored locally.
     */
    private String path;
    /**
     * Stored as a float, so a version is compared by float value, not as text.
     */
    private float version;
    private String url;
    /**
     * Primary key: two objects with the same name refer to the same row.
     */
    @PrimaryKey
    private String name;

    public H5ResourceVersionParam() {
        // Only instances created by Realm are proxies. An object made with new skips this step and
        // stays unmanaged until it is saved.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$path instead of the field, so a managed proxy returns the stored
     * value.
     */
    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public float getVersion() {
        return realmGet$version();
    }

    public void setVersion(float version) {
        realmSet$version(version);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Field-backed version used by unmanaged objects; a Realm proxy overrides it. The same holds
     * for each realmGet$ and realmSet$ below.
     */
    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String value) {
        this.path = value;
    }

    @Override
    public float realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(float value) {
        this.version = value;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}
