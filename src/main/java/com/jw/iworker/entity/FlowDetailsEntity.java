/*
 * Carries a single FlowDetailsInfo as data in a package-private field, with a getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.module.flow.dao.FlowDetailsInfo;

public class FlowDetailsEntity extends BaseEntity{
    FlowDetailsInfo data;

    public FlowDetailsInfo getData() {
        return data;
    }

    public void setData(FlowDetailsInfo data) {
        this.data = data;
    }
}
