/*
 * Extends BaseEntity with one field, data, a list of MyProjectExpenseModel records that is read
 * and replaced through its getter and setter.
 */
package com.jw.iworker.entity.pbc;

import com.jw.iworker.db.model.pbcModel.MyProjectExpenseModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class MyProjectExpenseEntity extends BaseEntity {

    List<MyProjectExpenseModel> data;

    public List<MyProjectExpenseModel> getData() {
        return data;
    }

    public void setData(List<MyProjectExpenseModel> data) {
        this.data = data;
    }
}
