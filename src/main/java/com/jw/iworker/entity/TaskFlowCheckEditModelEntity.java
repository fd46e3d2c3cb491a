/*
 * Carries a single TaskFlowCheckEditModel as data in a package-private field, with a getter and
 * setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.TaskFlowCheckEditModel;

public class TaskFlowCheckEditModelEntity extends BaseEntity {
    TaskFlowCheckEditModel data;

    public TaskFlowCheckEditModel getData() {
        return data;
    }

    public void setData(TaskFlowCheckEditModel data) {
        this.data = data;
    }
}
