// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: where the map looks.
package com.amap.api.maps.model;

/** The camera: the point at the centre of the map view, the zoom level, and the tilt and bearing in degrees. */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
