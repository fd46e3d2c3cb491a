/*
 * Holds the permission flags that decide which action buttons get built, with one getter and one
 * setter per flag. Every flag defaults to false, so an action stays off unless its setter is
 * called with true. ActionManager.getActionBtns reads these flags in a fixed order and turns each
 * true one into an integer button code.
 */
package com.jw.iworker.util.action;

/**
 * 功能：工作圈和任务流的操作按钮判断
 */
public class ActionBean {

    /**
     * When both this flag and if_can_no_praise are true, ActionManager adds only the praise code,
     * because it checks this flag first.
     */
    private boolean if_can_praise;//赞
    private boolean if_can_no_praise;//取消赞
    /**
     * ActionManager checks score last, so its code 13 comes after every other action code in the
     * result.
     */
    private boolean if_can_score;//评分
    private boolean if_can_flow;//审批
    /**
     * ActionManager maps this flag and if_can_auditor_edit to the same code 2, so either one alone
     * is enough and both together still give a single button.
     */
    private boolean if_can_edit;//编辑
    private boolean if_can_delete;//删除
    private boolean if_can_audit;//审核
    private boolean if_can_back;//退回
    private boolean if_can_restart;//重新提交
    private boolean if_can_transfer;//转交
    private boolean if_can_urge;//催办
    private boolean if_can_to_task;//转任务
    private boolean if_can_auditor_edit;// 修改审批人
    private boolean if_can_anti_trial;// 反审批
    private boolean if_can_unaudit;//反审核
    private boolean if_can_to_afr;//转售后

    /**
     * Getter names are is followed by the field name with its first letter upper-cased, the same
     * pattern that IconUtils.getData falls back to.
     */
    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean pIf_can_praise) {
        this.if_can_praise = pIf_can_praise;
    }

    public boolean isIf_can_no_praise() {
        return if_can_no_praise;
    }

    public void setIf_can_no_praise(boolean pIf_can_no_praise) {
        this.if_can_no_praise = pIf_can_no_praise;
    }

    public boolean isIf_can_score() {
        return if_can_score;
    }

    public void setIf_can_score(boolean if_can_score) {
        this.if_can_score = if_can_score;
    }

    public boolean isIf_can_flow() {
        return if_can_flow;
    }

    public void setIf_can_flow(boolean if_can_flow) {
        this.if_can_flow = if_can_flow;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public boolean isIf_can_audit() {
        return if_can_audit;
    }

    public void setIf_can_audit(boolean if_can_audit) {
        this.if_can_audit = if_can_audit;
    }

    public boolean isIf_can_back() {
        return if_can_back;
    }

    public void setIf_can_back(boolean if_can_back) {
        this.if_can_back = if_can_back;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
    }

    public boolean isIf_can_to_task() {
        return if_can_to_task;
    }

    public void setIf_can_to_task(boolean if_can_to_task) {
        this.if_can_to_task = if_can_to_task;
    }

    public boolean isIf_can_auditor_edit() {
        return if_can_auditor_edit;
    }

    public void setIf_can_auditor_edit(boolean if_can_auditor_edit) {
        this.if_can_auditor_edit = if_can_auditor_edit;
    }

    public boolean isIf_can_anti_trial() {
        return if_can_anti_trial;
    }

    public void setIf_can_anti_trial(boolean if_can_anti_trial) {
        this.if_can_anti_trial = if_can_anti_trial;
    }

    public boolean isIf_can_unaudit() {
        return if_can_unaudit;
    }

    public void setIf_can_unaudit(boolean if_can_unaudit) {
        this.if_can_unaudit = if_can_unaudit;
    }

    public boolean isIf_can_to_afr() {
        return if_can_to_afr;
    }

    public void setIf_can_to_afr(boolean if_can_to_afr) {
        this.if_can_to_afr = if_can_to_afr;
    }
}
