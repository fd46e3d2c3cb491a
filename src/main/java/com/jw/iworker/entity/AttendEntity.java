/*
 * Carries a list of LocationListModel entries in its private data field, alongside whatever
 * BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.LocationListModel;

import java.util.List;

public class AttendEntity extends BaseEntity{

    private List<LocationListModel> data;

    public List<LocationListModel> getData() {
        return data;
    }

    public void setData(List<LocationListModel> data) {
        this.data = data;
    }
}
