/*
 * Carries a single TaskFlowDetailsModel as data, with a plain getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskFlowDetailsModel;

public class TaskFlowDetailsEntity extends BaseEntity {
    private TaskFlowDetailsModel data;

    public TaskFlowDetailsModel getData() {
        return data;
    }

    public void setData(TaskFlowDetailsModel data) {
        this.data = data;
    }
}
