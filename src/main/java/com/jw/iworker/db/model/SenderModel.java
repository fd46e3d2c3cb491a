/*
 * Realm-stored summary of a person: id, display name, avatar URL and an external flag, with plain
 * accessors only.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The user who sent a chat message or system notification, or a member of a chat group.
 */
public class SenderModel extends RealmObject implements Serializable {
    /**
     * With no primary key, each object saved with a linked sender gets its own sender row instead
     * of sharing one row per user id.
     */
    private int id;
    private String name;
    private String profile_image_url;
    private boolean is_external;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public boolean getIs_external() {
        return is_external;
    }

    public void setIs_external(boolean is_external) {
        this.is_external = is_external;
    }
}
