/*
 * Holds a compact user record as a Realm object that can also be Java-serialized. It keeps an id,
 * an organisation id, a state code, a name, an avatar URL and external and paid flags, each
 * reached only through a plain accessor.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * No field is a primary key, so saving the same id twice stores two rows instead of replacing one.
 */
public class NewUserModel extends RealmObject implements Serializable {
    private int state;
    private int org_id;
    private int id;
    private boolean is_external;
    private boolean is_paid;
    private String profile_image_url;
    private String name;

    public int getState() {
        return state;
    }

    public void setState(int value) {
        this.state = value;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int value) {
        this.org_id = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    /**
     * The flag readers are named is_external() and is_paid(), with no get or is prefix, so callers
     * must use those exact names.
     */
    public boolean is_external() {
        return is_external;
    }

    public void setIs_external(boolean value) {
        this.is_external = value;
    }

    public boolean is_paid() {
        return is_paid;
    }

    public void setIs_paid(boolean value) {
        this.is_paid = value;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String value) {
        this.profile_image_url = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
