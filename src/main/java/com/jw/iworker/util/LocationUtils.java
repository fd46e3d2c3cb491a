package com.jw.iworker.util;

/**
 * Converts map points (GCJ-02) to GPS points (WGS-84) for the navigation apps.
 */
public class LocationUtils {

    private static LocationUtils instance;

    public static synchronized LocationUtils getInstence() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public Gps gcj_To_Gps84(double lat, double lon) {
        LocateInfo info = GCJ02_WGS84.gcj02_To_Wgs84(lat, lon);
        return new Gps(info.getLatitude(), info.getLongitude());
    }
}
