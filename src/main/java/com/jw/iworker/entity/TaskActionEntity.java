/*
 * Carries a single TaskModel as data, with a plain getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskModel;

public class TaskActionEntity extends BaseEntity{

    private TaskModel data;

    public TaskModel getData() {
        return data;
    }

    public void setData(TaskModel data) {
        this.data = data;
    }
}
