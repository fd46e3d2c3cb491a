/*
 * Realm-persisted message text stored under a String linkId key, with one row per linkId.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatLegacyInformation extends RealmObject{
    /**
     * An update-style save with the same linkId replaces the stored message.
     */
    @PrimaryKey
    private String linkId;
    private String message;

    public ChatLegacyInformation() {
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
