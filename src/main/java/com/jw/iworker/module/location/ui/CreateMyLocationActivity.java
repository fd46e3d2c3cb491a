/*
 * Lets the user pick a position for an attendance check-in on a map, then either submits it to the
 * server or returns it to the calling screen. Intent extras read in onCreate choose the mode. Each
 * location fix in onLocationChanged rebuilds mLocationOptionList with a position row, places a
 * marker, starts a nearby POI search and requests nearby company and customer rows, and the
 * adapter shows all of them. Tapping a row makes it locationOptionModel, which the right title
 * button returns through setResult or sends with the photo in lPhotoItems and the note in
 * mAttenNodeStr. A selection older than a fixed limit is dropped and the screen is refreshed.
 */
package com.jw.iworker.module.location.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.AttendBaseDataHelper;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.parse.AttendCompanyParse;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.module.location.ui.adapter.NewCreateMyLocationAdapter;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity is its own POI listener, so every PoiSearch built in doSearchQuery reports to
 * onPoiSearched here.
 */
public class CreateMyLocationActivity extends BaseLocationActivity implements PoiSearch.OnPoiSearchListener {
    private MapView mapView;
    private AMap mMap;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private List<PoiItem> poiItems;
    private EditText mSearchEt;
    /**
     * List behind the adapter. Index 0 is the current-position row when a fix has arrived, server
     * rows are inserted at index 1, and POI rows are appended after them. A keyword search with
     * results replaces the whole list.
     */
    private List<LocationOptionModel> mLocationOptionList = new ArrayList<LocationOptionModel>();
    /**
     * Scratch list refilled for each POI page and then appended to mLocationOptionList, so it only
     * ever holds the latest page.
     */
    private List<LocationOptionModel> mPoiItemLoactionData = new ArrayList<LocationOptionModel>();
    private RecyclerView mLocationListRv;

    /**
     * Zero means no post was given; both task-flow request types do nothing while it is zero.
     */
    private long mPostId;
    private Marker attendMarker;
    private LinearLayoutManager mLinearLayoutManager;
    private NewCreateMyLocationAdapter mLocationAdapter;
    private UiSettings mUiSettings;
    /**
     * Holds at most one photo, because each camera result replaces the list with a new one-item
     * list.
     */
    private List<FileItem> lPhotoItems = new ArrayList<>();

    public static final int REQUEST_CODE = 12576;
    public static final int requestcode_takePhoto = 10001;
    public static final int ATTEN_NOTE_KEY = 209;// 签到备注

    /**
     * Boolean extra; when true, a successful submit returns RESULT_OK to the caller instead of
     * opening LocationListActivity.
     */
    public static final String ATTEND_STATE = "attend_state";

    /**
     * Int extra; any non-zero value sets isShowPoi, which keeps type 3 server rows out of the
     * list.
     */
    public static final String M_ATTEND_STATE = "mAttendState";

    /**
     * Serializable AttendAddressListModel that configMap marks on the map before any fix arrives.
     */
    public static final String CURRENT_MODEL = "current_model";

    /**
     * Serializable RequestType choosing which submit path the right title button takes when the
     * screen does not return a result.
     */
    public static final String REQUEST_TYPE = "request_type";// 请求类型

    /**
     * Serializable HashMap whose entries are merged into the submit request; a non-empty map also
     * makes a successful submit return a result.
     */
    public static final String OTHER_PARAMS = "other_params";// 其他参数

    /**
     * Serializable ResultDataTpe choosing whether the result is sent back as separate extras or as
     * the whole model.
     */
    public static final String RESULT_TYPE = "result_type";// 返回类型

    /**
     * Key under which MODEL mode returns the selected LocationOptionModel.
     */
    public static final String RESULT_DATA = "result_data";// 返回类型的值

    /**
     * Long extra copied into mPostId.
     */
    public static final String POST_ID = "request_post_id";

    private ImageView mCamaraIv;// 相机

    private ImageView mAttenNoteIv;// 签到备注

    private String mAttenNodeStr;// 签到备注内容

    /**
     * 加载中视图
     */
    private LinearLayout mRefreshLayout;
    private ImageView mProgressIv;
    /**
     * Set from the "type" extra; when true the right button hands the selection back with
     * setResult instead of sending it.
     */
    private boolean shouleResultBack = false;
    private ResultDataTpe mResultDataTpe = ResultDataTpe.DATA;
    private RequestType mRequestType = RequestType.NORMAL;
    /**
     * Optional extra request parameters; null unless OTHER_PARAMS was passed.
     */
    private HashMap<String, Object> objectHashMap;
    /**
     * Page index for the POI search. New searches and refreshes reset it to 0, and the scroll
     * listener adds one per load-more.
     */
    private int currentPage = 0;// 当前页数
    /**
     * 是否添加了公司
     */
    private AtomicBoolean mAttend = new AtomicBoolean(false);
    /**
     * 定位动画
     */
    private Animation myAnimation_Rotate;
    /**
     * True after a keyword search, so load-more repeats the keyword instead of the empty query.
     */
    private boolean isSearch;// 是否为搜索结果
    /**
     * 此字段是区分跳转回列表
     */
    private boolean isToList = false;

