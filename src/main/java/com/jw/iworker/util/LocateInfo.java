/*
 * Holds one latitude and longitude pair, set by the constructor and never changed, as returned by
 * the coordinate conversion.
 */
package com.jw.iworker.util;

/**
 * A point given by latitude and longitude.
 */
public class LocateInfo {
    private double latitude;
    private double longitude;

    public LocateInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
