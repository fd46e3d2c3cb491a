/*
 * Stores a numeric id, three boolean show flags and one templates string as a Realm model; each
 * accessor only returns or assigns its field, so the flags start false and templates starts null
 * until set.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class SendWorkPlanConfig extends RealmObject {
    private long id;//id
    private boolean show_business;//回复业务
    private boolean show_customer;//回复客户
    private boolean show_project;//回复项目
    private String templates;//工作计划，工作总结


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isShow_business() {
        return show_business;
    }

    public void setShow_business(boolean show_business) {
        this.show_business = show_business;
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

    public String getTemplates() {
        return templates;
    }

    public void setTemplates(String templates) {
        this.templates = templates;
    }
}
