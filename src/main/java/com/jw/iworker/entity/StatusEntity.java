/*
 * Carries a single StatusDetailsInfo as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.module.dynamicState.dao.StatusDetailsInfo;

public class StatusEntity extends BaseEntity {
    private StatusDetailsInfo data;

    public StatusDetailsInfo getData() {
        return data;
    }

    public void setData(StatusDetailsInfo data) {
        this.data = data;
    }
}
