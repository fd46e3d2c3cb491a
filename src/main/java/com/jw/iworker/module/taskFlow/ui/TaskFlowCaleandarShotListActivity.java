/*
 * Lists the task flows of one chosen user on one calendar day, paged 20 at a time. The user id and
 * the day come from intent extras. The page state (cache_key, current_page, pages) lives in
 * fields: onRefresh resets or advances it, getParamter sends it, and each response overwrites it
 * with the server's values. A full reload runs on every onResume. Rows are drawn through
 * MobileListCardViewBuild with the bind and click callbacks declared as fields. Tapping a row
 * opens TaskFlowDetailsActivity.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFlowCaleandarShotListActivity extends BaseGrayListActivity<MyTaskFlow> {
    /**
     * These are intent extra keys. CALEANDAR_TIME carries the day in milliseconds and USER_ID
     * carries the user whose flows are listed.
     */
    public static String CALEANDAR_TIME = "caleandar_time";
    public static String USER_ID = "user_id";
    /**
     * Both this and userId stay 0 when the extra is absent, and getParamter then returns null, so
     * no request is sent.
     */
    private long sinceTime;
    private long userId = 0;
    /**
     * This is an opaque paging token echoed back to the server. It is cleared on every full
     * refresh.
     */
    private String cache_key = "";
    private int current_page = 0;
    private int pages = 1;

    /**
     * Its getName() is sent as "app_type" so that the server returns only task-flow posts.
     */
    private RelationPostType type = RelationPostType.TASKFLOW;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent.hasExtra(USER_ID)) {
            userId = intent.getLongExtra(USER_ID, 0);
        }
        if (intent.hasExtra(CALEANDAR_TIME)) {
            sinceTime = intent.getLongExtra(CALEANDAR_TIME, 0);
        }
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected day is handed to TaskFlowTypeListActivity under "key_since". The
                // map is cast to Serializable so it fits putExtra; HashMap implements
                // Serializable.
                Map<String,Object> param = new HashMap<String,Object>();
                param.put("key_since",sinceTime);
                Intent type = new Intent(TaskFlowCaleandarShotListActivity.this,TaskFlowTypeListActivity.class);
                type.putExtra("param",(Serializable)param);
                startActivity(type);
            }
        });
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<MyTaskFlow>();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup view) {
        MobileListCardViewBuild homeMobileListViewHold =
                new MobileListCardViewBuild(getBaseContext());
        homeMobileListViewHold.setOnItemClick(mobileCardOnItemClick);
        homeMobileListViewHold.setViewHolder(viewHolder);
        return homeMobileListViewHold.getViewHold();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowCaleandarShotListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.is_task_flow_title);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    public void onRefresh(int actionEvent) {
        // Action 1 is a full reload: page state is reset and the response clears the list. Any
        // other action loads the next page, and the error handler undoes the increment if that
        // request fails.
        if (actionEvent == 1) {
            cache_key = "";
            current_page = 0;
            pages = 1;
            getTaskFlowListForNet(true);
        } else {
            current_page += 1;
            getTaskFlowListForNet(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the list picks up changes made in the detail or type screens when
        // the user comes back.
        onRefresh(1);
    }

    /**
     * The callback objects are field initialisers, so they already exist when
     * onCreateItemViewHolder hands them to each card builder.
     */
    MobileListCardViewBuild.MobileCardOnItemClick mobileCardOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int index, MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold) {
            // The index is taken as a position in mListData, so the list must not change between
            // binding and the click.
            MyTaskFlow task = mListData.get(index);
            if (task != null) {
                Intent intent = new Intent(TaskFlowCaleandarShotListActivity.this, TaskFlowDetailsActivity.class);
                intent.putExtra("id", task.getId());
                intent.putExtra("task_flow_name", task.getName());
                MyUser user = task.getUser();
                if (user != null) {
                    intent.putExtra("user_url", user.getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(user));
                }
                startActivity(intent);
            }
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold) {
            MyTaskFlow task = mListData.get(position);
            ToolsMobileFixedModel model = new ToolsMobileFixedModel();
            MyUser user = task.getUser();
            if (user != null) {
                model.setLeftIvUrl(user.getProfile_image_url());
                model.setCenterTopStr(user.getName());
            }
            // When the task has no user, the avatar and name are left unset and only the state
            // text and the fields below are filled.
            model.setRightBottomStr(task.getStateDescription());
            mobileCardViewHold.cartFixedLayout.setFixedViewData(model);
            setTypeLayout(task, mobileCardViewHold.cartFixedLayout.getRightTopPv());
            mobileCardViewHold.stateFormTv.setText(getBaseContext().getString(R.string
                    .is_from) + task.getSource());
            mobileCardViewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(task
                    .getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            LinearLayout contentView = initContentView(task);
            // Holders are recycled, so the old content view must be removed first. Without this,
            // each rebind would stack another content block.
            mobileCardViewHold.cartMobileCustomLayout.removeAllViews();
            mobileCardViewHold.cartMobileCustomLayout.addView(contentView);
            // The comment counter's parent is hidden when the count is 0. A count of 5 shows the
            // parent with the text "5".
            if (task.getComments() != 0) {
                ((View) (mobileCardViewHold.commentTv.getParent())).setVisibility(View.VISIBLE);
                mobileCardViewHold.commentTv.setText(task.getComments() + "");
            } else {
                ((View) (mobileCardViewHold.commentTv.getParent())).setVisibility(View.GONE);
            }
        }
    };

    private void getTaskFlowListForNet(boolean refresh){
        Map<String, Object> param = getParamter();
        if (param != null) {
            NetworkLayerApi.getUserSchedulePostList(param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The indicator is stopped before the null check, so it also stops when the
                    // body is null.
                    onRefreshCompleted();
                    if (response != null) {
                        if (response.containsKey("cache_key")) {
                            cache_key = response.getString("cache_key");
                        }
                        if (response.containsKey("pages")) {
                            pages = response.getIntValue("pages");
                        }
                        if (response.containsKey("page")) {
                            // The server's page number replaces the local one, which corrects any
                            // drift from the increment in onRefresh.
                            current_page = response.getIntValue("page");
                        }
                        if (response.containsKey("data")) {
                            JSONArray array = response.getJSONArray("data");
                            int size = array.size();
                            // The list is cleared only when the response arrives, not when the
                            // request is sent, so old rows stay visible until new data replaces
                            // them.
                            if (refresh) {
                                mListData.clear();
                            }
                            for (int i = 0; i < size; i++) {
                                JSONObject object = array.getJSONObject(i);
                                if (object != null) {
                                    // Each non-null entry is converted by MyTaskFlowHelper and
                                    // appended. Null entries are skipped.
                                    mListData.add(MyTaskFlowHelper.taskFlowWithDictionary(object));
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only a failed next-page request undoes onRefresh's increment. For example,
                    // page 2 fails and current_page goes back to 1, so a retry asks for 2 again.
                    if (!refresh) {
                        current_page--;
                    }
                    onRefreshCompleted();
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }

    private Map<String, Object> getParamter() {
        // A missing user or day returns null, and getTaskFlowListForNet then silently makes no
        // call.
        if (userId == 0 || sinceTime == 0){
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cache_key", cache_key);
        map.put("app_type",type.getName());
        map.put("select_user_id",userId);
        // The day is sent in seconds. For example, 86400000 ms becomes 86400.
        map.put("select_date",sinceTime / 1000);
        map.put("page_count", 20);
        map.put("current_page", current_page);
        return map;
    }

    /**
     * This builds a vertical block. TaskFlowParse first adds the task-flow content rows, then a
     * fixed-label row is appended with the assignee text rendered from HTML.
     */
    private LinearLayout initContentView(MyTaskFlow taskFlow){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        TaskFlowParse.getTaskFlowContent(taskFlow,linearLayout,getBaseContext());
        View view = View.inflate(getBaseContext(),R.layout.i_mobile_list_linlayout,null);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams1);
        LogTextView mobile_name = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        mobile_name.setText("执行人");
        LogTextView mobile_value = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
        mobile_value.setText(Utils.fromHtml(taskFlow.getAssignContent()));
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * Icons are collected in order: attachment first, then a single or multi picture icon. Files
     * plus 3 pictures give [attachment, multi_picture]. Neither gives an empty array, so only the
     * name is shown.
     */
    private void setTypeLayout(MyTaskFlow myTaskFlow,PostTypeView postTypeView){
        List<Integer> resIds = new ArrayList<>();
        if (myTaskFlow.getFiles() != null && myTaskFlow.getFiles().size() > 0){
            resIds.add(R.mipmap.icon_jw_status_attachment);
        }
        if (myTaskFlow.getPictures() != null && myTaskFlow.getPictures().size() > 0){
            resIds.add(myTaskFlow.getPictures().size() == 1?R.mipmap
                    .icon_jw_status_picture:R.mipmap.icon_jw_status_multi_picture);
        }
        // The list is copied into an int[] because setTextWithImageRes takes a primitive array.
        int[] resIdsArr = new int[resIds.size()];
        for (int a=0;a<resIds.size();a++){
            resIdsArr[a] = resIds.get(a);
        }
        postTypeView.setTextWithImageRes(myTaskFlow.getName(),resIdsArr);
    }
}
