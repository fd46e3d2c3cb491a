/*
 * Represents one assignment on a task flow node: its id, three integer states, a handle time, a
 * status string and the assigned user. Instances come from the static parse method, which reads a
 * fastjson JSONObject key by key; the rest is getters and setters.
 */
package com.jw.iworker.module.taskFlow.model;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;

public class TaskFlowNodeAssign {

    /**
     * handle_time is an int stored as read; no unit conversion happens here.
     */
    private int handle_time ;
    private int state ;
    private int assign_state ;
    private long id ;
    private int claim_state ;
    private String status ;
    private MyUser assign_user ;


    /**
     * Returns null for a null object. Each key is read only when present, so a missing key leaves
     * its field at the default (0 or null); getIntValue and getLongValue also yield 0 for a key
     * whose value is null.
     */
    public static TaskFlowNodeAssign parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        TaskFlowNodeAssign entiy = new TaskFlowNodeAssign();
        if (json.containsKey("id")) {
            entiy.setId(json.getLongValue("id"));
        }
        if (json.containsKey("claim_state")) {
            entiy.setClaim_state(json.getIntValue("claim_state"));
        }
        if (json.containsKey("assign_state")) {
            entiy.setAssign_state(json.getIntValue("assign_state"));
        }
        if (json.containsKey("state")) {
            entiy.setState(json.getIntValue("state"));
        }
        if (json.containsKey("handle_time")) {
            entiy.setHandle_time(json.getIntValue("handle_time"));
        }
        if (json.containsKey("status")) {
            entiy.setStatus(json.getString("status"));
        }
        // assign_user is the only nested object; it is converted to a MyUser through UserHelper,
        // while every other key is a scalar.
        if (json.containsKey("assign_user")) {
            entiy.setAssign_user(UserHelper.userWithDictionary(json.getJSONObject("assign_user")));
        }

        return entiy;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAssign_state() {
        return assign_state;
    }

    public void setAssign_state(int assign_state) {
        this.assign_state = assign_state;
    }

    public MyUser getAssign_user() {
        return assign_user;
    }

    public void setAssign_user(MyUser assign_user) {
        this.assign_user = assign_user;
    }

    public int getClaim_state() {
        return claim_state;
    }

    public void setClaim_state(int claim_state) {
        this.claim_state = claim_state;
    }

    public int getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(int handle_time) {
        this.handle_time = handle_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
