// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** A move of the camera (made by CameraUpdateFactory): to a position, to a point at a zoom, or by pixels. */
public class CameraUpdate {

    private final CameraPosition position;
    private final LatLng point;
    private final float zoom;
    private final float scrollX;
    private final float scrollY;

    CameraUpdate(CameraPosition position, LatLng point, float zoom, float scrollX, float scrollY) {
        this.position = position;
        this.point = point;
        this.zoom = zoom;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    /** The camera after this move from the given one, on a map view of the given pixel density. */
    CameraPosition apply(CameraPosition from, float density) {
        if (position != null) {
            return position;
        }
        if (point != null) {
            return new CameraPosition(point, zoom, from.tilt, from.bearing);
        }
        double x = MapView.worldX(from.target.longitude, from.zoom, density) + scrollX;
        double y = MapView.worldY(from.target.latitude, from.zoom, density) + scrollY;
        return new CameraPosition(MapView.pointAt(x, y, from.zoom, density), from.zoom, from.tilt, from.bearing);
    }
}
