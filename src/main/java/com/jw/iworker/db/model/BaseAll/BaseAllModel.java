/*
 * Holds one Realm row of company-wide settings: a version string and two permission flags, read
 * through plain accessors.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The company's base data version and permissions, keyed by company id.
 */
public class BaseAllModel extends RealmObject implements Serializable {
    /**
     * As the primary key, id allows one settings row per company; saving again with
     * copyToRealmOrUpdate overwrites it.
     */
    @PrimaryKey
    private long id;
    private String version;
    private boolean share_schedule;
    private boolean can_invite_ext;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Boolean getters use the get prefix rather than is, matching the other models.
     */
    public boolean getShare_schedule() {
        return share_schedule;
    }

    public void setShare_schedule(boolean share_schedule) {
        this.share_schedule = share_schedule;
    }

    public boolean getCan_invite_ext() {
        return can_invite_ext;
    }

    public void setCan_invite_ext(boolean can_invite_ext) {
        this.can_invite_ext = can_invite_ext;
    }
}
