// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: the address of a point.
package com.amap.api.services.geocoder;

/**
 * An address as the platform geocoder gives it: the whole address (its first line), the province (admin area),
 * city (locality) and district (sub-locality); "" for a part it does not give.
 */
public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;

    RegeocodeAddress(String formatAddress, String province, String city, String district) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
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
