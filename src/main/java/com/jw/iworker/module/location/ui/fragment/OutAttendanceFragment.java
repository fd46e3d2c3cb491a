/*
 * Drives the out-of-office attendance (check-in) screen: a date picker, the check-in address, a
 * remark, an optional photo, a punch button and a paged list of the current user's records for the
 * chosen date. The fragment forwards user actions to NewAttendancePresenter, which is backed by
 * OutAttendanceModel. The presenter answers through the AttendanceIView callbacks: addresses,
 * rules, records, and integer UI codes routed through updateOtherUi. Photo uploads report progress
 * over EventBus, and the upload key received there is what the punch request sends. The field
 * page, the chosen date and the photo path/key pair are shared by the refresh, load-more and punch
 * paths.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseMvpFragment;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.location.model.AttendData;
import com.jw.iworker.module.location.model.AttendanceAddressModel;
import com.jw.iworker.module.location.model.AttendanceRecordModel;
import com.jw.iworker.module.location.model.OutAttendanceRecordActivity;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.location.ui.adapter.NewAttendanceRecordAdapter;
import com.jw.iworker.module.location.ui.contract.NewAttendanceContract;
import com.jw.iworker.module.location.ui.model.OutAttendanceModel;
import com.jw.iworker.module.location.ui.presenter.NewAttendancePresenter;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.upLoad.UpLoadImage;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutAttendanceFragment extends BaseMvpFragment<NewAttendancePresenter> implements NewAttendanceContract.AttendanceIView{
    public static String TAG = OutAttendanceFragment.class.getSimpleName();
    //加载更多结束
    public static final int UI_RECORD_LOAD_MORE_FINISH = 0;
    //开始加载更多
    public static final int UI_RECORD_LOAD_MORE_START = 1;
    /** 显示刷新状态*/
    public static final int UI_REFRESHING = 2;
    /** 刷新加载执行，然后结束*/
    public static final int UI_REFRESHING_FINISH = 3;

    /** 更新签到规则信息*/
    public static final int UI_UPDATE_RULE = 4;
    /** 更新签到记录信息*/
    public static final int UI_UPDATE_RECORD = 5;
    /** 签到成功后，刷新页面*/
    public static final int UI_UPDATE_AFTER_ATTENDANCE = 6;
    /** 今日无规则信息，显示今日不用打卡*/
    public static final int UI_WITHOUT_ATTENDANCE_RULE = 7;
    /**显示无记录的布局*/
    public static final int UI_NO_ATTENDANCE_RECORD =8;
    /**选择的时间不是今天,不让打卡*/
    public static final int UI_CAN_NOT_ATTEND = 9;
    /**选择的时间是今天，可以打卡*/
    public static final int UI_CAN_ATTEND = 10;
    /**选择了工作日，接口有数据返回*/
    public static final int UI_HAVE_ATTENDANCE_RULE = 11;
    /**还有考勤记录*/
    public static final int UI_HAVE_ATTENDANCE_RECORD = 12;
    /**没有当前客户的地址*/
    public static final int UI_UPDATE_NO_CUSTOMER_ADDRESS =13;
    /**更新拥有当前客户地址*/
    public static final int UI_UPDATE_HAS_CUSTOMER_ADDRESS = 14;
    /**签到后刷新界面*/
    public static final int UI_AFTER_UPDATE_RECORD = 15;
    /**刷新界面全部完成*/
    public static final int UI_REFRESHING_FINISH_ALL =16 ;
    /** 刷新前清空数据*/
    public static final int UI_CLEAR_ADAPTER = 17;
    /**
     * Root container that the lazily created wheel date picker attaches to.
     */
    private LinearLayout rootLayout;
    /**日期选择*/
    private RelativeLayout dateLayout;
    /**地址选择*/
    private RelativeLayout attendanceLayout;
    /**日期文本*/
    private TextView dateText;
    /**固定地址*/
    private TextView companyText;
    /**文本地址*/
    private TextView addressText;
    /**设置客户*/
    private RelativeLayout setCustomerLayout;
    /**备注编辑*/
    private TextView remarkEdit;
    /**添加拍照*/
    private UpLoadImage pictureImg;
    /**打卡记录列表*/
    private RecyclerView recordRecycler;
    /**打卡按钮*/
    private TextView attendanceText;
    /**地址刷新按钮*/
    private SwipeRefreshLayout addressRefreshLayout;
    /**无打卡记录*/
    private NestedScrollView noRecordLayout;
    /**备注拍照父布局*/
    private RelativeLayout remarkPictureLayout;


    /**当前选择显示的日期，天格式显示*/
    private String dateString;
    /**当前选择显示的日期，秒格式显示*/
    private long dateLong;
    /**当前周信息显示*/
    private String weekString;



    /**当前地址,和是否获取到精准位置*/
    private boolean hasAddress;


    /**打卡记录分页页码*/
    private int page = 1;


    /** 时间选择控件*/
    private WheelViewHelper timeHelper;
    /** 打卡记录adapter*/
    private NewAttendanceRecordAdapter recordAdapter;
    /** 打卡记录 布局管理器*/
    private LinearLayoutManager recordLayoutManager;
    /** 拍照临时图片地址*/
    private String temPicPath;
    /**存储图片Key*/
    private String pictureKey;
    /**图片本地地址*/
    private String picPath;

    @Override
    protected NewAttendancePresenter loadPresenter() {
        // The view and the model are handed to the presenter here; every later getPresenter() call
        // depends on this pairing.
        return new NewAttendancePresenter(this,new OutAttendanceModel(getContext()));
    }
    @Override
    protected void initView(){
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        dateLayout = (RelativeLayout) findViewById(R.id.attendance_date_layout);
        attendanceLayout = (RelativeLayout) findViewById(R.id.out_attendance_info_layout);
        dateText = (TextView) findViewById(R.id.date_text);
        companyText = (TextView) findViewById(R.id.attendance_company_text);
        addressText = (TextView) findViewById(R.id.attendance_address_text);
        // The remark field is read as plain text only when the punch button is tapped.
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        pictureImg = (UpLoadImage) findViewById(R.id.take_picture_img);
        attendanceText = (TextView) findViewById(R.id.attendance_text);
        recordRecycler = (RecyclerView) findViewById(R.id.attendance_record_recycler);
        addressRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.attendance_address_refresh_layout);
        noRecordLayout = (NestedScrollView) findViewById(R.id.attendance_no_record_layout);
        setCustomerLayout = (RelativeLayout) findViewById(R.id.set_customer_layout);
        remarkPictureLayout = (RelativeLayout) findViewById(R.id.remark_picture_layout);
        // Full progress marks the photo slot as idle, with no upload pending.
        pictureImg.setProgress(100);
        // The empty-record layout stays visible until a non-empty page of records arrives.
        updateOtherUi(UI_NO_ATTENDANCE_RECORD);
        KeyBoardUtils.hideInputManager(getActivity());
        // dateLong is kept in seconds because it is sent as date_timestamp; it is multiplied back
        // to milliseconds for formatting, e.g. 12,345,678 ms becomes 12,345 s and is formatted
        // from 12,345,000 ms.
        dateLong = System.currentTimeMillis() / 1000;
        dateString = DateUtils.format(dateLong * 1000,"yyyy年M月d日");
        weekString = DateUtils.dateStringToWeek(dateString);
        dateText.setText(dateString + " " + weekString);
        recordLayoutManager = new LinearLayoutManager(getContext());
        recordRecycler.setLayoutManager(recordLayoutManager);
        recordAdapter = new NewAttendanceRecordAdapter(getContext());
        recordRecycler.setAdapter(recordAdapter);
        recordAdapter.setShowType(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel model) {
        // Events are dropped if they carry no path or belong to a picture other than the one
        // currently selected, so a superseded upload cannot overwrite progress or the key.
        if (model == null) {
            return;
        }
        if (StringUtils.isBlank(model.getPath())) {
            return;
        }

        if (!model.getPath().equals(picPath)) {
            return;
        }

        // State 2 is handled as finished and forces the bar to 100; any other state shows the
        // reported percentage truncated to int.
        if (model.getState() != 2) {
            double prs = model.getPrs();
            pictureImg.setProgress((int) prs);
        } else {
            pictureImg.setProgress(100);
        }
        // The key is copied from every matching event; the punch button refuses to send while a
        // photo path exists and this key is still blank.
        pictureKey = model.getKey();
    }
    @Override
    protected void initEvent() {
        /**图片上传消息*/
        EventBus.getDefault().register(this);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on first tap and reused afterwards, preselecting the
                // currently shown dateString.
                if(timeHelper == null){
                    initTimeHelper();
                }
                timeHelper.setTime(dateString, 3,1);
                timeHelper.showSelectDialog();
            }
        });
        addressRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the reload so page-1 results are not appended after
                // the old rows.
                clearAdapterData();
                OutAttendanceFragment.this.onRefresh();
            }
        });
        attendanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user id defaults to 0 when absent; the resulting external flag is
                // passed to the address picker.
                Long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                boolean isExternal = PermissionUtils.isExternal(userId);

                Intent attendIntent = new Intent(getActivity(), CreateMyLocationActivity.class);
                attendIntent.putExtra("attend_state",true);
                attendIntent.putExtra("mAttendState",1);
                attendIntent.putExtra("type", true);
                attendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // The current address, when the presenter has one, is passed so the picker can
                // show it. The picker's result, request code 100, is handed back to the presenter
                // in onActivityResult.
                AttendanceAddressModel addressModel = getPresenter().getAddressModel();
                if(addressModel != null){
                    attendIntent.putExtra("current_model", AttendanceAddressModel.changeToAddressListModel(addressModel));
                }
                attendIntent.putExtra("right_name","确定");
                attendIntent.putExtra("closs_phone", true);
                attendIntent.putExtra("is_external", isExternal);
                attendIntent.putExtra("title_name","签到地址");
                startActivityForResult(attendIntent, 100);
            }
        });
        recordRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more trigger: num is the number of items from the last visible one to the
                // end. For example, with 10 items and position 9 visible, num is 1, so the bottom
                // is reached.
                int lastVisiblePosition = recordLayoutManager.findLastVisibleItemPosition();
                int num = recordLayoutManager.getItemCount() - lastVisiblePosition;
                boolean toBottom = false;
                if(num < 2){
                    toBottom = true;
                }
                // Loading starts only on a downward scroll and while the adapter's load-more flag
                // is clear; the flag is set first so further scroll events do not fire duplicate
                // requests. prepareRecordParams(false) keeps the current page number.
                if (dy > 0 && toBottom) {
                    if (!recordAdapter.getLoadMore()) {
                        recordAdapter.setLoadMore(true);
                        getPresenter().getAttendanceRecord(prepareRecordParams(false));
                    }
                }
            }
        });

        attendanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Punching is blocked while a refresh spinner is shown, and also when the
                // presenter rejects the current location.
                if(addressRefreshLayout.isRefreshing()){
                    toast("正在请求网络，请稍后");
                    return;
                }
                if(!getPresenter().isLocationRight()){
                    return;
                }
                String content = remarkEdit.getText().toString();
                // A photo that has been taken but not yet acknowledged with a key would be sent
                // without its key, so the user is asked to wait.
                if(StringUtils.isNotBlank(picPath) && StringUtils.isBlank(pictureKey)){
                    toast("图片正在上传，请稍后");
                    return;
                }
                // The spinner is shown before the request; the presenter reports the outcome
                // through the UI codes.
                updateOtherUi(UI_REFRESHING);
                getPresenter().postAttendanceInfo(pictureKey,content);
            }
        });
        pictureImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用相机
                AndPermission.with(OutAttendanceFragment.this).runtime().permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").
                        onGranted(permissions -> {
                            // The old path is cleared before launching the camera and read again
                            // afterwards, so onActivityResult for code 101 uses the path of this
                            // capture.
                            temPicPath = null;
                            TakePhotoUtil.dispatchTakePictureIntent(OutAttendanceFragment.this, 101);
                            temPicPath = TakePhotoUtil.getPath();
                        })
                        .onDenied(permissions -> {

                        })
                        .start();
            }
        });
        recordAdapter.setOnClick(new NewAttendanceRecordAdapter.OnClick() {
            @Override
            public void onClick(List<AttendanceRecordModel> model, int clickType) {
                // clickType is used as an index into the list; an empty list or an out-of-range
                // index opens nothing.
                if(CollectionUtils.isEmpty(model)){
                    return;
                }
                if(!(clickType >=0  && clickType < model.size())){
                    return;
                }
                AttendanceRecordModel clickModel = model.get(clickType);
                Intent intent = new Intent(getContext(), OutAttendanceRecordActivity.class);
                intent.putExtra("attendance_record",clickModel);
                // The cast to Serializable throws ClassCastException if the adapter's list
                // implementation is not serializable.
                intent.putExtra("attendance_records",(Serializable)model);
                startActivityForResult(intent,103);
            }
        });
        setCustomerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PPCCustomerActivity.class);
                // Customer picker; any return with code 104 triggers a full reload, whatever the
                // result code.
                intent.putExtra("extra.param.type.key", 4);
                intent.putExtra("need_replay", false);
               startActivityForResult(intent, 104);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The first load shows the spinner, then requests the location and page 1 together.
        updateOtherUi(UI_REFRESHING);
        onRefresh();
    }
    /**
     * Location and records are requested back to back. The spinner is hidden by
     * UI_REFRESHING_FINISH only once the presenter reports both location and address done.
     */
    private void onRefresh(){
        updateOtherUi(UI_NO_ATTENDANCE_RECORD);
        getPresenter().getLocation();
        //重置一下请求,否则无法加载更多
        getPresenter().getAttendanceRecord(prepareRecordParams(true));
    }
    private void clearAdapterData(){
        // Passing null resets the adapter's record list.
        recordAdapter.setRecordModels(null);
    }
    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.out_attendance_fragment_layout;
    }
    /** 初始化日期选择控件*/
    private void initTimeHelper(){
        timeHelper = new WheelViewHelper(getContext(),rootLayout);
        timeHelper.setSureLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeHelper.disSelectDialog();
                String string1 = timeHelper.getSelectCallBackString();
                // Confirming the same date again does nothing, and no reload is made.
                if (string1.equals(dateString)) {
                    return;
                }
                dateString = string1;
                // The picked day string is parsed to milliseconds and stored in seconds, matching
                // how dateLong is set in initView.
                dateLong = DateUtils.format(dateString,"yyyy年M月d日")/1000;
                weekString = DateUtils.dateStringToWeek(dateString);
                dateText.setText(dateString + " " + weekString);

                //判断是否是当天
                String date = DateUtils.format(System.currentTimeMillis()/1000*1000,"yyyy年M月d日");
                if(!date.equals(dateString)){
                    updateOtherUi(UI_CAN_NOT_ATTEND);
                }else{
                    updateOtherUi(UI_CAN_ATTEND);
                }
                // The order matters: the list is cleared, the spinner is shown, and then onRefresh
                // loads page 1 for the new date.
                updateOtherUi(UI_CLEAR_ADAPTER);
                updateOtherUi(UI_REFRESHING);
                onRefresh();
            }
        });
    }

    /** 构建打卡记录列表参数*/
    private Map<String,Object> prepareRecordParams(boolean isNew){
        // A new query restarts at page 1; load-more reuses page, which updateAttendanceRecords
        // advances.
        if(isNew){
            page = 1;
        }
        Map<String,Object> params = new HashMap<>();
        // Ten records per page, filtered to the chosen day and to a JSON array holding only the
        // current user's id.
        params.put("count",10);
        params.put("page",page);
        params.put("date_timestamp",dateLong);
        JSONArray userIds = new JSONArray();
        userIds.add(Long.valueOf(GlobalVariableUtils.getUserId()));
        params.put("user_ids",userIds);
        return params;
    }
    @Override
    public void updateAttendanceAddress(List<AttendanceAddressModel> addressModels) {
        // A customer address is shown only when the list is non-empty and the presenter confirms a
        // real address; only the first entry is displayed.
        if(!CollectionUtils.isEmpty(addressModels) && getPresenter().getHasRealAddress()){
            hasAddress = true;
            updateOtherUi(UI_UPDATE_HAS_CUSTOMER_ADDRESS);
            AttendanceAddressModel addressModel = addressModels.get(0);
            String company = addressModel.getName();
            String address = addressModel.getAddress();
            if(StringUtils.isNotBlank(company)){
                companyText.setText("地址："+company);
            }else{
                companyText.setText("");
            }
            if(StringUtils.isNotBlank(address)){
                addressText.setText(address);
            }else{
                addressText.setText("");
            }
        }else{
            //没有客户签到地址时显示当前位置
            updateOtherUi(UI_UPDATE_NO_CUSTOMER_ADDRESS);
            // Fallback: the current map location's address is shown and the set-customer entry
            // appears. If the location is null, the texts are left as they were.
            AMapLocation location = getPresenter().getLocationInfo();
            if(location != null){
                String address = location.getAddress();
                companyText.setText("当前位置：");
                addressText.setText(address);
            }
        }
    }

    @Override
    public void updateLocation(AMapLocation location) {
    }

    @Override
    public void updateAttendanceRules(boolean hasUploadPicture, String desc, List<AttendData> models) {

        // The rules only change the button label, according to whether a photo is required.
        if(hasUploadPicture){
            attendanceText.setText("拍照打卡");
        }else{
            attendanceText.setText("打卡");
        }
    }

    @Override
    public void updateAttendanceRecords(List<AttendanceRecordModel> recordModels) {
        // page advances once per non-empty page. For example, page 1 returning rows makes the next
        // load-more ask for page 2.
        if(CollectionUtils.isNotEmpty(recordModels)){
            updateOtherUi(UI_HAVE_ATTENDANCE_RECORD);
            page = page + 1;
            recordAdapter.addRecodModels(recordModels);
        }else{
            // An empty page shows the empty layout only if nothing is loaded yet, so an empty
            // later page keeps the existing rows visible.
            if(CollectionUtils.isEmpty(recordAdapter.getRecordModels())){
                updateOtherUi(UI_NO_ATTENDANCE_RECORD);
            }
            recordAdapter.addRecodModels(null);
        }
    }

    /**
     * 界面UI更新
     * @param type 更新状态
     */
    @Override
    public void updateOtherUi(int type) {
        // Central dispatcher for the UI codes declared above; it is called both by the presenter
        // and internally.
        switch (type){
            case UI_RECORD_LOAD_MORE_FINISH:
                recordAdapter.setLoadMore(false);
                break;
            case UI_RECORD_LOAD_MORE_START:
                recordAdapter.setLoadMore(true);
                break;
            case UI_REFRESHING:
                // Posting defers setRefreshing until the layout's queued work has run.
                addressRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        addressRefreshLayout.setRefreshing(true);
                    }
                });

                break;
            case UI_REFRESHING_FINISH:
                // The spinner stops only when the presenter has finished both the location and the
                // address lookups, so one finished request cannot hide it early.
                if(getPresenter().getAfterLocation() && getPresenter().getAfterAddress()){
                    addressRefreshLayout.setRefreshing(false);
                }
                break;
            case UI_UPDATE_AFTER_ATTENDANCE:
                // After a punch the photo, key and remark are reset, and the records are reloaded
                // from page 1 so the new record appears.
                picPath = null;
                pictureKey = null;
                remarkEdit.setText("");
                pictureImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                pictureImg.setProgress(100);
                pictureImg.setImageResource(R.mipmap.attendance__take_picture_icon);
                clearAdapterData();
                getPresenter().getAttendanceRecord(prepareRecordParams(true));
                break;
            case UI_WITHOUT_ATTENDANCE_RULE:
                break;
            case UI_NO_ATTENDANCE_RECORD:
                recordRecycler.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.VISIBLE);
                break;
            case UI_CAN_NOT_ATTEND:
                // On any day other than today the button is greyed out and made unclickable, and
                // hasAddress is cleared.
                hasAddress = false;
                attendanceText.setClickable(false);
                attendanceText.setBackgroundResource(R.drawable.new_attendance_fragment_oval_not_enable_text_bg);
                attendanceText.setTextColor(Color.parseColor("#cccccc"));

                break;
            case UI_CAN_ATTEND:
                attendanceText.setClickable(true);
                attendanceText.setBackgroundResource(R.drawable.new_attendance_fragment_oval_text_bg);
                attendanceText.setTextColor(Color.parseColor("#ffffff"));
                break;

            case UI_HAVE_ATTENDANCE_RECORD:
                recordRecycler.setVisibility(View.VISIBLE);
                noRecordLayout.setVisibility(View.GONE);
                break;
            case UI_UPDATE_NO_CUSTOMER_ADDRESS:
                setCustomerLayout.setVisibility(View.VISIBLE);
                break;
            case UI_UPDATE_HAS_CUSTOMER_ADDRESS:
                setCustomerLayout.setVisibility(View.GONE);
                break;
            case UI_CLEAR_ADAPTER:
                clearAdapterData();
                break;
                default:
                    break;

        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo, address and detail results are processed only on RESULT_OK; the customer code 104
        // is handled separately below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // The key is cleared and progress reset to 0, so punching waits until
                // onMessageEvent delivers the new key.
                picPath = temPicPath;
                pictureKey = null;
                pictureImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pictureImg.setProgress(0);
                TakePhotoUtil.setPictureIntoImageview(picPath, pictureImg);
                //执行上传图片
                try {
                    // The upload runs asynchronously; its progress and key arrive through
                    // onMessageEvent, matched by picPath. A thrown exception is shown as a toast.
                    ImageUtils.uploadPicture(getActivity(),picPath, 101);
                } catch (Exception e) {
                    ToastUtils.showShort("上传图片失败,"+e.getMessage());
                }
            }else if (requestCode == 100) {
                getPresenter().onActivityResult(requestCode,resultCode,data);
            }else if (requestCode == 103) {
                // 记录详情返回，无需处理
            }else if(requestCode == 8193){
                // Alternative camera path: the file path is taken from the camera picker instead
                // of temPicPath, then the same preview and upload steps follow.
                picPath =  TakePhotoUtil.getCameraPicker().getSourceFilePath();
                pictureKey = null;
                pictureImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pictureImg.setProgress(0);
                TakePhotoUtil.setPictureIntoImageview(picPath, pictureImg);
                try {
                    ImageUtils.uploadPicture(getActivity(),picPath, 101);
                } catch (Exception e) {
                    ToastUtils.showShort("上传图片失败,"+e.getMessage());
                }
            }
        }
        // Sits outside the RESULT_OK check, so returning from the customer picker reloads even
        // when it was cancelled.
        switch (requestCode){
            case 104:
                clearAdapterData();
                onRefresh();
                break;
                default:
                    break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent so no upload events reach the fragment after it
        // is destroyed.
        EventBusUtils.unregister(this);
    }
}
