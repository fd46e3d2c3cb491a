/*
 * Binds a filter result that wraps a MyWorkPlan onto the shared mobile list card, and opens the
 * plan's detail screen when the row is tapped. onBindViewHolder fills the header from the plan's
 * own user and toggles the external badge, read tag and comment badge. It then picks the type
 * label from plan_type and swaps in the content view from initContentView. That view stacks the
 * plan text, a date row whose contents depend on plan_type, and a "send to" row naming the
 * evaluating user. Both public methods do nothing unless the source object is a MyWorkPlan.
 */
package com.jw.iworker.module.newFilter.newFilterTypeHandle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class WorkPlanTypeHandle {
    /**
     * Unlike task rows, the header user comes from the plan itself, and strings are resolved
     * through the application context rather than the passed activity.
     */
    public static void onBindViewHolder(Activity activity, NewFilterResultBean resultBean,MobileListCardViewBuild.MobileCardViewHold commonHolder){
        Object data = resultBean.getSourceObj();
        if(data != null && data instanceof MyWorkPlan){
            MyWorkPlan plan = (MyWorkPlan)data;
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            MyUser user =  plan.getUser();
            if(user != null){
                toolsMobileFixedModel.setLeftIvUrl(user.getProfile_image_url());
                toolsMobileFixedModel.setCenterTopStr(user.getName());
            }
            commonHolder.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
            // The card's VIP view is reused as the external-company badge. It is hidden when the
            // user is null or not external, so a reused card does not keep the previous row's
            // badge.
            if(user != null && user.getIs_external()) {
                commonHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                commonHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            }else{
                commonHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
            }

            // The read tag shows only for a positive read count; zero or a negative count hides
            // it.
            if (plan.getRead_count()>0){
                commonHolder.mTagDataLayout.setVisibility(View.VISIBLE);
                commonHolder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                commonHolder.mTagDataLayout.setRightTextView(plan.getRead_count()+"");
            }else {
                commonHolder.mTagDataLayout.setVisibility(View.GONE);
            }
            commonHolder.stateFormTv.setText(IworkerApplication.getContext().getString(R.string.is_from) + plan.getSource());
            commonHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(plan.getCreated_at()) + IworkerApplication.getContext().getString(R.string.is_initiate));
            // The comment counter's parent is toggled, so the icon and the count disappear
            // together at zero comments.
            if(plan.getComments() != 0) {
                ((View)commonHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
                commonHolder.commentTv.setText(""+plan.getComments());
            } else {
                ((View)commonHolder.commentTv.getParent()).setVisibility(View.GONE);
            }
            // plan_type 1 keeps the default log label, 2 gives the weekly-plan label and 3 the
            // monthly-plan label. Any other value also falls back to the log label.
            String typeStr = "日志";
            if(plan.getPlan_type() == 1){
                // daily log keeps the default label
            }else if(plan.getPlan_type() == 2){
                typeStr="周计划";
            }else if(plan.getPlan_type() == 3){
                typeStr="月计划";
            }
            // The chosen label and the plan's icon resource are set together on the post-type
            // view.
            commonHolder.cartFixedLayout.setPostTypeView(typeStr, IconUtils.getImageRes(plan));
            LinearLayout contentLayout = initContentView(activity,plan);
            // Clearing first keeps a reused holder from stacking the content views of several
            // plans.
            commonHolder. cartMobileCustomLayout.removeAllViews();
            commonHolder. cartMobileCustomLayout.addView(contentLayout);
        }

    }

    public static void itemClick(Activity activity, NewFilterResultBean resultBean) {
        Object data = resultBean.getSourceObj();
        if(data != null && data instanceof MyWorkPlan){
            MyWorkPlan plan = (MyWorkPlan)data;
            Intent intent = new Intent(activity, WorkPlanDetailActivity.class);
            // Only the plan id is passed; unlike task clicks, no avatar URL is sent.
            intent.putExtra("id", plan.getId());
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a new three-row vertical container: plan text limited to two lines with an end
     * ellipsis, a date row, and a "send to" row. Because the container and its inflated rows are
     * new on every bind, date views added below never duplicate.
     */
    private static LinearLayout initContentView(Activity activity, MyWorkPlan plan) {
        LinearLayout.LayoutParams defLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout viewRoot = new LinearLayout(activity);
        viewRoot.setOrientation(LinearLayout.VERTICAL);
        viewRoot.setLayoutParams(defLayoutParams);

//第一个TextView--内容
        TextView tv = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,ViewUtils.dip2px(10),0,0);

        tv.setLines(2);
        // valueOf("END") resolves to the same END constant used directly by the task handler; a
        // misspelled name would throw IllegalArgumentException.
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tv.setLayoutParams(layoutParams);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
        tv.setTextSize(2, 14);
        tv.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black2_333333));
        tv.setText(plan.getText());
        viewRoot.addView(tv);
//第二个View
        View viewDate = View.inflate(activity, R.layout.i_mobile_list_lin_right_lin_layou, null);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        viewDate.setLayoutParams(layoutParams1);
        LogTextView dateKey =  (LogTextView)viewDate.findViewById(R.id.line_mobile_name_tv);
        dateKey.setText("日期");
        LogLinearLayout linearLayout = (LogLinearLayout)viewDate.findViewById(R.id.line_mobile_lin_layout);
        // Type 1 adds one TextView with the start date. Types 2 and 3 both pass start and end
        // dates to addWorkPlanDateHeader. Any other type leaves the container empty, so only the
        // label shows. The "yyyy-M-d" pattern does not zero-pad month or day.
        if(plan.getPlan_type() == 1){
            String startDate = DateUtils.format(plan.getStart_date(),"yyyy-M-d");
            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams textViewLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewLayoutParam);
            textView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black2_333333));
            textView.setTextSize(2, 14);
            textView.setText(startDate);
            linearLayout.addView(textView);
        }else if(plan.getPlan_type() == 2){
            String startDate = DateUtils.format(plan.getStart_date(),"yyyy-M-d");
            String endDate = DateUtils.format(plan.getEnd_date(),"yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(linearLayout,startDate,endDate);
        }else if(plan.getPlan_type() == 3){
            String startDate = DateUtils.format(plan.getStart_date(),"yyyy-M-d");
            String endDate = DateUtils.format(plan.getEnd_date(),"yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(linearLayout,startDate,endDate);
        }
        viewRoot.addView(viewDate);
//第三个view
        View viewDoUser = View.inflate(activity, R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        viewDoUser.setLayoutParams(layoutParams2);
        LogTextView userKey =  (LogTextView)viewDoUser.findViewById(R.id.line_mobile_name_tv);
        userKey.setText("发送到");
        LogTextView userValue =  (LogTextView)viewDoUser.findViewById(R.id.line_mobile_value_tv);
        // The evaluating user's name is parsed as HTML, so entities in it are decoded. This call
        // requires getEvaluate_user() to be non-null for every plan shown.
        userValue.setText(Utils.fromHtml(plan.getEvaluate_user().getName()));
        viewRoot.addView(viewDoUser);
        return viewRoot;
    }
}
