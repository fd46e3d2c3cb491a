/*
 * Records one user's assignment on a task in Realm: an assignment id, a task id, a user id and
 * name, a state code, an update date string and a linked UserModel.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * None of the ids is a primary key, so saving the same assign_id twice yields two rows.
 */
public class TaskAssignModel extends RealmObject implements Serializable {
    private long assign_id;
    private long taskId;
    private long userId;
    /**
     * userName and userId are kept beside the linked user, so they can still be read when user is
     * null.
     */
    private String userName;
    private int state;
    private String update_date;
    private UserModel user;

    public long getAssign_id() {
        return assign_id;
    }

    public void setAssign_id(long assign_id) {
        this.assign_id = assign_id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
