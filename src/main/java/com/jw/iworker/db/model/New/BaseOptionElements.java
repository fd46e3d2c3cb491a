/*
 * Plain serializable holder, not a Realm object, with getters and setters that pass values through
 * unchecked.
 */
package com.jw.iworker.db.model.New;


import java.io.Serializable;

/**
 * One element of a base option list, parsed by BaseOptionElementsHelper.
 */
public class BaseOptionElements implements Serializable {
    /**
     * id is a long but company_id an int, whereas AttendSetting keeps company_id as a long.
     */
    private long id;
    private int company_id;
    /**
     * is_used and state are ints rather than booleans; no range is enforced on them.
     */
    private int is_used;
    /**
     * default_value is kept as a string whatever kind of value it holds, so converting it is up to
     * the caller.
     */
    private String default_value;
    private String name;
    private int state;
    private int grade;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
