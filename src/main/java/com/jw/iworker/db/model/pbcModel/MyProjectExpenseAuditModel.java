/*
 * An audit step stored in Realm: the auditing user as a link to a stored UserModel, the date kept
 * as plain text, and the audit type, state and level as int codes.
 */
package com.jw.iworker.db.model.pbcModel;

import com.jw.iworker.db.model.UserModel;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One auditor entry of a project expense (audit_entrys).
 */
public class MyProjectExpenseAuditModel extends RealmObject implements Serializable {
    private long id;
    private int audit_type;
    /**
     * A Realm link, so the UserModel is stored as its own object and this entry points to it.
     */
    private UserModel user;
    private String audit_date;
    /**
     * state and level are plain codes; nothing in this class limits their range.
     */
    private int state;
    private int level;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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
