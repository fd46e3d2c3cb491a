/*
 * Carries a list of SinglePlatformModel entries as data, despite the single in its name.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.SinglePlatformModel;

import java.util.List;

public class SinglePlatformEntity extends BaseEntity{
    private List<SinglePlatformModel> data;

    public List<SinglePlatformModel> getData() {
        return data;
    }

    public void setData(List<SinglePlatformModel> data) {
        this.data = data;
    }
}
