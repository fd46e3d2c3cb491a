/*
 * Stores one work plan question as a Realm row. It carries the fields of the day, week and month
 * question models plus an int type, so one table can hold questions of all three plans.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One question of a work plan template; type is the plan it belongs to (1 day, 2 week, 3 month).
 */
public class WorkPlanDateModel extends RealmObject implements Serializable {
    /**
     * id is not a primary key, so the same id may be stored more than once.
     */
    private long id;
    private String name;
    private int grade;
    private int state;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
