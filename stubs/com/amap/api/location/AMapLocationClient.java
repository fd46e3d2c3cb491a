// Stand-in for the AMap location SDK (com.amap.api:location), whose location service and servers cannot be had here:
// the client reports the device's own fix.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The location client. In place of the SDK's service it reports the device's own location: the newest fix of the
 * platform LocationManager's enabled providers, moved into the map's GCJ-02 frame by the map SDK's
 * CoordinateConverter, with its address from android.location.Geocoder when the option asks for one (looked up off
 * the looper). startLocation reports to the listeners at once and then every interval of the option (once when the
 * option says once), on the looper the client was made on, until stopLocation. Without a location permission it
 * reports the SDK's error 12, without a fix error 13.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    /** Counts starts and stops, so a report looked up before a stop is not delivered after it. */
    private int run;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        AMapLocation.application = this.context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** The SDK's privacy consent: the device's own location needs none beyond the location permission. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        AMapLocation.application = context.getApplicationContext();
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        AMapLocation.application = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (!started) {
            started = true;
            locate(++run);
        }
    }

    public void stopLocation() {
        started = false;
        run++;
        handler.removeCallbacksAndMessages(null);
    }

    /** The SDK's web-page assisted locating, which is never started here. */
    public void stopAssistantLocation() {
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void locate(final int thisRun) {
        final AMapLocationClientOption asked = option;
        new Thread(() -> {
            AMapLocation location = current(asked.isNeedAddress());
            handler.post(() -> {
                if (thisRun != run) {
                    return;
                }
                if (asked.isOnceLocation()) {
                    started = false;
                } else {
                    handler.postDelayed(() -> locate(thisRun), asked.getInterval());
                }
                for (AMapLocationListener listener : listeners) {
                    listener.onLocationChanged(location);
                }
            });
        }, "AMapLocationClient").start();
    }

    private AMapLocation current(boolean needAddress) {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return AMapLocation.failed(12, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            return AMapLocation.failed(13, "没有定位结果，请开启GPS或网络定位");
        }
        Address place = null;
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> places = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                place = places == null || places.isEmpty() ? null : places.get(0);
            } catch (Exception e) {
                // no address to be had (no geocoder service or network): the fix is reported without one
            }
        }
        AMapLocation location = new AMapLocation(fix, null);
        LatLng gcj02 = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(fix.getLatitude(), fix.getLongitude())).convert();
        location.setLatitude(gcj02.latitude);
        location.setLongitude(gcj02.longitude);
        location.describe(place);
        return location;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
