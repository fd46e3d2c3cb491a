/*
 * Realm-persisted, serializable record of one approval step. The user field is a link to another
 * Realm object rather than a copy of its fields.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.db.model.UserModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One approver entry of a flow: who (user) approves at which level, the audit type, the state of
 * the approval and when it was given.
 */
public class AuditEntrys extends RealmObject implements Serializable {

    /**
     * flow_id, not id, is the Realm primary key, so stored entries are unique per flow_id rather
     * than per entry id.
     */
    @PrimaryKey
    private int flow_id;

    private int id;
    private int audit_type;
    private UserModel user;
    /**
     * audit_date is held as a string and is not parsed here.
     */
    private String audit_date;
    /**
     * state, level and audit_type are plain ints with no range check here; an unset value reads 0.
     */
    private int state;
    private int level;

    public int getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(int flow_id) {
        this.flow_id = flow_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public String getAudit_date() {
        return audit_date;
    }

    public void setAudit_date(String audit_date) {
        this.audit_date = audit_date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
