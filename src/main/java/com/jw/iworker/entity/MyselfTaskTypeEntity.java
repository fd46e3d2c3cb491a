/*
 * Carries a single MyselfTaskTypeModel as data in a package-private field, with a getter and
 * setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.MyselfTaskTypeModel;

public class MyselfTaskTypeEntity extends BaseEntity {
    MyselfTaskTypeModel data;

    public MyselfTaskTypeModel getData() {
        return data;
    }

    public void setData(MyselfTaskTypeModel data) {
        this.data = data;
    }
}
