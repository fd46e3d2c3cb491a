/*
 * Holds one node of a task flow in Realm, with dates, claim and assignment settings and
 * requirement values. It links a list of TaskFlowNodeAssign rows, a list of optional UserModel
 * assignees and one TaskFLowOptionalAssignModel. Every field is private behind a plain getter and
 * setter with no checks, and id is the primary key. TaskFlowDetailsModel reaches these nodes
 * through its nodes list, and each node reaches its assignees through assigns.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class TaskFlowNodeModel extends RealmObject implements Serializable{
    private int assign_type;
    /**
     * Stored apart from the assigns list, and nothing here keeps it equal to that list's size, so
     * both must be updated together by the caller.
     */
    private int assign_users_count;
    private RealmList<TaskFlowNodeAssign> assigns;
    /**
     * begin_date and finish_date are doubles, the same type as start_date and end_date in
     * TaskFlowDetailsModel, so values copy between them without a cast.
     */
    private double begin_date;
    /**
     * claim_limit is a plain int with no range check, so zero and negative values are stored as
     * given.
     */
    private int claim_limit;
    private double finish_date;
    @PrimaryKey
    private long id;
    private RealmList<UserModel> optional_assign_users;
    private String status;
    /**
     * is_need_claim, require_attach, require_attend, require_photo and only_need_one_finish are
     * ints rather than booleans. Any integer is stored unchanged, and callers must compare them
     * against a number.
     */
    private int is_need_claim;
    private int level;
    private int require_attach;
    private int require_attend;
    private int require_photo;
    private int only_need_one_finish;
    /**
     * Single link that stays null on an unmanaged instance until setOptional_assign runs, so
     * readers must null-check it.
     */
    private TaskFLowOptionalAssignModel optional_assign;
    private String state_description;
    private String remark;

    public String getStatus() {
        return status;
    }

    public void setStatus(String pStatus) {
        status = pStatus;
    }

    public double getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(double pFinish_date) {
        finish_date = pFinish_date;
    }

    public double getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(double pBegin_date) {
        begin_date = pBegin_date;
    }

    public int getClaim_limit() {
        return claim_limit;
    }

    public void setClaim_limit(int pClaim_limit) {
        claim_limit = pClaim_limit;
    }

    public int getAssign_users_count() {
        return assign_users_count;
    }

    public void setAssign_users_count(int pAssign_users_count) {
        assign_users_count = pAssign_users_count;
    }

    public RealmList<TaskFlowNodeAssign> getAssigns() {
        return assigns;
    }

    public int getIs_need_claim() {
        return is_need_claim;
    }

    public void setIs_need_claim(int pIs_need_claim) {
        is_need_claim = pIs_need_claim;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAssign_type() {
        return assign_type;
    }

    public void setAssign_type(int assign_type) {
        this.assign_type = assign_type;
    }

    public TaskFLowOptionalAssignModel getOptional_assign() {
        return optional_assign;
    }

    public void setOptional_assign(TaskFLowOptionalAssignModel optional_assign) {
        this.optional_assign = optional_assign;
    }

    /**
     * Replaces the whole assigns list in one call. On a managed node this must run inside a write
     * transaction, like every other setter in the class.
     */
    public void setAssigns(RealmList<TaskFlowNodeAssign> pAssigns) {
        assigns = pAssigns;
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public RealmList<UserModel> getOptional_assign_users() {
        return optional_assign_users;
    }

    public void setOptional_assign_users(RealmList<UserModel> pOptional_assign_users) {
        optional_assign_users = pOptional_assign_users;
    }

    public int getRequire_attach() {
        return require_attach;
    }

    public void setRequire_attach(int require_attach) {
        this.require_attach = require_attach;
    }

    public int getRequire_attend() {
        return require_attend;
    }

    public void setRequire_attend(int require_attend) {
        this.require_attend = require_attend;
    }

    public int getRequire_photo() {
        return require_photo;
    }

    public void setRequire_photo(int require_photo) {
        this.require_photo = require_photo;
    }

    public int getOnly_need_one_finish() {
        return only_need_one_finish;
    }

    public void setOnly_need_one_finish(int only_need_one_finish) {
        this.only_need_one_finish = only_need_one_finish;
    }

    public String getState_description() {
        return state_description;
    }

    public void setState_description(String state_description) {
        this.state_description = state_description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
