/*
 * Shows work plan search results as cards. parse turns the result JSON array into MyWorkPlan
 * objects, onCreateItemViewHolder builds each card holder and wires it to the two callback fields,
 * and the bind callback fills a card from the inherited mListData by position, using
 * initContentView for the card body. Tapping a card opens that plan's detail screen with its id.
 * The list, tag and title hooks come from BaseResultListActivity.
 */
package com.jw.iworker.module.filter.list;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanResultActivity extends BaseResultListActivity<MyWorkPlan> {
    @Override
    protected List<MyWorkPlan> parse(JSONArray jsonArray) {
        // A null array gives an empty list, and null entries are skipped, so the list can be
        // shorter than the array: an array of three with a null middle entry yields two plans.
        List<MyWorkPlan> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.getJSONObject(i) != null) {
                    MyWorkPlan plan = WorkPlanHelper.workPlanWithDictionary(jsonArray.getJSONObject(i));
                    list.add(plan);
                }
            }
        }
        return list;
    }


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        MobileListCardViewBuild mobileListCardViewBuild = new MobileListCardViewBuild(getBaseContext());
        mobileListCardViewBuild.setOnItemClick(onItemClick);
        mobileListCardViewBuild.setViewHolder(viewHolder);
        return mobileListCardViewBuild.getViewHold();
    }

    MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold holder) {
            // position indexes mListData directly, so it must refer to the same list the card was
            // bound from.
            MyWorkPlan workPlan = mListData.get(position);
            Intent intent = new Intent(WorkPlanResultActivity.this, WorkPlanDetailActivity.class);
            intent.putExtra("id", workPlan.getId());
            // The detail screen is started for a result under request code 17.
            startActivityForResult(intent, 17);
        }
    };


    /**
     * Each visibility change below has an opposite branch that hides the view. Holders are reused,
     * and without it a card would keep the previous item's VIP mark, read count or comment row.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold holder) {

            MyWorkPlan plan = mListData.get(position);

            // If the plan has no user, the model is left empty and the card shows no avatar or
            // name.
            ToolsMobileFixedModel model = new ToolsMobileFixedModel();
            MyUser user = plan.getUser();
            if (user != null) {
                model.setLeftIvUrl(user.getProfile_image_url());
                model.setCenterTopStr(user.getName());
            }

            holder.cartFixedLayout.setFixedViewData(model);
            if (user != null && user.getIs_external()) {
                holder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                holder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            } else {
                holder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
            }
            // A read count of zero or less hides the tag row.
            if (plan.getRead_count() > 0) {
                holder.mTagDataLayout.setVisibility(View.VISIBLE);
                holder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                holder.mTagDataLayout.setRightTextView(plan.getRead_count() + "");
            } else {
                holder.mTagDataLayout.setVisibility(View.GONE);
            }
            String from = getBaseContext().getString(R.string.is_from);
            holder.stateFormTv.setText(from+plan.getSource());
            String initiate = getBaseContext().getString(R.string.is_initiate);
            holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(plan.getCreated_at()) + initiate);

            // The comment count is shown or hidden through the text view's parent, so a count of 0
            // hides the whole comment row.
            if(plan.getComments() != 0){
                ((View)holder.commentTv.getParent()).setVisibility(View.VISIBLE);
                holder.commentTv.setText(""+plan.getComments());
            }else{
                ((View)holder.commentTv.getParent()).setVisibility(View.GONE);
            }

            // Any plan type other than 1, 2 or 3 keeps the default label, the same one used for
            // type 1 (daily log). Types 2 and 3 get the weekly and monthly plan labels.
            String typeName = "日志";
            if (plan.getPlan_type() == 1) {
                typeName = "日志";
            } else if (plan.getPlan_type() == 2) {
                typeName = "周计划";
            } else if (plan.getPlan_type() == 3) {
                typeName = "月计划";
            }
            holder.cartFixedLayout.setPostTypeView(typeName, IconUtils.getImageRes(plan));

            // The body is rebuilt on every bind, and the old one is removed first so that a reused
            // holder does not stack bodies.
            LinearLayout tempLayout = initContentView(plan);
            holder.cartMobileCustomLayout.removeAllViews();
            holder.cartMobileCustomLayout.addView(tempLayout);
        }
    };

    /**
     * Builds the card body as a vertical stack of three parts: the plan text, a date row and a
     * recipient row. Type 1 gets a single start date. Types 2 and 3 get a start and end date
     * through addWorkPlanDateHeader. Any other type still gets the date row, but with no date in
     * it.
     */
    private LinearLayout initContentView(MyWorkPlan plan) {

        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout mListContentLayout = new LinearLayout(getBaseContext());
        mListContentLayout.setOrientation(LinearLayout.VERTICAL);
        mListContentLayout.setLayoutParams(contentLayoutParams);

        TextView mContentTv = new TextView(getBaseContext());
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        // Text is fixed at two lines, and longer text is cut off with an ellipsis at the end.
        mContentTv.setLines(2);
        mContentTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mContentTv.setLayoutParams(tvLayoutParams);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentTv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));

        mContentTv.setText(plan.getText());

        mListContentLayout.addView(mContentTv);

        View dateView = View.inflate(getBaseContext(), R.layout.i_mobile_list_lin_right_lin_layou, null);
        LinearLayout.LayoutParams lingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateView.setLayoutParams(lingParams);
        LogTextView dateNameTv = (LogTextView) dateView.findViewById(R.id.line_mobile_name_tv);
        dateNameTv.setText("日期");

        LogLinearLayout dateContentLayout = (LogLinearLayout) dateView.findViewById(R.id.line_mobile_lin_layout);
        String startDate ="";
        String endDate ="";
        if (plan.getPlan_type() == 1) {
            //日志
            startDate = DateUtils.format(plan.getStart_date(), "yyyy-M-d");
            TextView tvDate = new TextView(getBaseContext());
            LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvDate.setLayoutParams(tvparams);
            tvDate.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

            tvDate.setText(startDate);
            dateContentLayout.addView(tvDate);

        } else if (plan.getPlan_type() == 2) {
            //周
            startDate = DateUtils.format(plan.getStart_date(), "yyyy-M-d");
            endDate = DateUtils.format(plan.getEnd_date(), "yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(dateContentLayout,startDate,endDate);
        } else if (plan.getPlan_type() == 3) {
            //月
            startDate = DateUtils.format(plan.getStart_date(), "yyyy-M-d");
            endDate = DateUtils.format(plan.getEnd_date(), "yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(dateContentLayout,startDate,endDate);
        }

        mListContentLayout.addView(dateView);


        View noView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        noView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView noValue = (LogTextView) noView.findViewById(R.id.line_mobile_name_tv);
        noValue.setText("发送到");

        LogTextView noTextTv = (LogTextView) noView.findViewById(R.id.line_mobile_value_tv);
        // The evaluating user's name is parsed as HTML before display. This line calls getName on
        // getEvaluate_user() without a null check.
        noTextTv.setText(Utils.fromHtml(plan.getEvaluate_user().getName()));
        mListContentLayout.addView(noView);

        return mListContentLayout;
    }

    @Override
    protected int getActivityTag() {
        // This returns the resource id of the integer, not the integer's value.
        return R.integer.WorkPlanResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "日志";
    }
}
