/*
 * Lets the user pick a location on an AMap map and hands the chosen point back to the caller. A
 * preset point from the intent or a device location fix becomes the current point, which is marked
 * on the map and used as the centre of a nearby POI search. The POI results fill the list under
 * the map, and dragging the map reverse-geocodes the new centre to start the same cycle again. The
 * list (attends), the current point (mCurrentAttendInfo), the selected point (locationOptionModel)
 * and the page index (addrIndex) are shared by the UI handlers and the asynchronous SDK callbacks.
 * Confirming returns the selected point as plain extras, as a JSON payload posted on EventBus, or
 * as a saved PNG screenshot of the map.
 */
package com.jw.iworker.module.location.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.module.location.ui.adapter.LocationAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerLocationActivity extends BaseLocationActivity implements PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Camera zoom used every time showDetailMap moves to a point.
     */
    private float zoomNum = 18;
    private Marker attendMarker;
    private ImageView mCamaraIv;
    private ImageView mAttenNoteIv;
    private Animation myAnimation_Rotate;
    private ImageView mProgressIv;
    /**
     * Selected point: set by location fixes, geocoding and list taps, and read by the confirm
     * button. Empty-keyword POI searches centre on it.
     */
    private LocationOptionModel locationOptionModel;
    /**
     * Latest POI query; onPoiSearched drops any response whose query is not equal to this one, so
     * only the newest search fills the list.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    private List<PoiItem> poiItems;
    /**
     * Rows shown by mLocationAdapter. Usually the current-point entry comes first, followed by POI
     * pages in load order.
     */
    private List<LocationOptionModel> attends = new ArrayList<>();
    private RecyclerView mLocationListRv;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Zero-based POI page number passed to setPageNum. Each new search resets it to 0, and the
     * scroll listener increments it to load the next page.
     */
    private int addrIndex = 0;
    /**
     * Current point. The map marker and the nearby search are built from it, and geocode callbacks
     * write their results into this object.
     */
    private LocationOptionModel mCurrentAttendInfo;
    private final static int MAX_ADDR = 3;
    /**
     * Set after a list tap so that the camera move it causes is ignored once in
     * onCameraChangeFinish, instead of reverse-geocoding and replacing the list.
     */
    private AtomicBoolean mAttend = new AtomicBoolean(false);
    private LocationAdapter mLocationAdapter;
    private EditText mSearchEt;
    private LinearLayout mRefreshLayout;
    private ImageButton mSearchBtn;
    /**
     * True while the list shows results for typed text. The scroll listener reads it to choose
     * between the typed keyword and an empty one for the next page.
     */
    private boolean isSearch;
    /**
     * Preset coordinates from the intent. setUpMap treats 0.0 in either one as no preset.
     */
    private double lat;
    private double lng;
    private String address;
    private GeocodeSearch geocoderSearch;

    /**
     * Buffer for one POI page. It is cleared per response, de-duplicated within that page, then
     * appended to attends.
     */
    private List<LocationOptionModel> mPoiItemLoactionData = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView mClearReIv;
    private String mRightName="签到";
    private String mTitleName = "签到地图";
    /**
     * From the "type" extra. When false, the confirm button does nothing.
     */
    private boolean shouleResultBack  =false;
    /**
     * When true, confirming returns plain extras and skips the map screenshot.
     */
    private boolean notMapScreenShot = false;
    public static final String CUSTOMER_LOCATION_TYPE = "type";
    public static final String CUSTOMER_LOCATION_RIGHT_NAME = "right_name";
    /**
     * Intent extra keys read in onCreate. For the right-name key only its presence counts: the
     * label becomes R.string.is_sure whatever value is passed.
     */
    public static final String CUSTOMER_lOCATION_TITLE_NAME = "title_name";
    public static final String CUSTOMER_LOCATION_NEED_NOT_SCREEN_SHOT = "need_not_screen_shot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView needs the saved state forwarded on create before getMap is used in init.
        mapView.onCreate(savedInstanceState);
        if(getIntent()!=null&&getIntent().hasExtra(CUSTOMER_LOCATION_TYPE)){
            shouleResultBack = getIntent().getBooleanExtra(CUSTOMER_LOCATION_TYPE,false);
        }
        if(getIntent()!=null&&getIntent().hasExtra(CUSTOMER_LOCATION_NEED_NOT_SCREEN_SHOT)){
            notMapScreenShot = getIntent().getBooleanExtra(CUSTOMER_LOCATION_NEED_NOT_SCREEN_SHOT,false);
        }
        if(getIntent()!=null&&getIntent().hasExtra(CUSTOMER_lOCATION_TITLE_NAME)){
            mTitleName = getIntent().getStringExtra(CUSTOMER_lOCATION_TITLE_NAME);
        }
        if(getIntent()!=null&&getIntent().hasExtra(CUSTOMER_LOCATION_RIGHT_NAME)){
            mRightName = getResources().getString(R.string.is_sure);
        }
        // A preset is read only when all three extras are present. A missing one leaves lat/lng at
        // 0.0 and address null, so setUpMap starts device location instead.
        if (getIntent() != null && getIntent().hasExtra("lat") && getIntent().hasExtra("lng")&&getIntent().hasExtra("address")) {
            address = getIntent().getStringExtra("address");
            try {
                lat = getIntent().getDoubleExtra("lat",0.0);
                lng= getIntent().getDoubleExtra("lng",0.0);
            }catch (NumberFormatException e){

            }
        }
        // setTitle runs again here so the button label and title picked up from the intent replace
        // those set in initView.
        setTitle();
        init();//在onCreate方法中给aMap对象赋值一次即可，无需重复赋值
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // Forwards the lifecycle to the map view, as the map SDK requires.
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Wires the map and the geocoder to this activity's listeners, then places the first point.
     * setUpMap uses mLocationAdapter, which is created in initView, so initView must already have
     * run.
     */
    private void init() {
        if (mapView != null) {
            try {
                aMap = mapView.getMap();
                geocoderSearch =  new GeocodeSearch(this);
                mUiSettings = aMap.getUiSettings();
                mUiSettings.setZoomControlsEnabled(false);
                mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
                aMap.setOnCameraChangeListener(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
            } catch (AMapException e) {
                // If the SDK throws here, the remaining listener setup is skipped but setUpMap
                // still runs.
                e.printStackTrace();
            }
        }
        setUpMap();
    }

    /**
     * 列表中没有相同地址和坐标的位置时才添加
     */
    private void isContainsModelToAdd(List<LocationOptionModel> data, LocationOptionModel model) {
        // Duplicates are rows with an equal address string and exactly equal lat and lng. For
        // example, the same POI title at a slightly different coordinate still gets added. The new
        // model's address must be non-null because equals is called on it.
        for (LocationOptionModel models : data) {
            if (model.getAddress().equals(models.getAddress()) && model.getLat() == models.getLat() && model.getLng() == models.getLng()) {
                return;
            }
        }
        data.add(model);
    }

    private void setUpMap() {
        // The built-in locate button is turned off. In this screen, relocating goes through
        // mRefreshLayout's click handler instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationEnabled(true);

        // Preset path: the passed address becomes the location text and the generic position label
        // becomes the name. The entry is selected and shown, and showDetailMap(…, true) then
        // starts the nearby POI search.
        if(StringUtils.isNotBlank(address)&&lat!=0.0&&lng!=0.0){
            locationOptionModel = new LocationOptionModel();
            locationOptionModel.setLocation(address);
            locationOptionModel.setLat(lat);
            locationOptionModel.setLng(lng);
            locationOptionModel.setAddress(getString(R.string.position_tag_text));
            isContainsModelToAdd(attends,locationOptionModel);
            mCurrentAttendInfo = locationOptionModel;
            mLocationAdapter.setSelectData(mCurrentAttendInfo);
            mLocationAdapter.refreshWithLocalData(attends);
            mLocationAdapter.notifyDataSetChanged();
            showDetailMap(locationOptionModel,true);
        }else {
            // With no network, only a toast is shown and the list stays empty until the user taps
            // the refresh layout. onLocationChanged below handles location fixes.
            if(NetworkUtil.isNetworkConnected(getBaseContext())){
                startLocationProgressView();
                startLocationBase();
            }else{
                ToastUtils.showNetErrorToast();
            }
        }
    }

    @Override
    protected void initView() {
        mRefreshLayout = (LinearLayout) findViewById(R.id.map_loading_layout);
        mProgressIv = (ImageView) findViewById(R.id.map_loading_progress_iv);
        mCamaraIv = (ImageView) findViewById(R.id.camara_photo_iv);
        // The camera and note icons from the shared layout are hidden on this screen.
        mCamaraIv.setVisibility(View.GONE);
        mAttenNoteIv = (ImageView) findViewById(R.id.atten_note_iv);
        mAttenNoteIv.setVisibility(View.GONE);
        myAnimation_Rotate = AnimationUtils.loadAnimation(getBaseContext(), R.anim.anim_rotate_self);

        mLocationListRv = (RecyclerView) findViewById(R.id.location_lv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mClearReIv = (ImageView)findViewById(R.id.search_text_clear_iv);
        mSearchBtn = (ImageButton) findViewById(R.id.search_btn);
        mLocationAdapter = new LocationAdapter(getBaseContext());
        mLinearLayoutManager = new LinearLayoutManager(getBaseContext());
        mLocationListRv.setLayoutManager(mLinearLayoutManager);
        mLocationListRv.addItemDecoration(new DividerItemDecoration(this, 1));
        mLocationListRv.setAdapter(mLocationAdapter);
        setTitle();
    }

    /**
     * Sets up the back button, the confirm button and the title. The confirm handler reads the
     * flags and the selected point when clicked, not when it is created.
     */
    private void setTitle() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(mRightName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shouleResultBack){
                    // Nothing has been located or selected yet, so there is nothing to return.
                    if(locationOptionModel==null){
                        ToastUtils.showShort(getResources().getString(R.string.is_has_no_get_location));
                        return;
                    }
                    if(notMapScreenShot){
                        Intent intent = new Intent();
                        intent.putExtra("address", locationOptionModel.getDetailAddress());
                        intent.putExtra("lat", locationOptionModel.getLat());
                        intent.putExtra("lng", locationOptionModel.getLng());
                        intent.putExtra("status", locationOptionModel.getAddress());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else {
                        // Form path: the BackResultModel passed in the intent gets a JSON string
                        // with the province, city, area (under the key "country"), a detail
                        // address, the full address and the coordinates, and is posted on EventBus
                        // with event code 2.
                        if (getIntent() != null) {
                            BackResultModel backResultModel = (BackResultModel) getIntent().getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
                            if (backResultModel != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("province", locationOptionModel.getProvince());
                                    jsonObject.put("city", locationOptionModel.getCity());
                                    jsonObject.put("country", locationOptionModel.getArea());
                                    jsonObject.put("address", spliceAddress(locationOptionModel));
                                    jsonObject.put("full_address", spliceFullAddress(locationOptionModel));
                                    jsonObject.put("lat", locationOptionModel.getLat());
                                    jsonObject.put("lng", locationOptionModel.getLng());
                                    jsonObject.put("location", locationOptionModel.getProvince() + locationOptionModel.getCity() + locationOptionModel.getArea());
                                    backResultModel.setPostValues(jsonObject.toString());
                                    ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                                    toolsEventBusModel.setEventCode(2);
                                    toolsEventBusModel.setEventObject(backResultModel);
                                    EventBus.getDefault().post(toolsEventBusModel);
                                    finish();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                        }


                        // When no BackResultModel is passed, the point goes back only through the
                        // map screenshot, whose callback saves the PNG and sets the result.
                        getMapScreenShot();
                    }
                }
            }
        });
        setText(mTitleName);
    }

    /**
     * 拼接完整的地址
     *
     * @param locationOptionModel
     * @return
     */
    private String spliceFullAddress(LocationOptionModel locationOptionModel) {
        // Returns province + city + area followed by spliceAddress's detail text. For example, 广东省
        // + 深圳市 + 南山区 + 科技园某大厦 gives 广东省深圳市南山区科技园某大厦.
        if (locationOptionModel == null) {
            return "";
        }
        String fullAddress = locationOptionModel.getProvince() + locationOptionModel.getCity() + locationOptionModel.getArea();
        fullAddress += spliceAddress(locationOptionModel);
        return fullAddress;
    }

    /**
     * 拼接详细地址
     *
     * @param locationOptionModel
     * @return
     */
    private String spliceAddress(LocationOptionModel locationOptionModel) {
        // Takes the location text and removes the first occurrence of province, city and area, in
        // that order. It then appends the name and strips every copy of the generic position
        // label. Example: location 广东省深圳市南山区科技园 with the POI title 某大厦 gives 科技园某大厦. For a
        // current-point entry, the label is appended and then removed again. An empty location
        // gives "" even when a name is set.
        if (locationOptionModel == null) {
            return "";
        }
        String address = locationOptionModel.getLocation();
        if (!TextUtils.isEmpty(address)) {
            // replaceFirst treats each part as a regular expression pattern, not as literal text.
            if (locationOptionModel.getProvince() != null) address = address.replaceFirst(locationOptionModel.getProvince(), "");
            if (locationOptionModel.getCity() != null) address = address.replaceFirst(locationOptionModel.getCity(), "");
            if (locationOptionModel.getArea() != null) address = address.replaceFirst(locationOptionModel.getArea(), "");
            if (!TextUtils.isEmpty(locationOptionModel.getAddress())) {
                address += locationOptionModel.getAddress();
            }
            address = address.replace(getString(R.string.position_tag_text), "");
            return address;
        }
        return "";
    }

    public void getMapScreenShot() {
        // The SDK delivers the bitmap through one of the two callbacks, and both hand it to
        // getScreenFIle, which saves it and finishes the activity.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                getScreenFIle(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                getScreenFIle(bitmap);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Blank text is ignored. Otherwise page 0 of a keyword search is requested, and because
        // the box is not blank, the first results page replaces the list.
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideInputManager(CustomerLocationActivity.this);
                String content = mSearchEt.getText().toString();
                if (StringUtils.isNotBlank(content)) {
                    addrIndex = 0;
                    isSearch = true;
                    doSearchQuery(content);
                }
            }
        });
        mLocationAdapter.setOnItemClickListener(mRecyclerItemClic);
        // Full restart: clears the search text, list, paging and the tap flag, then requests a
        // fresh device location. The new fix arrives in onLocationChanged.
        mRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrIndex = 0;
                isSearch = false;
                mSearchEt.setText("");
                attends.clear();
                mAttend.set(false);
                mLocationAdapter.refreshWithLocalData(attends);
                startLocationProgressView();
                startLocationBase();
            }
        });
        mLocationListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when the list holds at least 30 rows, scrolling has
                // stopped on the last row and no load is running. Example: the current point plus
                // a full first page of 30 is 31 rows, which passes, so addrIndex becomes 1 and
                // page 1 is requested with the same keyword mode.
                if (attends.size() >= 30 && newState == RecyclerView.SCROLL_STATE_IDLE && mLinearLayoutManager.findLastVisibleItemPosition() + 1 == mLocationAdapter.getItemCount() && !swipeRefreshLayout.isRefreshing()) {
                    // The spinner marks a page load in progress, which blocks repeat triggers
                    // until onPoiSearched clears it.
                    swipeRefreshLayout.setRefreshing(true);
                    addrIndex++;
                    if (isSearch) {
                        String keyword = mSearchEt.getText().toString();
                        doSearchQuery(keyword);
                    } else {
                        String keyword = "";
                        doSearchQuery(keyword);
                    }
                }
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down only shows the spinner and hides it after 3000 ms. It starts no new
                // search.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }, 3000);
            }
        });

        mClearReIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving search mode brings back the current-point entry alone and reruns the
                // nearby search from page 0. The box is emptied right after, so when the
                // asynchronous response arrives, onPoiSearched appends the results instead of
                // replacing the list.
                if (isSearch){
                    mPoiItemLoactionData.clear();
                    attends.clear();
                    addrIndex = 0;
                    if (mCurrentAttendInfo != null) {
                        attends.add(mCurrentAttendInfo);
                    }
                    mLocationAdapter.refreshWithLocalData(attends);
                    String keyword = "";
                    doSearchQuery(keyword);
                    isSearch = false;
                }
                mSearchEt.setText("");
            }
        });
    }

    /**
     * Selecting a row makes it both the selected and the current point, and recentres the map on
     * it without a new nearby search, so the list stays as it is.
     */
    private RecyclerItemClick mRecyclerItemClic = new RecyclerItemClick() {
        @Override
        public void onItemClick(int position) {
            if (CollectionUtils.isEmpty(attends))
                return;
            // An out-of-range position keeps the previous selection, which is then re-shown.
            if (position >= 0 && position < attends.size()) {
                locationOptionModel = attends.get(position);
            }
            mCurrentAttendInfo = locationOptionModel;
            showDetailMap(locationOptionModel, false);
            // Set after showDetailMap's camera move so that the next camera-finish event is
            // swallowed and does not reverse-geocode the tapped point.
            mAttend.set(true);
            mLocationAdapter.setSelectData(locationOptionModel);
            mLocationAdapter.notifyDataSetChanged();
        }
    };

    private void startLocationProgressView() {
        if (mProgressIv != null) {
            mProgressIv.startAnimation(myAnimation_Rotate);
        }
        if (myAnimation_Rotate != null) {
            myAnimation_Rotate.startNow();
        }
    }

    /**
     * Builds the current point from a fix that has an address, with the generic position label as
     * its name. A non-duplicate entry is added to the list and selected. The map is recentred and
     * a nearby POI search is started.
     */
    private void attend(AMapLocation aMapLocation) {
        locationOptionModel = new LocationOptionModel();
        locationOptionModel.setLat(aMapLocation.getLatitude());
        locationOptionModel.setLng(aMapLocation.getLongitude());
        locationOptionModel.setProvince(aMapLocation.getProvince());
        locationOptionModel.setCity(aMapLocation.getCity());
        locationOptionModel.setArea(aMapLocation.getDistrict());
        StringBuffer location = new StringBuffer().append(aMapLocation.getAddress());
        locationOptionModel.setAddress(getString(R.string.position_tag_text));
        locationOptionModel.setLocation(location.toString());
        locationOptionModel.setCreatedTime(System.currentTimeMillis());
        mCurrentAttendInfo = locationOptionModel;
        // attends is not cleared here, so the entry is added after any rows already in the list,
        // unless isContainsModelToAdd finds a row with the same address and coordinates.
        if (!attends.contains(mCurrentAttendInfo)) {
            isContainsModelToAdd(attends,locationOptionModel);
            mLocationAdapter.refreshWithLocalData(attends);
            mLocationAdapter.notifyDataSetChanged();
            setSelectLocationInfo();
        }
        stopLocationProgressView();
        showDetailMap(locationOptionModel,true);

    }

    private void stopLocationProgressView() {
        if (mProgressIv != null) {
            mProgressIv.clearAnimation();
        }
        if (myAnimation_Rotate != null) {
            myAnimation_Rotate.cancel();
        }
    }

    private void setSelectLocationInfo() {
        mLocationAdapter.setSelectData(mCurrentAttendInfo);
        mLocationAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all markers, moves the camera to the point at zoomNum, then places the marker. The
     * marker is built from the mCurrentAttendInfo field, not from the parameter, so callers set
     * that field first. The nearby search runs only when the marker was added.
     */
    private void showDetailMap(LocationOptionModel mCurrentAttendInfo, boolean shouldSearchNearby) {
        if (aMap != null) {
            LatLng latlng = new LatLng(mCurrentAttendInfo.getLat(), mCurrentAttendInfo.getLng());
            aMap.clear();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoomNum));
            attendMarker = addAttendMarker();
            if (attendMarker != null && shouldSearchNearby) {
                doSearchQuery("");
            }
        }
    }

    /**
     * 添加签到位置标记
     */

    private Marker addAttendMarker() {
        // Centres the icon on the point. The title is the entry's name and the snippet is its
        // detail address passed through StringUtils.locationSpliteLen.
        if (mCurrentAttendInfo == null || aMap == null)
            return null;
        MarkerOptions options = new MarkerOptions();
        options.anchor((float) 0.5, (float) 0.5);
        options.position(new LatLng(mCurrentAttendInfo.getLat(), mCurrentAttendInfo.getLng()));
        options.title(mCurrentAttendInfo.getAddress());
        options.snippet(StringUtils.locationSpliteLen(mCurrentAttendInfo.getDetailAddress()));
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_jw_attend_location_red_logo));
        Marker marker = aMap.addMarker(options);
        return marker;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The flag is consumed on the first camera-finish event after a list tap, and only that
        // event is skipped.
        if (mAttend.get()) {
            mAttend.set(false);
            return;
        }
        if (mCurrentAttendInfo == null || cameraPosition == null)
            return;
        // A move counts only when the centre differs from the current point's exact coordinates.
        // Moving to the current point itself, as showDetailMap does, therefore does not start
        // another reverse geocode.
        if (cameraPosition.target.latitude != mCurrentAttendInfo.getLat() || cameraPosition.target.longitude != mCurrentAttendInfo.getLng()) {
            // The list is emptied at once. onRegeocodeSearched refills it when the address for the
            // new centre arrives.
            attends.clear();
            mLocationAdapter.refreshWithLocalData(attends);
            getAddress(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));

            LocationOptionModel mCurrentAttendInfo = new LocationOptionModel();
            mCurrentAttendInfo.setLat(cameraPosition.target.latitude);
            mCurrentAttendInfo.setLng(cameraPosition.target.longitude);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerLocationActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_myloactio_layout;
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        // Reverse geocodes the point within a 200 m radius. The answer comes back in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success with a non-blank formatted address, the answer is written into the current
        // point object itself, with 附近 appended to the location text. That object becomes the
        // selected point and the list's only entry, and showDetailMap then starts the nearby
        // search from page 0.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String city = result.getRegeocodeAddress().getCity();
                String province = result.getRegeocodeAddress().getProvince();
                String district = result.getRegeocodeAddress().getDistrict();
                String addressDetail = result.getRegeocodeAddress().getFormatAddress();
                if (StringUtils.isNotBlank(addressDetail)) {
                    // The coordinates come from the query point, which equals the camera target or
                    // location fix that was sent. This keeps the exact-equality check in
                    // onCameraChangeFinish from firing again.
                    mCurrentAttendInfo.setLat(result.getRegeocodeQuery().getPoint().getLatitude());
                    mCurrentAttendInfo.setLng(result.getRegeocodeQuery().getPoint().getLongitude());
                    mCurrentAttendInfo.setAddress(getString(R.string.position_tag_text));
                    mCurrentAttendInfo.setCity(city);
                    mCurrentAttendInfo.setArea(district);
                    mCurrentAttendInfo.setProvince(province);
                    mCurrentAttendInfo.setLocation(addressDetail + "附近");
                    locationOptionModel = mCurrentAttendInfo;
                    attends.clear();
                    mPoiItemLoactionData.clear();
                    addrIndex = 0;
                    attends.add(locationOptionModel);
                    showDetailMap(mCurrentAttendInfo,true);
                }
            }
        } else if (rCode == 27) {
            ToastUtils.showShort("搜索失败,请检查网络连接！");
        } else if (rCode == 32) {
            ToastUtils.showShort("key验证无效！");
        } else {
            // Relabels whatever entry is first in the adapter, if there is one. The location and
            // reverse-geocode paths clear the list before adding their point, so this is normally
            // the current point.
            ToastUtils.showShort("当前位置搜索无数据");
            if (!mLocationAdapter.getData().isEmpty()) {
                LocationOptionModel locationOptionModel = ((LocationOptionModel) mLocationAdapter.getData().get(0));
                locationOptionModel.setLocation("当前位置获取失败");
                mLocationAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Handles forward-geocode answers like the reverse path, using the first address in the
        // list and keeping the formatted address without the 附近 suffix.
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                String city = address.getCity();
                String province = address.getProvince();
                String district = address.getDistrict();
                String addressDetail = address.getFormatAddress();
                if (StringUtils.isNotBlank(addressDetail)) {
                    mCurrentAttendInfo.setLat(address.getLatLonPoint().getLatitude());
                    mCurrentAttendInfo.setLng(address.getLatLonPoint().getLongitude());
                    mCurrentAttendInfo.setAddress(getString(R.string.position_tag_text));
                    mCurrentAttendInfo.setCity(city);
                    mCurrentAttendInfo.setArea(district);
                    mCurrentAttendInfo.setProvince(province);
                    mCurrentAttendInfo.setLocation(addressDetail);
                    locationOptionModel = mCurrentAttendInfo;
                    attends.clear();
                    mPoiItemLoactionData.clear();
                    addrIndex = 0;
                    attends.add(locationOptionModel);
                    showDetailMap(mCurrentAttendInfo,true);
                }
                doSearchQuery("");
            } else {
                ToastUtils.showShort("没有结果!");
            }
        } else if (rCode == 27) {
            ToastUtils.showShort("网络异常!");
        } else {
            ToastUtils.showShort("搜索异常!");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    /**
     * 地理位置搜索
     *
     * @param keyword
     */
    protected void doSearchQuery(String keyword) {
        // Nothing is searched until a current point exists. With an empty keyword, the bound is
        // centred on locationOptionModel, so that must be set as well.
        if (mCurrentAttendInfo == null)
            return;
        // Asks for page addrIndex, 30 items per page, limited to the listed POI categories. The
        // city argument is empty.
        query = new PoiSearch.Query(keyword,
                "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施",
                "");
        query.setPageSize(30);
        query.setPageNum(addrIndex);
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // An empty keyword means a nearby search: a bound around the selected point with
            // radius Integer.MAX_VALUE, where false turns off distance sorting. A keyword search
            // sets no bound.
            if (TextUtils.isEmpty(keyword)) {
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(
                        locationOptionModel.getLat(), locationOptionModel.getLng()),
                        Integer.MAX_VALUE, false);
                poiSearch.setBound(bound);
            }
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any response ends the page-load spinner, so the scroll listener can request another
        // page.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 返回成功
            if (result.getQuery().equals(query)) {
                poiResult = result;
                poiItems = poiResult.getPois();
                if (CollectionUtils.isNotEmpty(poiItems)) {
                    // With text in the search box, the first result page replaces the list.
                    // Otherwise it is appended after the current-point entry and any earlier pages.
                    if (addrIndex == 0 && StringUtils.isNotBlank(mSearchEt.getText().toString())) {
                        attends.clear();
                        ToastUtils.showShort("搜索成功");
                    }
                    // Rows are de-duplicated only within this page, so a POI repeated on a later
                    // page is still appended.
                    if (mPoiItemLoactionData != null) {
                        mPoiItemLoactionData.clear();
                    }
                    for (PoiItem item : poiItems) {
                        LocationOptionModel mCurrentAttendInfo = onPointChangAttend(item);
                        if (mCurrentAttendInfo != null) {
                            this.isContainsModelToAdd(mPoiItemLoactionData, mCurrentAttendInfo);
                        }
                    }
                    attends.addAll(mPoiItemLoactionData);
                    if (attends != null && mLocationAdapter != null) {
                        mLocationAdapter.refreshWithLocalData(attends);
                    } else {
                        ToastUtils.showShort("无结果");
                    }
                } else if (isSearch) {
                    ToastUtils.showShort("搜索无数据");
                }

            }
        } else if (rCode == 27) {
            ToastUtils.showShort("搜索失败,请检查网络连接！");
        } else if (rCode == 32) {
            ToastUtils.showShort("key验证无效！");
        } else {
            ToastUtils.showShort("搜索失败,请检查网络连接！");
        }
    }

    /**
     * Maps a POI to a list row: the POI title becomes the name, the snippet becomes the location
     * text and the administrative area becomes the area. A null city is stored as "".
     */
    private LocationOptionModel onPointChangAttend(PoiItem poiItem) {
        LocationOptionModel model = new LocationOptionModel();
        if (poiItem != null) {
            model.setAddress(poiItem.getTitle());
            model.setLat(poiItem.getLatLonPoint().getLatitude());
            model.setLng(poiItem.getLatLonPoint().getLongitude());
            model.setProvince(poiItem.getProvinceName());
            String city = poiItem.getCityName();
            if (city == null) {
                city = "";
            }
            model.setCity(city);
            model.setArea(poiItem.getAdName());
            model.setLocation(poiItem.getSnippet());
        }
        return model;
    }




    /**
     * Saves the bitmap as a PNG named by the current time to the second under
     * FileUtils.BASE_DISK_IMAGE_DIR/screen, creating the folder when needed. Two shots within the
     * same second share a file name. The result intent carries the same point extras as the plain
     * path plus the file as a FileItem.
     */
    private void getScreenFIle(Bitmap bitmap) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        try {
            String fileFolder = FileUtils.BASE_DISK_IMAGE_DIR
                    + File.separator
                    + "screen";
            File files = new File(fileFolder);
            if (!files.exists()) {
                files.mkdirs();
            }
            File myCaptureFile = new File(fileFolder,
                    dateFormat.format(new Date()) + ".png");
            // If the file cannot be opened, the exception is only printed, no result is set and
            // the activity stays open.
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // Quality 100 is passed, and PNG compression is lossless, so it has no effect on the
            // output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileItem item = new FileItem();
            item.setUrl(myCaptureFile.getAbsolutePath());
            if ("iWorker".equals(myCaptureFile.getName())) {
                item.setId(Integer.MAX_VALUE);

            }
            item.setName(myCaptureFile.getName());
            item.setIsFileType(0);
            item.setLastUpdateTime(myCaptureFile.lastModified());
            item.setFileSize(myCaptureFile.length());
            Intent intent = new Intent();
            intent.putExtra("address", locationOptionModel.getDetailAddress());
            intent.putExtra("lat", locationOptionModel.getLat());
            intent.putExtra("lng", locationOptionModel.getLng());
            intent.putExtra("status", locationOptionModel.getAddress());
            intent.putExtra("file", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The spinner stops for every callback. A null fix ends the handling here, and the list
        // stays as it was.
        stopLocationProgressView();
        if (aMapLocation == null) {
            return;
        }
        // A fix without an address gets a type-4 placeholder row with a "locating" text, and a
        // reverse geocode is requested. onRegeocodeSearched writes into whatever
        // mCurrentAttendInfo holds when it runs, so the placeholder assigned below is the object
        // it fills in.
        if (aMapLocation.getAddress() == null) {
            locationOptionModel = new LocationOptionModel();
            locationOptionModel.setLat(aMapLocation.getLatitude());
            locationOptionModel.setLng(aMapLocation.getLongitude());
            locationOptionModel.setAddress(getString(R.string.position_tag_text));
            locationOptionModel.setLocation("正在获取当前位置......");
            locationOptionModel.setCreatedTime(System.currentTimeMillis());
            locationOptionModel.setType(4);
            attends.clear();
            attends.add(locationOptionModel);
            getAddress(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            mCurrentAttendInfo = locationOptionModel;
            mLocationAdapter.setSelectData(mCurrentAttendInfo);
            mLocationAdapter.refreshWithLocalData(attends);
            mLocationAdapter.notifyDataSetChanged();
            showDetailMap(locationOptionModel,true);
        } else {
            attend(aMapLocation);
        }
    }
}
