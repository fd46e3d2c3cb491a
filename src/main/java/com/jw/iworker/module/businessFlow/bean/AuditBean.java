package com.jw.iworker.module.businessFlow.bean;


/**
 * One auditor (or assignee) of a business flow node: who (user_fullname), at which audit level and
 * whether he has dealt with it (state 0 means not yet).
 */
public class AuditBean {
    private long user_id;
    private String user_fullname;
    private int level;
    private int state;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_fullname() {
        return user_fullname;
    }

    public void setUser_fullname(String user_fullname) {
        this.user_fullname = user_fullname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
