/*
 * Lists one user's work plans as cards inside the gray list base activity, fetching them from the
 * server page by page. initView takes the user id from the USER_ID extra. onRefresh resets or
 * advances the paging fields, and getWorkPlanForNet sends them. The response writes cache_key,
 * pages and page back into those fields, then adds parsed plans to mListData. Cards are built by
 * MobileListCardViewBuild with the viewHolder binder, which adds a block from initContentView;
 * tapping a card opens WorkPlanDetailActivity with that plan's id.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class WorkPlanUserSnapShotListActivity extends BaseGrayListActivity<MyWorkPlan> {

    /**
     * Its name is sent as app_type, so the server returns only work-plan posts.
     */
    private RelationPostType type = RelationPostType.WORKPLAN;
    public static String USER_ID = "user_id";

    /**
     * 0 means no user was given; getParamter then returns null and no request is sent.
     */
    private long userId = 0;
    /**
     * Server-issued token sent back with each page request; a full refresh clears it to an empty
     * string so the server starts a new listing.
     */
    private String cache_key = "";
    /**
     * Zero-based page index sent as current_page; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int current_page = 0;
    /**
     * Total page count as last reported by the server; it is reset to 1 on a full refresh.
     */
    private int pages = 1;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Without the extra, userId stays 0 and the list never loads.
        if (intent.hasExtra(USER_ID)) {
            userId = intent.getLongExtra(USER_ID, 0);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.WorkPlanSnapShotListActivity;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // onItemClick and viewHolder are field initializers, so they are already set when the base
        // list asks for its first holder.
        MobileListCardViewBuild relativeLayoutBuild = new MobileListCardViewBuild(getBaseContext());
        relativeLayoutBuild.setOnItemClick(onItemClick);
        relativeLayoutBuild.setViewHolder(viewHolder);
        return relativeLayoutBuild.getViewHold();
    }


    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Returning null gives the card list no divider decoration.
        return null;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.app_name_workplan);
    }

    MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View v, int position, MobileListCardViewBuild.MobileCardViewHold holder) {
            // position indexes mListData directly, the same list the binder reads.
            MyWorkPlan myWorkPlan = mListData.get(position);
            Intent intent = new Intent(WorkPlanUserSnapShotListActivity.this, WorkPlanDetailActivity.class);
            intent.putExtra("id", myWorkPlan.getId());
            startActivity(intent);
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold holder) {
            final MyWorkPlan mWorkPlan = mListData.get(position);
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            MyUser user = mWorkPlan.getUser();
            // Avatar, name and the external-user badge are set only when the plan has a user;
            // external users get the outside-company logo.
            if (user != null) {
                fixedModel.setLeftIvUrl(user.getProfile_image_url());
                fixedModel.setCenterTopStr(user.getName());
                holder.cartFixedLayout.setFixedViewData(fixedModel);
                if (user.getIs_external()) {
                    holder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                    holder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                } else {
                    holder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }

            }

            holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(mWorkPlan.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            // The read-count tag appears only for a positive count and is hidden at zero.
            if (mWorkPlan.getRead_count() > 0) {
                holder.mTagDataLayout.setVisibility(View.VISIBLE);
                holder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                holder.mTagDataLayout.setRightTextView(mWorkPlan.getRead_count() + "");
            } else {
                holder.mTagDataLayout.setVisibility(View.GONE);
            }
            String format = getBaseContext().getString(R.string.is_from);
            holder.stateFormTv.setText(format + mWorkPlan.getSource());

            // The comment count's parent row is hidden when the count is zero, so no empty comment
            // icon shows.
            if (mWorkPlan.getComments() != 0) {
                ((View) holder.commentTv.getParent()).setVisibility(View.VISIBLE);
                holder.commentTv.setText(mWorkPlan.getComments() + "");
            } else {
                ((View) holder.commentTv.getParent()).setVisibility(View.GONE);
            }
            // Maps plan_type to the card label. For example, 2 gives "周计划" and 3 gives "月计划"; 1 or
            // any other value keeps the default "日志".
            String postTypeName = "日志";
            if (mWorkPlan.getPlan_type() == 1) {
                postTypeName = "日志";
            } else if (mWorkPlan.getPlan_type() == 2) {
                postTypeName = "周计划";
            } else if (mWorkPlan.getPlan_type() == 3) {
                postTypeName = "月计划";
            }
            holder.cartFixedLayout.setPostTypeView(postTypeName, IconUtils.getImageRes(mWorkPlan));

            LinearLayout contentLayout = initContentView(mWorkPlan);

            // Holders are recycled, so the previous content block is removed first; without this
            // each bind would stack another block.
            holder.cartMobileCustomLayout.removeAllViews();
            holder.cartMobileCustomLayout.addView(contentLayout);

        }
    };

    @Override
    public void onRefresh(int refrsh_type) {
        // Type 1 restarts at page 0 with an empty cache key and will replace the list. Any other
        // type requests the next page, for example 2 to 3, and a failure steps it back to 2.
        if (refrsh_type == 1) {
            cache_key = "";
            current_page = 0;
            pages = 1;
            getWorkPlanForNet(true);
        } else {
            current_page++;
            getWorkPlanForNet(false);
        }
    }

    private Map<String, Object> getParamter() {
        if (userId == 0) {
            return null;
        }
        Map<String, Object> paramter = new HashMap<String, Object>();
        paramter.put("cache_key", cache_key);
        paramter.put("app_type", type.getName());
        paramter.put("view_user_id", userId);
        // Each request asks the server for 20 plans.
        paramter.put("page_count", 20);
        paramter.put("current_page", current_page);
        return paramter;
    }

    private void getWorkPlanForNet(final boolean isNewGetList) {
        Map<String, Object> paramter = getParamter();
        if (paramter == null) {
            return;
        }
        NetworkLayerApi.getUserPostList(paramter, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The refresh indicator is stopped before any checks, so it ends even when the
                // response is null or has no data.
                onRefreshCompleted();
                if (response == null) {
                    return;
                }
                if (response.containsKey("cache_key")) {
                    cache_key = response.getString("cache_key");
                }
                if (response.containsKey("pages")) {
                    pages = response.getIntValue("pages");
                }
                if (response.containsKey("page")) {
                    // The page number from the server overrides the local counter, so the next
                    // load-more continues from the server's page.
                    current_page = response.getIntValue("page");
                }

                if (response.containsKey("data")) {
                    JSONArray dataJsons = response.getJSONArray("data");
                    if (dataJsons == null) {
                        return;
                    }
                    int dataSize = dataJsons.size();
                    // The old list is cleared only once fresh data has arrived, so the previous
                    // cards stay visible while a full refresh is loading.
                    if (isNewGetList) {
                        mListData.clear();
                    }
                    for (int i = 0; i < dataSize; i++) {
                        JSONObject dataJson = dataJsons.getJSONObject(i);
                        // Null entries in the array are skipped rather than parsed.
                        if (dataJson != null) {
                            MyWorkPlan mq = WorkPlanHelper.workPlanWithDictionary(dataJson);
                            mListData.add(mq);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Undoes the increment onRefresh made, so the same page is requested again on the
                // next load-more; a failed full refresh leaves the counter at 0.
                if (!isNewGetList) {
                    current_page--;
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private LinearLayout initContentView(final MyWorkPlan mWorkPlan) {
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout contentLayout = new LinearLayout(getBaseContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(lvParams);
        TextView textContentView = new TextView(getBaseContext());
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The plan text gets a 10dp top margin, shows at most two lines and is cut with an
        // ellipsis at the end.
        tvParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        textContentView.setLines(2);
        textContentView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textContentView.setLayoutParams(tvParams);
        textContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textContentView.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        textContentView.setText(mWorkPlan.getText());
        contentLayout.addView(textContentView);

        View dateView = View.inflate(getBaseContext(), R.layout.i_mobile_list_lin_right_lin_layou, null);
        dateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView lineMobileNameTv = (LogTextView) dateView.findViewById(R.id.line_mobile_name_tv);
        lineMobileNameTv.setText("日期");

        LogLinearLayout llLayout = (LogLinearLayout) dateView.findViewById(R.id.line_mobile_lin_layout);


        // Daily plans (type 1) show a single start date in yyyy-M-d form. Weekly and monthly plans
        // (2 and 3) get a start-to-end header from ViewUtils. Other types leave the row with only
        // its label.
        if (mWorkPlan.getPlan_type() == 1) {
            String date = DateUtils.format(mWorkPlan.getStart_date(), "yyyy-M-d");
            TextView textView = new TextView(getBaseContext());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            textView.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(date);
            llLayout.addView(textView);
        } else if (mWorkPlan.getPlan_type() == 2) {
            ViewUtils.addWorkPlanDateHeader(llLayout, DateUtils.format(mWorkPlan.getStart_date(), "yyyy-M-d"), DateUtils.format(mWorkPlan.getEnd_date(), "yyyy-M-d"));
        } else if (mWorkPlan.getPlan_type() == 3) {
            ViewUtils.addWorkPlanDateHeader(llLayout, DateUtils.format(mWorkPlan.getStart_date(), "yyyy-M-d"), DateUtils.format(mWorkPlan.getEnd_date(), "yyyy-M-d"));
        }
        contentLayout.addView(dateView);


        View someoneView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        someoneView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView lineMobileNameTv2 = (LogTextView) someoneView.findViewById(R.id.line_mobile_name_tv);
        lineMobileNameTv2.setText("发送到");
        LogTextView lineMobileValueTv = (LogTextView) someoneView.findViewById(R.id.line_mobile_value_tv);
        // The evaluating user's name is passed through Utils.fromHtml before it is shown in the
        // send-to row.
        lineMobileValueTv.setText(Utils.fromHtml(mWorkPlan.getEvaluate_user().getName()));
        contentLayout.addView(someoneView);

        return contentLayout;
    }


}
