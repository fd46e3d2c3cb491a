package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class MessageGroupNumber extends RealmObject {

    public MessageGroupNumber() {
    }

    /**
     * link_id is not a primary key, so one link can have more than one row here. lastMsgId and
     * number read 0 when unset.
     */
    private String link_id ;
    private long lastMsgId ;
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

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getLink_id() {
        return link_id;
    }

}
