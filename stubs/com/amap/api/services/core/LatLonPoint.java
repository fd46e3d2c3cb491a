// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: a point of a search.
package com.amap.api.services.core;

/** A point, latitude and longitude in degrees. */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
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
