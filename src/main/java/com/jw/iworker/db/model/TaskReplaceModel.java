/*
 * Stores a task id and an int task type as one Realm record keyed by its own primary key id,
 * through plain accessors with no logic; unlike TaskModel, task_type here is an int.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TaskReplaceModel extends RealmObject {
    @PrimaryKey
    private long id;
    private long task_id;
    private int task_type;

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        this.id = pId;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long pTask_id) {
        this.task_id = pTask_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int pTask_type) {
        this.task_type = pTask_type;
    }
}
