/*
 * Serializable holder for one spending slice: its name, value and percentage.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;

/**
 * One share of member spending and its percentage.
 */
public class MemberConsumptionRadioModel implements Serializable {

    private String name;
    private double data;
    /**
     * A float set on its own; nothing here computes it from data.
     */
    private float percent_data;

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
