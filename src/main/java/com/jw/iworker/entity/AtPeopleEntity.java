/*
 * Wraps a public list of UserModel entries as data, on top of whatever BaseEntity already carries.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.UserModel;

import java.util.List;

public class AtPeopleEntity extends BaseEntity {
    public List<UserModel> data;

    public List<UserModel> getData() {
        return data;
    }

    public void setData(List<UserModel> data) {
        this.data = data;
    }

}
