/*
 * Holds one approval step: its id, level number, audit type, approving users and scope string,
 * with plain accessors. The fields are protected so subclasses such as CreateFlowConfigEntry
 * inherit them directly. Numeric fields default to 0 and the user list to null until set.
 */
package com.jw.iworker.module.flow.ui.model;

import com.jw.iworker.db.model.New.MyUser;

import java.util.List;

/**
 * 审批人模型
 */

public  class EntrysModel {
        protected long id;//审批人id
        protected int level;//审批级别
        protected int audit_type;//审批类型
        protected List<MyUser> audit_user;//审批人
        protected String audit_scope;//审批范围

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public List<MyUser> getAudit_user() {
        return audit_user;
    }

    public void setAudit_user(List<MyUser> audit_user) {
        this.audit_user = audit_user;
    }

    public String getAudit_scope() {
        return audit_scope;
    }

    public void setAudit_scope(String audit_scope) {
        this.audit_scope = audit_scope;
    }
}
