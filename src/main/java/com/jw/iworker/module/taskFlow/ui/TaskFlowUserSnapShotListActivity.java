/*
 * Shows a paged list of the task flows belonging to one user, loaded from the network by user id.
 * onRefresh(1) resets the paging state and replaces the list; any other value asks for the next
 * page and appends. Each response writes cache_key and the server's page and page count back into
 * fields, and the next request sends them again. A failed load-more rolls the page counter back.
 * Cards are filled by the viewHolder callback, and tapping one opens TaskFlowDetailsActivity.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFlowUserSnapShotListActivity extends BaseGrayListActivity<MyTaskFlow> {

    private RelationPostType type = RelationPostType.TASKFLOW;
    /**
     * Zero means no user was passed, and then getParamter returns null and no request is made.
     */
    private long userId = 0;
    /**
     * Returned by the server and sent back unchanged on later page requests; it is reset to empty
     * on a full refresh.
     */
    private String cache_key = "";
    /**
     * Zero-based page index; a full refresh resets it to 0 and each load-more adds one before the
     * request.
     */
    private int current_page = 0;
    private int pages = 1;

    /**
     * Intent extra key read in initView for the user whose task flows are listed.
     */
    public static String USER_ID = "user_id";

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if(intent.hasExtra(USER_ID)){
            // The default of 0 keeps the screen from requesting anything if the extra holds no
            // value.
            userId =intent.getLongExtra(USER_ID,0);
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Both the click and bind callbacks are fields of this activity, so the shared card
        // builder reads rows from this screen's mListData.
        MobileListCardViewBuild mobileListCardViewBuild = new MobileListCardViewBuild(getBaseContext());
        mobileListCardViewBuild.setOnItemClick(mobileCardOnItemClick);
        mobileListCardViewBuild.setViewHolder(viewHolder);
        return mobileListCardViewBuild.getViewHold();
    }


    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.is_task_flow_title);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowSnapShotListActivity;
    }

    MobileListCardViewBuild.MobileCardOnItemClick mobileCardOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // The position indexes mListData directly, so it must match the adapter's current
            // data.
            MyTaskFlow myTaskFlow = mListData.get(position);
            if (myTaskFlow != null) {
                Intent intent = new Intent(TaskFlowUserSnapShotListActivity.this, TaskFlowDetailsActivity.class);
                intent.putExtra("id", myTaskFlow.getId());
                intent.putExtra("task_flow_name", myTaskFlow.getName());
                // User image and name are passed only when a user is attached; otherwise the
                // detail screen gets only the id and task-flow name.
                if (myTaskFlow.getUser() != null) {
                    intent.putExtra("user_url", myTaskFlow.getUser().getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(myTaskFlow.getUser()));
                }
                startActivity(intent);
            }
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyTaskFlow myTaskFlow = mListData.get(position);
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            MyUser myUser = myTaskFlow.getUser();
            // Without a user, the avatar and top title keep the model's defaults.
            if (myUser != null) {
                toolsMobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                toolsMobileFixedModel.setCenterTopStr(myUser.getName());
            }
            toolsMobileFixedModel.setRightBottomStr(myTaskFlow.getStateDescription());
            viewHold.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
            // The top-right slot shows the task-flow name with attachment and picture icons.
            setTypeLayout(myTaskFlow, viewHold.cartFixedLayout.getRightTopPv());

            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + myTaskFlow.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myTaskFlow.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            LinearLayout contentLayout = initContentView(myTaskFlow);
            // Holders are recycled, so old content is removed before the new content view is
            // added.
            viewHold.cartMobileCustomLayout.removeAllViews();
            viewHold.cartMobileCustomLayout.addView(contentLayout);
            // The comment count's parent container is hidden for zero comments and shown again
            // otherwise, since a recycled holder may carry the other state.
            if (myTaskFlow.getComments() != 0) {
                ((View)viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(myTaskFlow.getComments() + "");
            } else {
                ((View)viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onRefresh(int i) {
        // 1 means a full reload; for example, with current_page at 2 a load-more asks for page 3.
        if (i == 1) {
            cache_key = "";
            current_page = 0;
            pages = 1;
            getTaskFlowListForNet(true);
        } else {
            current_page = current_page + 1;
            getTaskFlowListForNet(false);
        }
    }

    private Map<String, Object> getParamter() {
        if (userId == 0) {
            return null;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cache_key", cache_key);
        paramsMap.put("app_type", type.getName());
        paramsMap.put("view_user_id", userId);
        // Pages are requested 20 rows at a time.
        paramsMap.put("page_count", 20);
        paramsMap.put("current_page", current_page);
        return paramsMap;
    }

    private void getTaskFlowListForNet(final boolean full) {
        Map<String, Object> paramsMap = getParamter();
        if (paramsMap != null) {
            NetworkLayerApi.getUserPostList(paramsMap, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The refresh indicator stops before parsing, so it ends even when the body is
                    // null or has no data.
                    onRefreshCompleted();
                    if (jsonObject != null) {
                        if (jsonObject.containsKey("cache_key")) {
                            cache_key = jsonObject.getString("cache_key");
                        }
                        if (jsonObject.containsKey("pages")) {
                            pages = jsonObject.getIntValue("pages");
                        }
                        if (jsonObject.containsKey("page")) {
                            // The page the server reports overrides the local counter used for the
                            // next load-more.
                            current_page = jsonObject.getIntValue("page");
                        }
                        if (jsonObject.containsKey("data")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            int size = array.size();
                            // A full reload clears the old rows only once new data has arrived, so
                            // a failed reload keeps the old list on screen.
                            if (full) {
                                mListData.clear();
                            }
                            for (int i = 0; i < size; i++) {
                                JSONObject json = array.getJSONObject(i);
                                // Null entries in the data array are skipped rather than added as
                                // rows.
                                if (json != null) {
                                    mListData.add(MyTaskFlowHelper.taskFlowWithDictionary(json));
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Only a load-more advanced the counter, so only then is it rolled back; a
                    // failed request for page 3 returns it to 2 and the next attempt asks for 3
                    // again.
                    if (!full) {
                        current_page--;
                    }
                    onRefreshCompleted();
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }

    private void setTypeLayout(MyTaskFlow model, PostTypeView typeView) {
        // Icons are collected in order: attachment first if there are files, then one picture
        // icon, single or multiple. For example, 2 files and 3 pictures give [attachment,
        // multi-picture].
        List<Integer> res = new ArrayList<>();
        if (model.getFiles() != null && model.getFiles().size() > 0) {
            res.add(R.mipmap.icon_jw_status_attachment);
        }
        if (model.getPictures() != null && model.getPictures().size() > 0) {
            res.add(model.getPictures().size() == 1 ? R.mipmap.icon_jw_status_picture : R.mipmap.icon_jw_status_multi_picture);
        }
        // PostTypeView takes a primitive array, so the list is copied into one.
        int[] drawables = new int[res.size()];
        for (int i = 0; i < res.size(); i++) {
            drawables[i] = res.get(i);
        }
        typeView.setTextWithImageRes(model.getName(), drawables);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Returning null leaves the list without item dividers.
        return null;
    }

    /**
     * Builds a vertical block filled by TaskFlowParse, then adds an assignee row whose value is
     * the HTML from getAssignContent.
     */
    private LinearLayout initContentView(MyTaskFlow mobile) {
        LinearLayout.LayoutParams initParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(initParams);
        TaskFlowParse.getTaskFlowContent(mobile, linearLayout, getBaseContext());
        View approveView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        approveView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LogTextView) approveView.findViewById(R.id.line_mobile_name_tv)).setText("执行人");
        ((LogTextView) approveView.findViewById(R.id.line_mobile_value_tv)).setText(Utils.fromHtml(mobile.getAssignContent()));
        linearLayout.addView(approveView);
        return linearLayout;
    }
}
