/*
 * Obtains one position fix per request and hands it to a caller-supplied callback, using either
 * the AMap location client or the platform LocationManager's cached fixes. getListModel stores the
 * callback and picks a path; if that path throws, it retries with the AMap client, and if that
 * also throws the callback gets null. The AMap path builds its client lazily, and its listener
 * stops and destroys the client after the first fix, so each request starts fresh. Both paths
 * write the static lastLocation, which every instance shares. Static helpers turn a fix into an
 * AttendAddressListModel, reverse-geocode a point, format a diagnostic text, and apply a
 * coordinate offset transform.
 */
package com.jw.iworker.module.location.ui.serviceLocation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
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
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GCJ02_WGS84;
import com.jw.iworker.util.LocateInfo;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.List;

public class GdLocationUtils {



    /**
     * Null until configLocation runs; stopLocation sets it back to null, which is how
     * startGDLocation knows to rebuild the client.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Built together with mLocationClient and cleared together with it.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Used to build the AMap client and to fetch the LOCATION_SERVICE system service on both
     * paths.
     */
    private Context activity;

    /**
     * Kept in a field so stopLocation can unregister the same listener instance that
     * configLocation registered.
     */
    private AMapLocationListener aMapLocationListener;
    /**
     * Holds the latest fix from either path, including failed AMap results, since the listener
     * assigns it before checking the error code.
     */
    private static AMapLocation lastLocation;


    /**
     * Returns null before any fix. It returns an empty placeholder if the platform path ran but
     * found no cached fix.
     */
    public static AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Set by getListModel and read later by startPhoneLocation and by the AMap listener, so it
     * must be set before either path delivers.
     */
    CallBack<AMapLocation> callBack;

    public GdLocationUtils(Context activity){
        this.activity = activity;
    }

    /**
     * Exceptions from configLocation propagate to getListModel's catch, which uses them to decide
     * on the fallback or the null callback.
     */
    public void startGDLocation() throws Exception {
        if(mLocationClient == null){
            configLocation();
        }
        // After a previous fix, stopLocation has destroyed and nulled the client, so this call
        // always runs on a client that has not been destroyed.
        mLocationClient.startLocation();
    }

