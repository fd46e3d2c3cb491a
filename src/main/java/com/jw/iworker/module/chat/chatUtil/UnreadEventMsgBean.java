package com.jw.iworker.module.chat.chatUtil;

import java.io.Serializable;

/**
 * Payload of the socket "unread" event (read receipt): in conversation link_id, message id of
 * user user_id now has un_read readers left.
 */
public class UnreadEventMsgBean implements Serializable {
    private String link_id;
    private long user_id;
    private long id;
    private int un_read;

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }
}
