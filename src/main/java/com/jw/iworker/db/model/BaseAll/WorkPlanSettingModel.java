/*
 * Stores work-plan settings in Realm under a long id: one template switch, three show switches for
 * customer, project and business, and a RealmList of WorkPlanDateModel templates. Saving another
 * object with the same id replaces this row only through an insert-or-update.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkPlanSettingModel extends RealmObject {
    @PrimaryKey
    private long id;
    private boolean is_template;
    private boolean show_customer;
    private boolean show_project;
    private boolean show_business;
    /**
     * This list is null on a new object until setTemplates runs, so callers must check it before
     * iterating.
     */
    private RealmList<WorkPlanDateModel> templates;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The getter is named after the field rather than isIs_template. Every boolean here reads
     * false until it is set.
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

    public RealmList<WorkPlanDateModel> getTemplates() {
        return templates;
    }

    public void setTemplates(RealmList<WorkPlanDateModel> templates) {
        this.templates = templates;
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
}
