/*
 * Holds one month of calendar data for the month view: the parsed schedule index list plus
 * holidays and workdays, each flattened from a JSON array into one string. Any part missing from
 * the response stays null.
 */
package com.jw.iworker.module.mySchedule.bean;

import com.jw.iworker.db.model.New.ScheduleIndex;

import java.util.List;

/**
 * 获取日程
 */
public class ScheduleMonthCurrent {
    private String holidays;
    private List<ScheduleIndex> sheduleIndex;
    private String workdays;

    public String getHolidays() {
        return holidays;
    }

    public void setHolidays(String holidays) {
        this.holidays = holidays;
    }

    public List<ScheduleIndex> getSheduleIndex() {
        return sheduleIndex;
    }

    public void setSheduleIndex(List<ScheduleIndex> sheduleIndex) {
        this.sheduleIndex = sheduleIndex;
    }

    public String getWorkdays() {
        return workdays;
    }

    public void setWorkdays(String workdays) {
        this.workdays = workdays;
    }
}
