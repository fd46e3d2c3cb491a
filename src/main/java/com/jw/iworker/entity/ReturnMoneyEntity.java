/*
 * Carries a single ReturnMoneyModel as data, with a plain getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.ReturnMoneyModel;

public class ReturnMoneyEntity extends BaseEntity{
    private ReturnMoneyModel data;

    public ReturnMoneyModel getData() {
        return data;
    }

    public void setData(ReturnMoneyModel data) {
        this.data = data;
    }
}
