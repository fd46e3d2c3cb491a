/*
 * Carries a single WorkPlanModel as data, whereas WorkPlanEntity holds a list of them.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.WorkPlanModel;

public class WorkPlanDetailEntity extends BaseEntity {
    private WorkPlanModel data;

    public WorkPlanModel getData() {
        return data;
    }

    public void setData(WorkPlanModel data) {
        this.data = data;
    }
}
