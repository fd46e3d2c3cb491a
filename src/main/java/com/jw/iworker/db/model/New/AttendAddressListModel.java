package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * An attendance address (sign-in place), parsed by AttendAddressListHelper from "id", "name",
 * "address", "lat" and "lng"; type tells inside (1) from outside (2) addresses, currentTime is when
 * the place was last located.
 */
public class AttendAddressListModel extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;
    private String name;
    private String address;
    private double lat;
    private double lng;
    private int type;
    private long currentTime;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
