/*
 * Binds work plan records to recycler cards. bindData fills the card's fixed header (author avatar
 * and name), the read-count tag, the source, the creation time, the comment count and the
 * plan-type label. It then replaces the card's custom area with a view tree built by
 * initContentView. That tree holds the plan text, a date row shaped by plan type, and a row naming
 * the evaluate user. The base adapter supplies mData, inflates rows from getViewResId and passes
 * each to createViewHolder before bindData runs.
 */
package com.jw.iworker.module.workplan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class WorkPlanListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Looks up the card's child views once per inflated row, so bindData only has to set their
     * content.
     */
    public class WorkPlanListViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder{

        private ToolsMobileListFixedView workPlanFixedLayout;
        private LinearLayout workPlanMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TextView     commentTv;
        private TagDataLayout mTagDataLayout;
        public WorkPlanListViewHolder(View itemView) {
            super(itemView);
            workPlanFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.work_plan_fixed_layout);
            workPlanMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.work_plan_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            mTagDataLayout = (TagDataLayout)itemView.findViewById(R.id.reading_detail_layout);
        }
    }
    /**
     * Used both to read strings, colours and resources and to construct the views built in
     * initContentView.
     */
    private Context context;

    public WorkPlanListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseRecyclerViewAdapter.BaseViewHolder createViewHolder(View view) {
        return new WorkPlanListViewHolder(view);
    }

    @Override
    protected void bindData(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        WorkPlanListViewHolder workPlanListViewHolder = (WorkPlanListViewHolder) holder;
        // mData is expected to hold MyWorkPlan objects; the cast fails for any other element type.
        MyWorkPlan item = (MyWorkPlan) mData.get(position);
        // A new model is built on each bind, so a plan without a user leaves avatar and name at
        // the model's defaults rather than showing the previous row's author.
        ToolsMobileFixedModel model = new ToolsMobileFixedModel();
        MyUser myUser = item.getUser();
        if(myUser != null){
            model.setLeftIvUrl(myUser.getProfile_image_url());
            model.setCenterTopStr(myUser.getName());
        }

        workPlanListViewHolder.workPlanFixedLayout.setFixedViewData(model);
        // The tag shows only for a positive read count: a count of 5 shows "5", while 0 or a
        // negative count hides the whole tag.
        if(item.getRead_count()>0){
            workPlanListViewHolder.mTagDataLayout.setVisibility(View.VISIBLE);
            workPlanListViewHolder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
            workPlanListViewHolder.mTagDataLayout.setRightTextView(item.getRead_count()+"");
        }else{
            workPlanListViewHolder.mTagDataLayout.setVisibility(View.GONE);
        }
        workPlanListViewHolder.stateFormTv.setText(context.getString(R.string.is_from)+item.getSource());
        workPlanListViewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(item.getCreated_at())+context.getString(R.string.is_initiate));
        // Visibility is set on the comment text's parent so the whole container disappears with
        // it. Any non-zero count, such as 3, shows "3".
        if(item.getComments() != 0){
            View parentView = (View)workPlanListViewHolder.commentTv.getParent();
            parentView.setVisibility(View.VISIBLE);
            workPlanListViewHolder.commentTv.setText(""+item.getComments());
        }else{
            View parentView = (View)workPlanListViewHolder.commentTv.getParent();
            parentView.setVisibility(View.GONE);
        }


        // plan type: 1 = daily, 2 = weekly, 3 = monthly
        String postTypeStr = context.getResources().getString(R.string.work_plan_day_type);
        // The label starts as the daily string, so a plan type outside 1 to 3 is labelled as
        // daily.
        if (item.getPlan_type() == 1){
            postTypeStr = context.getResources().getString(R.string.work_plan_day_type);
        }else if (item.getPlan_type() == 2){
            postTypeStr =  context.getResources().getString(R.string.work_plan_week_type);
        }else if (item.getPlan_type() == 3){
            postTypeStr =  context.getResources().getString(R.string.work_plan_month_type);
        }
        // IconUtils picks the icon from the whole item, independently of the label chosen above.
        workPlanListViewHolder.workPlanFixedLayout.setPostTypeView(postTypeStr, IconUtils.getImageRes(item));
        LinearLayout linearLayout = initContentView(item);
        // Rows are recycled, so the previous content tree must be removed before adding the new
        // one, or entries would stack up in the card.
        workPlanListViewHolder.workPlanMobileCustomLayout.removeAllViews();
        workPlanListViewHolder.workPlanMobileCustomLayout.addView(linearLayout);
    }


    /**
     * Builds a new vertical container for one plan on every call, so nothing from a recycled row
     * carries over. The caller attaches the result to the card.
     */
    private LinearLayout initContentView(MyWorkPlan workPlan){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        TextView headerText = new TextView(context);
        LinearLayout.LayoutParams headerTextLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin separates the plan text from the header; dip2px converts it to
        // pixels.
        headerTextLayout.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        // Two fixed lines with an end ellipsis give the plan text the same height on every card,
        // however long it is.
        headerText.setLines(2);
        headerText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        headerText.setLayoutParams(headerTextLayout);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerText.setTextColor(context.getResources().getColor(R.color.black2_333333));
       headerText.setText(workPlan.getText());

        linearLayout.addView(headerText);



        View view = View.inflate(context, R.layout.i_mobile_list_lin_right_lin_layou, null);
        LinearLayout.LayoutParams fatherLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(fatherLayoutParams);
        LogTextView titleTV = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        titleTV.setText(context.getString(R.string.work_plan_date_title));
        LogLinearLayout rightLayout = (LogLinearLayout) view.findViewById(R.id.line_mobile_lin_layout);
        // A daily plan shows only its start date, in one text view. Weekly and monthly plans pass
        // start and end dates to addWorkPlanDateHeader. Any other type leaves the right side
        // empty. The "yyyy-M-d" pattern does not zero-pad month or day.
        if (workPlan.getPlan_type() == 1) {
          String time =  DateUtils.format(workPlan.getStart_date(), "yyyy-M-d");
            TextView date = new TextView(context);
            LinearLayout.LayoutParams linearLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            date.setLayoutParams(linearLayout1);
            date.setTextColor(context.getResources().getColor(R.color.black1_666666));
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            date.setText(time);
            rightLayout.addView(date);
        }else if(workPlan.getPlan_type() == 2){
            ViewUtils.addWorkPlanDateHeader(rightLayout,DateUtils.format(workPlan.getStart_date(), "yyyy-M-d"),DateUtils.format(workPlan.getEnd_date(), "yyyy-M-d"));
        }else if(workPlan.getPlan_type() == 3){
            ViewUtils.addWorkPlanDateHeader(rightLayout,DateUtils.format(workPlan.getStart_date(), "yyyy-M-d"),DateUtils.format(workPlan.getEnd_date(), "yyyy-M-d"));
        }


        linearLayout.addView(view);

        // The sender row uses a separate inflated layout with a name text and a value text.
        View sendDo = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams sendDoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sendDo.setLayoutParams(sendDoLayoutParams);
        LogTextView sendNamevalueTV = (LogTextView) sendDo.findViewById(R.id.line_mobile_name_tv);
        sendNamevalueTV.setText(context.getString(R.string.work_plan_send_do));
        LogTextView sendPeoplevalueTV = (LogTextView) sendDo.findViewById(R.id.line_mobile_value_tv);
        MyUser evaluate_user = workPlan.getEvaluate_user();
        // With no evaluate user, the value text keeps whatever the freshly inflated layout holds.
        // A present name goes through Utils.fromHtml, so markup in it is rendered.
        if(evaluate_user !=  null){
            sendPeoplevalueTV.setText(Utils.fromHtml(evaluate_user.getName()));
        }
        linearLayout.addView(sendDo);


        return linearLayout;
    }

    @Override
    protected int getViewResId() {
        // The card layout the base adapter inflates for every row; it must contain every id looked
        // up in WorkPlanListViewHolder.
        return R.layout.work_plan_card_layout;
    }
}
