package com.jw.iworker.util;

import java.util.Calendar;

/**
 * One day of a month grid: its date, and whether it is today or the first or last day of the
 * month shown.
 */
public class DateModel {
    private Calendar calendar;
    private boolean isToday;
    private boolean monthStart;
    private boolean monthEnd;

    public DateModel(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The day of the month. */
    public int getDay() {
        return calendar.get(Calendar.DATE);
    }

    public boolean getIsToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(boolean monthStart) {
        this.monthStart = monthStart;
    }

    public boolean getMonthEnd() {
        return monthEnd;
    }

    public void setMonthEnd(boolean monthEnd) {
        this.monthEnd = monthEnd;
    }
}
