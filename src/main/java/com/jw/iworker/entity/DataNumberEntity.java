/*
 * Carries a package-private list of DataNumberModel entries as data, with a plain getter and
 * setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.DataNumberModel;

import java.util.List;

public class DataNumberEntity extends BaseEntity {
    List<DataNumberModel> data;

    public List<DataNumberModel> getData() {
        return data;
    }

    public void setData(List<DataNumberModel> data) {
        this.data = data;
    }
}
