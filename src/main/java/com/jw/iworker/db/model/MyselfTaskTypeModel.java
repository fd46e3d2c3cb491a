/*
 * Stores integer counters and a link to a ReturnMoneyTotal under a long primary key. Each accessor
 * just reads or writes one field, and counters read 0 until set.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyselfTaskTypeModel extends RealmObject {
    private int flow_nums;
    private int running;
    private int overtime;
    /**
     * A link to a separately stored ReturnMoneyTotal row, null until set.
     */
    private ReturnMoneyTotal total;
    private int taskflow_nums;

    public int getTaskflow_nums() {
        return taskflow_nums;
    }

    public void setTaskflow_nums(int pTaskflow_nums) {
        taskflow_nums = pTaskflow_nums;
    }

    public ReturnMoneyTotal getTotal() {
        return total;
    }

    public void setTotal(ReturnMoneyTotal pTotal) {
        total = pTotal;
    }

    public int getFlow_nums() {
        return flow_nums;
    }

    public void setFlow_nums(int flow_nums) {
        this.flow_nums = flow_nums;
    }

    public int getRunning() {
        return running;
    }

    public void setRunning(int running) {
        this.running = running;
    }

    public int getOvertime() {
        return overtime;
    }

    public void setOvertime(int overtime) {
        this.overtime = overtime;
    }

    @PrimaryKey
    private long id ;

    public long getId() {
        return id;
    }

    /**
     * The argument is stored directly as the primary key, which must be unique among stored
     * instances.
     */
    public void setId(long user_id) {
        this.id = user_id;
    }
}
