/*
 * Shows a timeline of work plans as cards on top of TimeLineActivity. Fetched pages go through
 * parseData, which turns each JSON object into a MyWorkPlan and appends it to mListData; the bind
 * callback then renders the entry at each adapter position. Tapping a card opens that plan's
 * detail screen. Both callback fields read mListData by adapter position, so the list order must
 * match what the adapter shows. getLastDataMaxTime gives the paging cursor from the last loaded
 * entry.
 */
package com.jw.iworker.module.homepage.ui.report;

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

public class HybridWorkPlanListActivity extends TimeLineActivity<MyWorkPlan> {
    @Override
    protected String getMiddleTitleText() {
        return "日志";
    }

    /**
     * Looks up the tapped plan by adapter position and opens the detail screen for a result with
     * request code 17. Only the plan id is passed, under the key "id".
     */
    MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyWorkPlan myWorkPlan = mListData.get(position);
            Intent intent = new Intent(HybridWorkPlanListActivity.this, WorkPlanDetailActivity.class);
            intent.putExtra("id",myWorkPlan.getId());
            startActivityForResult(intent, 17);
        }
    };

    /**
     * Each call builds a new card builder and attaches the same two callback fields. Those fields
     * are set when the activity is constructed, so they already exist when the list asks for
     * holders, even though the bind field is declared below.
     */
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        MobileListCardViewBuild builder = new MobileListCardViewBuild(getBaseContext());
        builder.setOnItemClick(onItemClick);
        builder.setViewHolder(viewHolder);
        return builder.getViewHold();
    }

    /**
     * Fills one recycled card from the plan at the given position. Each visibility check sets both
     * VISIBLE and GONE. Without the else branches, a reused card would keep the badge, read
     * counter or comment row of the plan it showed before.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyWorkPlan myWorkPlan = mListData.get(position);
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            // A null user leaves fixedModel empty, but the model is still passed on, so avatar and
            // name are reset instead of kept from a recycled card.
            MyUser myUser = myWorkPlan.getUser();
            if (myUser != null) {
                fixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                fixedModel.setCenterTopStr(myUser.getName());
            }
            viewHold.cartFixedLayout.setFixedViewData(fixedModel);
            // The external badge needs both a non-null user and the external flag; anything else
            // hides it.
            if (myUser != null && myUser.getIs_external()) {
                viewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                viewHold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            } else {
                viewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
            }
            // The read counter shows only for a positive count. For example, 3 shows "3", and 0
            // hides the whole tag layout.
            if (myWorkPlan.getRead_count() > 0) {
                viewHold.mTagDataLayout.setVisibility(View.VISIBLE);
                viewHold.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                viewHold.mTagDataLayout.setRightTextView(myWorkPlan.getRead_count() + "");
            } else {
                viewHold.mTagDataLayout.setVisibility(View.GONE);
            }
            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + myWorkPlan.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myWorkPlan.getCreated_at()) + getBaseContext().getString(R.string.is_initiate) );
            // A zero count hides the parent of commentTv, so the whole comment row disappears, not
            // just the number.
            if(myWorkPlan.getComments() != 0) {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(myWorkPlan.getComments() + "");
            } else {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }
            // Plan type 1, and any value other than 2 or 3, keeps the default title. Only types 2
            // and 3 replace it.
            String workPlanTitle = "日志";
            if (myWorkPlan.getPlan_type() == 1) {
            } else if (myWorkPlan.getPlan_type() == 2) {
                workPlanTitle = "周计划";
            } else if (myWorkPlan.getPlan_type() == 3) {
                workPlanTitle = "月计划";
            }
            viewHold.cartFixedLayout.setPostTypeView(workPlanTitle, IconUtils.getImageRes(myWorkPlan));
            LinearLayout iconLinearLayout = initContentView(myWorkPlan);
            // The custom area is cleared before adding, so a recycled card does not pile up
            // content blocks from earlier binds.
            viewHold.cartMobileCustomLayout.removeAllViews();
            viewHold.cartMobileCustomLayout.addView(iconLinearLayout);
        }
    };

    /**
     * A null array adds nothing. Each element is converted by WorkPlanHelper and appended in
     * response order, so the last list entry is the oldest item of the latest page.
     */
    @Override
    protected void parseData(JSONArray data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                MyWorkPlan mMotionWorkPlan = WorkPlanHelper.workPlanWithDictionary(data.getJSONObject(i));
                mListData.add(mMotionWorkPlan);
            }
        }
    }

    /**
     * Takes the last entry's created_at, divides it by 1000d, converts it with
     * DateUtils.mDoubletoLong and returns it as a string. For example, 1500 becomes 1.5 before
     * conversion. TimeLineActivity calls this only when the list is non-empty, so index size - 1
     * is valid.
     */
    @Override
    protected String getLastDataMaxTime() {
        return DateUtils.mDoubletoLong(mListData.get(mListData.size() - 1).getCreated_at() / 1000d) + "";
    }

    /**
     * Builds a new vertical block on every bind with three parts: the plan text, a labelled date
     * row and a "send to" row.
     */
    private LinearLayout initContentView(MyWorkPlan myWorkPlan) {
        LinearLayout.LayoutParams iconUrlParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout iconLinearLayout = new LinearLayout(getBaseContext());
        iconLinearLayout.setOrientation(LinearLayout.VERTICAL);
        iconLinearLayout.setLayoutParams(iconUrlParams);
        TextView contentTV = new TextView(getBaseContext());
        LinearLayout.LayoutParams contentTVParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentTVParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        // With exactly two lines and END ellipsizing, the text always takes two lines of height,
        // and longer text is cut with an ellipsis.
        contentTV.setLines(2);
        contentTV.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        contentTV.setLayoutParams(contentTVParams);
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTV.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        contentTV.setText(myWorkPlan.getText());
        iconLinearLayout.addView(contentTV);
        View mTimeView = View.inflate(getBaseContext(), R.layout.i_mobile_list_lin_right_lin_layou, null);
        mTimeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView timeName = (LogTextView) mTimeView.findViewById(R.id.line_mobile_name_tv);
        timeName.setText("日期");
        LogLinearLayout field_timeLayout = (LogLinearLayout) mTimeView.findViewById(R.id.line_mobile_lin_layout);

        // Type 1 shows only the start date. Types 2 and 3 show a start–end range through
        // ViewUtils.addWorkPlanDateHeader. Any other type leaves the date row with its label only.
        if(myWorkPlan.getPlan_type() == 1) {
            String selectMonthStr = DateUtils.format(myWorkPlan.getStart_date(),"yyyy-M-d");
            TextView textView = new TextView(getBaseContext());
            LinearLayout.LayoutParams monthViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(monthViewParams);
            textView.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(selectMonthStr);
            field_timeLayout.addView(textView);
        } else if (myWorkPlan.getPlan_type() == 2) {
            String startDateStr = DateUtils.format(myWorkPlan.getStart_date(),"yyyy-M-d");
            String endDateStr = DateUtils.format(myWorkPlan.getEnd_date(),"yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(field_timeLayout,startDateStr,endDateStr);
        } else if (myWorkPlan.getPlan_type() == 3) {
            String startDateStr = DateUtils.format(myWorkPlan.getStart_date(),"yyyy-M-d");
            String endDateStr = DateUtils.format(myWorkPlan.getEnd_date(),"yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(field_timeLayout,startDateStr,endDateStr);
        }
        iconLinearLayout.addView(mTimeView);

        View mSendToView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        mSendToView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView name = (LogTextView) mSendToView.findViewById(R.id.line_mobile_name_tv);
        name.setText("发送到");
        LogTextView sendTo = (LogTextView) mSendToView.findViewById(R.id.line_mobile_value_tv);
        // The evaluating user's name goes through Utils.fromHtml before it is set on the value
        // view.
        sendTo.setText(Utils.fromHtml(myWorkPlan.getEvaluate_user().getName()));
        iconLinearLayout.addView(mSendToView);
        return iconLinearLayout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.HybridWorkPlanListActivity;
    }
}
