// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** Makes camera moves (callers use it both statically and through an instance). */
public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null, 0, 0, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng point, float zoom) {
        return new CameraUpdate(null, point, zoom, 0, 0);
    }

    /** Moves the map's centre by pixels: positive x to the right, positive y down. */
    public static CameraUpdate scrollBy(float x, float y) {
        return new CameraUpdate(null, null, 0, x, y);
    }
}
