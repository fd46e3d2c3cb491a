/*
 * Wraps the AMap location SDK to get one location fix, and to turn a coordinate into an address.
 * getListModel stores a callback and starts the client, and startLocation builds that client
 * through configLocation when none exists. The listener then hands the result, or null on an SDK
 * error, to that callback, clears it and shuts the client down through stopLocation. The callBack
 * field is the state shared between caller and listener, so it is read into a local and nulled
 * before use. doSearchQueryLocation is static and independent: it sends an asynchronous
 * reverse-geocode query and reports the address, or null, through its own callback.
 */
package org.apache.cordova.geolocation;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jw.iworker.util.ToastUtils;

/**
 * 高德定位封装
 */

public class GdLocationUtils {

    /**
     * Built in configLocation and kept so stopLocation can unregister the same instance.
     */
    private AMapLocationListener aMapLocationListener;
    /**
     * Null until configLocation runs and again after stopLocation; startLocation treats null as
     * the signal to rebuild both the client and its options.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Pending receiver of the next result; the listener moves it into a local and clears it before
     * calling, so one request gets one answer.
     */
    LocationCallBack callBack;
    /**
     * Set only on a fix with error code 0; failures leave the previous fix in place.
     */
    private AMapLocation lastLocation;

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Context handed to the SDK client and used to look up the LocationManager when a fix fails.
     */
    private Context activity;

    public GdLocationUtils(Context activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the client on first use or after a stop, then starts it; any exception from
     * configLocation propagates to the caller.
     */
    public void startLocation() throws Exception {
        if (mLocationClient == null) {
            configLocation();
        }
        mLocationClient.startLocation();
    }

    /**
     * Unregisters, stops and destroys the client, then nulls client and options so the next start
     * builds fresh ones; with no client it does nothing.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopAssistantLocation();
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * A failure to start is printed and reported to the callback as null.
     */
    public void getListModel(final LocationCallBack callBack) {
        // Stored before starting so the listener can find it when the first result arrives.
        this.callBack = callBack;
        try {
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared before reporting so a later listener event cannot answer this request again.
            this.callBack = null;
            callBack.callBack(null);
        }
    }


    /**
     * 配置定位参数
     *
     */
    public void configLocation() throws Exception {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //单位是毫秒
        mLocationOption.setInterval(3000);
        mLocationOption.setWifiActiveScan(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //初始化定位
        mLocationClient = new AMapLocationClient(activity);
        //给定位客户端对象设置参数
        mLocationClient.setLocationOption(mLocationOption);

        //声明定位回调监听器
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored: no callback runs and the client keeps running.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // The client is stopped before delivery, so the 3000 ms interval yields no
                        // further fixes for this request.
                        lastLocation = amapLocation;
                        LocationCallBack cb = callBack;
                        callBack = null;
                        stopLocation();
                        cb.callBack(amapLocation);
                    } else {

                        //定位失败
                        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                        // Only a disabled GPS provider adds the toast; any nonzero error code
                        // still ends with stop and a null callback.
                        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!enabled) {
                            ToastUtils.showShort("请开启GPS！");
                        }
                        stopLocation();
                        LocationCallBack cb = callBack;
                        callBack = null;
                        cb.callBack(null);
                    }
                }
                if (activity == null) {
                    stopLocation();
                }
            }
        };
        //设置定位回调监听器
        mLocationClient.setLocationListener(aMapLocationListener);
    }

    /**
     * Receives one fix per getListModel request, or null when starting fails or the SDK reports an
     * error.
     */
    public interface LocationCallBack {
        void callBack(AMapLocation aMapLocation);
    }


    /**
     * Searches within 1000 m of the point in AMap coordinates, independent of any instance state.
     */
    public static void doSearchQueryLocation(Activity activity, LatLonPoint latLonPoint, final LatLonPointCallBack callBack) {

        try {
            GeocodeSearch search = new GeocodeSearch(activity);
            // 参数描述：第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000f, GeocodeSearch.AMAP);
            search.getFromLocationAsyn(query);// 设置异步逆地理编码请求

            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Success with a formatted address delivers it and returns; success without
                    // one falls through to the null report with no toast.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            if (regeocodeAddress != null) {
                                callBack.getLatLonPointAddress(regeocodeAddress);
                                return;
                            }
                        }
                    } else if (i == 27) {
                        ToastUtils.showShort("搜索失败,请检查网络连接！");
                    } else {
                        ToastUtils.showShort("当前位置搜索无数据");
                    }
                    // Each onRegeocodeSearched call ends in one callback: the address above or
                    // this null.
                    callBack.getLatLonPointAddress(null);
                }

                // Only reverse geocoding is requested, so forward results are ignored.
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } catch (AMapException e) {
            // If the search cannot be created, the callback receives null.
            e.printStackTrace();
            callBack.getLatLonPointAddress(null);
        }
    }

    /**
     * Gets the resolved address, or null on failure or an empty result.
     */
    public interface LatLonPointCallBack {
        void getLatLonPointAddress(RegeocodeAddress regeocodeAddress);
    }

    /**
     * Replaces the pending receiver without starting location; the next result goes to whatever is
     * stored then.
     */
    public void setCallBack(LocationCallBack locationCallBack) {
        this.callBack = locationCallBack;
    }

    public void onDestroy() {
        // the client is already released after stopLocation()
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
