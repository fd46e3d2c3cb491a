/*
 * Adds a data list of TaskModel to the BaseEntity fields; data stays null until it is set.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskModel;

import java.util.List;

/**
 * Answer holding a page of tasks.
 */
public class TaskListEntity extends BaseEntity {
    public List<TaskModel> data;

    public List<TaskModel> getData() {
        return data;
    }

    public void setData(List<TaskModel> data) {
        this.data = data;
    }
}
