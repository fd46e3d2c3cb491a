/*
 * Keeps one custom approval flow as a Realm row keyed by a long id, with its name and three
 * integer settings; the class has only accessors.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One custom approval flow of the company's base data (custom_flows).
 */
public class BaseAllCustomFlowsModel extends RealmObject implements Serializable {
    /**
     * This key is a long, unlike the int keys of the option models; copyToRealmOrUpdate with the
     * same id overwrites the stored flow.
     */
    @PrimaryKey
    private long id;
    private String name;
    /**
     * auditor_modify is an int flag, not a boolean.
     */
    private int auditor_modify;
    private int state;
    private int level;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuditor_modify() {
        return auditor_modify;
    }

    public void setAuditor_modify(int auditor_modify) {
        this.auditor_modify = auditor_modify;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
