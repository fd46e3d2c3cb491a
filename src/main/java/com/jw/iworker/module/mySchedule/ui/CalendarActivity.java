/*
 * Shows a month calendar of one user's schedule and, for the selected day, a count per category
 * whose rows open the matching list screens. initView finds the views and asks for shared users,
 * and initEvent wires the buttons and builds the ScheduleMonthViewHelp, so initEvent needs the
 * views from initView. Each onResume fetches the month through getCalendarData and hands a
 * ScheduleMonthCurrent to the helper. The helper reports the visible range through
 * mChangMonthListener, which stores mFirstDateOfView and mEndDateOfView as request bounds, and a
 * day selection calls getPostNumber to refresh the counts. mCalSelected and mScheduleUserId are
 * shared by every request and by every launched list screen.
 */
package com.jw.iworker.module.mySchedule.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.CakendarPostBeanHelper;
import com.jw.iworker.db.Helper.ScheduleIndexHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.ScheduleIndex;
import com.jw.iworker.help.ScheduleMonthViewHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.LeaveCaleandarSnapShotListActivity;
import com.jw.iworker.module.location.ui.LocationCaleandarShotListActivity;
import com.jw.iworker.module.mySchedule.bean.CakendarPostBean;
import com.jw.iworker.module.mySchedule.bean.ScheduleMonthCurrent;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.module.task.ui.TaskCaleandarSnapShotListActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowCaleandarShotListActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanCaleandarSnapShotListActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程 （打卡,任务,流程,请假,计划）总数
 */
