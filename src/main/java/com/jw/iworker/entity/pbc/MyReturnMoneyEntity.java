/*
 * Extends BaseEntity with data, a list of MyReturnMoneyModel records; the getter and setter hand
 * the list over without copying it.
 */
package com.jw.iworker.entity.pbc;

import com.jw.iworker.db.model.pbcModel.MyReturnMoneyModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class MyReturnMoneyEntity extends BaseEntity {

    List<MyReturnMoneyModel> data;

    public List<MyReturnMoneyModel> getData() {
        return data;
    }

    public void setData(List<MyReturnMoneyModel> data) {
        this.data = data;
    }
}
