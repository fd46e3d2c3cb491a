package com.jw.iworker.entity;

import com.jw.iworker.db.model.UserModel;

import java.util.List;

/**
 * Answer holding a list of users (outside contacts, users to choose from).
 */
public class SelectListUserEntity extends BaseEntity {
    public List<UserModel> data;

    public List<UserModel> getData() {
        return data;
    }

    public void setData(List<UserModel> data) {
        this.data = data;
    }
}
