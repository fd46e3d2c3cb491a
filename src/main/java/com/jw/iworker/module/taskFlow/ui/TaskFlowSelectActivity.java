/*
 * Shows a paged list of task flows as cards and lets the user tick several of them, then returns
 * the ticked ids to the caller. initView copies any ids already chosen from the
 * HAS_SELECT_POST_IDS extra into selectTaskFlowIds and adds a bottom save button whose label shows
 * the current count. onRefresh drives paging through getListTaskFlowForNet, which sends cache_key
 * and current_page and then writes the server's cache_key, page and pages back into the same
 * fields. The view holder binds each card from mListData and adds or removes ids in
 * selectTaskFlowIds on tap. Pressing save returns that list under SELECT_BACK_IDS with RESULT_OK.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.MobileCardLeftTagView;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * 选择工作流
 */

public class TaskFlowSelectActivity extends BaseGrayListActivity<MyTaskFlow> {

    public static final String HAS_SELECT_POST_IDS = "has_select_post_ids";
    public static final String SELECT_BACK_IDS = "select_back_ids";
    /**
     * Opaque key returned by the server and echoed on the next request; it is reset to an empty
     * string on pull-down refresh.
     */
    private String cache_key = "";
    /**
     * Ids of the ticked task flows, shared by the view holder, the save button and showAddTask;
     * its size is the count shown on the button.
     */
    private List<Long> selectTaskFlowIds;
    private Button mBtnTaskBack;
    /**
     * Zero-based page index sent as current_page; it is advanced before a load-more request and
     * replaced by the server's "page" value on success.
     */
    private int current_page = 0;
    private int pages = 1;


    @Override
    protected void initView() {
        super.initView();
        // The list must exist before addTaskFlowSelectBnt runs, because the button label is built
        // from its size.
        selectTaskFlowIds = new ArrayList<>();
        Intent mIntent = getIntent();
        if (mIntent.hasExtra(HAS_SELECT_POST_IDS)) {
            // The extra is cast to ArrayList<Long>, so callers must pass a serializable list of
            // Long ids under HAS_SELECT_POST_IDS.
            selectTaskFlowIds.addAll((ArrayList<Long>) mIntent.getSerializableExtra(HAS_SELECT_POST_IDS));
        }
        addTaskFlowSelectBnt();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row uses the shared card layout, and the holder's constructor looks up its child
        // views by id.
        View contentView = View.inflate(getApplicationContext(), R.layout.list_item_card_layout, null);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new TaskFlowSelectViewHolder(contentView);
    }


    class TaskFlowSelectViewHolder extends BaseViewHolder {

        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TagDataLayout mTagDataLayout;
        public TextView commentTv;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;
        private MobileCardLeftTagView leftTagIV;

