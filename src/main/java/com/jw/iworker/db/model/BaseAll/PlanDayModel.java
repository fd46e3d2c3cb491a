/*
 * Stores one day plan question as a Realm row with plain accessors; its layout matches the week
 * and month question models.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One question of the work plan template for a day plan (plan_day).
 */
public class PlanDayModel extends RealmObject implements Serializable {
    /**
     * id is not a primary key, so repeated saves may add duplicate rows.
     */
    private long id;
    private String name;
    /**
     * grade and state are bare ints whose meaning is decided by callers.
     */
    private int grade;
    private int state;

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

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
