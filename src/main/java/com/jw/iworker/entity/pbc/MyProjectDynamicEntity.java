/*
 * Carries a list of MyProjectDynamicModel records in data, with a plain getter and setter, on top
 * of whatever BaseEntity holds.
 */
package com.jw.iworker.entity.pbc;

import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class MyProjectDynamicEntity  extends BaseEntity{
    List<MyProjectDynamicModel> data;

    public List<MyProjectDynamicModel> getData() {
        return data;
    }

    public void setData(List<MyProjectDynamicModel> data) {
        this.data = data;
    }
}
