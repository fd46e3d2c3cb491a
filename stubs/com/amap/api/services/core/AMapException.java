// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: the search result codes.
package com.amap.api.services.core;

/**
 * A search error, and the codes a search reports to its listener: success, or, where the platform geocoder that
 * answers the searches gives no answer, the SDK's code for that failure.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** No geocoder service to ask (the SDK's "http or socket connection failed"). */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;
    /** The query's point or name was refused (the SDK's "invalid parameter"). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** The geocoder failed to answer (the SDK's "IO exception"). */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;

    public AMapException(String message) {
        super(message);
    }
}
