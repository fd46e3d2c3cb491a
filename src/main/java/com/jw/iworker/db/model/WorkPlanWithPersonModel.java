package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One copy-to person of a work plan (copy_to_users).
 */
public class WorkPlanWithPersonModel extends RealmObject implements Serializable {
    private UserModel user;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
