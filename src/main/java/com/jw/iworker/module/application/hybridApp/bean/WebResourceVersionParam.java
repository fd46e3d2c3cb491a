/*
 * Realm-stored record keyed by the string id, holding a bundle's company id, name, url, path and
 * version string. Every member besides the fields is a plain getter or setter, so matching a
 * stored bundle against the server depends entirely on how callers choose and fill the id.
 */
package com.jw.iworker.module.application.hybridApp.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Version record of a downloaded hybrid (H5) app bundle, kept per company so an app is
 * only downloaded again when the server's app_version differs.
 */
public class WebResourceVersionParam extends RealmObject implements Serializable {
    /**
     * As the Realm primary key, id must be unique among stored records of this class; inserting a
     * second new row with an existing id is refused.
     */
    @PrimaryKey
    private String id;
    /**
     * A primitive long, so a record never holds a null company; an unset value reads as 0.
     */
    private long company_id;
    private String name;
    private String url;
    private String path;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
