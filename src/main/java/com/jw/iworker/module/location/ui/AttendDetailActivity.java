/*
 * Shows one location record, usually an attendance sign-in, on an AMap map, or a numbered route of
 * several sign-ins when the caller passes a list. onCreate forwards state to the MapView and asks
 * for location permissions, and init runs only once both are granted. init reads the intent flags
 * and the "data" model, then draws either a single marker (showDetailMap with addAttendMarker) or
 * numbered markers joined by lines (showDetailsMap). It also picks the title and the right-hand
 * action. In route mode, marker taps and map taps share mCurrentMarker and the photo and remark
 * views to open or close one sign-in's details at a time.
 */
package com.jw.iworker.module.location.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.AttendSignDetailHelper;
import com.jw.iworker.db.model.New.AttendSignDetailModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity registers itself as the marker and map click listener, but only showDetailsMap
 * installs it, so marker clicks are handled only in route mode.
 */
public class AttendDetailActivity extends BaseActivity implements AMap.OnMarkerClickListener,AMap.OnMapClickListener {
    public AMap mMap;
    private MapView mapView;
    /**
     * Built from the "data" extra and replaced in onMarkerClick, so the photo button always opens
     * the picture of whichever sign-in was last selected.
     */
    protected LocationOneModel mLocationOneModel;
    private ImageView mCamaraIv;
    /**
     * Marker whose info window was opened by showSignDetailModel; onMapClick closes it, and it is
     * null while no route detail is showing.
     */
    private Marker mCurrentMarker;
    private TextView mRemarkTv;
    private Marker attendMarker;
    /**
     * Read from "extra.param.type.key": values above zero other than 2 leave the sign-in time out
     * of the single-marker snippet.
     */
    private int mViewType;
    private boolean isCustomerLocation;
    /**
     * When true, the task-linked screen gets no "关联任务" button.
     */
    private boolean isNoShowRight = false;
    private boolean isTaskAddress = false;
    public static String SHOW_RIGHT_VIEW = "show_right_view";
    public static String IS_TASK_ADDRESS = "is_task_address";

    /**
     * Set from the "location_type" extra; value 1 adds a navigation action to the title bar.
     */
    private int mLocationType = 0;
    //是否显示地址 默认不显示
    private boolean isShowAddress;
    public static String IS_SHOW_ADDRESS = "is_show_address";
    public static final String M_ATTEND_STATE = "mAttendState";

    /**
     * Sign-ins for route mode, read only when M_ATTEND_STATE is 1; their order fixes both the
     * marker numbers and the line path.
     */
    private ArrayList<AttendSignDetailModel> mAttendModels = null;


