/*
 * Serializable holder for one slice of a member-type breakdown, with plain getters and setters.
 */
package com.jw.iworker.module.member.model;

import java.io.Serializable;

/**
 * Members of one level or category: count and share.
 */
public class MemberTypeRadioModel implements Serializable {

    private int id;
    /**
     * id_type is stored next to id, with no checks.
     */
    private int id_type;
    private String name;
    /**
     * data is a double and percent_data a float. They are set separately, and nothing here derives
     * one from the other.
     */
    private double data;
    private float percent_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

    public float getPercent_data() {
        return percent_data;
    }

    public void setPercent_data(float percent_data) {
        this.percent_data = percent_data;
    }
}
