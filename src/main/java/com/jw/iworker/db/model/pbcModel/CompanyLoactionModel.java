/*
 * A plain serializable place record, not stored in Realm: an id, a name, latitude and longitude as
 * doubles, and a free-text address.
 */
package com.jw.iworker.db.model.pbcModel;


import java.io.Serializable;

/**
 * One company or customer location near the user (company / customer lists of the location request).
 */
public class CompanyLoactionModel implements Serializable {
    private long id;
    private String name;
    /**
     * lat and lng default to 0.0 when unset, which is a real coordinate, so an unset position
     * reads as a point instead of as missing.
     */
    private double lat;
    private double lng;
    private String address;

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
}