    /**
     * title 名称
     */
    private String mTitleName = "签到地图";
    private String mRightName = "签到";

    /**
     * When true, setTitle hides the camera and note buttons.
     */
    private Boolean mClossPhone = false;

    /**
     * 选中的定位数据
     */
    private LocationOptionModel mSelectLocationData;

    /**
     * Start of the staleness window checked in sendsCreateLocation; it is set when the activity
     * instance is created.
     */
    private long onLoactionTime = System.currentTimeMillis();

    private static final int MAX_ADDR = 3;

    /**
     * 定位数据
     */
    protected LocationOptionModel locationOptionModel;

    private AttendAddressListModel addressListModel;

    // 签到半径
    private int mAttendDistance = 1000;

    private boolean isShowPoi = false;

    /**
     * When true, addComPanyData adds no server rows at all.
     */
    private boolean isExternal;

    private float zoomNum = 18;

    private String taskId;

    private String address;
    private double lat;
    private double lng;

    /**
     * Taken from the "time" field of the nearby-address response and returned to the caller in
     * DATA mode; it stays 0 until that response arrives.
     */
    private double workerAttendTime;


    @Override
    protected int getLayoutResId() {
        return R.layout.new_create_my_location_activity_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateMyLocationActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The radius comes from the first stored MyBaseAll record. With no records, or when its
        // JSON does not parse to an object, the 1000 default stays.
        List<? extends RealmObject> listBase = DbHandler.findAll(MyBaseAll.class);
        if (listBase.size() > 0) {
            MyBaseAll mMyBaseAll = (MyBaseAll) listBase.get(0);
            if (mMyBaseAll != null) {
                JSONObject object = JSON
                        .parseObject(mMyBaseAll.getAttendBaseData());
                if (object != null) {
                    mAttendDistance = AttendBaseDataHelper.attendBaseDataWithDic(object).getAttend_distance();
                }
            }
        }
        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Every extra is optional; a missing one leaves the field at its declared default.
            if (intent.hasExtra("type")) {
                // 是否需要popActivity
                shouleResultBack = intent.getBooleanExtra("type",
                        false);
            }
            if (intent.hasExtra(RESULT_TYPE)) {
                mResultDataTpe = (ResultDataTpe) intent.getSerializableExtra(RESULT_TYPE);// 返回类型
            }
            if (intent.hasExtra(REQUEST_TYPE)) {
                mRequestType = (RequestType) intent.getSerializableExtra(REQUEST_TYPE);// 请求类型
            }

            if (intent.hasExtra(OTHER_PARAMS)) {

                // Unchecked cast; the extra has to have been put as a HashMap with String keys.
                objectHashMap = (HashMap<String, Object>) intent.getSerializableExtra(OTHER_PARAMS);// 其他参数

            }
            if (intent.hasExtra(POST_ID)) {
                mPostId = intent.getLongExtra(POST_ID, 0);
            }

            if (intent.hasExtra(ATTEND_STATE)) {
                isToList = intent.getBooleanExtra(ATTEND_STATE, false);
            }

            if (intent.hasExtra("is_external")) {
                isExternal = intent.getBooleanExtra("is_external", false);
            }

            if (intent.hasExtra(M_ATTEND_STATE)) {
                isShowPoi = intent.getIntExtra(M_ATTEND_STATE, 0) != 0;
            }
            if (intent.hasExtra(CURRENT_MODEL)) {
                addressListModel = (AttendAddressListModel) intent
                        .getSerializableExtra(CURRENT_MODEL);
            }


            if (intent.hasExtra("title_name")) {
                mTitleName = intent.getStringExtra("title_name");
            }

            if (intent.hasExtra("right_name")) {
                // Only the presence of this extra matters; the label comes from a string resource,
                // not from the extra's value.
                mRightName = getResources().getString(R.string.is_sure);
            }

            if (intent.hasExtra("closs_phone")) {

                mClossPhone = intent.getBooleanExtra("closs_phone", false);

            }

            if (intent.hasExtra("taskId")) {
                taskId = intent.getStringExtra("taskId");
            }

            // All three extras must be present. If "lat" parses but "lng" does not, for example
            // "12.5" and "x", lat becomes 12.5 and lng stays 0, because the exception ends the
            // block after the first assignment.
            if (intent.hasExtra("lat") && intent.hasExtra("lng") && intent.hasExtra("address")) {
                address = intent.getStringExtra("address");
                try {
                    lat = Double.parseDouble(intent.getStringExtra("lat"));
                    lng = Double.parseDouble(intent.getStringExtra("lng"));
                } catch (NumberFormatException e) {

                }

            }

        }
        // configMap needs mapView after its onCreate above. setTitle touches mCamaraIv and
        // mAttenNoteIv, so initView must already have run.
        startLocationProgressView();
        configMap();
        startLocationBase();

        setTitle();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState
        // (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    /**
     * Clears the search text, the page and the list, restarts the spinner and shows the
     * stale-location toast. Unlike the loading-view click, it does not call startLocationBase
     * itself.
     */
    private void setMapRefresh() {
        currentPage = 0;
        isSearch = false;
        mSearchEt.setText("");
        mAttend.set(false);
        startLocationProgressView();
        mLocationOptionList.clear();
        mLocationAdapter.refreshAfterClear(mLocationOptionList);
        ToastUtils.showShort("定位存放时间太久刷新一次");
    }

