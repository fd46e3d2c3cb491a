package com.jw.iworker.module.more.dao;

import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.BaseEntity;

/**
 * Wraps the user returned by the user info request; data is null until set.
 */
public class UserInfo extends BaseEntity {
    private UserModel data;

    public UserModel getData() {
        return data;
    }

    public void setData(UserModel data) {
        this.data = data;
    }
}
