/*
 * Stores a Realm row, keyed by its own id, that pairs a long task_flow_id with an int
 * task_flow_type. It has only plain accessors and no links to other models.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TaskFlowListReplaceModel extends RealmObject {

    @PrimaryKey
    private long id;
    /**
     * Long here, wider than the int taskflow_id used by the details and list models.
     */
    private long task_flow_id;
    private int task_flow_type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTask_flow_id() {
        return task_flow_id;
    }

    public void setTask_flow_id(long task_flow_id) {
        this.task_flow_id = task_flow_id;
    }

    public int getTask_flow_type() {
        return task_flow_type;
    }

    public void setTask_flow_type(int task_flow_type) {
        this.task_flow_type = task_flow_type;
    }
}
