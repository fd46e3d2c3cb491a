/*
 * Carries an ArrayList of SystemNotificationModel entries in a field named data.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.SystemNotificationModel;

import java.util.ArrayList;

public class SystemNotificationEntity extends BaseEntity {


    private ArrayList<SystemNotificationModel> data;

    /**
     * The accessors are named after the models rather than after the field, but they read and
     * write that same data field.
     */
    public ArrayList<SystemNotificationModel> getSystemNotificationModels() {
        return data;
    }

    public void setSystemNotificationModels(ArrayList<SystemNotificationModel> systemNotificationModels) {
        this.data = systemNotificationModels;
    }

}
