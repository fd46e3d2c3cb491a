/*
 * Shows a paged list of MyNotification items fetched through
 * NetworkLayerApi.requestNotificationList, on top of BaseListActivity, which owns mListData and
 * the list status layout. onRefresh builds the query with makeParams, appends each parsed page to
 * mListData and signals the base class. The inner holder renders each row and turns a tap into
 * navigation chosen by the item's link module. Paging is by time: later pages send the last loaded
 * item's time as max_time, so mListData must keep the order it was received in for the next
 * request to be right.
 */
package com.jw.iworker.module.notification;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.NotificationHelper;
import com.jw.iworker.db.model.New.MyNotification;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.location.ui.AttendanceActivity;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.CreateWorkPlanActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.BaseWidget.NumberFormat;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNotificationActivity extends BaseListActivity<MyNotification> {

    @Override
    protected void initView() {
        super.initView();
        mListStatusLayout.setStatus(4);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        View view = View.inflate(this,R.layout.system_noti_item,null);
        return new SystemNotificationViewHolder(view);
    }


    /**
     * Row holder that reads its item from the enclosing activity's mListData by position, so it
     * relies on that list matching what the list shows.
     */
    public class SystemNotificationViewHolder extends BaseViewHolder {
        public ImageView mArrowView;
        public TextView mTitleView;
        public TextView mSubTitleView;
        public TextView mTimeTextView;

        /**
         * mArrowView and iv_triangle both look up notif_iv_triangle, so they are the same view;
         * binding drives it through iv_triangle.
         */
        ImageView portrait, userVipLogoIv,iv_triangle;

        public SystemNotificationViewHolder(View v) {
            super(v);
            userVipLogoIv = (ImageView) v.findViewById(R.id.user_vip_logo_iv);
            portrait = (ImageView)v.findViewById(R.id.user_logo_imageview);
            mArrowView = (ImageView)v.findViewById(R.id.notif_iv_triangle);
            mTitleView = (TextView)v.findViewById(R.id.title);
            mSubTitleView = (TextView)v.findViewById(R.id.subtitle);
            mTimeTextView = (TextView)v.findViewById(R.id.time);
            iv_triangle = (ImageView)v.findViewById(R.id.notif_iv_triangle);
        }

        /**
         * Picks a destination by exact, case-sensitive match on getLink_module. The three workplan
         * kinds share CreateWorkPlanActivity and differ only in the "type" extra, which carries
         * the matching constant, e.g. "new_workplan_week". Any other module, null included, falls
         * through every branch and the tap does nothing. This is the same set of six modules for
         * which isVisbleAdapterArrows shows the arrow.
         */
        @Override
        protected void onItemClick(View v, int position) {
            MyNotification notification = mListData.get(position);
            Intent intent = new Intent();
            if(MyNotificationUtil.MODIFY_ALERT_TO_ATTEND.equals(notification.getLink_module())){
                intent.setClass(MyNotificationActivity.this,AttendanceActivity.class);
                startActivity(intent);
            }else if(MyNotificationUtil.MODIFY_ALERT_TO_DAY_WORKPLAN.equals(notification.getLink_module())){
                intent.putExtra("type", MyNotificationUtil.MODIFY_ALERT_TO_DAY_WORKPLAN);
                intent.setClass(MyNotificationActivity.this, CreateWorkPlanActivity.class);
                startActivity(intent);
            }else if(MyNotificationUtil.MODIFY_ALERT_TO_WEEK_WORKPLAN.equals(notification.getLink_module())){
                intent.putExtra("type", MyNotificationUtil.MODIFY_ALERT_TO_WEEK_WORKPLAN);
                intent.setClass(MyNotificationActivity.this, CreateWorkPlanActivity.class);
                startActivity(intent);
            }else if(MyNotificationUtil.MODIFY_ALERT_TO_MONTH_WORKPLAN.equals(notification.getLink_module())){
                intent.putExtra("type", MyNotificationUtil.MODIFY_ALERT_TO_MONTH_WORKPLAN);
                intent.setClass(MyNotificationActivity.this, CreateWorkPlanActivity.class);
                startActivity(intent);
            }else if(MyNotificationUtil.MODIFY_PASSWORD.equals(notification.getLink_module())){
                intent.setClass(MyNotificationActivity.this,ChangePasswordActivity.class);
                startActivity(intent);
            }else if(MyNotificationUtil.MODIFY_POST.equals(notification.getLink_module())) {
                // A post opens the task detail with the sender's image URL and the post id, so a
                // post notification needs a non-null sender.
                Intent task_intent = new Intent();
                task_intent.setClass(MyNotificationActivity.this, TaskDetailActivity.class);
                task_intent.putExtra("user_url", notification.getSender().getProfile_image_url());
                task_intent.putExtra("id", notification.getPost_id());
                startActivity(task_intent);
            }
        }

        /**
         * System items show the app logo unless they link to a post, in which case the sender
         * image loads as for user items. The logo also serves as the placeholder while Glide
         * loads.
         */
        @Override
        protected void onBindViewHolder(int pos) {
            final MyNotification systemNotificationModel = mListData.get(pos);
            if (systemNotificationModel.is_system()) {
                if ("post".equals(systemNotificationModel.getLink_module())) {
                    Glide.with(IworkerApplication.getContext()).load(systemNotificationModel.getSender().getProfile_image_url()).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo).into(portrait);
                } else {
                    portrait.setImageResource(R.mipmap.iworker_more_wx_logo);
                }
            } else {
                Glide.with(IworkerApplication.getContext()).load(systemNotificationModel.getSender().getProfile_image_url()).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo).into(portrait);
            }

            userVipLogoIv.setVisibility(View.GONE);
            // getSender() is dereferenced for every row, system ones included, so each bound item
            // must carry a sender.
            if (systemNotificationModel.getSender().getIs_external()) {
                userVipLogoIv.setVisibility(View.VISIBLE);
                userVipLogoIv.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            } else {
                userVipLogoIv.setVisibility(View.GONE);
            }

            mTitleView.setText(systemNotificationModel.getTitle());
            mSubTitleView.setText(systemNotificationModel.getText());

            // Setting the listener again on each bind stops a recycled row from keeping the
            // previous item's listener. Only non-system avatars open the sender's profile.
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!systemNotificationModel.is_system()) {
                        Intent intent = new Intent();
                        intent.setClass(MyNotificationActivity.this, UserViewActivity.class);
                        intent.putExtra("sender", systemNotificationModel.getSender());
                        startActivity(intent);
                    }
                }
            });
            // The arrow marks rows whose tap navigates, matching the branches in onItemClick.
            if (MyNotificationUtil.isVisbleAdapterArrows(systemNotificationModel.getLink_module())){
                iv_triangle.setVisibility(View.VISIBLE);
            }else{
                iv_triangle.setVisibility(View.GONE);
            }

            mTimeTextView.setText(DateUtils.getStatusFormatDate(NumberFormat.doubleFormat(systemNotificationModel.getDate())));
        }
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.sys_notify_string);
    }

    /**
     * Page 1 empties mListData and notifies the base class before the request, so old rows vanish
     * at once instead of mixing with the reloaded ones.
     */
    @Override
    public void onRefresh(int page) {
        if(page == 1){
            mListData.clear();
            onRefreshCompleted();
        }
        setSwipeRefreshing(true);
        NetworkLayerApi.requestNotificationList(makeParams(page), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Every response, even a null or empty one, stops the spinner and rechecks the
                // status layout; a null response leaves mListData untouched.
                setSwipeRefreshing(false);
                if (response != null) {
                    List<MyNotification> notifyList = new ArrayList<>();
                    // The whole page is converted through NotificationHelper first, so mListData
                    // only changes when at least one item arrived.
                    for (int i = 0; i < response.size(); i++) {
                        MyNotification notify = NotificationHelper.notificationWithDictionary(response.getJSONObject(i));
                        notifyList.add(notify);
                    }
                    if (CollectionUtils.isNotEmpty(notifyList)){
                        mListData.addAll(notifyList);
                        onRefreshCompleted();
                    }else{
                        // An empty page means paging reached the end: the user gets a toast and
                        // the list stays as it is.
                        toast(getString(R.string.is_data_no_more));
                    }
                }
                mListStatusLayout.checkListDataSetStatus(mListData,1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the current rows are kept, and the status layout chooses its state
                // from the error and the existing data.
                onRefreshCompleted();
                mListStatusLayout.checkListDataIsException(error,mListData);
            }
        });
    }

    /**
     * Builds the paging query with count always 10. Page 1, or any later page while mListData is
     * empty, sends since_time 0. Other pages send max_time from the last loaded item: if
     * DateUtils.mDoubletoLong yields 1,500,000 for it, max_time is 1,500,000 / 1000 = 1,500. If
     * that item is null, only count is sent.
     */
    private Map<String , Object> makeParams(int page) {
        Map<String , Object> map = new HashMap<>(16);
        map.put("count", 10);
        if (page == 1) {
            map.put("since_time", 0);
        } else {
            if (mListData.size()>0) {
                MyNotification model = mListData.get(mListData.size() - 1);
                if ( model != null ) {
                    map.put("max_time", DateUtils.mDoubletoLong(NumberFormat.doubleFormat(model.getDate()))/1000L);
                }
            }else{
                map.put("since_time", 0);
            }
        }
        return map;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MyNotificationActivity;
    }
}
