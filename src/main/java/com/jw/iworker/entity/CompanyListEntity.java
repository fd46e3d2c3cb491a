/*
 * Carries a list of CompanyListModel entries as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.CompanyListModel;

import java.util.List;

public class CompanyListEntity extends BaseEntity {
    private List<CompanyListModel> data;

    public List<CompanyListModel> getData() {
        return data;
    }

    public void setData(List<CompanyListModel> data) {
        this.data = data;
    }
}