    /**
     * The map is created here rather than in init, so that the lifecycle forwarding below always
     * has a MapView. Drawing waits for the permission callback; if permission is denied, a toast
     * appears and the map stays empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapView = (MapView) this.findViewById(R.id.attend_MapView);
        mapView.onCreate(savedInstanceState);
        if (mMap == null) {
            mMap = mapView.getMap();
        }
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    init();
                })
                .onDenied(permissions -> ToastUtils.showLong("请打开定位权限！"))
                .start();
    }

    @Override
    protected void initData() {}

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCamaraIv = (ImageView) findViewById(R.id.camara_photo_iv);
        mRemarkTv = (TextView) findViewById(R.id.attend_remarks_tv);

    }

    @Override
    protected void initEvent() {

        // Does nothing until a model with an original picture exists. It passes a one-element URL
        // array with position 0, so the viewer opens on that single image.
        mCamaraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLocationOneModel != null && mLocationOneModel.getOriginal_pic() != null){
                    String[] path = {mLocationOneModel.getOriginal_pic()};
                    Intent intent = new Intent(AttendDetailActivity.this, ImageShowActivity.class);
                    intent.putExtra("url", path);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Any exception below is only printed, which can leave the screen part-filled, for example
     * with a title but no marker.
     */
    private void init(){

        try {
            Intent intent = getIntent();
            if(intent.hasExtra(SHOW_RIGHT_VIEW)){
                isNoShowRight =  intent.getBooleanExtra(SHOW_RIGHT_VIEW,false);
            }

            if(intent.hasExtra(IS_TASK_ADDRESS)){
                isTaskAddress =  intent.getBooleanExtra(IS_TASK_ADDRESS,false);
            }
            if(intent.hasExtra(IS_SHOW_ADDRESS)){
                isShowAddress = intent.getBooleanExtra(IS_SHOW_ADDRESS,false);
            }
            // A route is shown only when the state extra is exactly 1; a missing extra reads as
            // -1.
            if (intent.hasExtra(M_ATTEND_STATE)&&(intent.getIntExtra(M_ATTEND_STATE,-1))==1){

                Bundle bundle = intent.getBundleExtra("mAttendModels");

                mAttendModels =(ArrayList<AttendSignDetailModel>) bundle.getSerializable("mAttendModels");
            }

            // A missing "data" model ends the activity at the else branch below, because nothing
            // can be centred without it.
            mLocationOneModel = (LocationOneModel) intent.getExtras().get("data");
            mViewType = intent.getExtras().getInt("extra.param.type.key");
            isCustomerLocation = intent.getExtras().getBoolean("extra.param.type1.key");

            // The title is chosen by priority: task post id, then outing post id, then customer
            // id, then the default sign-in title. An explicit "title" extra further down overrides
            // all of them.
            if(mLocationOneModel != null){
                if (mAttendModels!=null&&mAttendModels.size()>0){
                    showDetailsMap(mAttendModels,mLocationOneModel);
                }else {
                    showDetailMap(mLocationOneModel);
                }
               // 任务地址
                if(mLocationOneModel.getTask_post_id() > 0){

                    if(!isNoShowRight){
                        setRightText("关联任务", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AttendDetailActivity.this, TaskDetailActivity.class);
                                intent.putExtra("id",mLocationOneModel.getTask_post_id());
                                // Request code 193 is passed, but this activity defines no
                                // onActivityResult handling for it.
                                startActivityForResult(intent,193);
                            }
                        });
                    }
                    if(isTaskAddress){
                        setText("任务地址");
                    }else{
                        setText("签到地图");
                    }
                }else if(mLocationOneModel.getOuting_post_id()>0){
                    // 外出地址

                    setRightText("关联外出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(AttendDetailActivity.this, FlowDetailsActivity.class);
                            intent.putExtra("postid", mLocationOneModel.getOuting_post_id());
                            intent.putExtra("postname", "外出");
                            // Opens the flow detail with app type 11 and the post name "外出",
                            // identifying the outing by its post id.
                            intent.putExtra("apptype", 11);
                            startActivity(intent);
                        }
                    });
                    setText("外出地址");
                }else if(mLocationOneModel.getmCustomerId() > 0){
                    //客户地址
                    setText("客户地址");
                }else{
                    //考勤签到地址
                    setText("签到地图");
                }
                if(StringUtils.isNotBlank(mLocationOneModel.getThumbnail_pic())){
                    mCamaraIv.setVisibility(View.VISIBLE);
                    Glide.with(IworkerApplication.getContext())
                            .load(mLocationOneModel.getThumbnail_pic())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                            .into(mCamaraIv);
                }
                if(getIntent().hasExtra("title")){
                    setText(getIntent().getStringExtra("title"));
                }
                // This runs after the task and outing branches, so with location_type 1 the
                // navigation action is set last.
                if(getIntent().hasExtra("location_type")){

                    mLocationType = getIntent().getIntExtra("location_type", 0);
                    if(mLocationType == 1){
                        setRightText("导航", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.navigationUtils(mLocationOneModel.getLat(), mLocationOneModel.getLng(), AttendDetailActivity.this);
                            }
                        });
                    }
                }
            }else{
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_location_view_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.AttendDetailActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Clears earlier overlays, then centres on the record at zoom 17 with a 30-degree tilt and no
     * rotation. The animation lasts 1000 ms, and the info window opens at once without waiting for
     * a tap.
     */
    private void showDetailMap(LocationOneModel locationOneModel) {
        if (locationOneModel != null&&mMap!=null) {
            mMap.clear();
            LatLng centerPoint = new LatLng(locationOneModel.getLat(), locationOneModel.getLng());
            attendMarker = addAttendMarker(locationOneModel);
            CameraPosition cp = new CameraPosition(centerPoint, 17f, 30f, 0);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp), 1000, null);
            attendMarker.showInfoWindow();
        }
    }

    /**
     * Each sign-in gets a marker labelled size minus index, so for three entries the first gets 3
     * and the last gets 1. Consecutive entries are joined by red geodesic lines, so n points give
     * n-1 segments. The entry whose id equals the main model's id is centred and opened.
     */
    private void showDetailsMap(ArrayList<AttendSignDetailModel> modelArrayList,LocationOneModel model){
        mMap.clear();
        mMap.setOnMapClickListener(this);
        if(modelArrayList != null && modelArrayList.size() > 0 && mMap !=null){
            int size = modelArrayList.size();
            for (int i=0;i<size;i++){
                AttendSignDetailModel detailModel = modelArrayList.get(i);
                //构造 MarkerOption,用于在地图上添加Marker
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.position(new LatLng(detailModel.getLat(), detailModel.getLng()));
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(size-i)));


                //使用 Marker Option 添加一个 Marker 到地图上。
                mMap.setOnMarkerClickListener(this);
                Marker marker = mMap.addMarker(markerOptions);
                // The detail model is attached to the marker so that onMarkerClick can recover
                // which sign-in was tapped.
                marker.setObject(detailModel);
                if (model.getId()==detailModel.getId()){
                    LatLng centerPoint = new LatLng(detailModel.getLat(), detailModel.getLng());
                    CameraPosition cp = new CameraPosition(centerPoint, 17f, 30f, 0);
                    mMap.animateCamera(new CameraUpdateFactory().newCameraPosition(cp), 1000, null);
                    showSignDetailModel(marker,detailModel);
                    marker.showInfoWindow();
                }
                if (i<size-1){
                    AttendSignDetailModel nextModel = modelArrayList.get(i+1);
                    mMap.addPolyline((new PolylineOptions())
                            .add(new LatLng(detailModel.getLat(), detailModel.getLng()), new LatLng(nextModel.getLat(), nextModel.getLng()))
                            .geodesic(true).color(Color.RED));
                }
            }
        }

    }


    /**
     * Later assignments overwrite earlier ones, so precedence runs from bottom to top.
     * isShowAddress forces the snippet back to address and remark only. A task (only with
     * isTaskAddress) or an outing resets both title and snippet. Otherwise the text depends on the
     * customer flag and mViewType.
     */
    protected Marker addAttendMarker(LocationOneModel attendModel) {

        //构造 MarkerOption,用于在地图上添加Marker
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(attendModel.getLat(), attendModel.getLng()));
        // Wrapped pieces are joined with a newline plus spaces, so continuation lines sit under
        // the text after the "地点: " label.
        String snippet = "地点: " + StringUtils.join(Arrays.asList(StringUtils.split(attendModel.getAddress(), 20)), "\n     ");
        if(StringUtils.isNotBlank(attendModel.getNode())){
            snippet += "\n备注: "+ StringUtils.join(Arrays.asList(StringUtils.split(attendModel.getNode(), 20)), "\n     ");
        }
        //如果是客户地址时，展示联系人
        if(isCustomerLocation){
            if(attendModel.getContactName() != null){
                markerOptions.title("联系人：" + attendModel.getContactName() + "\n联系人电话：" + attendModel.getContactPhone());
            }else {
                markerOptions.title("客户：" + attendModel.getmCustomerName());
            }
            markerOptions.snippet(snippet);
        }else{
            // Users with id 0 or below get no title here, so their info window shows only the
            // snippet.
            if (attendModel.getUserId()>0){
                markerOptions.title(attendModel.getUserName()+"的签到:");
            }
            String desc = StringUtils.isNotBlank(attendModel.getmCustomerName()) ? "客户：" + attendModel.getmCustomerName() + "\n" : "";
            if(mViewType > 0 && mViewType != 2){
                markerOptions.snippet(desc + snippet);
            }else{
                // In time mode, a date of 0 leaves the snippet unset entirely, not just without
                // the time line. For example, with mViewType 2, a customer name and a nonzero
                // date, the snippet is customer, then time, then place.
                if (attendModel.getDate() != 0) {
                    String date = "时间: " + DateUtils.format(attendModel.getDate(), "yyyy-MM-dd HH:mm:ss") + "\n";
                    markerOptions.snippet(desc + date + snippet);
                }
            }
        }

        if(attendModel.getTask_post_id() > 0 && isTaskAddress){
            markerOptions.title("任务地址");
            markerOptions.snippet(snippet);
        }else if(attendModel.getOuting_post_id() > 0){
            markerOptions.title("外出地址");
            markerOptions.snippet(snippet);
        }

        if (isShowAddress){
            markerOptions.snippet(snippet);
        }

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_jw_attend_time));
        //使用 Marker Option 添加一个 Marker 到地图上。
        return  mMap.addMarker(markerOptions);

    }

    /**
     * Renders the numbered marker layout off-screen into a bitmap for a marker icon.
     */
    private Bitmap getViewBitmap(int num) {

        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_attend_marker_view_layout, null);

        TextView attend_num = (TextView) view.findViewById(R.id.attend_marker_tv);

        attend_num.setText(String.valueOf(num));
        view.setDrawingCacheEnabled(true);
        // The inflated view is never attached to a window, so it has to be measured with
        // UNSPECIFIED specs (its natural size) and laid out by hand. Otherwise it has zero size
        // and the drawing cache would be empty.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        return bitmap;
    }

    /**
     * Tapping a marker toggles its details: a closed info window opens with photo and remark, and
     * an open one closes and hides them. Returning true consumes the tap, so the map does not
     * apply its own info-window handling on top of this.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        AttendSignDetailModel detailModel = (AttendSignDetailModel) marker.getObject();
        // This runs before the null checks, so the photo button switches to the tapped sign-in
        // even when the tap closes the details.
        mLocationOneModel =  AttendSignDetailHelper.getLocationOneModel(detailModel);
        if (marker == null || !marker.isInfoWindowShown()) {
            if (marker != null && detailModel != null) {
                showSignDetailModel(marker,detailModel);
            }
        } else {
            marker.hideInfoWindow();
            mCurrentMarker = null;
            mCamaraIv.setVisibility(View.GONE);
            mRemarkTv.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Fills the shared photo and remark views from one sign-in. It replaces the marker's title
     * with the sign-in time and its snippet with the wrapped address, then records the marker so a
     * map tap can close it.
     */
    private void showSignDetailModel(Marker marker,AttendSignDetailModel detailModel){

        if (detailModel.getPicture()!= null){
            mCamaraIv.setVisibility(View.VISIBLE);
            Glide.with(IworkerApplication.getContext())
                    .load(detailModel.getPicture().getThumbnail_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                    .into(mCamaraIv);

        }else {
            mCamaraIv.setVisibility(View.GONE);
        }
        if(StringUtils.isNotBlank(detailModel.getRemarks())){
            mRemarkTv.setVisibility(View.VISIBLE);
            mRemarkTv.setText("备注: " + detailModel.getRemarks());
        }else {
            mRemarkTv.setVisibility(View.GONE);
        }
        marker.setTitle(DateUtils.format(detailModel.getDate(), "yyyy-MM-dd HH:mm:ss"));
        marker.setSnippet(StringUtils.join(Arrays.asList(StringUtils.split(detailModel.getAddress(), 20)), "\n"));

        marker.showInfoWindow();
        mCurrentMarker = marker;
    }

    /**
     * Tapping empty map closes the open route detail and hides the photo and remark. With nothing
     * open, it does nothing.
     */
    @Override
    public void onMapClick(LatLng latLng) {

        if (mCurrentMarker!=null&&mCurrentMarker.isInfoWindowShown()){
            mCurrentMarker.hideInfoWindow();
            mCurrentMarker = null;
            mCamaraIv.setVisibility(View.GONE);
            mRemarkTv.setVisibility(View.GONE);
        }

    }


}
