/*
 * Abstract base fragment for an attendance clock-in page built around a pull-to-refresh list whose
 * header holds the note, photo and location views. initView finds the views and installs the
 * adapter from getAttendAdapter. initEvent dereferences those views, so it must run afterwards; it
 * wires the photo, clock-in, address and date-picker clicks. Choosing a date goes through
 * timeChangeData: any day other than today calls getDataToUi directly, while today calls
 * refreshState. Subclasses supply the adapter and the abstract UI hooks. requestAttendAddress
 * feeds getAttendAddressToUi, and attendFinishInit resets the note and photo once a clock-in
 * animation ends.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.location.AttendBaseDataUtils;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.location.ui.WorkerAttendActivity;
import com.jw.iworker.module.location.ui.adapter.AttendAdapter;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.module.location.ui.view.StartAttendView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.pullRecycler.PullRecycler;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AttendFragment extends BaseAllFragment {


    /**
     * Request code for the address picker launched by WorkerAttendAddress. onActivityResult in
     * this class acts only on code 32.
     */
    public static final int SET_LOCATION = 0x145;
    public static final String IS_EXTERNAL = "is_external";
    /**
     * Set in initView from PermissionUtils.isExternal, using the stored user id, which defaults to
     * 0L when no id is saved.
     */
    protected boolean external = false;

    /**
     * 界面控件申明,初始化
     */
    protected PullRecycler mDataListRecycler;

    protected StartAttendView mStartAttendView;

    protected View mWorkerAttendAddress;

    protected TextView mWorkAttendLoact;
    protected TextView mWorkAttendLoactType;
    protected ImageView mWorkAttendLoactIcon;
    protected LinearLayout mWorkAttendLoactLayout;
    protected TextView mWorkAttendLoactMessage;

    protected ImageView mWorkAttendCamaraPhoto;
    protected EditText mWorkAttendNoteMessage;
    protected RelativeLayout mWorkAttendNoteLayout;

    protected GdLocationUtils locationUtils;

    //当前显示的日期时间
    protected long mCurrentShowTime;

    /**
     * 当前选择图片的参数
     */
    protected String tmpPath;

    /**
     * 备注图片
     */
    protected ArrayList<FileItem> lPhotoItems;

    protected AttendAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.act_work_attend_content;
    }

    /**
     * 获取考勤打卡的时间
     */
    private String getAttendStartTime() {
        return DateUtils.format(mCurrentShowTime, "yyyy-MM-dd");
    }

    @Override
    protected void initView(View view) {
        external = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        //获取当前的时间
        mCurrentShowTime = System.currentTimeMillis();
        mDataListRecycler = (PullRecycler) findViewById(R.id.data_list_recycler);
        mStartAttendView = (StartAttendView) findViewById(R.id.worker_attend_start_c_view);
        mWorkerAttendAddress = findViewById(R.id.worker_attend_add_address);
        mWorkAttenanceTimeTv = (TextView) findViewById(R.id.work_attend_time_tv);
        mWorkAttenanceTimeLl = (LinearLayout) findViewById(R.id.work_attend_time_ll);
        //初始流程视图
        mDataListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = getAttendAdapter();
        View header = View.inflate(getActivity(), R.layout.act_worker_attend_scroll, null);
        adapter.addHeaderView(header);
        mWorkAttendNoteLayout = (RelativeLayout) header.findViewById(R.id.work_attend_note_layout);
        mWorkAttendNoteMessage = (EditText) header.findViewById(R.id.work_attend_note_message_tv);
        mWorkAttendCamaraPhoto = (ImageView) header.findViewById(R.id.camara_photo_iv);
        mWorkAttendLoact = (TextView) header.findViewById(R.id.work_attend_loact_tv);
        mWorkAttendLoactType = (TextView) header.findViewById(R.id.work_attend_loact_type);
        mWorkAttendLoactIcon = (ImageView) header.findViewById(R.id.work_attend_loact_iv);
        mWorkAttendLoactLayout = (LinearLayout) header.findViewById(R.id.work_attend_loact_layout);
        mWorkAttendLoactMessage = (TextView) header.findViewById(R.id.work_attend_loact_message_tv);
        mDataListRecycler.setAdapter(adapter);

        locationUtils = new GdLocationUtils(getAttendActivity());

        //设置下拉刷新监听
        mDataListRecycler.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(final int mode) {
                try {
                    if(!NetworkUtil.isNetworkConnected(getContext())) {
                        ToastUtils.showShort(getResources().getString(R.string.is_noNetWork));
                        if(mDataListRecycler!=null){
                            mDataListRecycler.setSwipeRefreshing(false);
                        }
                        return;
                    }
                }catch (Exception e){
                    if(mDataListRecycler!=null){
                        mDataListRecycler.setSwipeRefreshing(false);
                    }
                }
                if (mode == 2) {
                    refreshState(false);
                } else {
                    refreshState(true);
                }
            }
        });

        View mWorkAttendanceBottomLayout = findViewById(R.id.work_attendance_bottom_layout);
        //初始化到当前时间
        mCurrentShowTime = System.currentTimeMillis();
        mWorkAttenanceTimeTv.setText(getAttendStartTime() + " " + DateUtils.dateStringToWeek(getAttendStartTime(),
                "yyyy-MM-dd"));
        mDateWheelViewHelper = new WheelViewHelper(getActivity(), mWorkAttendanceBottomLayout);
        mDateWheelViewHelper.setTime(DateUtils.format(mCurrentShowTime,"yyyy年M月d日"), 3, 1);
    }

    /**
     * 获取Activity
     */
    public WorkerAttendActivity getAttendActivity() {
        return (WorkerAttendActivity) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        disRefreshLocation();
        stopAnim(true);
    }

    /**
     * 停止列表刷新
     */
    public void disRefreshLocation() {
        // Only acts while a refresh is running, so calling it repeatedly or before a refresh
        // starts is harmless.
        if (mDataListRecycler != null && mDataListRecycler.isRefreshing()) {
            mDataListRecycler.setSwipeRefreshing(false);
            mDataListRecycler.onRefreshCompleted();
        }
    }

    /**
     * Returns true only when the connectivity check reports no network, after showing a toast and
     * stopping the refresh. If the check throws, it stops the refresh but returns false, so the
     * caller goes on.
     */
    protected boolean disRefreshNoNet() {
        try {
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                //没有网
                ToastUtils.showShort(getResources().getString(R.string.is_noNetWork));
                disRefreshLocation();
                return true;
            }
        }catch (Exception e){
            disRefreshLocation();
        }
        return false;
    }

    @Override
    protected void initEvent() {
        ToastUtils.showShort("设置点击事件");
        mWorkAttendCamaraPhoto.setClickable(true);
        //拍照事件
        mWorkAttendCamaraPhoto.setOnClickListener(v -> {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        tmpPath = null;
                        TakePhotoUtil.dispatchTakePictureIntent(AttendFragment.this, 32);
                        tmpPath = TakePhotoUtil.getPath();
                    })
                    .onDenied(permissions -> {
                    })
                    .start();
        });

        mStartAttendView.setOnTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the button animates. When it is in its gray state, its
                // gray text is shown as a toast instead. Otherwise sendsCreateLocation runs, which
                // does nothing in this class.
                if (mStartAttendView != null && !mStartAttendView.isAnimation()) {
                    if (mStartAttendView.isGrayEnable()) {
                        ToastUtils.showShort(mStartAttendView.getGrayText());
                        return;
                    }
                    sendsCreateLocation();
                }
            }
        });
        mWorkerAttendAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both location permissions before opening the address picker. Denial shows
                // a toast and nothing is launched.
                AndPermission.with(getAttendActivity())
                        .runtime()
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .onDenied(data -> {
                            ToastUtils.showLong("请开启定位权限！");
                        })
                        .onGranted(data -> {
                            Intent intent = WorkerAttendAddress();
                            startActivityForResult(intent, SET_LOCATION);
                        })
                        .start();

            }
        });

        // Loads the current day immediately only when the fragment is already visible.
        if (getUserVisibleHint()) {
            timeChangeData(System.currentTimeMillis());
        }

        mDateWheelViewHelper.setSureLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reads the chosen date, closes the dialog and resets the wheel to
                // today for its next opening. The parsed date plus 3,600,000 ms becomes the shown
                // time, so a value parsed at 00:00 is passed on as 01:00 of the same day. The
                // label is rebuilt after timeChangeData, because getAttendStartTime reads the
                // mCurrentShowTime that timeChangeData has just set.
                String timeString = mDateWheelViewHelper.getSelectCallBackString();
                mDateWheelViewHelper.disSelectDialog();
                mDateWheelViewHelper.setTime(DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日"), 3, 1);
                long time = DateUtils.getLongDateTime(timeString, "yyyy年M月d日") + 1000 * 60 * 60;
                timeChangeData(time);
                mWorkAttenanceTimeTv.setText(getAttendStartTime() + " " + DateUtils.dateStringToWeek(getAttendStartTime(),
                        "yyyy-MM-dd"));
            }
        });

        mWorkAttenanceTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateWheelViewHelper.showSelectDialog();
            }
        });
    }

    /**
     * 时间修改之后的方法实现
     */
    public void timeChangeData(long currentTime) {
        // Example: for a time on another day, isToday is false, so the note, location and clock-in
        // views are hidden, the address button is hidden, and data loads without locating. For
        // today those three views are shown again and refreshState(true) runs. The address
        // button's visibility is not changed on that path.
        this.mCurrentShowTime = currentTime;
        boolean financical = !AttendBaseDataUtils.isToday(currentTime);
        mWorkAttendNoteLayout.setVisibility(financical ? View.GONE : View.VISIBLE);
        //今天的时候，定位信息也显示出来
        mWorkAttendLoactLayout.setVisibility(financical ? View.GONE : View.VISIBLE);
        mStartAttendView.setVisibility(financical ? View.GONE : View.VISIBLE);
        if (financical) {
            mWorkerAttendAddress.setVisibility(View.GONE);
            //非当天，不需要定位,直接获取考勤数据
            getDataToUi();
        } else {
            //当天的时候，刷新状态
            refreshState(true);
        }
    }

    /**
     * 通过经纬度，获取员工考勤地址
     */
    protected void requestAttendAddress(final AttendAddressListModel listModel) {
        // Sends the model's longitude and latitude. The response is dropped, with only the refresh
        // stopped, if it is null or the fragment is no longer visible or initialized. This keeps
        // late responses from updating a hidden page.
        Map<String, Object> map = new HashMap<>();
        map.put("lng",listModel.getLng());
        map.put("lat",listModel.getLat());
        NetworkLayerApi.requestAttendAddressList(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response==null|| !isVisibleToUser||!isViewInitialized){
                    disRefreshLocation();
                    return;
                }
                getAttendAddressToUi(listModel, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                disRefreshLocation();
                ToastUtils.showNetErrorToast();
            }
        });
    }

    protected abstract AttendAdapter getAttendAdapter();

    /**
     * 定位成功之后该页面的处理方式
     */
    protected abstract void locationToUI(AttendAddressListModel listModel);

    /**
     * 获取打卡地址成功或者失败之后，UI效果显示
     */
    public abstract void getAttendAddressToUi(AttendAddressListModel listModel, JSONObject addressData);

    /**
     * 从接口获取到数据之后，进入这里，展现数据
     */
    protected abstract void getDataToUi();

    /**
     * 刷新状态
     */
    public abstract void refreshState(boolean autoAnim);

    /**
     * 展现打卡按钮开始接口，
     */
    protected void sendsCreateLocation() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The network check runs before the photo is handled. Offline, a captured photo is not
        // shown or stored.
        if (disRefreshNoNet()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Code 32 matches the capture started in initEvent. The file must exist and be a
            // regular file. When its stored rotation is greater than 0 the decoded bitmap is
            // rotated, and the result is encoded to bytes for the FileItem.
            if (requestCode == 32) {
                if (StringUtils.isNotBlank(tmpPath)) {
                    File mTakePhotoFile = new File(tmpPath);
                    if (mTakePhotoFile.exists() && !mTakePhotoFile.isDirectory()) {
                        int degree = ImageUtils.getBigMapRotation(tmpPath);
                        Bitmap bitmap = null;
                        if (degree > 0) {
                            bitmap = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), degree);
                        } else {
                            bitmap = ImageUtils.getSuitableBitmap(tmpPath);
                        }
                        byte[] data1 = ImageUtils.bitmap2Bytes(bitmap);
                        FileItem item = new FileItem(data1);
                        item.setThumbnailsUrl(Uri.fromFile(mTakePhotoFile).toString());
                        item.setmFilePath(tmpPath);
                        item.setType("image");
                        item.setTypeUpdate(0);
                        // The thumbnail and lPhotoItems are updated together only for a regular
                        // file, so the list never holds a photo that is not displayed.
                        if (mTakePhotoFile.isFile()) {
                            Glide.with(this).asBitmap().load(mTakePhotoFile).centerCrop().into(mWorkAttendCamaraPhoto);
                            lPhotoItems = new ArrayList<>();
                            lPhotoItems.add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置地点
     */
    public Intent WorkerAttendAddress() {
        // Opens CustomerLocationActivity with its title, confirm button label and flags as extras;
        // the caller starts it with SET_LOCATION.
        Intent intent = new Intent();
        intent.setClass(getAttendActivity(), CustomerLocationActivity.class);
        intent.putExtra("type", true);
        intent.putExtra("title_name", "设置地址");
        intent.putExtra("right_name", "确定");
        intent.putExtra("need_not_screen_shot", "true");
        return intent;
    }

    /**
     * 停止动画
     */
    protected void stopAnim(boolean isFinish) {
        // isFinish is passed through to StartAttendView.stopAnim. It is true from onPause and when
        // the fragment is no longer attached, and false after a normal clock-in.
        if (mStartAttendView != null) {
            mStartAttendView.stopAnim(isFinish);
        }
    }

    //拍照
    public String getPicFromCapture(int requestCode) {
        // Returns "" when there is no SD card or preparing the capture fails. Otherwise it returns
        // tmpPath even if no camera was started.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
            return "";
        }
        try {
            // 用于保存调用相机拍照后所生成的文件
            File mTakePhotoFile = new File(FileUtils.BASE_DISK_IMAGE_DIR, ImageUtils.getPhotoFileName());
            tmpPath = mTakePhotoFile.getPath();

            if (!mTakePhotoFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                mTakePhotoFile.getParentFile().mkdirs();
                //noinspection ResultOfMethodCallIgnored
                mTakePhotoFile.createNewFile();
            }
            Intent mIntentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            PackageManager packageManager = getAttendActivity().getPackageManager();
            List<ResolveInfo> allApps = packageManager.queryIntentActivities(mIntentTakePhoto, 0);

            List<ApplicationInfo> mLApplicationInfos = new ArrayList<>();
            for (ResolveInfo resolveInfo : allApps) {
                // Each app that can handle the capture intent is checked for FLAG_SYSTEM. Only the
                // package names of those apps are gathered.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, 0);

                if (appInfo != null) {
                    // Only system camera apps are collected, and the last one found is used. With
                    // none, no camera is launched. On any exception tmpPath is cleared and ""
                    // is returned.
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {//如果是系统应用
                        mLApplicationInfos.add(appInfo);
                        continue;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(mLApplicationInfos)) {
                //打开照相机
                Intent intent = ImageUtils.getPicFromCapture(getAttendActivity(), mTakePhotoFile);
                intent.setPackage(mLApplicationInfos.get(mLApplicationInfos.size() - 1).packageName);
                startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tmpPath = null;
            return "";
        }
        return tmpPath;
    }

    private WheelViewHelper mDateWheelViewHelper;
    private LinearLayout mWorkAttenanceTimeLl;
    private TextView mWorkAttenanceTimeTv;

    /**
     * 外部点击事件变化之后，内部处理情况
     */
    protected void attendFinishInit() {
        //从开始打卡到结束打卡动画时间
        long delayedTime = mStartAttendView.getAnimTimeDelayed();
        // Waits for the button's animation time. If the fragment is still added and the activity's
        // title switch exists, it re-enables the switch and stops the animation with isFinish
        // false; otherwise it stops it with isFinish true.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getAttendActivity().titleSwithStateLayout != null) {
                    getAttendActivity().titleSwithStateLayout.setEnable(true);
                    stopAnim(false);
                } else {
                    stopAnim(true);
                }
            }
        }, delayedTime);
        // The note text, photo list and thumbnail are reset at once, before the delayed animation
        // stop runs.
        mWorkAttendNoteMessage.setText("");
        lPhotoItems = null;
        mWorkAttendCamaraPhoto.setImageResource(R.mipmap.work_attend_pic);
    }

    /**
     * 返回按钮是否正在执行动画，执行返回true
     */
    public boolean getIsAttendStart() {
        // Reports false when the button view has not been created, so it can be called before
        // initView.
        if (mStartAttendView == null) {
            return false;
        }
        return mStartAttendView.isAnimation();
    }
}
