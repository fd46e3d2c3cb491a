// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: address lookups answered from the platform geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlatformGeocoder;

import java.util.List;

/**
 * Finds the address of a point: android.location.Geocoder's nearest address to it (the query's radius is taken,
 * the geocoder has none), answered to the listener on the looper the search was started on with
 * AMapException.CODE_AMAP_SUCCESS (an address with empty parts when the geocoder knows none), or with the SDK's
 * error code when the geocoder gives no answer (see PlatformGeocoder). A point of the map's frame (AMAP) is moved
 * into the geocoder's GPS frame first.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        double[] gps = GPS.equals(query.getLatLonType()) ? new double[] {point.getLatitude(), point.getLongitude()}
                : PlatformGeocoder.toGps(point);
        PlatformGeocoder.ask(context, geocoder -> geocoder.getFromLocation(gps[0], gps[1], 1), (List<Address> found, int code) -> {
            if (listener == null) {
                return;
            }
            if (code != AMapException.CODE_AMAP_SUCCESS) {
                listener.onRegeocodeSearched(null, code);
                return;
            }
            Address place = found == null || found.isEmpty() ? null : found.get(0);
            RegeocodeAddress address = place == null ? new RegeocodeAddress("", "", "", "")
                    : new RegeocodeAddress(PlatformGeocoder.line(place), PlatformGeocoder.text(place.getAdminArea()),
                            PlatformGeocoder.text(place.getLocality()), PlatformGeocoder.text(place.getSubLocality()));
            listener.onRegeocodeSearched(new RegeocodeResult(query, address), code);
        });
    }
}
