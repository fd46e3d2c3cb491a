/*
 * Adds a single UserModel as data to the BaseEntity fields; null until set.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.UserModel;

/**
 * Answer holding one user.
 */
public class UserEntity extends BaseEntity {
    public UserModel data;

    public UserModel getData() {
        return data;
    }

    public void setData(UserModel data) {
        this.data = data;
    }
}
