// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: the map's controller (see MapView).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller of one MapView: keeps the camera, the markers and the lines, which the view draws, and calls the
 * listeners the code sets, on the main looper: a camera move (moveCamera, animateCamera, a drag of the map) reports
 * onCameraChange and then onCameraChangeFinish (an animated move after its duration, then its callback's
 * onFinish); a tap on a marker goes to the marker-click listener (which, returning false or absent, leaves the
 * marker's info window shown), a tap elsewhere to the map-click listener; every touch to the touch listener. The
 * screenshot is the view drawn into a bitmap, handed to the listener. The my-location layer is only kept as set:
 * the screens locate through the location client.
 */
public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();
    /** The map opens over Beijing, as a map with no camera set does. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    /** The animated move under way: its end (finish report and callback) and its callback, to cancel it. */
    private Runnable animationEnd;
    private CancelableCallback animationCallback;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    CameraPosition camera() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = update.apply(camera, view.density());
        view.invalidate();
        handler.post(() -> {
            cameraChanging();
            cameraSettled();
        });
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cancelAnimation();
        camera = update.apply(camera, view.density());
        view.invalidate();
        handler.post(this::cameraChanging);
        animationCallback = callback;
        animationEnd = () -> {
            animationEnd = null;
            animationCallback = null;
            cameraSettled();
            if (callback != null) {
                callback.onFinish();
            }
        };
        handler.postDelayed(animationEnd, Math.max(0, durationMs));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        lines.add(line);
        view.invalidate();
        return line;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        lines.clear();
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Hands the listener the map view drawn into a bitmap (status 1: the map is drawn whole). */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        handler.post(() -> listener.onMapScreenShot(view.drawnBitmap(), 1));
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> lines() {
        return lines;
    }

    InfoWindowAdapter infoWindowAdapter() {
        return infoWindowAdapter;
    }

    /** A drag of the map by pixels: the camera follows at once and reports a change; the release reports its end. */
    void dragBy(float dx, float dy) {
        cancelAnimation();
        camera = CameraUpdateFactory.scrollBy(dx, dy).apply(camera, view.density());
        view.invalidate();
        cameraChanging();
    }

    void touched(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void tapped(Marker marker, LatLng point) {
        if (marker != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void cameraSettled() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    void destroy() {
        cancelAnimation();
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    private void cameraChanging() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    private void cancelAnimation() {
        if (animationEnd != null) {
            handler.removeCallbacks(animationEnd);
            CancelableCallback callback = animationCallback;
            animationEnd = null;
            animationCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    void restore(CameraPosition position) {
        camera = position;
        view.invalidate();
    }
}
