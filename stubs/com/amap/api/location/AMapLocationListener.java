// Stand-in for the AMap location SDK (com.amap.api:location), whose location service and servers cannot be had here:
// the client reports the device's own fix (see AMapLocationClient).
package com.amap.api.location;

/** Told each location the client reports. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
