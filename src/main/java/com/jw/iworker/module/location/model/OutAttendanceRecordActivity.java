/*
 * Shows a field-attendance track on an AMap map: records passed in the intent become numbered
 * markers joined by red geodesic lines, and tapping a marker scrolls the map to open a detail
 * panel with its photo and editable remark. onCreate reads the record list and an optional
 * selected record, then showRecord draws the markers and, for a selected record, animates the
 * camera there and opens its panel when the move ends. startAnimate blocks marker taps during that
 * camera move, and currentModel and currentMarker mark the record whose remark the submit button
 * sends through updateAttendRecord. The MapView receives the activity's lifecycle callbacks.
 */
package com.jw.iworker.module.location.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外勤轨迹界面
 */
public class OutAttendanceRecordActivity extends BaseActivity implements
        AMap.OnMarkerClickListener,
        AMap.OnMapClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnMapTouchListener,
        AMap.OnCameraChangeListener {
    public static final String TAG = "OutAttendanceRecordActivity";

    private MapView mapView;
    private AMap map;

    private List<AttendanceRecordModel> recordModels; // 列表数据

    private LinearLayout recordLayout; // 打卡详情
    private ImageView recordImg; // 图片
    private TextView remarkText; // 备注
    private EditText remarkEdit; // 备注编辑
    private TextView remarkTitleText;
    private TextView submitText; // 提交按钮
    private View bottomLineView; // 编辑框下线

    /**
     * True only while moveToSelect's camera animation is running.
     */
    private boolean startAnimate;
    private AttendanceRecordModel recordModel; // 列表选中的数据
    private AttendanceRecordModel currentModel; // 当前选中的数据，用来修改备注
    private Marker currentMarker; // 当前选中的 mark

    @Override
    protected int getLayoutResId() {
        return R.layout.new_out_attendance_record_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.attend_map_view);
        // The MapView must get onCreate with the saved state before its map is taken and used.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
        }
        Intent intent = getIntent();
        // Either extra may be absent, leaving the field null; showRecord copes with a null list
        // and a null selection.
        if (intent.hasExtra("attendance_records")) {
            recordModels = (List<AttendanceRecordModel>) intent.getSerializableExtra("attendance_records");
        }
        if (intent.hasExtra("attendance_record")) {
            recordModel = (AttendanceRecordModel) intent.getSerializableExtra("attendance_record");
        }
        showRecord();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected void initView() {
        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        recordImg = (ImageView) findViewById(R.id.record_img);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        submitText = (TextView) findViewById(R.id.submit_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        bottomLineView = findViewById(R.id.edit_bottom_line_view);
        remarkTitleText = (TextView) findViewById(R.id.remark_title_Text);
        // The detail panel stays hidden until a marker is opened.
        recordLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        setText("外勤轨迹");
        setLeftDefault();
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAttendRecord();
            }
        });

        recordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens the original picture, while the panel shows the thumbnail.
                if (currentModel == null) {
                    return;
                }
                AttendanceRecordModel.Picture picture = currentModel.getPicture();
                if (picture == null) {
                    return;
                }
                String originalPic = picture.getOriginalPic();
                if (StringUtils.isNotBlank(originalPic)) {
                    showLargePicture(originalPic);
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Clearing first means a repeat call redraws rather than stacks markers. Labels use list
     * positions, so with records [A, null, B], A shows 1 and B shows 3; the null entry also breaks
     * the line, so A and B are not joined.
     */
    private void showRecord() {
        map.clear();
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(this);
        map.setOnMapTouchListener(this);
        map.setOnCameraChangeListener(this);
        Marker selectMarker = null;

        if (CollectionUtils.isNotEmpty(recordModels)) {
            int size = recordModels.size();
            for (int i = 0; i < size; i++) {
                AttendanceRecordModel recordModel = recordModels.get(i);
                if (recordModel == null) {
                    continue;
                }
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);
                options.position(new LatLng(recordModel.getLat(), recordModel.getLng()));
                options.icon(BitmapDescriptorFactory.fromBitmap(getIcon(i + 1)));
                Marker marker = map.addMarker(options);
                marker.setObject(recordModel);
                // Records match by id; if several share the selected id, the last one's marker is
                // kept.
                if (this.recordModel != null && this.recordModel.getId() == (recordModel.getId())) {
                    selectMarker = marker;
                }

                if (i < size - 1) {
                    AttendanceRecordModel nextRecordModel = recordModels.get(i + 1);
                    if (nextRecordModel != null) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.add(new LatLng(recordModel.getLat(),
                                        recordModel.getLng()),
                                new LatLng(nextRecordModel.getLat(),
                                        nextRecordModel.getLng()));
                        polylineOptions.geodesic(true);// 设置大地曲线
                        polylineOptions.color(Color.RED);// 设置折线的颜色
                        map.addPolyline(polylineOptions);
                    }
                }
            }
        }
        // This reads the field, not the loop's local; if the selected record is not in the list,
        // the camera still moves but selectMarker is null and no panel opens.
        if (recordModel != null) {  // 选中某一条数据时
            moveToSelect(recordModel, selectMarker);
        }

    }

    /**
     * Returns without moving if an animation is already running or the record is null.
     */
    private void moveToSelect(AttendanceRecordModel recordModel, final Marker selectMarker) {
        if (startAnimate) {
            return;
        }
        if (recordModel == null) {
            return;
        }
        LatLng latLng = new LatLng(recordModel.getLat(), recordModel.getLng()); // 中心
        // Fixed camera: zoom 17, tilted 30 degrees, facing north.
        float zoom = 17; // 缩放大小
        float tilt = 30; // 角度
        float bearing = 0; // 旋转角度
        CameraPosition position = new CameraPosition(latLng, zoom, tilt, bearing);
        CameraUpdateFactory factory = new CameraUpdateFactory();
        CameraUpdate cameraUpdate = factory.newCameraPosition(position);
        // While this flag is true, onMarkerClick ignores taps. It is cleared in onFinish and onCancel.
        startAnimate = true;
        map.animateCamera(cameraUpdate, 1000, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                startAnimate = false;
                if (selectMarker != null) {
                    showRemarkLayout(selectMarker);
                }
            }

            @Override
            public void onCancel() {
                startAnimate = false;
            }
        });
    }

    /**
     * Scrolls by half the 360dp panel height so the marker stays in view above the panel. With a
     * 1600px map and a 720px panel: (1600 - 720) / 2 = 440, and 800 - 440 = 360px; scrolling back
     * gives exactly -360.
     */
    private void scrollMap(final Marker marker, final boolean up) {
        int mapHeight = mapView.getMeasuredHeight();
        int dp = ViewUtils.dip2px(this, 360); // 显示详情的高度
        CameraUpdate cameraUpdate = null;
        if (up) {
            int y = (mapHeight - dp) / 2; // marker 可活动的距离
            y = mapHeight / 2 - y;
            cameraUpdate = CameraUpdateFactory.scrollBy(0, y);
        } else {
            int y = (mapHeight - dp) / 2; // marker 可活动的距离
            y = y - mapHeight / 2;
            cameraUpdate = CameraUpdateFactory.scrollBy(0, y);
        }

        // The panel and info window change only when the scroll ends; a cancelled scroll leaves
        // both as they were.
        map.animateCamera(cameraUpdate, 500, new AMap.CancelableCallback() {

            @Override
            public void onFinish() {
                if (up) {
                    recordLayout.setVisibility(View.VISIBLE);
                    marker.showInfoWindow();
                } else {
                    recordLayout.setVisibility(View.GONE);
                    marker.hideInfoWindow();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Renders the numbered marker layout into a bitmap: it is measured with UNSPECIFIED specs so
     * it takes its natural size, laid out at that size, then drawn through its drawing cache.
     */
    private Bitmap getIcon(int num) {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_attend_marker_view_layout, null);
        TextView attendMarkerTv = (TextView) view.findViewById(R.id.attend_marker_tv);
        attendMarkerTv.setText(String.valueOf(num));
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        return Bitmap.createBitmap(view.getDrawingCache());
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
     * Both icons start hidden; a remark puts its icon in the first slot, and a thumbnail picture
     * then takes the second slot, or the first when there is no remark.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.new_info_window_adapter_layout, null, false);
        TextView timeText = (TextView) inflate.findViewById(R.id.time_text); // 时间
        TextView addressText = (TextView) inflate.findViewById(R.id.address_text); // 地址
        ImageView firstTypeImg = (ImageView) inflate.findViewById(R.id.first_type_img); // icon 左 第一个
        ImageView secondTypeImg = (ImageView) inflate.findViewById(R.id.second_type_img); // icon 右 第二个

        firstTypeImg.setVisibility(View.GONE);
        secondTypeImg.setVisibility(View.GONE);

        Object object = marker.getObject();
        // Markers without an AttendanceRecordModel get the empty layout.
        if (object == null || !(object instanceof AttendanceRecordModel)) {
            return inflate;
        }
        AttendanceRecordModel model = (AttendanceRecordModel) object;
        timeText.setText(DateUtils.format((double) model.getDate(), "yyyy/MM/dd  HH:mm"));
        addressText.setText(model.getAddress());
        boolean hasRemark = false;
        if (StringUtils.isNotBlank(model.getRemarks())) {
            hasRemark = true;
            firstTypeImg.setVisibility(View.VISIBLE);
            firstTypeImg.setImageResource(R.mipmap.attendance__remark_icon);
        }
        AttendanceRecordModel.Picture picture = model.getPicture();
        if (picture != null) {
            String thimPicture = picture.getPicture();
            if (StringUtils.isNotBlank(thimPicture)) {
                if (hasRemark) {
                    secondTypeImg.setVisibility(View.VISIBLE);
                    secondTypeImg.setImageResource(R.mipmap.attendance__take_picture_icon);
                } else {
                    firstTypeImg.setVisibility(View.VISIBLE);
                    firstTypeImg.setImageResource(R.mipmap.attendance__take_picture_icon);
                }
            }
        }

        return inflate;
    }

    /**
     * 设备可活动x,y轴
     * 地图屏幕移动
     */
    @Override
    public void onTouch(MotionEvent arg0) {

    }

    /**
     * 点击地图空白地方
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 地图移动前
     */
    @Override
    public void onCameraChange(CameraPosition arg0) {
        // Any camera move, including a user drag, hides the panel, but leaves the marker's info
        // window open.
        if (recordLayout.getVisibility() == View.VISIBLE) {
            recordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 地图移动结束
     */
    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {

    }

    /**
     * 单击mark 点击图标时调用此方法
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map's default marker handling does not run,
        // including during moveToSelect's animation.
        if (startAnimate) {
            return true;
        }
        currentMarker = marker;
        showRemarkLayout(marker);
        return true;
    }

    /**
     * Toggles the detail for a marker: an open info window closes and scrolls back, otherwise the
     * marker becomes current and opens. Every path returns true.
     */
    private boolean showRemarkLayout(Marker marker) {
        AttendanceRecordModel recordModel = (AttendanceRecordModel) marker.getObject();
        if (recordModel == null) {
            return true;
        }
        String thimPic = null;
        AttendanceRecordModel.Picture picture = recordModel.getPicture();
        if (picture != null) {
            thimPic = picture.getPicture();
        }
        String remarks = recordModel.getRemarks();


        // Tapping an open marker closes it; scrollMap's finish then also hides the panel.
        if (marker.isInfoWindowShown()) {  // 如果是详情消失
            marker.hideInfoWindow();
            scrollMap(marker, false);
            return true;
        }
        currentModel = recordModel;
        currentMarker = marker;
        marker.setTitle(recordModel.getId() + "");
        // With the panel already open, the view does not scroll again; it only switches the info
        // window to this marker.
        if (recordLayout.getVisibility() == View.GONE) {
            scrollMap(marker, true);  // 移动屏幕
        } else {
            marker.showInfoWindow();
        }

        // The remark and photo are filled right away, before the scroll that reveals the panel has
        // finished.
        remarkEdit.setText(remarks);
        if (StringUtils.isBlank(thimPic)) {
            recordImg.setVisibility(View.GONE);
        } else {
            recordImg.setVisibility(View.VISIBLE);
            // Loads the thumbnail through the application context and crops it to fill the view.
            Glide.with(IworkerApplication.getContext())
                    .load(thimPic)
                    .centerCrop()
                    .into(recordImg);
        }

        return true;
    }

    /**
     * 修改备注
     */
    public void updateAttendRecord() {
        // Sends the current record's id and the edited text; with no opened marker nothing is
        // sent.
        if (currentModel == null) {
            return;
        }
        long id = currentModel.getId();
        String remark = remarkEdit.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("remarks", remark);
        NetworkLayerApi.updateAttendRecord(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null response ends silently, with no toast and the panel left open.
                if (jsonObject == null) {
                    return;
                }
                // currentMarker is assigned whenever a marker's panel is shown.
                if (currentMarker != null) {
                    scrollMap(currentMarker, false);
                }
                toast("修改成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toast(error.getMessage());
            }
        });

    }

    /**
     * The viewer receives a one-element url array and starts at index 0.
     */
    private void showLargePicture(String url) {
        String[] urls = new String[]{url};
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("url", urls);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

}
