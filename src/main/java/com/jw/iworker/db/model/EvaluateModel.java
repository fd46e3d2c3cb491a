/*
 * Keeps one evaluation as a Realm object. The two people involved are Realm links to UserModel
 * rows rather than ids, so reading them returns the linked user objects.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One evaluation of a task (list_evaluate): the points and comment given to a member, and who gave them.
 */
public class EvaluateModel extends RealmObject implements Serializable {
    private long id;
    /**
     * point is a string, so any arithmetic on scores needs the caller to parse it first.
     */
    private String point;
    private String desc;
    private UserModel user;
    private UserModel eva_user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getEva_user() {
        return eva_user;
    }

    public void setEva_user(UserModel eva_user) {
        this.eva_user = eva_user;
    }
}
