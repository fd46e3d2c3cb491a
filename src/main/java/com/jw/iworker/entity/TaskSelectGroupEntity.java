/*
 * Carries a list of SelectGroupModel entries as data, whereas SelectGroupEntity holds a single
 * SelectGroupData.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.SelectGroupModel;

import java.util.List;

public class TaskSelectGroupEntity extends BaseEntity {
    private List<SelectGroupModel> data;

    public List<SelectGroupModel> getData() {
        return data;
    }

    public void setData(List<SelectGroupModel> data) {
        this.data = data;
    }
}
