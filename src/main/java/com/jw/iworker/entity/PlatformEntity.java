/*
 * Carries a list of PlatformModel entries as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.PlatformModel;

import java.util.List;

public class PlatformEntity extends BaseEntity {
    private List<PlatformModel> data;

    public List<PlatformModel> getData() {
        return data;
    }

    public void setData(List<PlatformModel> data) {
        this.data = data;
    }
}
