package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The time span (start and end time) of the data already loaded for a list, kept per list id by
 * TimeMarkManager.
 */
public class TimeMarkModel extends RealmObject implements Serializable {
    @PrimaryKey
    private int id;
    private long startTime;
    private double endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }
}
