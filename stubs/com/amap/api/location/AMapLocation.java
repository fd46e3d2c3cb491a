// Stand-in for the AMap location SDK (com.amap.api:location), whose location service and servers cannot be had here:
// the client reports the device's own fix (see AMapLocationClient).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * A reported location: the fix (coordinates in the map's GCJ-02 frame inside China), its address parts as the
 * platform geocoder gives them ("" when it gives none), or, with no fix, an error code (0 is success) and its text.
 * The platform geocoder has no Chinese city or area codes, so those stay "".
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location fix, Address place) {
        super(fix);
        locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5; // 1 satellite fix, 5 network fix
        if (place != null) {
            address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "";
            country = text(place.getCountryName());
            province = text(place.getAdminArea());
            city = text(place.getLocality());
            district = text(place.getSubLocality());
            poiName = text(place.getFeatureName());
        }
    }

    static AMapLocation failed(int errorCode, String errorInfo) {
        AMapLocation failed = new AMapLocation("");
        failed.errorCode = errorCode;
        failed.errorInfo = errorInfo;
        return failed;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return "";
    }

    public String getPoiName() {
        return poiName;
    }
}
