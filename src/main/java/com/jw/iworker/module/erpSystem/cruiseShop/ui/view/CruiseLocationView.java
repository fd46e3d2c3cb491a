/*
 * Shows an AMap map with the device's current fix as a single marker, a tappable loading area and
 * two store buttons. The host must call setCreateBundle once to create the map. Until it does,
 * mMap is null and every marker or camera call is skipped. setLocationCallBack, or a tap on the
 * loading area, runs refreshLocation. That asks GdLocationUtils for a fix, converts it, recentres
 * the map through setMapCenterLocation and hands it to the callback. The last fix and its time are
 * kept for getLocationJson, and the map's lifecycle follows window visibility and detachment.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

public class CruiseLocationView extends FrameLayout {

    private Context context;
    private MapView mapView;
    private AMap mMap;
    private UiSettings mUiSettings;
    /**
     * Zoom level used by the final moveCamera in setCreateBundle; recentring on a new fix uses its
     * own fixed zoom of 17 instead.
     */
    private float zoomNum = 18;


    private LinearLayout mapLoadingLayout;
    private ImageView mapLoadingProgress;//正在加载进度条
    private Animation myAnimation_Rotate;//动画
    private LinearLayout arriveStoreLayout;
    private LinearLayout leaveStoreLayout;
    private TextView arriveStore;
    private TextView leaveStore;

    /**
     * Wall-clock millis of the last completed location request. It stays 0 until the first request
     * returns, and getLocationJson compares it against a five-hour limit.
     */
    private long firstLocationTime;
    private AttendAddressListModel mapLocation;//当前定位结果
    /**
     * Map-ready form of mapLocation. It is non-null only after setMapCenterLocation has received a
     * non-null model, and while it is null getLocationJson returns an empty JSON object.
     */
    private LocationOptionModel locationOptionModel;//定位model

    public CruiseLocationView(Context context) {
        super(context);
        init(context);
    }

    public CruiseLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CruiseLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must be called once after construction, with the host's saved state, before the map can show
     * anything. It forwards onCreate to the MapView, fetches the AMap and configures its controls
     * and location layer.
     */
    public void setCreateBundle(Bundle savedInstanceState){
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mMap = mapView.getMap();//初始化地图
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(0);

        // Initial camera target. The animation starts here at zoom 1, tilt 30 and bearing 0, and
        // moveCamera then places the camera at the same point at zoomNum.
        LatLng latlng = new LatLng(39.90403,116.407525);
        CameraPosition cameraPositionOptions = new CameraPosition(latlng, 1, 30, 0);
        AMap mMap = this.mMap;
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionOptions), 1000, null);
        this.mMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        this.mMap.setMyLocationType(1);//定位图片显示可更改
        this.mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,zoomNum));
    }

    /**
     * MapView resume and pause follow window visibility, but only once setCreateBundle has created
     * mMap, so resume is never forwarded before onCreate.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mMap != null) {
            if (visibility == View.VISIBLE) {
                mapView.onResume();
            } else {
                mapView.onPause();
            }
        }
    }

    /**
     * On detach this turns off the location layer and destroys the MapView. Setting mMap to null
     * makes later marker updates and visibility changes skip the map.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMap != null) {
            mMap.setMyLocationEnabled(false);
            mapView.onDestroy();
            mMap = null;
        }
    }

    /**
     * Inflates the layout and looks up its children. Both store buttons start disabled and are
     * enabled only through setArriveTextListener or setLeaveTextListener. Tapping the loading area
     * starts a new location request.
     */
    private void init(Context context) {
        myAnimation_Rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_self);
        this.context = context;
        View.inflate(context, R.layout.cruise_location_view, this);
        mapView = findViewById(R.id.map);
        mapLoadingLayout = findViewById(R.id.map_loading_layout);
        mapLoadingProgress = findViewById(R.id.map_loading_progress_iv);
        arriveStoreLayout = findViewById(R.id.arrive_store_layout);
        arriveStore = findViewById(R.id.arrive_store);
        arriveStoreLayout.setEnabled(false);
        arriveStore.setEnabled(false);
        leaveStoreLayout = findViewById(R.id.leave_store_layout);
        leaveStore = findViewById(R.id.leave_store);
        leaveStoreLayout.setEnabled(false);
        leaveStore.setEnabled(false);

        mapLoadingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLocation();
            }
        });
    }

    /**
     * Spins the progress image, then requests a fix. The callback stops the spinner and stamps
     * firstLocationTime even when location is null, but only a non-null fix updates mapLocation,
     * the map and the external callback.
     */
    private void refreshLocation(){
        startLocationProgressView();
        new GdLocationUtils(context).getListModel(location -> {
            firstLocationTime = System.currentTimeMillis();
            stopLocationProgressView();
            if(location!=null){
                mapLocation = GdLocationUtils.changeAMapLocation(location);

                setMapCenterLocation(mapLocation);
                if (locationCallBack != null){
                    locationCallBack.callBack(mapLocation);
                }
            }
        });
    }

    /**
     * Null input is ignored, so the previous marker and locationOptionModel stay as they were.
     * Otherwise the converted model is stored before it is drawn.
     */
    public void setMapCenterLocation(AttendAddressListModel attendAddressListModel) {
        if (attendAddressListModel != null) {
            locationOptionModel = getLocationOptionModel(attendAddressListModel);
            addLocationMarkerWithQuery(locationOptionModel);
        }
    }

    /**
     * Clears every overlay first so that only one marker remains, then animates over 1000 ms to
     * the point at zoom 17 and opens the marker's info window. The marker is non-null here because
     * both mMap and the argument have already been checked.
     */
    private void addLocationMarkerWithQuery(LocationOptionModel attendMapLocation) {
        if (mMap != null) {
            mMap.clear();
            Marker marker = addAttendMarker(attendMapLocation);//往地图上添加marker
            LatLng latLng = new LatLng(attendMapLocation.getLat(), attendMapLocation.getLng());
            CameraPosition cameraPositionOptions = new CameraPosition(latLng, 17, 30, 0);
            AMap mMap = this.mMap;
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionOptions), 1000, null);
            marker.showInfoWindow();
        }
    }

    /**
     * Copies the coordinates, and maps the source's name to setAddress and its address to
     * setLocation.
     */
    private LocationOptionModel getLocationOptionModel(AttendAddressListModel attendAddressListModel) {
        LocationOptionModel attendMapLocation = new LocationOptionModel();
        attendMapLocation.setLat(attendAddressListModel.getLat());
        attendMapLocation.setLng(attendAddressListModel.getLng());
        attendMapLocation.setAddress(attendAddressListModel.getName());
        attendMapLocation.setLocation(attendAddressListModel.getAddress());
        return attendMapLocation;
    }

    /**
     * Anchor 0.5, 0.5 centres the icon on the coordinate. The snippet is the detail address passed
     * through StringUtils.locationSpliteLen. Returns null when either the location or the map is
     * missing.
     */
    private Marker addAttendMarker(LocationOptionModel attendMapLocation) {
        if (attendMapLocation != null && mMap != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f,0.5f);

            markerOption.position(new LatLng(attendMapLocation.getLat(),attendMapLocation.getLng()));


            markerOption.title("位置");

            markerOption.snippet(StringUtils.locationSpliteLen(attendMapLocation.getDetailAddress()));
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_jw_attend_time));
            return mMap.addMarker(markerOption);
        }
        return null;

    }
    /**
     * Start and stop both null-check the image and the animation before touching them, so neither
     * call depends on init having loaded them.
     */
    private void startLocationProgressView() {
        if (mapLoadingProgress != null) {
            mapLoadingProgress.startAnimation(myAnimation_Rotate);
        }
        if (myAnimation_Rotate != null) {
            myAnimation_Rotate.startNow();
        }
    }

    private void stopLocationProgressView() {
        if (mapLoadingProgress != null) {
            mapLoadingProgress.clearAnimation();
        }
        if (myAnimation_Rotate != null) {
            myAnimation_Rotate.cancel();
        }
    }

    private CallBack<AttendAddressListModel> locationCallBack;

    /**
     * Setting the callback immediately starts a location request, so the listener receives a fix
     * without any tap.
     */
    public void setLocationCallBack(CallBack<AttendAddressListModel> locationCallBack) {
        this.locationCallBack = locationCallBack;
        refreshLocation();
    }


    /**
     * A null listener disables both the layout and its text and clears the click handler; a
     * non-null one enables both. setLeaveTextListener below follows the same rule.
     */
    public void setArriveTextListener(OnClickListener listener) {
        arriveStoreLayout.setEnabled(listener != null);
        arriveStore.setEnabled(listener != null);
        arriveStoreLayout.setOnClickListener(listener);
    }


    public void setLeaveTextListener(OnClickListener listener) {
        leaveStoreLayout.setEnabled(listener != null);
        leaveStore.setEnabled(listener != null);
        leaveStoreLayout.setOnClickListener(listener);
    }

    /**
     * Always calls locationCallBack synchronously, with the last known lat, lng and address, or
     * with an empty JSON object if no location has been set yet. If more than 5*1000*60*60 =
     * 18,000,000 ms (five hours) have passed since firstLocationTime, it also starts a new
     * request. That request recentres the map and calls the same callback a second time, with
     * fresh values, or with empty JSON if the fix is null.
     */
    public void getLocationJson(CallBack<JSONObject> locationCallBack){
        JSONObject locationJson = new JSONObject();
        if(locationOptionModel != null){
            if(System.currentTimeMillis()-firstLocationTime> 5*1000*60*60){
                new GdLocationUtils(context).getListModel(new CallBack<AMapLocation>() {
                    @Override
                    public void callBack(AMapLocation location) {
                        JSONObject locationJson = new JSONObject();
                        if(location!=null){
                            mapLocation = GdLocationUtils.changeAMapLocation(location);

                            setMapCenterLocation(mapLocation);
                            // Reads locationOptionModel, which setMapCenterLocation has just
                            // replaced with the new fix.
                            locationJson.put("lat",locationOptionModel.getLat());
                            locationJson.put("lng",locationOptionModel.getLng());
                            locationJson.put("address",locationOptionModel.getDetailAddress());
                        }
                        locationCallBack.callBack(locationJson);
                    }
                });
            }
            locationJson.put("lat",locationOptionModel.getLat());
            locationJson.put("lng",locationOptionModel.getLng());
            locationJson.put("address",locationOptionModel.getDetailAddress());
        }
        locationCallBack.callBack(locationJson);
    }
}
