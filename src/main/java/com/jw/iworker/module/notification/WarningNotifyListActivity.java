/*
 * Shows a paged list of warning notifications. Each refresh asks the server for up to ten
 * notifications of type 5 and appends the parsed results to the base list's shared mListData. The
 * inner view holder binds each row from that list. Page 1 clears the list and starts from a
 * since_time of 0, while later pages ask for items older than the date of the last loaded row.
 * Tapping a row opens the detail screen with that notification as an intent extra.
 */
package com.jw.iworker.module.notification;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.NotificationHelper;
import com.jw.iworker.db.model.New.MyNotification;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.BaseWidget.NumberFormat;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarningNotifyListActivity extends BaseListActivity<MyNotification> {

    public static final int NOTIFY_WARNING_TYPE=5;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.system_noti_item, null);
        WarningNotificationViewHolder viewHolder = new WarningNotificationViewHolder(view);
        return viewHolder;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.warning_list_title);
    }

    @Override
    public void onRefresh(final int page) {
        // Page 1 is a full reload, so the old rows are dropped and the adapter is told before the
        // request is sent, leaving an empty list while it loads.
        if (page == 1) {
            mListData.clear();
            notifyDataSetChanged();
        }

        setSwipeRefreshing(true);
        // The first listener runs on success and the second on failure; both call
        // onRefreshCompleted, so the refresh is ended either way.
        NetworkLayerApi.requestNotificationList(makeParams(page), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                setSwipeRefreshing(false);
                // A null response adds nothing and shows no toast, but still falls through to
                // complete the refresh and recheck the list status.
                if (response != null) {
                    List<MyNotification> myNotifications = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // Each element is converted by NotificationHelper in array order, so the
                        // rows keep the order the server returns them in.
                        myNotifications.add(NotificationHelper.notificationWithDictionary(jsonObject));
                    }
                    // An empty page means paging has reached the end; the rows already shown are
                    // kept and only a toast is shown.
                    if (CollectionUtils.isNotEmpty(myNotifications)) {
                        mListData.addAll(myNotifications);
                    } else {
                        toast(getString(R.string.is_data_no_more));
                    }
                }
                onRefreshCompleted();
                notifyDataSetChanged();
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // On failure the existing rows stay in place and the status layout decides what to
                // show from the error and the current data.
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    /**
     * Builds the request body: count is always 10 and notification_type always 5, and only the
     * time bound depends on the page. Example: for page 3 with a last row whose date parses to d,
     * max_time is the long from mDoubletoLong(d) divided by 1000 with integer division.
     */
    private Map<String, Object> makeParams(int page) {
        Map<String, Object> params = new HashMap<>();

        int count = 10;
        params.put("count", count);

        params.put("notification_type",5);

        if (page == 1) {
            int since_time = 0;
            params.put("since_time", since_time);
        } else if(mListData.size() > 0){
            // The date of the last row is the paging cursor, so this relies on mListData staying
            // in the order the server returned.
            String sinceTime = mListData.get(mListData.size() - 1).getDate();
            params.put("max_time", DateUtils.mDoubletoLong(NumberFormat.doubleFormat(sinceTime)) / 1000);
        }else {
            int since_time = 0;
            params.put("since_time", since_time);
        }
        return params;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.WarningNotifyListActivity;
    }


     public class WarningNotificationViewHolder extends BaseViewHolder {
        public TextView mTitleView;
        public TextView mSubTitleView;
        public TextView mTimeTextView;
        public ImageView mArrowView;
        public ImageView portrait;
        public ImageView userVipLogoIv;
         public ImageView iv_triangle;

         public WarningNotificationViewHolder(View itemView) {
             super(itemView);
             userVipLogoIv = (ImageView) itemView.findViewById(R.id.user_vip_logo_iv);
             portrait = (ImageView) itemView.findViewById(R.id.user_logo_imageview);//头像
             // mArrowView and iv_triangle are both bound to the same notif_iv_triangle view.
             mArrowView = (ImageView) itemView.findViewById(R.id.notif_iv_triangle);
             mTitleView = (TextView) itemView.findViewById(R.id.title);
             mSubTitleView = (TextView) itemView.findViewById(R.id.subtitle);//摘要
             mTimeTextView = (TextView) itemView.findViewById(R.id.time);//时间
             iv_triangle= (ImageView) itemView.findViewById(R.id.notif_iv_triangle);
         }

         @Override
         protected void onItemClick(View view, int position) {
             // position indexes mListData directly, so the list and the adapter must stay in step.
             MyNotification notify= mListData.get(position);
             Intent intent = new Intent();
             intent.setClass(WarningNotifyListActivity.this, WarningNotifyDetailActivity.class);
             // The whole notification is passed under the key notify_data, which the detail screen
             // has to read with the same key.
             intent.putExtra("notify_data", notify);
             startActivity(intent);
         }

         @Override
         protected void onBindViewHolder(int position) {
             MyNotification myNotification = mListData.get(position);
             // Without a sender the portrait shows the default logo.
             if (myNotification.getSender() != null) {//头像
                 String portraitUrl = myNotification.getSender().getProfile_image_url();
                 if (!TextUtils.isEmpty(portraitUrl)) {
                     Glide.with(IworkerApplication.getContext()).load(portraitUrl).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo).into(portrait);
                 } else {
                     portrait.setImageResource(R.mipmap.iworker_more_wx_logo);
                 }
             } else {
                 // Clearing the Glide target cancels any load still pending for a recycled row, so
                 // an earlier sender's portrait cannot later overwrite the default logo.
                 Glide.with(IworkerApplication.getContext()).clear(portrait);
                 portrait.setImageResource(R.mipmap.iworker_more_wx_logo);
             }
             // The VIP badge is hidden on every row.
             userVipLogoIv.setVisibility(View.GONE);
             String content = myNotification.getTitle();//标题
             String noticeTile=  myNotification.getType_name();//通告
             // The type name goes in the title line and the notification title in the subtitle;
             // null or empty values show as empty text.
             mTitleView.setText(TextUtils.isEmpty(noticeTile) ? "" : noticeTile);
             mSubTitleView.setText(TextUtils.isEmpty(content) ? "" : content);
             iv_triangle.setVisibility(View.VISIBLE);
             // A date that fails to format is logged, and the time text is cleared.
             try {
                 String sDate = DateUtils.getStatusFormatDate(NumberFormat.doubleFormat(myNotification.getDate()));
                 mTimeTextView.setText(sDate);
             } catch (Exception e) {
                 e.printStackTrace();
                 mTimeTextView.setText("");
             }
         }
    }


}
