// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: the answer to an address lookup.
package com.amap.api.services.geocoder;

/** The query and the address found for its point. */
public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