    @Override
    protected void initView() {
        mRefreshLayout = (LinearLayout) findViewById(R.id.map_loading_layout);// 加载
        mProgressIv = (ImageView) findViewById(R.id.map_loading_progress_iv);// 加载中进度条
        mCamaraIv = (ImageView) findViewById(R.id.camara_photo_iv);
        // Both buttons start hidden; setTitle shows them unless mClossPhone is set.
        mCamaraIv.setVisibility(View.GONE);
        mAttenNoteIv = (ImageView) findViewById(R.id.atten_note_iv);// 签到备注
        mAttenNoteIv.setVisibility(View.GONE);
        myAnimation_Rotate = AnimationUtils.loadAnimation(getBaseContext(),
                R.anim.anim_rotate_self);// 获取动画

        mLocationListRv = (RecyclerView) findViewById(R.id.new_create_location_lv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSearchEt = (EditText) findViewById(R.id.search_et);

        // The adapter starts empty; rows reach it through refreshAfterClear once a fix or a search
        // result arrives.
        mLocationAdapter = new NewCreateMyLocationAdapter(getBaseContext());// 定位列表

        mLinearLayoutManager = new LinearLayoutManager(getBaseContext());
        mLocationListRv.setLayoutManager(mLinearLayoutManager);
        mLocationListRv.setAdapter(mLocationAdapter);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter, so one key press runs one search. Returning
                // false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        KeyBoardUtils.hideInputManager(CreateMyLocationActivity.this);
                        String key = mSearchEt.getText().toString();
                        // A blank keyword is ignored. A real one restarts at page 0 and marks the
                        // list as search results for load-more.
                        if (StringUtils.isNotBlank(key)) {
                            currentPage = 0;
                            isSearch = true;
                            doSearchQuery(key);
                        }
                    }

                }
                return false;
            }
        });

        mLocationAdapter.setOnItemClickListener(mRecyclerItemClic);

        // Tapping the loading view drops any search and starts locating again; the list is rebuilt
        // in onLocationChanged when the next fix arrives.
        mRefreshLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentPage = 0;
                isSearch = false;
                mSearchEt.setText("");
                mAttend.set(false);
                startLocationProgressView();
                startLocationBase();
            }
        });
        mCamaraIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPicFromCapture(requestcode_takePhoto);
            }
        });

        // Pull-to-refresh only cancels the indicator. The refreshing flag then serves as the "page
        // request in flight" marker that the scroll listener checks and onPoiSearched clears.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        mLocationListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (mLocationOptionList.size() >= 30) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //获取最后一个可见的ItemPosition
                        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = mLocationAdapter.getItemCount();

                        // 判断是否滚动到底部
                        if (lastVisibleItem + 1 == totalItemCount) {
                            //加载更多功能的代码
                            if (!swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(true);
                                currentPage++;
                                if (isSearch) {
                                    String key = mSearchEt.getText().toString();
                                    doSearchQuery(key);
                                } else {
                                    doSearchQuery("");
                                }
                            }

                        }
                    }
                }


                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Opens the note editor with the current note, limited to 30 characters; the text comes
        // back in onActivityResult under ATTEN_NOTE_KEY.
        mAttenNoteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", "签到备注");
                if (StringUtils.isNotBlank(mAttenNodeStr)) {
                    intent.putExtra("value", mAttenNodeStr);
                }
                intent.putExtra("input_text_length", 30);
                intent.setClass(CreateMyLocationActivity.this, EditInformationActivity.class);
                startActivityForResult(intent, ATTEN_NOTE_KEY);
            }
        });
    }


    /**
     * The address-list model's name becomes the row title (address) and its address becomes the
     * detail line (location). No id or type is copied.
     */
    private LocationOptionModel getLocationOptionModel(AttendAddressListModel addressListModel) {
        LocationOptionModel optionModel = new LocationOptionModel();
        optionModel.setLat(addressListModel.getLat());
        optionModel.setLng(addressListModel.getLng());
        optionModel.setAddress(addressListModel.getName());
        optionModel.setLocation(addressListModel.getAddress());
        return optionModel;
    }

    /**
     * Clearing the map first means only one marker is ever shown. The POI search runs only when
     * requested and only if the marker was actually added, which needs both a model and a map.
     */
    private void addLocationMarkerWithQuery(LocationOptionModel locationOptionModel, boolean isNeedSearch) {

        if (mMap != null) {
            mMap.clear();
            attendMarker = addAttendMarker(locationOptionModel);
            if (attendMarker != null) {

                attendMarker.showInfoWindow();

                if (isNeedSearch) {
                    doSearchQuery("");
                }
            }
        }

    }

    /**
     * The camera first starts a one-second animation to the fixed point at zoom 1, then moveCamera
     * places the same point at zoomNum.
     */
    private void configMap() {

        mMap = mapView.getMap();// 地图控制器
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 是否显示缩放按钮
        mUiSettings.setLogoPosition(0);// 设置logo的位置

        LatLng latlng = new LatLng(39.904030, 116.407525);// 获取地图指定中心点坐标

        CameraPosition cameraPosition = new CameraPosition(latlng, 1, 30,
                0);

        mMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition), 1000,
                null);

        mMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示

        mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        mMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoomNum));

        // A model passed in the intent is marked at once, without a POI search, before any fix.
        if (addressListModel != null) {

            LocationOptionModel optionModel = getLocationOptionModel(addressListModel);

            addLocationMarkerWithQuery(optionModel, false);
        }

    }

    /**
     * The spinner stops before the null check, so it also stops when no location is delivered.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 定位成功回调信息，设置相关消息
        stopLocationProgressView();
        if (aMapLocation == null) {
            return;
        }

        // Each fix rebuilds the list from scratch, so earlier POI and server rows are dropped.
        if (mLocationOptionList != null) {
            mLocationOptionList.clear();
        } else {
            mLocationOptionList = new ArrayList<>();
        }

        // Without an address in the fix, a placeholder row is shown and reverse geocoding fills in
        // its text later. Both branches then draw the marker, start the POI search and request
        // nearby company and customer rows, whose responses arrive in any order.
        if (StringUtils.isBlank(aMapLocation.getAddress())) {
            locationOptionModel = new LocationOptionModel();

            locationOptionModel.setLat(aMapLocation.getLatitude());
            locationOptionModel.setLng(aMapLocation.getLongitude());

            locationOptionModel.setAddress("位置");
            locationOptionModel.setLocation("正在获取当前位置......");
            locationOptionModel.setCreatedTime(System.currentTimeMillis());
            locationOptionModel.setType(4);
            mLocationOptionList.add(locationOptionModel);
            mLocationAdapter.refreshAfterClear(mLocationOptionList);
            mLocationAdapter.setSelectData(locationOptionModel);
            mLocationListRv.setAdapter(mLocationAdapter);

            doSearchQueryLocation(new LatLonPoint(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude()));

            addLocationMarkerWithQuery(locationOptionModel, true);
            getMySelfAddress(locationOptionModel.getLng(),
                    locationOptionModel.getLat());
        } else {
            spliceLocationModel(aMapLocation);
            addLocationMarkerWithQuery(locationOptionModel, true);

            getMySelfAddress(locationOptionModel.getLng(),
                    locationOptionModel.getLat());

        }

    }

    /**
     * Builds the position row from a fix that has an address: the fixed label goes into address
     * and the full address into location. It becomes the only row, because the list was just
     * cleared, and the adapter marks it as selected.
     */
    private void spliceLocationModel(AMapLocation aMapLocation) {
        locationOptionModel = new LocationOptionModel();

        locationOptionModel.setLat(aMapLocation.getLatitude());
        locationOptionModel.setLng(aMapLocation.getLongitude());
        locationOptionModel.setProvince(aMapLocation.getProvince());
        locationOptionModel.setCity(aMapLocation.getCity());
        locationOptionModel.setArea(aMapLocation.getDistrict());
        locationOptionModel.setAddress("位置");
        locationOptionModel.setLocation(aMapLocation.getAddress());
        locationOptionModel.setCreatedTime(System.currentTimeMillis());
        locationOptionModel.setType(4);
        mLocationOptionList.add(locationOptionModel);
        mLocationAdapter.refreshAfterClear(mLocationOptionList);
        mLocationAdapter.setSelectData(locationOptionModel);
        mLocationListRv.setAdapter(mLocationAdapter);

    }

    /**
     * 签到标记
     */
    private Marker addAttendMarker(LocationOptionModel optionModel) {
        if (optionModel != null && mMap != null) {
            MarkerOptions markOptions = new MarkerOptions();
            markOptions.anchor(0.5f, 0.5f);
            markOptions.position(new LatLng(optionModel.getLat(), optionModel
                    .getLng()));
            markOptions.title(optionModel.getAddress());
            markOptions.snippet(StringUtils.locationSpliteLen(optionModel.getDetailAddress()));
            markOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_jw_attend_time));
            return mMap.addMarker(markOptions);
        }
        return null;
    }


    // 获取附近的公司及客户地址
    private void getMySelfAddress(double lng, double lat) {
        if (!NetworkUtil.isNetworkConnected(this.getBaseContext())) {
            return;
        }
        NetworkLayerApi.requestAttendAddressList(prepareGetCompanyParamter(lng, lat), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AttendCompanyParse attendCompanyParse = new AttendCompanyParse();
                List<AttendCompanyParse.CompanyAndCustomerModel> mData = attendCompanyParse.parseCompanyAndCustomer(response);
                // Server rows go in before the adapter refresh below, so they show together with
                // any POI rows already in the list.
                addComPanyData(mData);
                if (response.containsKey("time")) {
                    workerAttendTime = response.getDoubleValue("time");
                }
                mLocationAdapter.refreshAfterClear(mLocationOptionList);
                mLocationListRv.setAdapter(mLocationAdapter);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * Rows are skipped entirely when the list is empty or isExternal is set. Each row is inserted
     * at index 1, so later rows push earlier ones down. Server order A, B, C ends up as [position,
     * C, B, A, POI rows…].
     */
    private void addComPanyData(List<AttendCompanyParse.CompanyAndCustomerModel> mData) {
        if (CollectionUtils.isNotEmpty(mData) && !isExternal) {
            for (int i = 0; i < mData.size(); i++) {
                AttendCompanyParse.CompanyAndCustomerModel itemModel = mData
                        .get(i);
                LocationOptionModel model = new LocationOptionModel();
                model.setId(itemModel.getId());
                model.setLat(itemModel.getLat());
                model.setLng(itemModel.getLng());
                model.setAddress(itemModel.getName());
                model.setLocation(itemModel.getAddress());
                model.setType(itemModel.getType());


                // Type 3 rows are added only while isShowPoi is false; on an empty list such a row
                // is appended instead of inserted at 1.
                if (itemModel.getType() == 3) {

                    if (!isShowPoi) {

                        if (mLocationOptionList.size() > 0) {
                            mLocationOptionList.add(1, model);
                        } else {
                            mLocationOptionList.add(model);
                        }

                    }

                } else {
                    mLocationOptionList.add(1, model);
                }


            }
        }

    }

    /**
     * 搜索查询
     */
    private void doSearchQuery(String keyword) {

        // The search centre and the city both come from locationOptionModel, so nothing is
        // searched before it is set.
        if (locationOptionModel == null && !isShowPoi) {
            return;
        }

        if (locationOptionModel == null) {
            return;
        }

        String cityString = locationOptionModel.getCity();
        if (cityString == null) {
            cityString = "";
        }
        try {
            // The query is kept in a field, so onPoiSearched can ignore responses that belong to
            // an older query. Each page holds up to 40 items, at page currentPage.
            query = new PoiSearch.Query(keyword, "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施",
                    cityString);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.setPageSize(40);// 设置每页最多返回多少条poiitem
            query.setPageNum(currentPage);// 设置查询页码

            poiSearch = new PoiSearch(this, query);

            poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
            // The bound is a circle of mAttendDistance around the selected position, so the
            // results follow whichever row is currently selected.
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(locationOptionModel.getLat(), locationOptionModel.getLng()),
                    mAttendDistance));// 设置搜索边界

            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {
            ToastUtils.showShort("未获取到周边地址");
        }

    }

    /**
     * 对当前位置经纬度反地理编码
     */
    private void doSearchQueryLocation(LatLonPoint latlonPoint) {

        if (locationOptionModel == null) {

            return;
        }

        // The model is captured now, so the result updates the model the request was made for even
        // if the user has selected another row meanwhile.
        final LocationOptionModel requestModel = locationOptionModel;
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);

            RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 1000,
                    GeocodeSearch.AMAP);// 设置逆地理编码查询的点及范围
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            geocoderSearch
                    .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result,
                                                        int rCode) {
                            // Only success with a non-null formatted address updates the rows.
                            // Codes 27 and 32 and any other failure only show toasts, and the last
                            // case also puts a failure text into the first row.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                if (result != null && result.getRegeocodeAddress() != null
                                        && result.getRegeocodeAddress()
                                        .getFormatAddress() != null) {

                                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                                    if (regeocodeAddress != null) {
                                        // Both the first list entry and the position model this
                                        // request was made for are updated, so the list row and
                                        // that model show the same reverse-geocoded address. The
                                        // result is "<formatted address>附近".
                                        List<LocationOptionModel> mLocationOptionModel = mLocationAdapter.getData();
                                        if (mLocationOptionModel != null && mLocationOptionModel.size() > 0) {
                                            LocationOptionModel model = mLocationOptionModel.get(0);
                                            String addressInfo = regeocodeAddress.getFormatAddress() + "附近";
                                            model.setProvince(regeocodeAddress.getProvince());
                                            model.setCity(regeocodeAddress.getCity());
                                            model.setArea(regeocodeAddress.getDistrict());
                                            model.setLocation(addressInfo);

                                            requestModel.setProvince(regeocodeAddress.getProvince());
                                            requestModel.setCity(regeocodeAddress.getCity());
                                            requestModel.setArea(regeocodeAddress.getDistrict());
                                            requestModel.setLocation(addressInfo);
                                            mLocationAdapter.notifyDataSetChanged();
                                            // Redraws the marker for the current selection, so its
                                            // info window shows the new address text when that
                                            // selection is the request's model.
                                            addLocationMarkerWithQuery(locationOptionModel, false);
                                        }
                                    } else {
                                        ToastUtils.showShort("当前位置获取失败");
                                    }

                                } else {
                                    ToastUtils.showShort("当前位置获取失败");
                                }
                            } else if (rCode == 27) {
                                ToastUtils.showShort("搜索失败,请检查网络连接！");
                            } else if (rCode == 32) {

                                ToastUtils.showShort("key验证无效！");
                            } else {
                                ToastUtils.showShort("当前位置搜索无数据");

                                LocationOptionModel model = (LocationOptionModel) mLocationAdapter.getData().get(0);
                                model.setLocation("当前位置获取失败");
                                mLocationAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult,
                                                      int i) {

                        }

                    });
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    /**
     * The indicator is cleared on every outcome, which lets load-more fire again.
     */
    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }


        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            // A response whose query does not match the one last built in doSearchQuery is
            // dropped, so an older search cannot overwrite newer results.
            if (result.getQuery().equals(query)) {
                poiResult = result;
                poiItems = poiResult.getPois();
                if (CollectionUtils.isNotEmpty(poiItems)) {
                    String key = mSearchEt.getText().toString();
                    // With a keyword, each page with results replaces the whole list, the position
                    // row included. Without one, pages are appended, so page 0 and then page 1
                    // give up to 80 POI rows after the earlier rows.
                    if (StringUtils.isNotBlank(key)) {
                        mLocationOptionList.clear();
                        ToastUtils.showShort("搜索成功");
                    }
                    if (mPoiItemLoactionData != null) {
                        mPoiItemLoactionData.clear();
                    }

                    for (PoiItem poiItem : poiItems) {
                        LocationOptionModel model = onPointChangAttend(poiItem);
                        if (model != null) {
                            mPoiItemLoactionData.add(model);
                        }

                    }
                    mLocationOptionList.addAll(mPoiItemLoactionData);
                    if (mLocationOptionList != null && mLocationAdapter != null) {
                        mLocationAdapter.refreshAfterClear(mLocationOptionList);
                    } else {
                        ToastUtils.showShort("无结果");
                    }

                } else {
                    // An empty page is reported only for keyword searches; an empty nearby search
                    // shows nothing.
                    if (isSearch) {
                        ToastUtils.showShort("搜索无数据");
                    }

                }
            }

        } else if (resultCode == 27) {
            ToastUtils.showShort("搜索失败,请检查网络连接！");
        } else if (resultCode == 32) {
            ToastUtils.showShort("key验证无效！");
        } else {
            ToastUtils.showShort("搜索失败,请检查网络连接！");
        }
    }

    /**
     * Converts a POI into a row: its title becomes the row name and its snippet the detail line.
     * Province, city and area are copied from the selected position, so doSearchQuery's non-null
     * check on locationOptionModel has to come first.
     */
    private LocationOptionModel onPointChangAttend(PoiItem model) {

        LocationOptionModel attendLoactionModel = new LocationOptionModel();

        if (model != null) {
            attendLoactionModel.setAddress(model.getTitle());// 名称
            attendLoactionModel.setLat(model.getLatLonPoint().getLatitude());
            attendLoactionModel.setLng(model.getLatLonPoint().getLongitude());
            attendLoactionModel.setProvince(locationOptionModel.getProvince());
            String city = locationOptionModel.getCity();
            if (city == null) {
                city = "";
            }

            attendLoactionModel.setCity(city);
            attendLoactionModel.setArea(locationOptionModel.getArea());
            attendLoactionModel.setLocation(model.getSnippet());
        }
        return attendLoactionModel;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    /**
     * 开始进行定位动画
     */
    private void startLocationProgressView() {
        if (mProgressIv != null) {
            mProgressIv.startAnimation(myAnimation_Rotate);
        }
        if (myAnimation_Rotate != null) {
            myAnimation_Rotate.startNow();
        }

    }

    /**
     * 停止定位动画
     */
    private void stopLocationProgressView() {
        if (mProgressIv != null) {
            mProgressIv.clearAnimation();
        }
        if (myAnimation_Rotate != null) {
            myAnimation_Rotate.cancel();
        }

    }

    /**
     * Back finishes with no result. The right button returns the selection when shouleResultBack
     * is set, otherwise submits it by mRequestType.
     */
    private void setTitle() {
        setLeftImageRes(R.drawable.title_back_select,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


        setRightText(mRightName,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shouleResultBack) {
                            Intent intent = new Intent();

                            // DATA mode returns separate extras: the detail address, coordinates,
                            // the row name as "status", the server time and the type. The id is
                            // added only when it is non-zero.
                            if (mResultDataTpe == ResultDataTpe.DATA) {
                                if (locationOptionModel == null) {
                                    ToastUtils.showShort(getResources().getString(R.string.is_has_no_get_location));
                                    // A refused attempt restarts the staleness window.
                                    onLoactionTime = System.currentTimeMillis();
                                    return;
                                }
                                intent.putExtra("address", locationOptionModel.getDetailAddress());
                                intent.putExtra("lat", locationOptionModel.getLat());
                                intent.putExtra("lng", locationOptionModel.getLng());
                                intent.putExtra("status", locationOptionModel.getAddress());
                                intent.putExtra("time", workerAttendTime);
                                intent.putExtra("type", locationOptionModel.getType());
                                long id = locationOptionModel.getId();
                                if (id != 0) {
                                    intent.putExtra("id", id);
                                }

                            } else if (mResultDataTpe == ResultDataTpe.MODEL) {

                                if (locationOptionModel == null) {
                                    ToastUtils.showShort(getResources().getString(R.string.is_has_no_get_location));
                                    onLoactionTime = System.currentTimeMillis();
                                    return;
                                }

                                // MODEL mode attaches the current photo list to the model and
                                // returns the whole object under RESULT_DATA.
                                if (lPhotoItems != null) {
                                    locationOptionModel.setFileItem(lPhotoItems);
                                }
                                intent.putExtra(RESULT_DATA, locationOptionModel);


                            }
                            // Guards any other ResultDataTpe value, so nothing is returned without
                            // a selection.
                            if (locationOptionModel == null) {
                                ToastUtils.showShort(getResources().getString(R.string.is_has_no_get_location));
                                return;
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // NORMAL and OTHER_PARAMS share one submit path; the extra parameters
                            // are merged later in prepareParamter.
                            if (mRequestType == RequestType.NORMAL || mRequestType == RequestType.OTHER_PARAMS) {

                                sendsCreateLocation();

                            } else if (mRequestType == RequestType.TASK_FLOW) {
                                // TASK_FLOW and FLOW_FLOW both use taskFlowAttend. Without a post
                                // id or a selection the tap does nothing and shows no message.
                                if (mPostId != 0 && locationOptionModel != null) {

                                    if (lPhotoItems != null) {
                                        locationOptionModel.setFileItem(lPhotoItems);
                                    }

                                    taskFlowAttend();
                                }
                            } else if (mRequestType == RequestType.FLOW_FLOW) {

                                if (mPostId != 0 && locationOptionModel != null) {

                                    if (lPhotoItems != null) {
                                        locationOptionModel.setFileItem(lPhotoItems);
                                    }

                                    taskFlowAttend();
                                }
                            }


                        }

                    }
                });
        setText(mTitleName);
        // Runs after the buttons are bound, so the camera and note buttons appear only when the
        // caller did not pass closs_phone as true.
        if (mClossPhone) {
            mCamaraIv.setVisibility(View.GONE);
            mAttenNoteIv.setVisibility(View.GONE);
        } else {
            mCamaraIv.setVisibility(View.VISIBLE);
            mAttenNoteIv.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shows a progress dialog while the task-flow check-in is sent. A non-null response is stored
     * through DbHandler.add and closes the screen with RESULT_OK. An error or null response only
     * closes the dialog, so the user can try again.
     */
    private void taskFlowAttend() {
        final MaterialDialog lMaterialDialog = PromptManager
                .showIndeterminateProgressDialog(CreateMyLocationActivity.this,
                        getString(R.string.is_check_data));
        NetworkLayerApi.taskFlowAttend(prepareParams(), lPhotoItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    DbHandler.add(MyTaskFlowHelper.taskFlowWithDictionary(response));
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    /**
     * Builds the task-flow parameters from the selection. For example, type 1 with id 42 adds
     * attend_customer_id 42, and type 3 adds attend_address_id; other types add neither. post_id
     * is added only when positive.
     */
    private Map<String, Object> prepareParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("attend_lng", locationOptionModel.getLng());
        map.put("attend_lat", locationOptionModel.getLat());
        map.put("attend_address", locationOptionModel.getAddress() + "," + locationOptionModel.getDetailAddress());
        if (mPostId > 0) {
            map.put("post_id", mPostId);
        }
        if (locationOptionModel.getType() == 1) {
            map.put("attend_customer_id", locationOptionModel.getId());
        } else if (locationOptionModel.getType() == 3) {
            map.put("attend_address_id", locationOptionModel.getId());
        }

        return map;
    }

    /**
     * Checks the network first, then attaches the photo and note to the model before the staleness
     * check, so a stale attempt still leaves them on the discarded model.
     */
    private void sendsCreateLocation() {
        // 判断是否有网
        if (NetworkUtil.isNetworkConnected(getBaseContext())) {


            if (locationOptionModel == null) {
                ToastUtils.showShort(getResources().getString(R.string.is_has_no_get_location));
                onLoactionTime = System.currentTimeMillis();
                return;
            }
            if (lPhotoItems != null) {
                locationOptionModel.setFileItem(lPhotoItems);
            }
            locationOptionModel.setNode(mAttenNodeStr);// 签到备注

            long onLocationDelayTime = System.currentTimeMillis() - onLoactionTime;
            // A selection older than 480 * 1000 ms (8 minutes) is not sent. onLoactionTime is
            // reset only when the activity is created, when a list entry is tapped, and on a
            // refused attempt. A fix that arrives later does not reset it, so an untouched screen
            // goes stale 8 minutes after opening. The stale selection is dropped; the photo and
            // note are attached again on the next attempt.
            if (onLocationDelayTime > 480 * 1000) {
                onLoactionTime = System.currentTimeMillis();
                locationOptionModel = null;
                query = null;
                setMapRefresh();

                return;
            }

            // Cancelling the dialog only dismisses it; the request keeps running and its callbacks
            // still finish the screen or show the failure toast.
            final MaterialDialog mMaterialDialog = PromptManager
                    .showIndeterminateProgressDialog(
                            CreateMyLocationActivity.this,
                            R.string.is_create_location,
                            new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {

                                    dialog.dismiss();

                                }
                            });
            NetworkLayerApi.requestLoaction(prepareParamter(locationOptionModel), locationOptionModel.getFileItem(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    PromptManager.dismissDialog(mMaterialDialog);
                    ToastUtils.showShort("提交定位成功");

                    // Opens LocationListActivity only when no list flag, task id or extra
                    // parameters were given. Any of them makes the screen return RESULT_OK to its
                    // caller instead.
                    if (!isToList && !StringUtils.isNotBlank(taskId) && !CollectionUtils.isNotEmpty(objectHashMap)) {

                        Intent intent = new Intent(CreateMyLocationActivity.this, LocationListActivity.class);

                        startActivity(intent);
                        CreateMyLocationActivity.this.finish();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showShort("提交定位失败");
                    PromptManager.dismissDialog(mMaterialDialog);
                }
            });

        } else {
            ToastUtils.showShort(getResources().getString(R.string.is_noNetWork));
        }
    }

    /**
     * Missing name or detail becomes empty, so name "Office" with no detail is sent as "Office,".
     * task_post_id is added whenever taskId is non-null.
     */
    private Map<String, Object> prepareParamter(LocationOptionModel locationOptionModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("lng", locationOptionModel.getLng());
        map.put("lat", locationOptionModel.getLat());
        String address = locationOptionModel.getAddress() == null ? "" : locationOptionModel.getAddress();
        String detailAddress = locationOptionModel.getDetailAddress() == null ? "" : locationOptionModel.getDetailAddress();
        map.put("address", address + "," + detailAddress);
        if (StringUtils.isNotBlank(locationOptionModel.getNode())) {
            map.put("remarks", locationOptionModel.getNode());
        }
        if (taskId != null) {
            map.put("task_post_id", taskId);
        }


        if (CollectionUtils.isNotEmpty(objectHashMap)) {
            // Merged after the base keys, so extra parameters override lng, lat, address, remarks
            // and task_post_id, while customer_id and address_id, put afterwards, override the
            // extras.
            map.putAll(objectHashMap);
        }
        if (locationOptionModel.getType() == 1) {
            map.put("customer_id", locationOptionModel.getId());
        } else if (locationOptionModel.getType() == 3) {
            map.put("address_id", locationOptionModel.getId());
        }
        return map;

    }

    /**
     * Only the coordinates are sent when nearby company and customer rows are requested.
     */
    private Map<String, Object> prepareGetCompanyParamter(double lng, double lat) {
        Map<String, Object> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        return map;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful camera result with a stored tmpPath. The bitmap is turned by
        // the stored rotation when it is above 0, and its bytes go into the FileItem along with
        // the file URI as the thumbnail.
        if (resultCode == RESULT_OK && requestCode == requestcode_takePhoto) {
            if (StringUtils.isNotBlank(tmpPath)) {
                File file = new File(tmpPath);
                int degree;
                degree = ImageUtils.getBigMapRotation(tmpPath);
                Bitmap bitmap;
                if (degree > 0) {
                    bitmap = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), degree);
                } else {
                    bitmap = ImageUtils.getSuitableBitmap(tmpPath);
                }
                FileItem photoItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                String url = Uri.fromFile(file).toString();
                photoItem.setThumbnailsUrl(url);
                photoItem.setmFilePath(tmpPath);
                photoItem.setType("image");
                photoItem.setTypeUpdate(0);
                // The photo replaces any earlier one only when the path is a regular file; the
                // thumbnail is then shown on the camera button.
                if (file.isFile()) {
                    Glide.with(getBaseContext()).asBitmap().load(file).centerCrop().into(mCamaraIv);
                    lPhotoItems = new ArrayList<>();
                    lPhotoItems.add(photoItem);
                }

            }
        }

        // The note is read whenever the editor returns extras, whatever the result code. A blank
        // note switches the button back to the plain icon.
        if (data != null && data.getExtras() != null && requestCode == ATTEN_NOTE_KEY) {

            mAttenNodeStr = data.getStringExtra("extra.param.obj.key");

            if (StringUtils.isNotBlank(mAttenNodeStr)) {// 修改背景图片
                mAttenNoteIv.setBackgroundResource(R.drawable.action_atten_has_note_select);
            } else {
                mAttenNoteIv.setBackgroundResource(R.drawable.action_atten_note_select);
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * MODEL returns the whole LocationOptionModel under RESULT_DATA; DATA returns separate extras.
     */
    public enum ResultDataTpe {
        MODEL, DATA;
    }

    /**
     * NORMAL and OTHER_PARAMS both submit through sendsCreateLocation, while TASK_FLOW and
     * FLOW_FLOW both use taskFlowAttend.
     */
    public enum RequestType {
        NORMAL, TASK_FLOW, FLOW_FLOW, OTHER_PARAMS;
    }

    /**
     * The position indexes mLocationOptionList, the list handed to the adapter in
     * refreshAfterClear. Selecting a row restarts the staleness window and moves the marker
     * without a new POI search.
     */
    private RecyclerItemClick mRecyclerItemClic = new RecyclerItemClick() {
        @Override
        public void onItemClick(int position) {
            if (CollectionUtils.isEmpty(mLocationOptionList)) {
                return;
            }
            onLoactionTime = System.currentTimeMillis();

            locationOptionModel = mLocationOptionList.get(position);

            mLocationAdapter.setSelectData(locationOptionModel);
            mLocationAdapter.notifyDataSetChanged();
            addLocationMarkerWithQuery(locationOptionModel, false);
        }
    };

}
