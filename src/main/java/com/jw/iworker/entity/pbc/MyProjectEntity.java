/*
 * Holds a list of MyProjectModel records in data, exposed through a getter and setter, and extends
 * BaseEntity.
 */
package com.jw.iworker.entity.pbc;

import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class MyProjectEntity  extends BaseEntity{
    List<MyProjectModel> data;

    public List<MyProjectModel> getData() {
        return data;
    }

    public void setData(List<MyProjectModel> data) {
        this.data = data;
    }
}
