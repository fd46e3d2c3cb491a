// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: an ask for the address of a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** The point whose address is asked, the radius in metres, and the point's frame (GeocodeSearch.AMAP or GPS). */
public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    String getLatLonType() {
        return latLonType;
    }
}
