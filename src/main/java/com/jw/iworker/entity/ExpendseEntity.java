/*
 * Carries a single ExpendseModel as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.ExpendseModel;

public class ExpendseEntity extends BaseEntity{
    private ExpendseModel data;

    public ExpendseModel getData() {
        return data;
    }

    public void setData(ExpendseModel data) {
        this.data = data;
    }
}
