// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: a plain map view that keeps and draws the camera, markers and lines.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map view. With no map tiles to be had, it draws a plain map: a light ground with a grid that moves with the
 * camera, the lines, the markers' icons at their points (web-Mercator projection at the camera's zoom, seen from
 * straight above: tilt and bearing are kept, not drawn) and the shown info windows (the adapter's view, else the
 * marker's title and snippet). Dragging it moves the camera; tapping it taps a marker or the map (see AMap). The
 * camera is kept across onSaveInstanceState/onCreate.
 */
public class MapView extends View {

    private static final String SAVED_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> icons = new HashMap<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] kept = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(SAVED_CAMERA);
        if (kept != null) {
            map.restore(new CameraPosition(new LatLng(kept[0], kept[1]), (float) kept[2], (float) kept[3], (float) kept[4]));
        }
    }

    /**
     * Does nothing in this stub; in the AMap SDK, onResume resumes the map's rendering and must be
     * called from the activity's onResume.
     */
    public void onResume() {
    }

    /**
     * Does nothing in this stub; in the AMap SDK, onPause pauses the map's rendering.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.camera();
        outState.putDoubleArray(SAVED_CAMERA, new double[] {camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        // Only a one-finger drag and a tap are handled here, and a second finger is taken as part
        // of the same drag. The SDK's map also zooms on pinches and double taps, and rotates and
        // tilts with two-finger gestures; this stub does none of these.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.dragBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraSettled();
                } else {
                    map.tapped(markerAt(event.getX(), event.getY()), pointAt(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.cameraSettled();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.camera();
        float density = density();
        double left = worldX(camera.target.longitude, camera.zoom, density) - getWidth() / 2.0;
        double top = worldY(camera.target.latitude, camera.zoom, density) - getHeight() / 2.0;

        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(0xDD, 0xD8, 0xCE));
        float cell = 64 * density;
        for (float x = (float) -(left % cell); x < getWidth(); x += cell) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (float) -(top % cell); y < getHeight(); y += cell) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        paint.setStrokeWidth(4 * density);
        for (Polyline line : map.lines()) {
            List<LatLng> points = line.getOptions().getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float x = (float) (worldX(points.get(i).longitude, camera.zoom, density) - left);
                float y = (float) (worldY(points.get(i).latitude, camera.zoom, density) - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(line.getOptions().getColor());
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers()) {
            RectF box = iconBox(marker, left, top);
            if (box == null) {
                continue;
            }
            Bitmap icon = icon(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, null, box, paint);
            } else {
                // With no icon, a marker is drawn here as a plain blue circle, where the SDK draws
                // its default marker pin.
                paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
                canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2, paint);
            }
        }
        for (Marker marker : map.markers()) {
            RectF box = iconBox(marker, left, top);
            if (box != null && marker.isInfoWindowShown()) {
                drawInfoWindow(canvas, marker, box);
            }
        }
    }

    /** This view drawn into a bitmap of its size (1 x 1 before it is laid out). */
    Bitmap drawnBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Web-Mercator pixel x of a longitude at a zoom: the world is 256 dp wide at zoom 0. */
    static double worldX(double longitude, float zoom, float density) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom, density);
    }

    static double worldY(double latitude, float zoom, float density) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom, density);
    }

    static LatLng pointAt(double worldX, double worldY, float zoom, float density) {
        double size = worldSize(zoom, density);
        double longitude = worldX / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / size))));
        return new LatLng(latitude, longitude);
    }

    private static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** The point under a pixel of this view. */
    private LatLng pointAt(float x, float y) {
        CameraPosition camera = map.camera();
        float density = density();
        return pointAt(worldX(camera.target.longitude, camera.zoom, density) + x - getWidth() / 2.0,
                worldY(camera.target.latitude, camera.zoom, density) + y - getHeight() / 2.0, camera.zoom, density);
    }

    private Marker markerAt(float x, float y) {
        CameraPosition camera = map.camera();
        float density = density();
        double left = worldX(camera.target.longitude, camera.zoom, density) - getWidth() / 2.0;
        double top = worldY(camera.target.latitude, camera.zoom, density) - getHeight() / 2.0;
        List<Marker> markers = map.markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            RectF box = iconBox(markers.get(i), left, top);
            if (box != null && box.contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    /** Where a marker's icon is drawn, its anchor on its point; null for a marker with no point. */
    private RectF iconBox(Marker marker, double left, double top) {
        if (marker.getPosition() == null) {
            return null;
        }
        CameraPosition camera = map.camera();
        float density = density();
        float x = (float) (worldX(marker.getPosition().longitude, camera.zoom, density) - left);
        float y = (float) (worldY(marker.getPosition().latitude, camera.zoom, density) - top);
        Bitmap icon = icon(marker);
        // A marker with no icon gets a 16 dp square box here. For example, at density 2 this is 32
        // px, so with the default anchor (0.5, 1) the box spans 16 px either side of the point and
        // ends on it. The SDK sizes its default pin from its own bitmap.
        float width = icon != null ? icon.getWidth() : 16 * density;
        float height = icon != null ? icon.getHeight() : 16 * density;
        float boxLeft = x - marker.getAnchorU() * width;
        float boxTop = y - marker.getAnchorV() * height;
        return new RectF(boxLeft, boxTop, boxLeft + width, boxTop + height);
    }

    private Bitmap icon(Marker marker) {
        BitmapDescriptor descriptor = marker.getIcon();
        if (descriptor == null) {
            return null;
        }
        if (descriptor.getBitmap() != null) {
            return descriptor.getBitmap();
        }
        Integer id = descriptor.getResourceId();
        if (!icons.containsKey(id)) {
            icons.put(id, BitmapFactory.decodeResource(getResources(), id));
        }
        return icons.get(id);
    }

    /** The info window above the marker's icon: the adapter's view if it gives one, else title and snippet. */
    private void drawInfoWindow(Canvas canvas, Marker marker, RectF iconBox) {
        AMap.InfoWindowAdapter adapter = map.infoWindowAdapter();
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        if (window != null) {
            window.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate(iconBox.centerX() - window.getMeasuredWidth() / 2f, iconBox.top - window.getMeasuredHeight());
            window.draw(canvas);
            canvas.restore();
            return;
        }
        String text = TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle()
                : TextUtils.isEmpty(marker.getTitle()) ? marker.getSnippet() : marker.getTitle() + "\n" + marker.getSnippet();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String[] lines = text.split("\n");
        float density = density();
        paint.setTextSize(13 * density);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float pad = 8 * density;
        float lineHeight = paint.getFontSpacing();
        RectF box = new RectF(iconBox.centerX() - width / 2 - pad, iconBox.top - lines.length * lineHeight - 2 * pad,
                iconBox.centerX() + width / 2 + pad, iconBox.top);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, 4 * density, 4 * density, paint);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], box.left + pad, box.top + pad + (i + 1) * lineHeight - paint.descent(), paint);
        }
    }
}
