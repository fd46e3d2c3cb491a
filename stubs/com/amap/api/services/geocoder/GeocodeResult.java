// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: the answer to a point-from-name lookup.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The points found for a place name. The code only reads it in OnGeocodeSearchListener.onGeocodeSearched and never
 * asks for a point from a name, so the stand-in makes none.
 */
public class GeocodeResult {

    private final List<GeocodeAddress> addresses = new ArrayList<>();

    GeocodeResult() {
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
