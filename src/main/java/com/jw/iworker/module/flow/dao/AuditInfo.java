/*
 * Realm-stored record holding a user link, an audit_date string and state and level numbers;
 * FlowDetailsInfo keeps a list of these in audits. Since flow_id is the primary key, a Realm holds
 * at most one AuditInfo per flow_id, and setters called on a managed instance must run inside a
 * write transaction.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.db.model.UserModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class AuditInfo extends RealmObject implements Serializable {

    @PrimaryKey
    private int flow_id;

    private UserModel user;
    private String audit_date;
    private int state;
    private int level;

    public int getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(int flow_id) {
        this.flow_id = flow_id;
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
