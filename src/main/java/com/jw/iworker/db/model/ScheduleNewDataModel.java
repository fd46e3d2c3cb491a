/*
 * Carries one calendar day's counters as a Realm object, with aggregate state codes for tasks and
 * task flows and day, week and month fields placing it in the calendar. There is no primary key,
 * so saving the same day again adds a row instead of replacing one.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One day of the schedule month index (sheduleIndex): counts of tasks, attendance, leave, plans and task flows.
 */
public class ScheduleNewDataModel extends RealmObject implements Serializable {
    /**
     * Unset counters stay at 0, the int default, so a day that was never filled reads as having
     * nothing on it.
     */
    private int task;
    private int attend;
    private int leave;
    private int day;
    private int week;
    private int month;
    /**
     * all_task_state and all_taskflow_state are single state codes for the day, not counts;
     * nothing here interprets their values.
     */
    private int all_task_state;
    private int taskflow;
    private int all_taskflow_state;

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public int getAttend() {
        return attend;
    }

    public void setAttend(int attend) {
        this.attend = attend;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getAll_task_state() {
        return all_task_state;
    }

    public void setAll_task_state(int all_task_state) {
        this.all_task_state = all_task_state;
    }

    public int getTaskflow() {
        return taskflow;
    }

    public void setTaskflow(int taskflow) {
        this.taskflow = taskflow;
    }

    public int getAll_taskflow_state() {
        return all_taskflow_state;
    }

    public void setAll_taskflow_state(int all_taskflow_state) {
        this.all_taskflow_state = all_taskflow_state;
    }
}
