/*
 * Stores a draft as a Realm object keyed by id. It holds a title, the draft content in
 * mValueString, the status type and id it relates to, a creation time and an image URL. Accessors
 * forward to realmGet$ and realmSet$ methods that a Realm proxy subclass overrides for stored
 * rows. Nothing here fills or checks any field, so the caller must set id; an update-mode copy of
 * a draft whose id is already stored replaces that draft.
 */
package com.jw.iworker.db.model.New;

import io.realm.DraftModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class DraftModel extends RealmObject implements Serializable, DraftModelRealmProxyInterface {
    @PrimaryKey
    private long id;
    private String title;
    /**
     * The content is kept as one string; its format is whatever the writer put in.
     */
    private String mValueString;
    /**
     * status_type and status_id are plain numbers, not a link, so the caller looks up the related
     * item, and they stay stored even if it no longer exists.
     */
    private int status_type;
    private long status_id;
    /**
     * create_at is a double with no unit applied here, so readers must use the unit the writer
     * used.
     */
    private double create_at;
    private String draftImageUrl;

    /**
     * When the instance is a Realm proxy, this connects it to its Realm before use; on a plain
     * instance it does nothing.
     */
    public DraftModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getmValueString() {
        return realmGet$mValueString();
    }

    public void setmValueString(String mValueString) {
        realmSet$mValueString(mValueString);
    }

    public int getStatus_type() {
        return realmGet$status_type();
    }

    public void setStatus_type(int status_type) {
        realmSet$status_type(status_type);
    }

    public long getStatus_id() {
        return realmGet$status_id();
    }

    public void setStatus_id(long status_id) {
        realmSet$status_id(status_id);
    }

    public double getCreate_at() {
        return realmGet$create_at();
    }

    public void setCreate_at(double create_at) {
        realmSet$create_at(create_at);
    }

    public String getDraftImageUrl() {
        return realmGet$draftImageUrl();
    }

    public void setDraftImageUrl(String draftImageUrl) {
        realmSet$draftImageUrl(draftImageUrl);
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
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    /**
     * On an unmanaged draft these methods are the only place the fields are read or written; on a
     * stored draft the proxy's overrides are used instead.
     */
    @Override
    public String realmGet$mValueString() {
        return mValueString;
    }

    @Override
    public void realmSet$mValueString(String value) {
        this.mValueString = value;
    }

    @Override
    public int realmGet$status_type() {
        return status_type;
    }

    @Override
    public void realmSet$status_type(int value) {
        this.status_type = value;
    }

    @Override
    public long realmGet$status_id() {
        return status_id;
    }

    @Override
    public void realmSet$status_id(long value) {
        this.status_id = value;
    }

    @Override
    public double realmGet$create_at() {
        return create_at;
    }

    @Override
    public void realmSet$create_at(double value) {
        this.create_at = value;
    }

    @Override
    public String realmGet$draftImageUrl() {
        return draftImageUrl;
    }

    @Override
    public void realmSet$draftImageUrl(String value) {
        this.draftImageUrl = value;
    }
}