    public void startPhoneLocation() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The argument true lists only enabled providers; with none enabled the loop is skipped
        // and location stays null.
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        // lastLocation is static and shared by every instance. This path replaces it with a new
        // object rather than changing one the SDK delivered earlier.
        if(lastLocation == null){
            // If the loop below finds no usable fix, the exception at the conversion leaves this
            // empty placeholder as lastLocation.
            lastLocation = new AMapLocation("");
        }
        for(String per:providers){
            Location lastKnownLocation = locationManager.getLastKnownLocation(per);
            if (lastKnownLocation != null && !lastKnownLocation.isFromMockProvider()) {
                // A lower getAccuracy() means a tighter radius, so this keeps the most accurate
                // cached fix that no mock app supplied. On a tie, the earlier provider in the list
                // wins.
                if(location==null || lastKnownLocation.getAccuracy()<location.getAccuracy()){
                    location = lastKnownLocation;
                }
            }
        }
        // Converts the platform fix from WGS-84 to GCJ-02 so this path reports the same frame as
        // the AMap path. If no enabled provider had a real last-known fix, location is null
        // here; the exception reaches getListModel's catch, which falls back to the AMap client.
        LocateInfo locateInfo = GCJ02_WGS84.wgs84_To_Gcj02(location.getLatitude(),location.getLongitude());
        lastLocation = new AMapLocation("");
        lastLocation.setLatitude(locateInfo.getLatitude());
        lastLocation.setLongitude(locateInfo.getLongitude());
        lastLocation.setErrorCode(0);
        // Unlike the AMap path, this callback runs on the calling thread before startPhoneLocation
        // returns.
        callBack.callBack(lastLocation);
    }

    /**
     * The listener is unregistered before the client is stopped, so no further fix reaches
     * callBack. Nulling both fields makes the next startGDLocation call configLocation again. A
     * second call does nothing because the client is already null.
     */
    public void stopLocation(){
        if(mLocationClient != null){
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopAssistantLocation();
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * Defaults to the AMap client path.
     */
    public void getListModel(CallBack<AMapLocation> callBack){
        getListModel(callBack,true);
    }

    /**
     * Example: isGdLocation is false and no enabled provider has a real cached fix.
     * startPhoneLocation throws, the catch runs startGDLocation, and the AMap listener later
     * delivers. If configLocation also throws, the callback receives null at once.
     */
    public void getListModel(CallBack<AMapLocation> callBack,boolean isGdLocation){
        // Overwrites any earlier callback, so a fix still pending from an earlier AMap request
        // goes to the newest callback.
        this.callBack = callBack;
        try {
            if(isGdLocation) {
                startGDLocation();
            }else {
                startPhoneLocation();
            }
        }catch (Exception e){
            // This retry also runs when the first attempt was already the AMap path, so the client
            // setup is tried twice before giving up.
            try {
                startGDLocation();
            }catch (Exception e1){
                e1.printStackTrace();
                callBack.callBack(null);
            }
            e.printStackTrace();
        }
    }

    /**
     * Read only by marsTobaidu, where it scales the arguments of its small sine and cosine
     * correction terms.
     */
    private static final double X_PI = 52.35987755982988;

    /**
     * startGDLocation calls this only while mLocationClient is null. Each call creates a fresh
     * option object and client bound to the stored Context.
     */
    public void configLocation() throws Exception {
        mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode lets the client combine GPS with network positioning.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mLocationOption.setNeedAddress(true);//返回逆地理地址信息
        mLocationOption.setInterval(5000);//定位间隔5秒
        mLocationOption.setLocationCacheEnable(false);//不使用缓存定位
        mLocationOption.setWifiActiveScan(true);
        // Mock locations are refused: the client reports them as failed fixes.
        mLocationOption.setMockEnable(false);
        // The client may throw here, which ends configLocation before the listener is attached.
        mLocationClient = new AMapLocationClient(activity);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Runs for each fix the client delivers. On success it stops and passes the fix to the
        // current callBack field, so the 5-second interval never gives a second fix. On failure
        // it also stops. A result with latitude or longitude exactly 0 is reported as null;
        // otherwise the failed AMapLocation is passed on, so callers must check getErrorCode().
        aMapLocationListener = aMapLocation -> {
            // A null result skips both branches, leaving the client running and the callback not
            // called.
            if (aMapLocation != null) {
                lastLocation = aMapLocation;
                if(aMapLocation.getErrorCode() == 0){
                    stopLocation();
                    callBack.callBack(aMapLocation);
                }else {
                    LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
                    // The hint is shown only when the GPS provider is off. A failure with GPS on
                    // gets no toast.
                    if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        ToastUtils.showShort("开启WIFI和GPS能大幅度提升定位精度，建议您开启！");
                    }
                    stopLocation();
                    if(aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0){
                        callBack.callBack(null);
                    }else {
                        callBack.callBack(aMapLocation);
                    }
                }
            }
            if(activity == null){
                stopLocation();
            }
        };
        //设置定位监听
        mLocationClient.setLocationListener(aMapLocationListener);
    }

    /**
     * Copies the coordinates, POI name and address into a new list model with id 0 and type 0. For
     * example, a fix with an empty POI name yields a model named "位置". The argument must be
     * non-null.
     */
    public static AttendAddressListModel changeAMapLocation(AMapLocation aMapLocation){
        double longitude,latitude;
        String poiName,address;
        longitude = aMapLocation.getLongitude();
        latitude = aMapLocation.getLatitude();
        poiName = aMapLocation.getPoiName();
        address = aMapLocation.getAddress();
        AttendAddressListModel listModel = new AttendAddressListModel();
        listModel.setLng(longitude);
        listModel.setLat(latitude);
        listModel.setName(StringUtils.isBlank(poiName)?"位置":poiName);
        listModel.setId(0L);
        listModel.setType(0);
        listModel.setAddress(address);
        return listModel;
    }

    /**
     * Receives the reverse-geocoded address, or null on any failure.
     */
    public interface LatLonPointCallBack{
        void getLatLonPointAddress(RegeocodeAddress latLonPointAddress);
    }


    /**
     * Starts an asynchronous reverse-geocode of lp and reports the outcome once through callBack.
     * Toasts from the listener explain network or empty-result failures.
     */
    public static void doSearchQueryLocation(Activity context, LatLonPoint lp,LatLonPointCallBack callBack) {
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(context);
            // Searches within 1000 metres of the point, with the point given in AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(lp, 1000,GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                    // Every outcome except a found formatted address ends in a null callback, as
                    // does a GeocodeSearch that cannot be constructed.
                    if (code == AMapException.CODE_AMAP_SUCCESS) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                            RegeocodeAddress regeocodeAddress =regeocodeResult.getRegeocodeAddress();
                            if (regeocodeAddress != null) {
                                callBack.getLatLonPointAddress(regeocodeAddress);
                                return;
                            }
                        }
                    } else if (code == 27) {
                        ToastUtils.showShort("搜索失败,请检查网络连接！");
                    } else {
                        ToastUtils.showShort("当前位置搜索无数据");
                    }
                    callBack.getLatLonPointAddress(null);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
            callBack.getLatLonPointAddress(null);
        }

    }

    /**
     * Builds a multi-line diagnostic text with one labelled field per line. A null fix gives an
     * empty string.
     */
    public static String getLocationInfo(AMapLocation amapLoc) {
        if(amapLoc == null){
        	return "";
        }
        StringBuffer locationInfoBuffer = new StringBuffer();
        // Success lists coordinates, accuracy, movement and address fields. Failure lists the
        // error code, its explanation, the SDK error info and the detail.
        if(amapLoc.getErrorCode() == 0){
            locationInfoBuffer.append("定位成功" + "\n");
            locationInfoBuffer.append("定位类型: " + amapLoc.getLocationType() + "\n");
            locationInfoBuffer.append("定位分析: " + getLocationsString(amapLoc.getLocationType()) + "\n");
            locationInfoBuffer.append("经    度    : " + amapLoc.getLongitude() + "\n");
            locationInfoBuffer.append("纬    度    : " + amapLoc.getLatitude() + "\n");
            locationInfoBuffer.append("精    度    : " + amapLoc.getAccuracy() + "米" + "\n");
            locationInfoBuffer.append("提 供 者    : " + amapLoc.getProvider() + "\n");

            locationInfoBuffer.append("速    度    : " + amapLoc.getSpeed() + "米/秒" + "\n");
            locationInfoBuffer.append("角    度    : " + amapLoc.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            locationInfoBuffer.append("星    数    : " + amapLoc.getSatellites() + "\n");
            locationInfoBuffer.append("国    家    : " + amapLoc.getCountry() + "\n");
            locationInfoBuffer.append("省            : " + amapLoc.getProvince() + "\n");
            locationInfoBuffer.append("市            : " + amapLoc.getCity() + "\n");
            locationInfoBuffer.append("城市编码 : " + amapLoc.getCityCode() + "\n");
            locationInfoBuffer.append("区            : " + amapLoc.getDistrict() + "\n");
            locationInfoBuffer.append("区 域 码   : " + amapLoc.getAdCode() + "\n");
            locationInfoBuffer.append("地    址    : " + amapLoc.getAddress() + "\n");
            locationInfoBuffer.append("兴 趣 点    : " + amapLoc.getPoiName() + "\n");
            //定位完成的时间
            locationInfoBuffer.append("定位时间: " + DateUtils.format(amapLoc.getTime(),"yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            locationInfoBuffer.append("定位失败" + "\n");
            locationInfoBuffer.append("错误码:" + amapLoc.getErrorCode() + "\n");
            locationInfoBuffer.append("错误分析:" + getLocationsError(amapLoc.getErrorCode()) + "\n");
            locationInfoBuffer.append("错误信息:" + amapLoc.getErrorInfo() + "\n");
            locationInfoBuffer.append("错误描述:" + amapLoc.getLocationDetail() + "\n");
        }
        // Appended in both branches. It records when this text was built, which differs from the
        // fix time shown on success.
        locationInfoBuffer.append("回调时间: " + DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return locationInfoBuffer.toString();
    }


    /**
     * Reads the latitude and longitude parameters, not the object's own coordinates. It writes the
     * result into aMapLocation and returns that same instance, so the caller's object is changed.
     * Example: inputs 0, 0 give z 0 and theta 0.000003, so the result is longitude 0.0065 and
     * latitude 0.006.
     */
    public static AMapLocation marsTobaidu(AMapLocation aMapLocation,double latitude,double longitude) {
        double x = longitude, y = latitude;
        // Converts the point to polar form and adds a small sine term of latitude to the radius
        // and a small cosine term of longitude to the angle. It then converts back with fixed
        // offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        aMapLocation.setLongitude( z * Math.cos(theta) + 0.0065);
        aMapLocation.setLatitude(z * Math.sin(theta) + 0.006);
        return aMapLocation;
    }

    private static String getGPSStatusString(int statusCode){
        return "";
    }

    /**
     * 获取错误信息
     */
    private static String getLocationsError(int amapLocError){
        // Codes 1 to 12 have explanations. Any other code gives an empty string, leaving the
        // analysis line in getLocationInfo blank.
        String locationError;
        switch (amapLocError){
            case 1:
                locationError = "一些重要参数为空，如context；请对定位传递的参数进行非空判断";
                break;
            case 2:
                locationError = "定位失败，由于仅扫描到单个wifi，且没有基站信息";
                break;
            case 3:
                locationError = "获取到的请求参数为空，可能获取过程中出现异常";
                break;
            case 4:
                locationError = "请求服务器过程中的异常，多为网络情况差，链路不通导致，请检查设备网络是否通畅";
                break;
            case 5:
                locationError = "高德服务返回的XML格式错误，解析失败";
                break;
            case 6:
                locationError = "定位服务返回定位失败，如果出现该异常，请将errorDetail信息通过API@autonavi.com反馈";
                break;
            case 7:
                locationError = "KEY建权失败，请仔细检查key绑定的sha1值与apk签名sha1值是否对应";
                break;
            case 8:
                locationError = "Android exception通用错误，请将errordetail信息通过API@autonavi.com反馈";
                break;
            case 9:
                locationError = "定位初始化时出现异常，请重新启动定位";
                break;
            case 10:
                locationError = "定位客户端启动失败，请检查AndroidManifest.xml文件是否配置了APSService定位服务";
                break;
            case 11:
                locationError = "定位时的基站信息错误，请检查是否安装SIM卡，设备很有可能连入了伪基站网络";
                break;
            case 12:
                locationError = "缺少定位权限，请在设备的设置中开启app的定位权限";
                break;
            default:
                locationError = "";
                break;
        }
        return locationError;
    }

    /**
     * 获取定位类型
     */
    private static String getLocationsString(int locType){
        // Only types 1, 2, 4, 5, 6 and 8 are described. Other values, such as 3 or 7, give an
        // empty string.
        String locationType;
        switch (locType){
            case 1:
                locationType = "GPS定位结果，通过设备GPS定位模块返回的定位结果，精度较高，在10米－100米左右，但是没有详细地址";
                break;
            case 2:
                locationType = "前次定位结果，网络定位请求低于1秒、或两次定位之间设备位置变化非常小时返回，设备位移通过传感器感知。";
                break;
            case 4:
                locationType = "缓存定位结果，返回一段时间前设备在同样的位置缓存下来的网络定位结果";
                break;
            case 5:
                locationType = "Wifi定位结果，属于网络定位，定位精度相对基站定位会更好，定位精度较高，在5米－200米之间。";
                break;
            case 6:
                locationType = "基站定位结果，纯粹依赖移动、联通、电信等移动网络定位，定位精度在500米-5000米之间。";
                break;
            case 8:
                locationType = "离线定位结果";
                break;
            default:
                locationType = "";
                break;
        }
        return locationType;
    }

}
