/*
 * Keeps its values in plain fields with no checks. Unlike LocationListModel it declares no primary
 * key, so Realm cannot match a copy to an existing row by id, and id is only a stored number.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * An attendance/location record attached to a comment or task flow (attend_record): coordinates, address and its picture.
 */
public class LocationModel extends RealmObject implements Serializable {
    private long id;
    private double lat;
    private double lng;
    private String address;
    /**
     * A link to a PicturesModel object; it is null when no picture was set.
     */
    private PicturesModel picture;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public PicturesModel getPicture() {
        return picture;
    }

    public void setPicture(PicturesModel picture) {
        this.picture = picture;
    }
}