public class CalendarActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout calendarPostLayout;//每天事件布局
    private ScheduleMonthViewHelp mScheduleMonthViewHelper;//月日历视图
    //任务
    private ContentRelativeLayout taskLayout;
    //任务流程
    private ContentRelativeLayout taskFlowLayout;
    //签到
    private ContentRelativeLayout attendLayout;
    //工作计划计划
    private ContentRelativeLayout workplanLayout;
    //请假
    private ContentRelativeLayout flowLeaveLayout;

    //视图的上一月下一月
    private TextView mScheduleLeftBt;
    private TextView mScheduleRightBt;
    private LogTextView mScheduleTimeTv;//时间
    private LogLinearLayout mScheduleContainerLayout;//日程月视图容器
    private int scrrenWidth;//屏幕宽度
    private Calendar mCalSelected = Calendar.getInstance();//日历将选中的日期
    //日程用户id
    long mScheduleUserId;
    //日程展示标题
    String calendarTitleName;

    @Override
    protected void initView() {
        // The title is kept in calendarTitleName so updateUIByPermission can reuse it when it
        // makes the title clickable.
        calendarTitleName= UserHelper.getLoginUserName().concat("的日程");
        setText(calendarTitleName);
        // This request is asynchronous; the title becomes a user picker only if the reply has at
        // least one shared user.
        updateUIByPermission();
        setLeftDefault();
        //新建选择进入视图
        setRightImageRes(R.drawable.new_select,
                view -> PopupWindowUtils.showHomePageGridView(2, CalendarActivity.this, mScheduleContainerLayout));

        // The popup lambda above reads mScheduleContainerLayout only when tapped, and by then this
        // lookup has run.
        mScheduleContainerLayout = (LogLinearLayout) findViewById(R.id.schedule_view_container_layout);

        mScheduleTimeTv = (LogTextView) findViewById(R.id.tv_Top_Date);//日期
        mScheduleLeftBt = (TextView) findViewById(R.id.btn_pre_day);//上个月
        mScheduleRightBt = (TextView) findViewById(R.id.btn_next_day);//下个月

        calendarPostLayout = (LinearLayout) findViewById(R.id.calendar_post_layout);

        taskLayout = (ContentRelativeLayout) findViewById(R.id.calendar_task_layout);
        taskFlowLayout = (ContentRelativeLayout) findViewById(R.id.calendar_task_flow_layout);
        attendLayout = (ContentRelativeLayout) findViewById(R.id.calendar_attend_layout);
        workplanLayout = (ContentRelativeLayout) findViewById(R.id.calendar_workplan_layout);
        flowLeaveLayout = (ContentRelativeLayout) findViewById(R.id.calendar_flow_leave_layout);

        // The screen width is handed to ScheduleMonthViewHelp when initEvent builds it.
        scrrenWidth = getWindowManager().getDefaultDisplay().getWidth();//设置屏幕款
        // setTitle writes into mScheduleTimeTv, so it must run after that view is found.
        setTitle();
    }




    @Override
    protected void initEvent() {
        //上个月
        mScheduleLeftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCalSelected is moved back one month in place and handed to the helper again;
                // getCalendarData still uses the stored range bounds, which change only when the
                // helper calls CallBaskRefresh.
                Date preMonthDate = DateUtils.dateAdd(mCalSelected.getTime(), Calendar.MONTH, -1);
                mCalSelected.setTime(preMonthDate);
                mScheduleMonthViewHelper.setSelectCalcalendar(mCalSelected);
                mScheduleMonthViewHelper.refreshCalcalendarUi();
                setTitle();
                getCalendarData();
            }
        });

        //下个月
        mScheduleRightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date nextMonthDate = DateUtils.dateAdd(mCalSelected.getTime(), Calendar.MONTH, 1);
                mCalSelected.setTime(nextMonthDate);
                mScheduleMonthViewHelper.setSelectCalcalendar(mCalSelected);
                mScheduleMonthViewHelper.refreshCalcalendarUi();
                setTitle();
                getCalendarData();
            }
        });
        // All five count rows share one onClick, which tells them apart by view id.
        taskLayout.setOnClickListener(this);
        taskFlowLayout.setOnClickListener(this);
        attendLayout.setOnClickListener(this);
        flowLeaveLayout.setOnClickListener(this);
        workplanLayout.setOnClickListener(this);



        //初始化月视图
        mScheduleMonthViewHelper = new ScheduleMonthViewHelp(this, mScheduleContainerLayout, scrrenWidth);
        // The listener is set before initData and generateContentView run, so any range callback
        // they make reaches mChangMonthListener.
        mScheduleMonthViewHelper.setSelectCalcalendar(mCalSelected);
        mScheduleMonthViewHelper.setChangMonthListner(mChangMonthListener);
        //获取日历信息
        mScheduleMonthViewHelper.initData();
        //初始化日历数据
        mScheduleMonthViewHelper.generateContentView();
    }

    @Override
    protected void initData() {
        //根据权限和条件判断用户
        mScheduleUserId = (long) PreferencesUtils.getPreferenceValue("iworker.userid",(long) 0);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume; if the helper has not reported a range yet, both bounds are
        // still 0 and are sent as 0.
        getCalendarData();
    }

    /**
     * 设置标题
     */
    public void setTitle() {
        // Shows the year and month of mCalSelected, with the month number not zero-padded.
        mScheduleTimeTv.setText(DateUtils.format(mCalSelected.getTime(), "yyyy年M月"));
    }

    /*************************本地实现代理开始*****************************/
    private ScheduleMonthViewHelp.ChangMonthListner mChangMonthListener = new ScheduleMonthViewHelp.ChangMonthListner() {
        @Override
        public void CallBaskRefresh(long startTime, long endTime, boolean isChange) {
            // The bounds are stored in milliseconds; getCalendarData divides them by 1000 before
            // sending.
            mFirstDateOfView = startTime;
            mEndDateOfView = endTime;
            // The month is refetched only when the helper flags a change, but the title is
            // refreshed on every callback.
            if (isChange) {
                //获取日历数解析日程数据
                getCalendarData();
            }
            //设置月份标题
            setTitle();

        }
        @Override
        public void CallBaskToDetail(Calendar calendar) {
        }

        @Override
        public void selectDateWidget(ScheduleIndex scheduleIndex) {
            // The passed index is not read; getPostNumber takes the day from mCalSelected, the
            // same Calendar instance that was given to the helper.
            getPostNumber();
        }
    };


    /**
     * 有共享用户时，标题可点击切换查看的用户
     */
    private void updateUIByPermission() {
        NetworkLayerApi.getShareUsers(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray users) {
                // An empty array leaves the title as plain text with no click action.
                if(users.size()>0){
                    // The ids are copied into a long array for the "ids" extra; the picker's
                    // answer returns under SELECTUSERREQUESET and is handled in onActivityResult.
                    long[] userIds = new long[users.size()];
                    for (int i = 0; i < users.size(); i++) {
                        userIds[i] = users.getLong(i);
                    }
                    setText(calendarTitleName, view -> {
                        Intent intent=new Intent(CalendarActivity.this, SelectAtPeopleActivity.class);
                        intent.putExtra("extra.param.back.name.key", 225);
                        intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);
                        intent.putExtra("ids",userIds);
                        startActivityForResult(intent, SELECTUSERREQUESET);
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the title stays plain and a network error toast is shown.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /*********************************本地实现代理结束**********************************************/

    /*******************************网络请求开始*****************************************************/

    public long mFirstDateOfView = 0;
    /**
     * Set only by CallBaskRefresh; both are 0 until the helper first reports a range.
     */
    public long mEndDateOfView = 0;

    /**
     * 初始化每天数量布局
     */
    private void initItemDataView(CakendarPostBean cakendarPostBean) {
        // A null bean shows 0 in every row, which is what the error path of getPostNumber passes
        // in.
        taskLayout.setRightTextViewText(String.valueOf(cakendarPostBean == null ? 0 : cakendarPostBean.getTask()));
        taskFlowLayout.setRightTextViewText(String.valueOf(cakendarPostBean == null ? 0 : cakendarPostBean.getTaskflow()));
        attendLayout.setRightTextViewText(String.valueOf(cakendarPostBean == null ? 0 : cakendarPostBean.getAttend()));
        workplanLayout.setRightTextViewText(String.valueOf(cakendarPostBean == null ? 0 : cakendarPostBean.getWorkplan()));
        flowLeaveLayout.setRightTextViewText(String.valueOf(cakendarPostBean == null ? 0 : cakendarPostBean.getLeave()));

        //动画效果
        AnimationSet set = new AnimationSet(true);
        // Each row fades from transparent to opaque over 300 ms while it slides in from 30% of its
        // width to the left and a full height above.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -0.3f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        // A delay of 0.5 starts each child half the animation time after the one before, so with
        // 300 ms the rows start 150 ms apart.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        calendarPostLayout.setLayoutAnimation(controller);
        // Shown again here because getPostNumber hides the layout before each request.
        calendarPostLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 数量消失
     */
    private void numberViewGone(){
        // Hides the counts while a new day's numbers load, so the previous day's counts are not
        // shown in the meantime.
        calendarPostLayout.setVisibility(View.GONE);
    }
    /**
     * 获取日历数据
     */
    private void getCalendarData() {
        Map<String,Object> parames=new HashMap<>();
        // The millisecond bounds become seconds, so 86400000 ms is sent as 86400.
        parames.put("start_date",mFirstDateOfView/1000L);
        parames.put("end_date",mEndDateOfView/1000L);
        parames.put("user_id",mScheduleUserId);
        NetworkLayerApi.requestCalendar(this,parames, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Any key missing from the response leaves the matching model field null.
                ScheduleMonthCurrent model=new ScheduleMonthCurrent();
                   // 解析一个月的数据
                 if(jsonObject.containsKey("sheduleIndex")){
                     JSONArray array=jsonObject.getJSONArray("sheduleIndex");
                     List<ScheduleIndex> sheduleIndexs=new ArrayList<>();
                      for(int i=0;i<array.size();i++){
                          // Each array entry is turned into a ScheduleIndex by
                          // ScheduleIndexHelper, in the order the server sent them.
                          ScheduleIndex index= ScheduleIndexHelper.sendScheduleIndexWithDictionary(array.getJSONObject(i));
                          sheduleIndexs.add(index);
                      }
                     model.setSheduleIndex(sheduleIndexs);
                 }
                if(jsonObject.containsKey("holidays")){
                    // The holidays array is flattened to one string by
                    // StringUtils.getStringFromJsonArray; workdays below are handled the same way.
                    model.setHolidays(StringUtils.getStringFromJsonArray(jsonObject.getJSONArray("holidays")));
                }
                if(jsonObject.containsKey("workdays")){
                    model.setWorkdays(StringUtils.getStringFromJsonArray(jsonObject.getJSONArray("workdays")));
                }
                //刷新日历数据
                mScheduleMonthViewHelper.refreshCalcalendarDatas(model);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the month view keeps whatever data it already showed.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 获取日程条目数量接口
     */
    private void getPostNumber() {
        //切换日期后隐藏
        numberViewGone();
        Map<String, Object> parames = new HashMap();
        parames.put("select_user_id", mScheduleUserId);
        // The selected day is sent in seconds, like the month bounds.
        long timeInMillis = mCalSelected.getTimeInMillis();
        parames.put("select_date",timeInMillis/ 1000L);
        NetworkLayerApi.getScheduleItemPostNumber(parames, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null response or a null parsed bean leaves the count layout hidden, because no
                // one calls initItemDataView.
                if(null!=jsonObject){
                    //解析列表
                    CakendarPostBean cakendarPostBean= CakendarPostBeanHelper.parsingCakendarPostBeanForJson(jsonObject.getJSONObject("schedule_lists"));
                    //展示数据
                    if(cakendarPostBean!=null){
                        initItemDataView(cakendarPostBean);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the layout shows 0 for every category and becomes visible again.
                initItemDataView(null);
                ToastUtils.showNetErrorToast();
            }
        });
    }


    /*********************************网络请求结束***************************************************/
    protected static final int SELECTUSERREQUESET=161;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the user picker is handled; anything else goes straight to
        // the superclass.
        if (requestCode == SELECTUSERREQUESET&& resultCode == RESULT_OK) {
            TextView titleTv=(TextView)findViewById(R.id.title_tv);
            // The picker returns the name and the id as strings, and the id is parsed to a long
            // here. onResume runs after this on return, so its getCalendarData call fetches the
            // month with the new id.
            titleTv.setText(data.getStringExtra("extra.param.user.name.key").concat("的日程"));
            //每条数据请求添加条件
            mScheduleUserId=Long.parseLong(data.getStringExtra("extra.param.user.id.key"));
            //刷新月份标题
            setTitle();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each row starts its list screen with the same two extras: the user id being viewed and
        // the selected day in milliseconds from mCalSelected.
        switch (v.getId()){
            //任务
            case R.id.calendar_task_layout:
                Intent taskIntent=new Intent();
                taskIntent.setClass(CalendarActivity.this,TaskCaleandarSnapShotListActivity.class);
                taskIntent.putExtra(TaskCaleandarSnapShotListActivity.USER_ID,mScheduleUserId);
                taskIntent.putExtra(TaskCaleandarSnapShotListActivity.CALEANDAR_TIME,mCalSelected.getTimeInMillis());
                startActivity(taskIntent);
                break;
            //流程
            case R.id.calendar_task_flow_layout:
                Intent flowIntent=new Intent();
                flowIntent.setClass(CalendarActivity.this,TaskFlowCaleandarShotListActivity.class);
                flowIntent.putExtra(TaskFlowCaleandarShotListActivity.USER_ID,mScheduleUserId);
                flowIntent.putExtra(TaskFlowCaleandarShotListActivity.CALEANDAR_TIME,mCalSelected.getTimeInMillis());
                startActivity(flowIntent);
                break;
            //工作计划
            case R.id.calendar_workplan_layout:
                Intent  workIntent=new Intent();
                workIntent.setClass(CalendarActivity.this,WorkPlanCaleandarSnapShotListActivity.class);
                workIntent.putExtra(WorkPlanCaleandarSnapShotListActivity.USER_ID,mScheduleUserId);
                workIntent.putExtra(WorkPlanCaleandarSnapShotListActivity.CALEANDAR_TIME,mCalSelected.getTimeInMillis());
                startActivity(workIntent);
                break;
            //请假
            case R.id.calendar_flow_leave_layout:
                Intent leaveIntent=new Intent();
                leaveIntent.setClass(CalendarActivity.this,LeaveCaleandarSnapShotListActivity.class);
                leaveIntent.putExtra(LeaveCaleandarSnapShotListActivity.USER_ID,mScheduleUserId);
                leaveIntent.putExtra(LeaveCaleandarSnapShotListActivity.CALEANDAR_TIME,mCalSelected.getTimeInMillis());
                startActivity(leaveIntent);
                break;
            //签到
            case R.id.calendar_attend_layout:
                Intent attendIntent=new Intent();
                attendIntent.setClass(CalendarActivity.this,LocationCaleandarShotListActivity.class);
                attendIntent.putExtra(LocationCaleandarShotListActivity.USER_ID,mScheduleUserId);
                attendIntent.putExtra(LocationCaleandarShotListActivity.CALEANDAR_TIME,mCalSelected.getTimeInMillis());
                startActivity(attendIntent);
                break;
        }
    }


    @Override
    protected int getActivityTag() {
        return R.integer.CalendarActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.schedule_manager_layout;
    }
}
