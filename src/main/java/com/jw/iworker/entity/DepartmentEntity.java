/*
 * Adds a data list of DepartmentModel to the BaseEntity fields; data stays null until it is set.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.DepartmentModel;

import java.util.List;

/**
 * Answer holding the company's departments.
 */
public class DepartmentEntity extends BaseEntity {
    public List<DepartmentModel> data;

    public List<DepartmentModel> getData() {
        return data;
    }

    public void setData(List<DepartmentModel> data) {
        this.data = data;
    }
}
