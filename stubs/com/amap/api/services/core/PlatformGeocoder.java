// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: the stand-in's own helper (no SDK class)
// that answers the searches from the platform geocoder.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.io.IOException;

/**
 * Asks android.location.Geocoder off the looper and answers on the looper the search was started on, with the
 * SDK's code: success, CODE_AMAP_CLIENT_NETWORK_EXCEPTION when the platform has no geocoder,
 * CODE_AMAP_CLIENT_IO_EXCEPTION when it fails, CODE_AMAP_CLIENT_INVALID_PARAMETER when it refuses the query. The
 * geocoder works in GPS (WGS-84) points and the map in GCJ-02: points go each way through the map SDK's
 * CoordinateConverter.
 */
public final class PlatformGeocoder {

    public interface Lookup<T> {
        T find(Geocoder geocoder) throws IOException;
    }

    public interface Answer<T> {
        void answer(T found, int code);
    }

    private PlatformGeocoder() {
    }

    public static <T> void ask(Context context, Lookup<T> lookup, Answer<T> answer) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Context application = context.getApplicationContext();
        new Thread(() -> {
            T found = null;
            int code;
            if (!Geocoder.isPresent()) {
                code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
            } else {
                try {
                    found = lookup.find(new Geocoder(application));
                    code = AMapException.CODE_AMAP_SUCCESS;
                } catch (IllegalArgumentException e) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
            }
            T result = found;
            int resultCode = code;
            handler.post(() -> answer.answer(result, resultCode));
        }, "AMapSearch").start();
    }

    /** A map (GCJ-02) point as the geocoder's GPS point: the converter's move undone, a few steps to converge. */
    public static double[] toGps(LatLonPoint point) {
        CoordinateConverter converter = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS);
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        for (int i = 0; i < 3; i++) {
            LatLng moved = converter.coord(new LatLng(lat, lng)).convert();
            lat -= moved.latitude - point.getLatitude();
            lng -= moved.longitude - point.getLongitude();
        }
        return new double[] {lat, lng};
    }

    /** The map (GCJ-02) point of an address the geocoder gave, or null when it gave none. */
    public static LatLonPoint mapPoint(Address address) {
        if (!address.hasLatitude() || !address.hasLongitude()) {
            return null;
        }
        LatLng moved = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(address.getLatitude(), address.getLongitude())).convert();
        return new LatLonPoint(moved.latitude, moved.longitude);
    }

    /** The address's first line (the geocoder's whole address), "" when it has none. */
    public static String line(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0)) : "";
    }

    public static String text(String value) {
        return value == null ? "" : value;
    }
}
