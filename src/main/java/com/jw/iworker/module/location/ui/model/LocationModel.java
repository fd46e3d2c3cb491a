/*
 * parseFromAmpLocation builds a new model from an AMapLocation by copying its coordinates, address
 * parts and fix time. Everything else is plain getters and setters.
 */
package com.jw.iworker.module.location.ui.model;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * A serializable copy of an AMap location fix (coordinates, address parts and fix time), so it
 * can travel as an intent extra.
 */
public class LocationModel implements Serializable {
    private double lat;
    private double lng;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * Holds location.getTime() exactly as copied, with no conversion.
     */
    private long time;

    public static LocationModel parseFromAmpLocation(AMapLocation location) {
        LocationModel model = new LocationModel();
        // A null location still returns a model, with lat and lng at 0.0, the strings null and
        // time 0. Because of this, callers cannot tell a missing fix from a fix at 0,0 by its
        // coordinates alone.
        if (location != null) {
            model.setLat(location.getLatitude());
            model.setLng(location.getLongitude());
            model.setAddress(location.getAddress());
            model.setProvince(location.getProvince());
            model.setCity(location.getCity());
            model.setDistrict(location.getDistrict());
            model.setTime(location.getTime());
        }
        return model;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
