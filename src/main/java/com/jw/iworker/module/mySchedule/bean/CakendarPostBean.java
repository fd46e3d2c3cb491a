/*
 * Holds one day's counts per category: tasks, flows, work plans, check-ins and leave.
 * CalendarActivity shows each count in its matching category row. The int fields are 0 until set,
 * so a partly filled bean shows 0 for any missing category.
 */
package com.jw.iworker.module.mySchedule.bean;

import java.io.Serializable;

/**
 * 日程每天的任务数量等
 */
public class CakendarPostBean implements Serializable {
    /**
     * 任务数量
     */
    private int task;
    /**
     * 流程数量
     */
    private int taskflow;
    /**
     * 日志数量
     */
    private int workplan;
    /**
     * 签到办公
     */
    private int attend;
    /**
     * 请假
     */
    private int leave;

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public int getTaskflow() {
        return taskflow;
    }

    public void setTaskflow(int taskflow) {
        this.taskflow = taskflow;
    }

    public int getWorkplan() {
        return workplan;
    }

    public void setWorkplan(int workplan) {
        this.workplan = workplan;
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
}
