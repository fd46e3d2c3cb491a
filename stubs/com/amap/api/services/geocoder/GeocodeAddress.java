// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: a point found for a place name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point found for a place name, with its address (see GeocodeResult: the stand-in makes none). */
public class GeocodeAddress {

    private final LatLonPoint point;
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;

    GeocodeAddress(LatLonPoint point, String formatAddress, String province, String city, String district) {
        this.point = point;
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
