/*
 * Carries a single CustomFlowModel as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.CustomFlowModel;

public class CustomFlowEntity extends BaseEntity {
    private CustomFlowModel data;

    public CustomFlowModel getData() {
        return data;
    }

    public void setData(CustomFlowModel data) {
        this.data = data;
    }
}
