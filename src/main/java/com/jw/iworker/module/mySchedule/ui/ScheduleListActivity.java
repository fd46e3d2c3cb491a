/*
 * Shows one day's schedule for a user as a pull-to-refresh list and opens the matching detail page
 * when a row is tapped. The day in milliseconds and the user id come from intent extras. initData
 * sets the title, the right-hand button, the engine and the refresh interface. Each onResume calls
 * refreshNew, which asks ScheduleListEngine.loadData for data. The engine answers through refresh,
 * which replaces the adapter contents. mySwipeRefreshLayout is looked up in initEvent and used by
 * initData, refresh and onResume, so it must be assigned before they run.
 */
package com.jw.iworker.module.mySchedule.ui;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.ScheduleListModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.mySchedule.adapter.ScheduleListAdapter;
import com.jw.iworker.module.mySchedule.engine.ScheduleListEngine;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.Calendar;
import java.util.List;

/**
 * 日程列表
 */
public class ScheduleListActivity extends BaseActivity {

    /**
     * Day to show, in milliseconds; it defaults to 0 when the intent extra is missing, as userId
     * does.
     */
    long sinceTime;
    long userId;
    ScheduleListAdapter scheduleListAdapter;
    MySwipeRefreshLayout mySwipeRefreshLayout;
    ScheduleListEngine scheduleListEngine;
    MySwipeRefreshLayout.RefreshInterface anInterface;

    @Override
    protected void initView() {
        sinceTime = getIntent().getLongExtra("extra.param.type.key", 0);
        userId = getIntent().getLongExtra("extra.param.obj.key", 0);

        scheduleListAdapter = new ScheduleListAdapter();
        scheduleListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Clicks are routed by apptype; values not handled below do nothing.
                ScheduleListModel model = (ScheduleListModel) scheduleListAdapter.getDataAtPosition(position);
                if (model.getApptype() == 2) {
                    scheduleListEngine.jumpToOtherActivity(TaskDetailActivity.class, model.getId());
                } else if (model.getApptype() == 10) {
                    scheduleListEngine.jumpToOtherActivity(WorkPlanDetailActivity.class, model.getId());
                } else if (model.getApptype() == 1000) {
                    Intent intent = new Intent(ScheduleListActivity.this, AttendDetailActivity.class);
                    LocationOneModel mLocationOneModel = new LocationOneModel();
                    mLocationOneModel.setId(model.getId());
                    mLocationOneModel.setAddress(model.getText());
                    mLocationOneModel.setLat(model.getLat());
                    mLocationOneModel.setLng(model.getLng());
                    mLocationOneModel.setDate(model.getCreated_at());
                    if (model.getUser() != null) {
                        mLocationOneModel.setUserId(model.getUser().getId());
                        mLocationOneModel.setUserName(model.getUser().getName());
                    }
                    if (model.getPicture() != null) {
                        mLocationOneModel.setOriginal_pic(model.getPicture().getOriginal_pic());
                        mLocationOneModel.setThumbnail_pic(model.getPicture().getThumbnail_pic());
                    }
                    // Only a positive task_post_id is copied, and in that case the detail page is
                    // also given SHOW_RIGHT_VIEW as false.
                    if (model.getTask_post_id() > 0) {
                        mLocationOneModel.setTask_post_id(model.getTask_post_id());
                        intent.putExtra(AttendDetailActivity.SHOW_RIGHT_VIEW, false);
                    }
                    intent.putExtra("data", mLocationOneModel);
                    startActivity(intent);
                } else if (model.getApptype() == 7) {
                    Intent intent = new Intent();
                    intent.setClass(ScheduleListActivity.this, FlowDetailsActivity.class);
                    // The flow detail page receives the id as an int extra, together with a fixed
                    // post name, the apptype and the user's screen name.
                    intent.putExtra("postid", (int) model.getId());
                    intent.putExtra("postname", "请假");
                    intent.putExtra("apptype", model.getApptype());
                    intent.putExtra("name", model.getUser().getScreen_name());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_message;
    }

    @Override
    protected void initEvent() {

        // The list view must be found here before initData calls setAdapter and setRefreshAction
        // on it.
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() {
        setText(DateUtils.format(sinceTime, "yyyy-M-d"));
        setLeftDefault();
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown day is stored on the application object before the popup opens; a
                // different grid type is passed when that day is today.
                IworkerApplication.getInstance().setSinceTime(sinceTime);
                if (DateUtils.isSameDay(sinceTime, Calendar.getInstance().getTimeInMillis())) {
                    PopupWindowUtils.showHomePageGridView(2, ScheduleListActivity.this, mySwipeRefreshLayout);
                } else {
                    PopupWindowUtils.showHomePageGridView(5, ScheduleListActivity.this, mySwipeRefreshLayout);
                }
            }
        });
        // The engine is created before the refresh interface, whose refreshNew calls it.
        scheduleListEngine = new ScheduleListEngine(this);
        mySwipeRefreshLayout.setAdapter(scheduleListAdapter);
        anInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                scheduleListEngine.loadData(sinceTime, userId);
            }
            @Override
            public void refreshMore() {
                // There is no paging: pulling for more only stops the animation.
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }
        };
        mySwipeRefreshLayout.setRefreshAction(anInterface, false);

    }

    @Override
    public void refresh(Object o) {
        // The old rows are cleared before the new list is handed over, so each load replaces the
        // list rather than appending to it.
        scheduleListAdapter.getData().clear();
        List<ScheduleListModel> scheduleListModel = (List<ScheduleListModel>) o;
        mySwipeRefreshLayout.notifyDataSetChanged(scheduleListModel, false);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume unless a refresh is already running, so two loads do not
        // overlap.
        if (!mySwipeRefreshLayout.isRefreshing()) {
            anInterface.refreshNew();
        }
        super.onResume();
    }
}
