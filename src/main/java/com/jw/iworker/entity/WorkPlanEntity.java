/*
 * Carries a list of WorkPlanModel entries as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.WorkPlanModel;

import java.util.List;

public class WorkPlanEntity extends BaseEntity{
    private List<WorkPlanModel> data;

    public List<WorkPlanModel> getData() {
        return data;
    }

    public void setData(List<WorkPlanModel> data) {
        this.data = data;
    }
}
