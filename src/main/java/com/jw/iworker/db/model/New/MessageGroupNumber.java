/*
 * Keeps, per link_id, a message count, the last message id and a string of message ids as one
 * Realm row. Besides the public no-argument constructor, every member is a plain getter or setter.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageGroupNumber extends RealmObject {

    public MessageGroupNumber() {
    }

    /**
     * One row per link. lastMsgId and number read 0 when unset.
     */
    @PrimaryKey
    private String link_id ;
    private long lastMsgId ;
    /**
     * messageIds is a single String, not a list, so any separator or format inside it is up to the
     * callers, and an unset value reads null.
     */
    private String messageIds ;
    private int number ;


    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }

    public String getMessageIds() {
        return messageIds;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public long getLastMsgId() {
        return lastMsgId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Changing link_id on an object already managed by Realm is not allowed, because it is the
     * primary key.
     */
    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getLink_id() {
        return link_id;
    }

}
