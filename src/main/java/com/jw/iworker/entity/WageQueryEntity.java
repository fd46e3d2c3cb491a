/*
 * Carries a list of WageQueryModel entries as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.WageQueryModel;

import java.util.List;

public class WageQueryEntity extends BaseEntity {

    private List<WageQueryModel> data;

    public List<WageQueryModel> getData() {
        return data;
    }

    public void setData(List<WageQueryModel> data) {
        this.data = data;
    }
}
