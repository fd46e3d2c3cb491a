/*
 * Holds one work plan setting as plain mutable state: a flag for whether the template must be
 * completed before sending, five flags for linking customers, projects, business opportunities,
 * tasks and task flows, three lists of question templates, and the report receivers as one string.
 * Each getter returns its field as stored and each setter overwrites it, with no checks and no
 * copying.
 */
package com.jw.iworker.module.workplan.bean;

import java.util.List;

/**
 * A new instance has every flag false and the lists and users null; the flags are primitives and
 * can never be null, so an unset value always reads as false.
 */
public class BaseWorkPlanSetting {

    /**
     * 是否填写完模版再发送，false或空为否，true为是；
     */
    private boolean is_template;

    /**
     * show_customer:是否关联客户，flase或空为否，true为是；
     */
    private boolean show_customer;

    /**
     * show_project:是否关联项目，flase或空为否，true为是；
     */
    private boolean show_project;

    /**
     * show_business:是否关联商机，flase或空为否，true为是；
     */
    private boolean show_business;

    /**
     * 汇报 列表
     */
    private List<WorkPlanQuestionTemplate> planDays;

    /**
     * 月计划 列表
     */
    private List<WorkPlanQuestionTemplate> planMonths;

    /**
     * 周计划 列表
     */
    private List<WorkPlanQuestionTemplate> planWeeks;
    /**
     * show_task:是否关联任务，flase或空为否，true为是
     */
    private boolean show_task;
    /**
     * show_taskflow:是否关联任务流，flase或空为否，true为是
     */
    private boolean show_taskflow;
    /**
     * 接收汇报人设置
     */
    private String users;

    /**
     * Returns false until setIs_template(true) is called.
     */
    public boolean is_template() {
        return is_template;
    }

    public void setIs_template(boolean is_template) {
        this.is_template = is_template;
    }

    public boolean isShow_customer() {
        return show_customer;
    }

    public void setShow_customer(boolean show_customer) {
        this.show_customer = show_customer;
    }

    public boolean isShow_project() {
        return show_project;
    }

    public void setShow_project(boolean show_project) {
        this.show_project = show_project;
    }

    public boolean isShow_business() {
        return show_business;
    }

    public void setShow_business(boolean show_business) {
        this.show_business = show_business;
    }

    /**
     * Returns the stored list itself, or null if never set, so edits through it change this
     * setting; the same holds for getPlanMonths and getPlanWeeks.
     */
    public List<WorkPlanQuestionTemplate> getPlanDays() {
        return planDays;
    }

    public void setPlanDays(List<WorkPlanQuestionTemplate> planDays) {
        this.planDays = planDays;
    }

    public List<WorkPlanQuestionTemplate> getPlanMonths() {
        return planMonths;
    }

    public void setPlanMonths(List<WorkPlanQuestionTemplate> planMonths) {
        this.planMonths = planMonths;
    }

    public List<WorkPlanQuestionTemplate> getPlanWeeks() {
        return planWeeks;
    }

    public void setPlanWeeks(List<WorkPlanQuestionTemplate> planWeeks) {
        this.planWeeks = planWeeks;
    }

    public boolean isShow_task() {
        return show_task;
    }

    public void setShow_task(boolean show_task) {
        this.show_task = show_task;
    }

    public boolean isShow_taskflow() {
        return show_taskflow;
    }

    public void setShow_taskflow(boolean show_taskflow) {
        this.show_taskflow = show_taskflow;
    }

    /**
     * Returns the receiver string as stored, without parsing; null if never set.
     */
    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
