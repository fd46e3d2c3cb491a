/*
 * Holds one assignment of a task-flow node in Realm. It keeps an assigned UserModel link, int
 * states, an int handle_time and a status string, each behind a plain accessor. TaskFlowNodeModel
 * reaches these rows through its assigns list, and id is the primary key.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class TaskFlowNodeAssign extends RealmObject implements Serializable{
    /**
     * assign_state, claim_state and state are separate ints, and nothing ties them to each other
     * or to status, so each must be set on its own.
     */
    private int assign_state;
    private UserModel assign_user;
    private int claim_state;
    private int handle_time;
    @PrimaryKey
    private long id;
    private int state;
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String pStatus) {
        status = pStatus;
    }

    public int getAssign_state() {
        return assign_state;
    }

    public void setAssign_state(int pAssign_state) {
        assign_state = pAssign_state;
    }

    public UserModel getAssign_user() {
        return assign_user;
    }

    public void setAssign_user(UserModel pAssign_user) {
        assign_user = pAssign_user;
    }

    public int getClaim_state() {
        return claim_state;
    }

    public void setClaim_state(int pClaim_state) {
        claim_state = pClaim_state;
    }

    public int getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(int pHandle_time) {
        handle_time = pHandle_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int pState) {
        state = pState;
    }
}
