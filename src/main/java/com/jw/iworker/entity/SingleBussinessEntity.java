/*
 * Carries a single BussinessModel as data in a package-private field, with a getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.BussinessModel;

public class SingleBussinessEntity extends BaseEntity{
    BussinessModel data;

    public BussinessModel getData() {
        return data;
    }

    public void setData(BussinessModel data) {
        this.data = data;
    }
}
