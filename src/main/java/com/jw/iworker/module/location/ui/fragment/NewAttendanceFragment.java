/*
 * Shows the daily attendance screen: the selected date, the attendance address or current
 * location, a horizontal row of rules, a paged list of records and a punch button. Taps and swipes
 * go to NewAttendancePresenter, which calls back through the contract methods and through
 * updateOtherUi codes that toggle views or trigger reloads. Photo punches run camera capture, then
 * an upload whose progress arrives as an EventBus IUpLoadStateModel, then a popup window that
 * submits the uploaded key. Shared fields tie these together: dateLong, the list page, needPhoto,
 * and the chain temPicPath, picPath and pictureKey, each filled at a later step.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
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
import com.jw.iworker.module.location.ui.adapter.NewAttendanceRecordAdapter;
import com.jw.iworker.module.location.ui.adapter.NewAttendanceRuleAdapter;
import com.jw.iworker.module.location.ui.contract.NewAttendanceContract;
import com.jw.iworker.module.location.ui.model.NewAttendanceModel;
import com.jw.iworker.module.location.ui.presenter.NewAttendancePresenter;
import com.jw.iworker.module.location.ui.view.AttendanceWithPictureWindow;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAttendanceFragment extends BaseMvpFragment<NewAttendancePresenter> implements NewAttendanceContract.AttendanceIView {
    public static String TAG = "NewAttendanceFragment";

    /**
     * The UI_ codes below form a chain of distinct ints starting at 0, each one more than the
     * last; updateOtherUi switches on them, so a new code should extend the chain from the last
     * one to stay unique.
     */
    public static final int UI_RECORD_LOAD_MORE_FINISH = 0;

    public static final int UI_RECORD_LOAD_MORE_START = UI_RECORD_LOAD_MORE_FINISH + 1;

    public static final int UI_REFRESHING = UI_RECORD_LOAD_MORE_START + 1;

    public static final int UI_REFRESHING_FINISH = UI_REFRESHING + 1;

    public static final int UI_UPDATE_RULE = UI_REFRESHING_FINISH + 1;

    public static final int UI_UPDATE_RECORD = UI_UPDATE_RULE + 1;

    public static final int UI_UPDATE_AFTER_ATTENDANCE = UI_UPDATE_RECORD + 1;

    public static final int UI_WITHOUT_ATTENDANCE_RULE = UI_UPDATE_AFTER_ATTENDANCE + 1;

    public static final int UI_NO_ATTENDANCE_RECORD = UI_WITHOUT_ATTENDANCE_RULE + 1;

    public static final int UI_CAN_NOT_ATTEND = UI_NO_ATTENDANCE_RECORD + 1;

    public static final int UI_CAN_ATTEND = UI_CAN_NOT_ATTEND + 1;

    public static final int UI_HAVE_ATTENDANCE_RULE = UI_CAN_ATTEND + 1;

    public static final int UI_HAVE_ATTENDANCE_RECORD = UI_HAVE_ATTENDANCE_RULE + 1;

    public static final int UI_UPDATE_NO_CUSTOMER_ADDRESS = UI_HAVE_ATTENDANCE_RECORD + 1;

    public static final int UI_UPDATE_HAS_CUSTOMER_ADDRESS = UI_UPDATE_NO_CUSTOMER_ADDRESS + 1;

    public static final int UI_AFTER_UPDATE_RECORD = UI_UPDATE_HAS_CUSTOMER_ADDRESS + 1;

    public static final int UI_REFRESHING_FINISH_ALL = UI_AFTER_UPDATE_RECORD + 1;

    public static final int UI_CLEAR_ADAPTER = UI_REFRESHING_FINISH_ALL + 1;


    private LinearLayout rootLayout;
    /** 选择的日期 */
    private RelativeLayout dateLayout;
    private TextView dateText;
    /**
     * dateString keeps the "yyyy年M月d日" text, which is compared as a string with the wheel picker's
     * result and with today's date.
     */
    private String dateString, weekString;

    /** 位置 */
    private TextView companyText, addressText;
    private boolean hasAddress;

    /** 考勤规则 */
    private RecyclerView ruleRecycler;
    private NewAttendanceRuleAdapter ruleAdapter;
    private TextView noRuleText, longClickTipText;
    private boolean hasRule, needPhoto;

    /** 打卡记录*/
    private TextView attendanceText;
    private RecyclerView recordRecycler;
    private LinearLayoutManager recordLayoutManager;
    private NewAttendanceRecordAdapter recordAdapter;
    private SwipeRefreshLayout addressRefreshLayout;
    /**
     * Next record page to request: reset to 1 by a refreshing prepareRecordParams call and
     * increased only after a non-empty batch arrives.
     */
    private int page = 1;
    private NestedScrollView noRecordLayout;

    /** 是否为今天 */
    private boolean isToday = true;

    /** 选择日期 */
    private WheelViewHelper timeHelper;
    /** 时间戳 秒*/
    private long dateLong;

    /**
     * The two request codes must differ, because onActivityResult tells a first photo from a
     * retake only by the code.
     */
    public static int RQUEST_TAKE_PICTURE_ATTENDANCE = 101;
    public static int REQUEST_RETAKE_PICTURE = 102;
    /**
     * temPicPath holds the path of a capture in progress; picPath is set from it only on
     * RESULT_OK; pictureKey comes from the upload event for picPath and is what a photo punch
     * submits.
     */
    private String temPicPath, picPath, pictureKey;
    private AttendanceWithPictureWindow pictureWindow;

    /**
     * Set in onDestroy so the scroll runnable posted by updateAttendanceRules does nothing once
     * the fragment is gone.
     */
    private boolean isDestroy;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel message){
        if (message == null) {
            return;
        }

        if (StringUtils.isBlank(message.getPath())) {
            return;
        }

        // Events for any other file are dropped, so after a retake, progress from the earlier
        // picture cannot move the bar or replace the key.
        if (!message.getPath().equals(picPath)) {
            return;
        }

        if (pictureWindow != null) {
            // State 2 forces the bar to 100.0; any other state shows the reported progress.
            if (message.getState() != 2) {
                double present = message.getPrs();
                pictureWindow.setPicturePresent(present);
            }else {
                pictureWindow.setPicturePresent(100.0);
            }
        }

        // The key is copied from every matching event whatever its state, and onSubmitClick only
        // checks that it is non-blank.
        pictureKey = message.getKey();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.new_attendance_fragment_layout;
    }

    @Override
    protected NewAttendancePresenter loadPresenter() {
        // Each fragment builds its own presenter, giving it this view and a model bound to the
        // current context.
        return new NewAttendancePresenter(this, new NewAttendanceModel(getContext()));
    }

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        dateLayout = (RelativeLayout) findViewById(R.id.attendance_date_layout);
        dateText = (TextView) findViewById(R.id.date_text);
        companyText = (TextView) findViewById(R.id.attendance_company_text);
        addressText = (TextView) findViewById(R.id.attendance_address_text);
        ruleRecycler = (RecyclerView) findViewById(R.id.attendance_rule_recycler);
        attendanceText = (TextView) findViewById(R.id.attendance_text);
        recordRecycler = (RecyclerView) findViewById(R.id.attendance_record_recycler);
        addressRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.attendance_address_refresh_layout);
        noRuleText = (TextView) findViewById(R.id.unset_rule_text);
        noRecordLayout = (NestedScrollView) findViewById(R.id.attendance_no_record_layout);
        longClickTipText = (TextView) findViewById(R.id.long_click_tip_text);

        /** 日期 */
        dateLong = System.currentTimeMillis() / 1000;
        // Seconds are scaled back to milliseconds for formatting, so the date text and dateLong
        // come from the same truncated instant.
        long fiDate =  dateLong * 1000;
        dateString = DateUtils.format(fiDate, "yyyy年M月d日");
        // The weekday is worked out from the formatted date string, not from the timestamp.
        weekString = DateUtils.dateStringToWeek(dateString);
        dateText.setText(dateString + " " + weekString);

        /** 规则 */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ruleRecycler.setLayoutManager(linearLayoutManager);
        ruleAdapter = new NewAttendanceRuleAdapter(getContext());
        ruleRecycler.setAdapter(ruleAdapter);

        /** 打卡记录 */
        recordLayoutManager = new LinearLayoutManager(getContext());
        recordRecycler.setLayoutManager(recordLayoutManager);
        recordAdapter = new NewAttendanceRecordAdapter(getContext());
        recordRecycler.setAdapter(recordAdapter);
        recordAdapter.setShowType(false);
    }

    @Override
    protected void initEvent() {
        // Registration here is paired with EventBusUtils.unregister in onDestroy.
        EventBus.getDefault().register(this);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built lazily on the first tap and reused afterwards.
                if (timeHelper == null) {
                    initTimeHelper();
                }

                timeHelper.setTime(dateString, 3, 1);
                timeHelper.showSelectDialog();
            }
        });

        addressRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are emptied first; otherwise the new first page of records would be
                // appended after the old ones.
                clearAdapterData();
                NewAttendanceFragment.this.onRefresh();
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
                int lastVisibleItemPosition = recordLayoutManager.findLastVisibleItemPosition(); //找到可见的最后一个item的位置
                int totalItem=recordLayoutManager.getItemCount(); //当前总item数量

                // True when the last item is visible: with 10 items, position 9 gives 10 - 9 = 1 <
                // 2, while position 8 gives 2 and does not trigger.
                boolean isBottom =  totalItem - lastVisibleItemPosition < 2;
                if (dy > 0 && isBottom) { //向下滚
                    // The adapter's load-more flag stops repeat requests while one is pending; it
                    // stays set until updateOtherUi receives UI_RECORD_LOAD_MORE_FINISH.
                    if (!recordAdapter.getLoadMore()) {
                        recordAdapter.setLoadMore(true);
                        // false keeps the current page, which updateAttendanceRecords already
                        // moved past the last loaded batch.
                        getPresenter().getAttendanceRecord(prepareRecordParams(false));
                    }
                }

            }
        });

        attendanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Punching is refused while any refresh is still showing its spinner.
                if (addressRefreshLayout.isRefreshing()) {
                    toast("正在请求网络，请稍后");
                    return;
                }

                // needPhoto comes from the latest rules response; a plain punch sends a null key
                // and remark.
                if (needPhoto) {
                    attendanceWithPicture();
                }else {
                    updateOtherUi(UI_REFRESHING);
                    getPresenter().postAttendanceInfo(null,null);
                }

            }
        });

        recordAdapter.setOnClick(new NewAttendanceRecordAdapter.OnClick() {
            @Override
            public void onClick(List<AttendanceRecordModel> recordModels, int position) {
                AttendanceRecordModel recordModel = recordModels.get(position);
                showRecord(recordModel);
            }
        });

        // The long-click path always asks for a photo; setLongClick decides whether the button
        // accepts long clicks at all.
        attendanceText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                attendanceWithPicture();
                return true;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // The spinner is requested before the three loads start; UI_REFRESHING_FINISH hides it
        // once the presenter reports they are done.
        updateOtherUi(UI_REFRESHING);
        onRefresh();
    }

    /**
     * 下拉刷新调用
     * */
    private void onRefresh(){
        // Rule and record views are reset to their empty states first; the update callbacks switch
        // them back on when data arrives.
        setLongClick(false);
        updateOtherUi(UI_WITHOUT_ATTENDANCE_RULE);
        updateOtherUi(UI_NO_ATTENDANCE_RECORD);

        getPresenter().getLocation(false);
        getPresenter().getAttendanceRule(dateLong);
        // The three requests go out without waiting on each other, so the code assumes no order
        // among their replies.
        getPresenter().getAttendanceRecord(prepareRecordParams(true));
    }

    private void initTimeHelper(){
        timeHelper = new WheelViewHelper(getContext(), rootLayout);
        timeHelper.setSureLayout(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeHelper.disSelectDialog();

                String selectString = timeHelper.getSelectCallBackString();
                // Choosing the date already shown does nothing and starts no reload.
                if (selectString.equals(dateString)) {
                    return;
                }

                /** 更新日期 周 时间戳*/
                dateString = selectString;
                // The picked date is parsed to milliseconds and divided to seconds, the same unit
                // initView stores.
                dateLong = DateUtils.format(dateString, "yyyy年M月d日") / 1000;
                weekString = DateUtils.dateStringToWeek(dateString);
                dateText.setText(dateString + " " + weekString);

                /** 通知更新 */
                long current = System.currentTimeMillis() / 1000;
                current = current * 1000;
                // Today is formatted with the same pattern, so equal strings mean the same
                // calendar day.
                String currentString = DateUtils.format(current, "yyyy年M月d日");

                boolean today = currentString.equals(dateString);
                // Any other day disables the punch button; UI_CAN_NOT_ATTEND also clears hasRule
                // and hasAddress.
                if (!today) {
                    isToday = false;
                    updateOtherUi(UI_CAN_NOT_ATTEND);
                }else {
                    isToday = true;
                    updateOtherUi(UI_CAN_ATTEND);
                }

                clearAdapterData();
                updateOtherUi(UI_REFRESHING);
                onRefresh();
            }
        });
    }

    private void clearAdapterData(){
        ruleAdapter.setAttendDatas(null);
        recordAdapter.setRecordModels(null);
    }

    /**
     * page is only reset here, never increased: refresh sends page 1, a batch of 10 then raises
     * page to 2, and the next scroll asks for page 2.
     */
    private Map<String, Object> prepareRecordParams(boolean refresh){
        if (refresh) {
            page = 1;
        }

        Map<String, Object> params = new HashMap<>();
        // Batches hold 10 records, and the list is filtered to the signed-in user only.
        params.put("count", 10);
        params.put("page", page);
        params.put("date_timestamp", dateLong);
        JSONArray userIds = new JSONArray();
        userIds.add(Long.valueOf(GlobalVariableUtils.getUserId()));
        params.put("user_ids", userIds);
        return params;
    }

    @Override
    public void updateAttendanceAddress(List<AttendanceAddressModel> addressModels) {
        // Only the first address is shown when several are returned.
        if (CollectionUtils.isNotEmpty(addressModels)) {
            hasAddress = true;
            AttendanceAddressModel addressModel = addressModels.get(0);
            String name = addressModel.getName();
            String address = addressModel.getAddress();

            name = "考勤地址：" + name;
            companyText.setText(name);
            addressText.setText(address);
        } else {
            hasAddress = false;
            // With no attendance address the presenter's last location is shown; if it is null
            // both texts keep their earlier values.
            AMapLocation location = getPresenter().getLocationInfo();
            if (location != null) {
                String address = location.getAddress();
                companyText.setText("当前位置：");
                addressText.setText(address);
            }
        }
    }

    @Override
    public void updateAttendanceRules(boolean photo, String oldAttendTime, List<AttendData> attendDatas) {
        needPhoto = photo;
        // Long-click photo punch is offered only when photos are optional and the selected date is
        // today.
        if (photo) {
            setLongClick(false);
            attendanceText.setText("拍照打卡");
        }else {
            if (isToday) {
                setLongClick(true);
            }else {
                setLongClick(false);
            }
            attendanceText.setText("打卡");
        }

        if (CollectionUtils.isNotEmpty(attendDatas)) {
            hasRule = true;
            updateOtherUi(UI_HAVE_ATTENDANCE_RULE);
            /** 为中上对齐 */
            setOrCancelRuleRecyclerMid(attendDatas);
            ruleAdapter.setAttendDatas(attendDatas);
            // A fresh layout manager resets the row's scroll position before the deferred scroll
            // runs.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ruleRecycler.setLayoutManager(linearLayoutManager);
            /** 滚动到最后状态的item */
            recordRecycler.post(new Runnable() {
                @Override
                public void run() {
                    scroll();
                }
            });
        } else {
            hasRule = false;
            updateOtherUi(UI_WITHOUT_ATTENDANCE_RULE);
            // With no rules this takes the reset branch and sets both margins to 0.
            setOrCancelRuleRecyclerMid(attendDatas);
            // A blank oldAttendTime leaves the empty text that UI_WITHOUT_ATTENDANCE_RULE set just
            // above.
            if (StringUtils.isNotBlank(oldAttendTime)) {
                noRuleText.setText(oldAttendTime);
            }
            ruleAdapter.setAttendDatas(null);
        }
    }

    private void attendanceWithPicture(){
        // Both camera and storage permission are needed; if either is denied nothing happens and
        // no message is shown.
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(data -> {
            temPicPath = null;
            // Every camera launch uses the same request code, kept distinct from the retake code.
            // onActivityResult compares against it to treat the result as a new attendance photo.
            TakePhotoUtil.dispatchTakePictureIntent(NewAttendanceFragment.this, RQUEST_TAKE_PICTURE_ATTENDANCE);
            temPicPath = TakePhotoUtil.getPath();
        }).onDenied(data -> {
        }).start();
    }

    /**
     * The null check covers calls that arrive before initView has bound the views.
     */
    private void setLongClick(boolean clickable){
        if (attendanceText == null) {
            return;
        }

        if (clickable) {
            longClickTipText.setVisibility(View.VISIBLE);
            attendanceText.setLongClickable(true);
        }else {
            longClickTipText.setVisibility(View.GONE);
            attendanceText.setLongClickable(false);
        }
    }

    /** 当个数为2个时居中 */
    private void setOrCancelRuleRecyclerMid(List<AttendData> attendDatas){
        // Centres exactly two rule cards. At density 3 on a 1080 px screen: items 1020 px, margin
        // 30 px, sur = (1080 - 1020 - 30) / 2 = 15, giving left 15 and right 45.
        if (CollectionUtils.isNotEmpty(attendDatas)) {
            if (attendDatas.size() == 2) {
                int screenWidth = ViewUtils.getScreenWidth();
                int itemAllWidth = ViewUtils.dip2px(340);
                int margin = ViewUtils.dip2px(10);
                // When the screen is not wider than both cards, the margins are left as they were.
                if (screenWidth <= itemAllWidth) {
                    return;
                }
                int surLastWidth = screenWidth - itemAllWidth;
                surLastWidth = surLastWidth - margin;
                int sur = surLastWidth / 2;

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleRecycler.getLayoutParams();
                layoutParams.leftMargin = sur;
                layoutParams.rightMargin = sur + margin;
                ruleRecycler.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleRecycler.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                ruleRecycler.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleRecycler.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            ruleRecycler.setLayoutParams(layoutParams);
        }

    }

    private void scroll(){
        // The runnable can fire after the view is gone, so it stops if the fragment was destroyed
        // or detached.
        if (isDestroy || getContext() == null) {
            return;
        }

        int lastPosition = ruleAdapter.getLastStateIndex();
        // Treats each rule card as 170dp wide and aims 90dp into the card at lastPosition; at
        // density 3 with lastPosition 2: 3 * 510 - 240 = 1290 px.
        int scrollX = (lastPosition + 1) * ViewUtils.dip2px(170) - ViewUtils.dip2px(80);
        int screenWidth = ViewUtils.getScreenWidth(getContext());
        // Subtracting half the screen puts that point mid-screen: 1290 - 540 - 0 = 750 px to
        // scroll on a 1080 px screen.
        scrollX = scrollX - screenWidth / 2 - ruleRecycler.getScrollX();
        ruleRecycler.smoothScrollBy(scrollX, 0);
    }

    @Override
    public void updateAttendanceRecords(List<AttendanceRecordModel> attendanceRecordModels) {
        // A non-empty batch shows the list, moves page forward and appends, so load-more results
        // stack under earlier ones.
        if (CollectionUtils.isNotEmpty(attendanceRecordModels)) {
            updateOtherUi(UI_HAVE_ATTENDANCE_RECORD);
            page++;
            recordAdapter.addRecodModels(attendanceRecordModels);
        } else {
            // An empty batch shows the empty state only when nothing is loaded yet, so an empty
            // later page keeps the list visible.
            if (CollectionUtils.isEmpty(recordAdapter.getRecordModels())) {
                updateOtherUi(UI_NO_ATTENDANCE_RECORD);
            }
            recordAdapter.addRecodModels(null);
        }
    }

    @Override
    public void updateLocation(AMapLocation location) {

    }

    /**
     * Part of the view contract, so the presenter can send these codes as well as the fragment.
     */
    @Override
    public void updateOtherUi(int type) {
        switch (type){
            case UI_REFRESHING:{
                // Posted instead of called directly so the spinner is started on a later pass of
                // the UI thread.
                addressRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        addressRefreshLayout.setRefreshing(true);
                    }
                });

                break;
            }

            case UI_REFRESHING_FINISH:{
                // The spinner stops only once the presenter reports location, address and rule all
                // finished; records are not part of this check.
                if (getPresenter().getAfterLocation() && getPresenter().getAfterAddress() && getPresenter().getAfterRule()) {
                    addressRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            addressRefreshLayout.setRefreshing(false);
                        }
                    });
                }

                break;
            }

            case UI_RECORD_LOAD_MORE_START:{
                recordAdapter.setLoadMore(true);
            }
            break;

            case UI_RECORD_LOAD_MORE_FINISH:{
                recordAdapter.setLoadMore(false);
            }
            break;

            case UI_UPDATE_RULE:{
                getPresenter().getAttendanceRule(dateLong);
                break;
            }


            // Drops loaded records and reloads page 1 for the current date.
            case UI_UPDATE_RECORD:{
                recordAdapter.setRecordModels(null);
                getPresenter().getAttendanceRecord(prepareRecordParams(true));
                break;
            }

            // After a punch both the rule states and the record list are reloaded from page 1.
            case UI_UPDATE_AFTER_ATTENDANCE:{
                getPresenter().getAttendanceRule(dateLong);
                recordAdapter.setRecordModels(null);
                getPresenter().getAttendanceRecord(prepareRecordParams(true));
            }
            break;

            case UI_WITHOUT_ATTENDANCE_RULE:{
                ruleRecycler.setVisibility(View.GONE);
                noRuleText.setVisibility(View.VISIBLE);
                // Empties the text so a previous date's old attendance time is not left on screen.
                noRuleText.setText("");
                break;
            }

            case UI_NO_ATTENDANCE_RECORD:{
                recordRecycler.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.VISIBLE);
                break;
            }

            case UI_CAN_NOT_ATTEND:{
                hasRule = false;
                hasAddress = false;
                // Clicks are turned off and the button greyed; only UI_CAN_ATTEND turns them back
                // on.
                attendanceText.setClickable(false);
                attendanceText.setBackgroundResource(R.drawable.new_attendance_fragment_oval_not_enable_text_bg);
                attendanceText.setTextColor(Color.parseColor("#cccccc"));
                break;
            }

            case UI_CAN_ATTEND:{
                attendanceText.setClickable(true);
                attendanceText.setBackgroundResource(R.drawable.new_attendance_fragment_oval_text_bg);
                attendanceText.setTextColor(Color.parseColor("#ffffff"));
                break;
            }

            case UI_HAVE_ATTENDANCE_RULE:{
                ruleRecycler.setVisibility(View.VISIBLE);
                noRuleText.setVisibility(View.GONE);
                break;
            }

            case UI_HAVE_ATTENDANCE_RECORD:{
                recordRecycler.setVisibility(View.VISIBLE);
                noRecordLayout.setVisibility(View.GONE);
                break;
            }

            case UI_AFTER_UPDATE_RECORD:{
                // Closes the photo or remark popup once a record update has gone through.
                if (pictureWindow != null && pictureWindow.isShowing()) {
                    pictureWindow.dismiss();
                }
                break;
            }

            case UI_REFRESHING_FINISH_ALL:{
                // Stops the spinner at once, without the three-flag check that
                // UI_REFRESHING_FINISH uses.
                addressRefreshLayout.setRefreshing(false);
                break;
            }


            case UI_CLEAR_ADAPTER:{
                clearAdapterData();
                break;
            }

        }
    }

    /**
     * Built on first use; showAttendance and showRecord share one window and its callbacks.
     */
    private void initWindow(){
        pictureWindow = new AttendanceWithPictureWindow(getContext());
        pictureWindow.setOnClick(new AttendanceWithPictureWindow.onClick() {
            @Override
            public boolean onRetakeClick() {
                // Uses the retake request code so onActivityResult swaps the picture in the open
                // window instead of reopening it.
                AndPermission.with(NewAttendanceFragment.this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(data -> {
                    TakePhotoUtil.dispatchTakePictureIntent(NewAttendanceFragment.this, REQUEST_RETAKE_PICTURE);
                    temPicPath = TakePhotoUtil.getPath();
                }).onDenied(data -> {
                }).start();
                return true;
            }

            @Override
            public boolean onSubmitClick(AttendanceRecordModel model, String remark, int type) {
                /** 2：修改备注  0：新增打卡 */
                if (type == 2) {
                    // Editing sends only the record id and the new remark; no picture is involved.
                    getPresenter().updateAttendRecord(model.getId(), remark);
                }else if (type == 0){
                    // A new photo punch is blocked until the upload event has supplied a key.
                    if (StringUtils.isBlank(pictureKey)) {
                        toast("图片正在上传，请稍后");
                        return true;
                    }
                    getPresenter().postAttendanceInfo(pictureKey, remark);
                }

                return true;
            }

            @Override
            public boolean onRootClick() {
                if (pictureWindow.isShowing()) {
                    pictureWindow.dismiss();
                }
                return true;
            }
        });
    }

    public void setSwipeRefreshing(boolean b){
        // The spinner is drawn 40dp below the top of the layout, converted to pixels for the
        // current display.
        addressRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        addressRefreshLayout.setRefreshing(b);
    }

    private void showAttendance(){
        if (pictureWindow == null) {
            initWindow();
        }
        if (!pictureWindow.isShowing()) {
            // A window that is already open is left as it is, so repeat calls do not reopen it.
            pictureWindow.show(getActivity().getWindow().getDecorView(), picPath);
        }
    }

    private void showRecord(AttendanceRecordModel model){
        if (pictureWindow == null) {
            initWindow();
        }
        if (!pictureWindow.isShowing()) {
            // Mode 2 matches the remark-edit type that onSubmitClick checks.
            pictureWindow.show(getActivity().getWindow().getDecorView(), model, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures change nothing; picPath and pictureKey keep their values.
        if (resultCode == Activity.RESULT_OK) {
            /** 打卡拍照 */
            if (requestCode == RQUEST_TAKE_PICTURE_ATTENDANCE) {
                picPath = temPicPath;
                // The key is cleared before the new upload starts, so a key from an earlier photo
                // cannot be sent with this one.
                pictureKey = null;
                showAttendance();
                ImageUtils.uploadPicture(getActivity(), picPath, RQUEST_TAKE_PICTURE_ATTENDANCE);
            }else if (requestCode == REQUEST_RETAKE_PICTURE) {
                // pictureKey is cleared here. The upload event for the new picPath sets it
                // when it arrives.
                picPath = temPicPath;
                pictureKey = null;
                ImageUtils.uploadPicture(getActivity(), picPath, REQUEST_RETAKE_PICTURE);
                if (pictureWindow != null) {
                    pictureWindow.setRetakePicture(picPath);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before the base teardown so any pending scroll runnable sees it.
        isDestroy = true;
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
