/*
 * Shows the system notification list: it first fills the adapter from notifications stored in the
 * database, then asks NotificationEngine for ones newer than the first item, and pages older ones
 * in when the user scrolls to the end. Pull-to-refresh repeats the newer-items request. The
 * SwipeRefreshLayout spinner doubles as a busy flag that blocks a load-more while any request is
 * running. Tapping a row opens a screen chosen by the notification's link module.
 */
package com.jw.iworker.module.notification.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.SystemNotificationModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.module.notification.common.Common;
import com.jw.iworker.module.notification.engine.NotificationEngine;
import com.jw.iworker.module.notification.ui.adapter.SystemNotificationAdapter;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.CreateWorkPlanActivity;
import com.jw.iworker.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SysNotificationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SystemNotificationAdapter mSystemNotificationAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created at the end of initEvent; loadData and loadMoreData call through it, so it must be
     * set before either runs.
     */
    private NotificationEngine notificationEngine;


    @Override
    protected int getLayoutResId() {
        return R.layout.system_noti_layout;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.sys_notify_string));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SysNotificationActivity.this.finish();
            }
        });

        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
    }

    @Override
    protected void initEvent() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Offsets the spinner's end position to 24dp, converted to pixels for the current screen
        // density.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSystemNotificationAdapter=new SystemNotificationAdapter(this);
        mRecyclerView.setAdapter(mSystemNotificationAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        mSystemNotificationAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Each link module maps to one target screen; the three work-plan cases open the
                // same screen and differ only in the type extra, and an unmatched or null link
                // module does nothing.
                SystemNotificationModel systemNotificationModel=(SystemNotificationModel) mSystemNotificationAdapter.getDataAtPosition(position);
                Intent intent=new Intent();

                if (Common.MODIFY_ALERT_TO_ATTEND.equals(systemNotificationModel.getLink_module())){
                    //打卡提醒
                    intent.setClass(SysNotificationActivity.this, CreateMyLocationActivity.class);
                    startActivity(intent);
                }else if(Common.MODIFY_ALERT_TO_DAY_WORKPLAN.equals(systemNotificationModel.getLink_module())){
                    //日计划
                    intent.putExtra("type",Common.MODIFY_ALERT_TO_DAY_WORKPLAN);
                    intent.setClass(SysNotificationActivity.this,CreateWorkPlanActivity.class);
                    startActivity(intent);
                }else if(Common.MODIFY_ALERT_TO_WEEK_WORKPLAN.equals(systemNotificationModel.getLink_module())){
                    //周计划
                    intent.putExtra("type",Common.MODIFY_ALERT_TO_WEEK_WORKPLAN);
                    intent.setClass(SysNotificationActivity.this,CreateWorkPlanActivity.class);
                    startActivity(intent);
                }else if(Common.MODIFY_ALERT_TO_MONTH_WORKPLAN.equals(systemNotificationModel.getLink_module())){
                    //月计划
                    intent.putExtra("type",Common.MODIFY_ALERT_TO_MONTH_WORKPLAN);
                    intent.setClass(SysNotificationActivity.this,CreateWorkPlanActivity.class);
                    startActivity(intent);
                }else if(Common.MODIFY_PASSWORD.equals(systemNotificationModel.getLink_module())){
                    //修改密码
                    intent.setClass(SysNotificationActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                }else if(Common.MODIFY_POST.equals(systemNotificationModel.getLink_module())){
                    //任务详情
                    Intent postIntent=new Intent();
                    postIntent.setClass(SysNotificationActivity.this,TaskDetailActivity.class);
                    postIntent.putExtra("user_url",systemNotificationModel.getSender().getProfile_image_url());
                    postIntent.putExtra("extra.param.type.key",Long.parseLong(systemNotificationModel.getPost_id()));
                    startActivity(postIntent);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling stops with the last item in view: with 10 items,
                // last visible position 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mSystemNotificationAdapter.getItemCount()) {
                    // A running refresh or load-more keeps the spinner on, so returning here
                    // prevents a second overlapping request.
                    if (mSwipeRefreshLayout.isRefreshing()){
                        //正在刷新中
                        return;
                    }else{
                        // loadMoreData reads the item at count - 1, so an empty list must not
                        // reach it.
                        if (mSystemNotificationAdapter.getItemCount()!=0){
                            loadMoreData();
                        }
                    }

                }
            }

        });
        notificationEngine=new NotificationEngine(getApplicationContext());
    }

    @Override
    protected void initData() {
        List<SystemNotificationModel> replaceModels = (List<SystemNotificationModel>) DbHandler.findAll(SystemNotificationModel.class);
        List<SystemNotificationModel> systemNotificationModels=new ArrayList<>();
        for (int i=0;i<replaceModels.size();i++){
            systemNotificationModels.add(replaceModels.get(i));
        }
        // Shows the cached rows at once; loadData then fetches anything newer than the first of
        // them.
        notifydataChanged(systemNotificationModels,false);
        loadData();
    }

    /**
     * Turns the spinner on itself, because the engine only turns it off when the request ends.
     */
    private void loadData() {
        //请求网络获取
        mSwipeRefreshLayout.setRefreshing(true);
        long sinceTime=0;
        long maxTime=0;
        // With a non-empty list the first item's date becomes since_time, so only notifications
        // after it are requested; otherwise sinceTime stays 0 and the engine sends since_time 0.
        if (mSystemNotificationAdapter.getDataAtPosition(0)!=null){
            sinceTime= DateUtils.mDoubletoLong(((SystemNotificationModel) mSystemNotificationAdapter.getDataAtPosition(0)).getDate());
        }
        notificationEngine.loadSystemNotification(sinceTime, maxTime, new OnServerDataBack() {
            @Override
            public void onDataBack(List<?> datas) {
                //刷新列表
                if (datas!=null){
                    // false routes the page to the adapter's refresh rather than refreshMore; the
                    // engine has already written these rows to the database.
                    notifydataChanged((List<SystemNotificationModel>) datas,false);
                }
            }
        },mSwipeRefreshLayout);
    }

    private void loadMoreData() {
        mSwipeRefreshLayout.setRefreshing(true);
        // The last item's date becomes max_time, so the request is bounded by the oldest shown
        // item and returns up to the engine's count of 10.
        SystemNotificationModel mSystemNotificationModel=(SystemNotificationModel) mSystemNotificationAdapter.getDataAtPosition(mSystemNotificationAdapter.getItemCount()-1);
        notificationEngine.loadMoreSystemNotifycation(DateUtils.mDoubletoLong(mSystemNotificationModel.getDate()), new OnServerDataBack() {
            @Override
            public void onDataBack(List<?> datas) {
                if (datas!=null){
                    notifydataChanged((List<SystemNotificationModel>) datas,true);
                    // Rows are appended through refreshMore and saved here, because the engine's
                    // load-more path does not write to the database.
                    DbHandler.addAll((List<SystemNotificationModel>) datas);
                }
            }
        },mSwipeRefreshLayout);
    }

    /**
     * isMore true appends via refreshMore; false goes to refresh, which is used for both the
     * cached rows and the newly fetched ones.
     */
    private void notifydataChanged(List<SystemNotificationModel>  systemNotificationModels,boolean isMore) {
        if (isMore){
            mSystemNotificationAdapter.refreshMore(systemNotificationModels);
        }else{
            mSystemNotificationAdapter.refresh(systemNotificationModels);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reuses loadData, so it asks again for notifications newer than the current
     * first item.
     */
    @Override
    public void onRefresh() {
        //请求网络
        loadData();
    }
}
