// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: place searches answered from the platform geocoder.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlatformGeocoder;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds places from android.location.Geocoder: with no keyword, the addresses it knows near the bound's centre
 * (within the bound's radius where they have a point); with a keyword, the places of that name (inside the bound's
 * box when the bound is under 100 km). Each place is a PoiItem: its feature name (else its address) as title, its
 * address as snippet, its point moved into the map's frame (the centre searched around when it has none). The
 * query's categories and city are taken and have no effect: the geocoder has neither. Pages count from 1 (0 is
 * the first page too). Answered to the listener on the looper the search was started on, with the SDK's codes
 * (see PlatformGeocoder).
 */
public class PoiSearch {

    private static final int NEAR_METRES = 100000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** What is searched: a keyword ("" for places near the bound's centre), categories, city, page size and number. */
    public static class Query {

        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }
    }

    /** A circle to search in: its centre and radius in metres. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this(center, radius, true);
        }

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query asked = query;
        SearchBound within = bound;
        int wanted = asked.pageSize * asked.pageNum;
        PlatformGeocoder.ask(context, geocoder -> {
            if (TextUtils.isEmpty(asked.keyword)) {
                if (within == null || within.center == null) {
                    throw new IllegalArgumentException("no keyword and no bound");
                }
                double[] gps = PlatformGeocoder.toGps(within.center);
                return geocoder.getFromLocation(gps[0], gps[1], wanted);
            }
            if (within != null && within.center != null && within.radius < NEAR_METRES) {
                double[] gps = PlatformGeocoder.toGps(within.center);
                double dLat = within.radius / 111320.0;
                double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(gps[0])));
                return geocoder.getFromLocationName(asked.keyword, wanted, gps[0] - dLat, gps[1] - dLng, gps[0] + dLat, gps[1] + dLng);
            }
            return geocoder.getFromLocationName(asked.keyword, wanted);
        }, (List<Address> found, int code) -> {
            if (listener == null) {
                return;
            }
            if (code != AMapException.CODE_AMAP_SUCCESS) {
                listener.onPoiSearched(null, code);
                return;
            }
            ArrayList<PoiItem> places = new ArrayList<>();
            if (found != null) {
                for (Address place : found) {
                    PoiItem item = item(place, within);
                    if (item != null) {
                        places.add(item);
                    }
                }
            }
            int from = Math.min(places.size(), asked.pageSize * (asked.pageNum - 1));
            listener.onPoiSearched(new PoiResult(asked, new ArrayList<>(places.subList(from, places.size()))), code);
        });
    }

    /** The place of an address, or null for one outside a keyword-less search's radius. */
    private PoiItem item(Address place, SearchBound within) {
        LatLonPoint point = PlatformGeocoder.mapPoint(place);
        if (point != null && within != null && within.center != null && TextUtils.isEmpty(query.keyword)) {
            float[] metres = new float[1];
            Location.distanceBetween(within.center.getLatitude(), within.center.getLongitude(),
                    point.getLatitude(), point.getLongitude(), metres);
            if (metres[0] > within.radius) {
                return null;
            }
        }
        if (point == null) {
            point = within != null && within.center != null ? within.center : new LatLonPoint(0, 0);
        }
        String line = PlatformGeocoder.line(place);
        String title = TextUtils.isEmpty(place.getFeatureName()) ? line : place.getFeatureName();
        return new PoiItem(point, title, line, PlatformGeocoder.text(place.getAdminArea()),
                PlatformGeocoder.text(place.getLocality()), PlatformGeocoder.text(place.getSubLocality()));
    }
}
