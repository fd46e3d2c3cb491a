/*
 * Carries a single LocationModel as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.LocationModel;

public class LocationModelEntity extends BaseEntity{
    private LocationModel data;

    public LocationModel getData() {
        return data;
    }

    public void setData(LocationModel data) {
        this.data = data;
    }
}
