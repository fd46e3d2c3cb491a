/*
 * Carries a single LeaveModel as data, with a plain getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.LeaveModel;

public class LeaveEntity extends BaseEntity {
    private LeaveModel data;

    public LeaveModel getData() {
        return data;
    }

    public void setData(LeaveModel data) {
        this.data = data;
    }
}
