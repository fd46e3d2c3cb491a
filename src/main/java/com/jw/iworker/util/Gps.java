/*
 * Holds one WGS-84 latitude and longitude pair, set once by the constructor and read through
 * getters only.
 */
package com.jw.iworker.util;

/**
 * A point in WGS-84 (GPS) coordinates.
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
