/*
 * Models one item of a custom flow's entrys list as a Realm object: a level, an audit type and a
 * list of linked users.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * id is not a primary key; audit_user stays null on an unmanaged entry until it is set.
 */
public class EntrysModel extends RealmObject implements Serializable {
    private long id;
    private int level;
    private int audit_type;
    private RealmList<UserModel> audit_user;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(int value) {
        this.audit_type = value;
    }

    public RealmList<UserModel> getAudit_user() {
        return audit_user;
    }

    public void setAudit_user(RealmList<UserModel> value) {
        this.audit_user = value;
    }
}