        public TaskFlowSelectViewHolder(View itemView) {
            super(itemView);
            cartFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.cart_fixed_layout);
            cartMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView) itemView.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView) itemView.findViewById(R.id.praise_icon);
            leftTagIV = (MobileCardLeftTagView) itemView.findViewById(R.id.card_select_iv);
            // The left tag acts as the row's checkbox, so it is always made visible in this
            // screen.
            leftTagIV.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onItemClick(View v, int i) {
            final MyTaskFlow mData = mListData.get(i);
            // The old checked state is captured before it is flipped; a row that was checked has
            // its id removed, and an unchecked row has its id added.
            final boolean isShow = leftTagIV.isChecked();
            leftTagIV.setChecked(!isShow);

            if (mData != null) {
                if (isShow) {
                    // The contains checks keep the list free of duplicate ids even if a tap
                    // arrives for a row whose state is already in the list.
                    if (selectTaskFlowIds.contains(mData.getId())) {
                        selectTaskFlowIds.remove(mData.getId());
                    }

                } else {
                    if (!selectTaskFlowIds.contains(mData.getId())) {
                        selectTaskFlowIds.add(mData.getId());
                    }
                }
                // Refreshes the save button so its count matches the new selection.
                showAddTask();
            }
        }

        @Override
        protected void onBindViewHolder(int i) {

            final MyTaskFlow mData = mListData.get(i);
            if (mData == null) return;
            // Rows are recycled, so the check is cleared first and then set only from
            // selectTaskFlowIds; a stale tick from another task flow does not carry over.
            leftTagIV.setChecked(false);
            // 选中状态
            if (selectTaskFlowIds != null) {
                leftTagIV.setChecked(selectTaskFlowIds.contains(mData.getId()));
            }
            /*
            *这里contentLayout布局可以自己替换
             */

            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            MyUser myUser = mData.getUser();
            if (myUser != null) {
                fixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                fixedModel.setCenterTopStr(myUser.getName());
            }

            // The fixed header shows the creator's avatar and name when a user is present, and
            // always shows the state description.
            fixedModel.setRightBottomStr(mData.getStateDescription());
            cartFixedLayout.setFixedViewData(fixedModel);

            setTypeLayout(mData, cartFixedLayout.getRightTopPv());
            // Source line is the localized prefix followed by the raw source; the next line is the
            // formatted creation date followed by the "initiated" suffix.
            stateFormTv
                    .setText(getBaseContext().getString(R.string.is_from) + mData.getSource());

            mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(mData.getCreated_at())
                    + getBaseContext().getString(R.string.is_initiate));


            /*
            *替换的这个contentLayout布局
             */
            LinearLayout contentLayout = initContentView(mData);
            // The custom area is cleared before the freshly built content is added, so a recycled
            // row does not stack old content.
            cartMobileCustomLayout.removeAllViews();
            cartMobileCustomLayout.addView(contentLayout);

            // The comment counter's parent row is hidden when the count is zero and shown with the
            // number otherwise.
            if (mData.getComments() != 0) {
                ((View) commentTv.getParent()).setVisibility(View.VISIBLE);
                commentTv.setText(mData.getComments() + "");
            } else {
                ((View) commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.is_task_flow_select_title);
    }

    @Override
    public void onRefresh(int tag) {
        // 1: pull down to refresh, otherwise load the next page
        if (tag == 1) {
            cache_key = "";
            current_page = 0;
            pages = 1;
            getListTaskFlowForNet(true);
        } else {
            // The page is advanced before the request; the error handler undoes this step for
            // load-more requests.
            current_page++;
            getListTaskFlowForNet(false);
        }
    }

    private void getListTaskFlowForNet(final boolean isRefresh) {
        NetworkLayerApi.getPlanTaskFlowList(prepareParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // The refresh indicator is stopped first, whether or not the body can be used.
                onRefreshCompleted();
                if (json != null) {
                    if (json.containsKey("cache_key")) {
                        cache_key = json.getString("cache_key");
                    }
                    if (json.containsKey("pages")) {
                        pages = json.getIntValue("pages");
                    }
                    if (json.containsKey("page")) {
                        // The server's page index replaces the local one, so the next load-more
                        // continues from what the server actually returned.
                        current_page = json.getIntValue("page");
                    }
                    if (json.containsKey("data")) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        List<MyTaskFlow> listData = new ArrayList<>();
                        int size = jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            // Null entries in "data" are skipped; each remaining object is turned
                            // into a MyTaskFlow by MyTaskFlowHelper.
                            if (jsonArray.getJSONObject(i) != null) {
                                listData.add(MyTaskFlowHelper.taskFlowWithDictionary(jsonArray.getJSONObject(i)));
                            }
                        }
                        // On refresh the old rows are dropped so the first page replaces the list;
                        // on load-more the new rows are appended. If "data" is missing, the list
                        // is left as it was.
                        if (isRefresh) {
                            mListData.clear();
                        }
                        mListData.addAll(listData);
                        notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only load-more advanced current_page, so only that path rolls it back; a refresh
                // failure keeps the reset values.
                if (!isRefresh) {
                    current_page--;
                }
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private Map<String, Object> prepareParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("cache_key", cache_key);
        // Pages hold 20 items; for example, a load-more from page 0 sends current_page 1.
        params.put("page_count", 20);
        params.put("current_page", current_page);
        return params;
    }


    private void addTaskFlowSelectBnt() {
        // The button is laid over the bottom of the list's container at 50dp high, so it stays
        // visible while the list scrolls.
        FrameLayout mFrameLayout = (FrameLayout) findViewById(R.id.refresh_layout_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(50.0F));
        params.gravity = Gravity.BOTTOM;
        mBtnTaskBack = new Button(this);
        // The label is the localized save text followed by the count in brackets; with three ids
        // preselected it ends in "(3)".
        mBtnTaskBack.setText(getString(R.string.is_save) + "(" + String.valueOf(selectTaskFlowIds.size()) + ")");
        mBtnTaskBack.setTextColor(Color.WHITE);
        mBtnTaskBack.setTextSize(16);
        mBtnTaskBack.setBackgroundColor(0xff4990e2);
        mFrameLayout.addView(mBtnTaskBack, params);
        mBtnTaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTaskFlowIds != null) {
                    Intent mIntent = new Intent();
                    // The list itself is put into the result, which matches the caller's
                    // Serializable read of SELECT_BACK_IDS.
                    mIntent.putExtra(SELECT_BACK_IDS, (Serializable) selectTaskFlowIds);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });
    }


    private LinearLayout initContentView(MyTaskFlow taskFlow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(getBaseContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);

        // TaskFlowParse fills the vertical layout with the task flow's fields, and then an
        // executor row is added after them.
        TaskFlowParse.getTaskFlowContent(taskFlow, layout, getBaseContext());

        //添加底部执行人
        View excutor = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        excutor.setLayoutParams(mparams);
        LogTextView contentKeyTV = (LogTextView) excutor.findViewById(R.id.line_mobile_name_tv);
        LogTextView contentValueTV = (LogTextView) excutor.findViewById(R.id.line_mobile_value_tv);
        contentKeyTV.setText("执行人");
        // The assignee text is converted from HTML before display.
        contentValueTV.setText(Utils.fromHtml(taskFlow.getAssignContent()));
        layout.addView(excutor);

        return layout;
    }

    /**
     * Toggles one id in the selection, creating the list if it is null, and then updates the
     * button count.
     */
    private void addSelectTaskId(long id) {
        if (selectTaskFlowIds == null) {
            selectTaskFlowIds = new ArrayList<>();
        }
        if (selectTaskFlowIds.contains(id)) {
            selectTaskFlowIds.remove(id);
        } else {
            selectTaskFlowIds.add(id);
        }
        showAddTask();
    }

    private void showAddTask() {
        // The button text is rebuilt from the current list size; for example, ticking a fourth row
        // changes it to "(4)".
        if (selectTaskFlowIds != null) {
            mBtnTaskBack.setText(getString(R.string.is_save) + "(" + String.valueOf(selectTaskFlowIds.size()) + ")");
        }
    }

    private void setTypeLayout(MyTaskFlow myStatus, PostTypeView typeLayout) {
        int drawableId;
        ArrayList<Integer> tempNameList = new ArrayList<>();
        // Icons are collected in order, with the attachment first if any files exist and then a
        // picture icon; one picture gives the single icon and two or more give the multi icon. For
        // example, 1 file and 3 pictures yield {attachment, multi_picture}.
        if (myStatus.getFiles() != null && myStatus.getFiles().size() > 0) {
            tempNameList.add(R.mipmap.icon_jw_status_attachment);
        }
        if (myStatus.getPictures() != null && myStatus.getPictures().size() > 0) {
            if (myStatus.getPictures().size() == 1)
                drawableId = R.mipmap.icon_jw_status_picture;

            else
                drawableId = R.mipmap.icon_jw_status_multi_picture;
            tempNameList.add(drawableId);
        }
        int[] resIds = new int[tempNameList.size()];
        for (int i = 0; i < tempNameList.size(); i++) {
            resIds[i] = tempNameList.get(i);
        }
        // The task flow's name is shown beside the collected icons in the card's top-right view.
        typeLayout.setTextWithImageRes(myStatus.getName(), resIds);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowSelectActivity;
    }
}
