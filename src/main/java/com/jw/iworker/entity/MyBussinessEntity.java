/*
 * Carries a package-private list of BussinessModel entries as data, with a plain getter and
 * setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.BussinessModel;

import java.util.List;

public class MyBussinessEntity extends BaseEntity {
    List<BussinessModel> data;

    public List<BussinessModel> getData() {
        return data;
    }

    public void setData(List<BussinessModel> data) {
        this.data = data;
    }
}
