/*
 * Holds three Realm lists under a long primary key: group and org lists of TaskFlowAssignModel and
 * a user list of UserModel. Each getter returns the list itself. On a managed instance, changes to
 * that list write through to storage and need a write transaction. On an unmanaged instance, a
 * list never set reads null.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 审批选人信息返回值
 */
public class TaskFLowOptionalAssignModel extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;
    private RealmList<TaskFlowAssignModel> group ;
    private RealmList<TaskFlowAssignModel> org ;
    private RealmList<UserModel> user ;

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public RealmList<TaskFlowAssignModel> getGroup() {
        return group;
    }

    public void setGroup(RealmList<TaskFlowAssignModel> pGroup) {
        group = pGroup;
    }

    public RealmList<TaskFlowAssignModel> getOrg() {
        return org;
    }

    public void setOrg(RealmList<TaskFlowAssignModel> pOrg) {
        org = pOrg;
    }

    public RealmList<UserModel> getUser() {
        return user;
    }

    public void setUser(RealmList<UserModel> pUser) {
        user = pUser;
    }
}
