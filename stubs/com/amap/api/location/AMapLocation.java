// Stand-in for the AMap location SDK (com.amap.api:location), whose location service and servers cannot be had here:
// the client reports the device's own fix (see AMapLocationClient).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * A reported location: the fix (coordinates in the map's GCJ-02 frame inside China), its address parts as the
 * platform geocoder gives them ("" when it gives none), or, with no fix, an error code (0 is success) and its text.
 * The platform geocoder has no Chinese city or area codes, so those stay "".
 * The address parts always describe the location's own point: a location the app places itself (made with a provider
 * name, or moved with setLatitude / setLongitude, as the app's phone-fix path does with the platform's own fix) has them
 * looked up for its new point when they are first read, as the SDK reports a fix with its address.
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
    /** The (map) point the address parts describe; NaN before any. */
    private double placeLat = Double.NaN, placeLng = Double.NaN;
    /** The application, to look addresses up with: learnt from the client and the SDK's privacy calls the app makes at start. */
    static volatile Context application;

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location fix, Address place) {
        super(fix);
        locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5; // 1 satellite fix, 5 network fix
        describe(place);
    }

    /** Takes the place's address parts ("" when none) as those of the location's present point. */
    void describe(Address place) {
        address = place != null && place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "";
        country = text(place == null ? null : place.getCountryName());
        province = text(place == null ? null : place.getAdminArea());
        city = text(place == null ? null : place.getLocality());
        district = text(place == null ? null : place.getSubLocality());
        poiName = text(place == null ? null : place.getFeatureName());
        // a point with no address found stays undescribed, so a later read asks the geocoder again
        placeLat = place == null ? Double.NaN : getLatitude();
        placeLng = place == null ? Double.NaN : getLongitude();
    }

    /** Looks the address parts up for the location's point when they describe another (or none), as the SDK has them. */
    private void placeAddress() {
        double lat = getLatitude(), lng = getLongitude();
        if (errorCode != 0 || (lat == placeLat && lng == placeLng) || (lat == 0 && lng == 0)) {
            return;
        }
        Address place = null;
        Context context = application;
        if (context != null && Geocoder.isPresent()) {
            // the geocoder works in GPS (WGS-84) points: the converter's move into the map's frame undone
            CoordinateConverter converter = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS);
            double gpsLat = lat, gpsLng = lng;
            for (int i = 0; i < 3; i++) {
                LatLng moved = converter.coord(new LatLng(gpsLat, gpsLng)).convert();
                gpsLat -= moved.latitude - lat;
                gpsLng -= moved.longitude - lng;
            }
            try {
                List<Address> places = new Geocoder(context).getFromLocation(gpsLat, gpsLng, 1);
                place = places == null || places.isEmpty() ? null : places.get(0);
            } catch (Exception e) {
                // no address to be had (no geocoder service or network): the point has none
            }
        }
        describe(place);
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
        placeAddress();
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        placeLat = getLatitude();
        placeLng = getLongitude();
    }

    public String getCountry() {
        placeAddress();
        return country;
    }

    public String getProvince() {
        placeAddress();
        return province;
    }

    public String getCity() {
        placeAddress();
        return city;
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        placeAddress();
        return district;
    }

    public String getAdCode() {
        return "";
    }

    public String getPoiName() {
        placeAddress();
        return poiName;
    }
}
