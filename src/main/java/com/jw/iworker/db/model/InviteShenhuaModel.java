package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * Answer of the look-up by job number on the invite screen: the user found, the message shown and the company the user was in before.
 */
public class InviteShenhuaModel implements Serializable {
    private int userId;
    private String message;
    private int mOutCompanyId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getmOutCompanyId() {
        return mOutCompanyId;
    }

    public void setmOutCompanyId(int mOutCompanyId) {
        this.mOutCompanyId = mOutCompanyId;
    }
}
