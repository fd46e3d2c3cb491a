/*
 * Adds one ScheduleMonthCurrent as data to the BaseEntity fields; data stays null until set, so
 * check it before use.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.ScheduleMonthCurrent;

/**
 * Answer holding the schedule of a month.
 */
public class ScheduleMonthEntity extends BaseEntity {
    public ScheduleMonthCurrent data;

    public ScheduleMonthCurrent getData() {
        return data;
    }

    public void setData(ScheduleMonthCurrent data) {
        this.data = data;
    }
}
