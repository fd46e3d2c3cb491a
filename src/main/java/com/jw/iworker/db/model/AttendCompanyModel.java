package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The company place an attendance record was made at (company).
 */
public class AttendCompanyModel extends RealmObject implements Serializable {
    private long id;
    private String name;
    private String address;
    private double lng;
    private double lat;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
