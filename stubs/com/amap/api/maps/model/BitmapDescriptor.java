// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose renderer and map servers cannot be had here: a marker's icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker's icon: a bitmap, or a drawable resource that the map view decodes with its own resources. */
public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The icon's bitmap, or null for an icon given as a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The icon's drawable resource, or 0 for an icon given as a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
