/*
 * Describes one node of a task flow being sent: its level, a claim flag stored as an int, and its
 * assignees split into user, group and organization id lists. It is Serializable and has no logic
 * beyond getters and setters.
 */
package com.jw.iworker.module.taskFlow.model;

import java.io.Serializable;
import java.util.List;

public class SendTaskFlowNodeModel implements Serializable {
    private int level;
    private int is_claim;
    /**
     * The three assignee lists are independent, and each stays null until set.
     */
    private List<Long> assign_users_user;
    private List<Long> assign_users_group;
    private List<Long> assign_users_org;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIs_claim() {
        return is_claim;
    }

    public void setIs_claim(int is_claim) {
        this.is_claim = is_claim;
    }

    public List<Long> getAssign_users_user() {
        return assign_users_user;
    }

    public void setAssign_users_user(List<Long> assign_users_user) {
        this.assign_users_user = assign_users_user;
    }

    public List<Long> getAssign_users_group() {
        return assign_users_group;
    }

    public void setAssign_users_group(List<Long> assign_users_group) {
        this.assign_users_group = assign_users_group;
    }

    public List<Long> getAssign_users_org() {
        return assign_users_org;
    }

    public void setAssign_users_org(List<Long> assign_users_org) {
        this.assign_users_org = assign_users_org;
    }
}
