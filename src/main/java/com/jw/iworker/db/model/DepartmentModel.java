/*
 * Holds one department as a Realm row keyed by id. The tree is not stored as links but as a parent
 * id, so callers rebuild the hierarchy by matching parent against id. Member lists are strings
 * that callers split themselves.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A department of the company's organisation tree: parent is the id of the upper department, members
 * and otherManager hold comma separated user ids, share_schedule whether its members share schedules.
 */
public class DepartmentModel extends RealmObject implements Serializable {
    /**
     * Because id is the primary key, saving a department whose id already exists replaces that
     * row, including its members string.
     */
    @PrimaryKey
    private long id;
    /**
     * parent is a plain long, not a Realm link, so nothing checks that the parent department
     * exists.
     */
    private long parent;
    private String name;
    private long manager_id;
    private String otherManager;
    private String members;
    /**
     * order is stored as given; no sorting happens in this class.
     */
    private int order;
    /**
     * company_id is a plain value, not a link to a company row.
     */
    private long company_id;
    private boolean share_schedule;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getManager_id() {
        return manager_id;
    }

    public void setManager_id(long manager_id) {
        this.manager_id = manager_id;
    }

    public String getOtherManager() {
        return otherManager;
    }

    public void setOtherManager(String otherManager) {
        this.otherManager = otherManager;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public boolean getShare_schedule() {
        return share_schedule;
    }

    public void setShare_schedule(boolean share_schedule) {
        this.share_schedule = share_schedule;
    }
}
