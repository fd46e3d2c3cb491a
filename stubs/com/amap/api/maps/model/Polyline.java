// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: a line on the map.
package com.amap.api.maps.model;

/** A line the map keeps and draws. */
public class Polyline {

    private final PolylineOptions options;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
