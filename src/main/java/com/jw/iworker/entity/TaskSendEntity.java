/*
 * Carries a single TaskModel as data, with the same shape as TaskActionEntity.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskModel;

public class TaskSendEntity extends BaseEntity {

    private TaskModel data;

    public TaskModel getData() {
        return data;
    }

    public void setData(TaskModel data) {
        this.data = data;
    }
}
