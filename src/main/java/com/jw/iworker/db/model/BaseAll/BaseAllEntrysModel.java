/*
 * Realm record of one step entry: the list of audit users, whether those are picked as members or
 * departments, and the step's level. It has no primary key, so Realm cannot update it by key and
 * each stored entry is its own row.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class BaseAllEntrysModel extends RealmObject implements Serializable {

    private RealmList<BaseAllAuditUserModel> audit_user;//	array//	
    private int audit_type;//	number//	0成員	1部門
    private int level;//	number//	



    public RealmList<BaseAllAuditUserModel> getAudit_user() {
        return audit_user;
    }

    public void setAudit_user(RealmList<BaseAllAuditUserModel> audit_user) {
        this.audit_user = audit_user;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
