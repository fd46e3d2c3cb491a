/*
 * Turns each MyFlow record in the base adapter's mData list into one card row: a fixed header
 * (avatar, name, bill number, external-user badge), a body rebuilt on every bind inside
 * flow_mobile_custom_layout, and a footer with source, creation time and comment count. bindData
 * fills the header and footer, then hands the body to initContentView. initContentView clears the
 * body, adds the text or ERP name/value rows, and then, by apptype, calls setBillAuditMessage to
 * add an amount row, the audit state or current-approver row, and the post type tag. Holders are
 * recycled, so the body is emptied before refilling, and the badge and comment row are set both
 * visible and gone.
 */
package com.jw.iworker.module.flow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class FlowAdapter extends BaseRecyclerViewAdapter{
    /**
     * Used to create the body views and to resolve strings, colors and the header texts.
     */
    private Context context;


    public FlowAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getViewResId() {
        return R.layout.act_flow_cart_item_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new FlowViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The cast assumes mData holds only MyFlow objects.
        FlowViewHolder flowViewHolder= (FlowViewHolder) holder;
        MyFlow flowDTO = (MyFlow) mData.get(position);
        ToolsMobileFixedModel toolsMobileFixedModel=new ToolsMobileFixedModel();
        // A failure while filling the header is printed and skipped, so the body and footer below
        // still bind, though the header may keep partial data.
        try {
            MyUser userDTO = flowDTO.getUser();
            if (userDTO != null) {
                toolsMobileFixedModel.setLeftIvUrl(userDTO.getProfile_image_url());
                toolsMobileFixedModel.setCenterTopStr(UserManager.getName(userDTO));
            }
            // bill_no is preferred, and bill_number is shown only when bill_no is blank.
            String billNo = flowDTO.getBill_no();
            if (StringUtils.isNotBlank(billNo)) {
                toolsMobileFixedModel.setCenterBottomStr(billNo);
            } else {
                toolsMobileFixedModel.setCenterBottomStr(flowDTO.getBill_number());
            }
            flowViewHolder.flowFixedLayout.setFixedViewData(toolsMobileFixedModel);
            // The else branch must hide the badge, or a recycled row from an external user would
            // keep showing it.
            if(userDTO != null && userDTO.getIs_external()){
                flowViewHolder.flowFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                flowViewHolder.flowFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            }else {
                flowViewHolder.flowFixedLayout.getCardVipView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initContentView(flowViewHolder,flowDTO);
        flowViewHolder.stateFormTv.setText(context.getString(R.string.is_from)+flowDTO.getSource());
        flowViewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(flowDTO.getCreated_at()) + context.getString(R.string.is_initiate));
        String comments = "";
        // A zero count hides the whole parent of commentTv, icon and all, not only the number.
        if (flowDTO.getComments() != 0) {
            ((View) flowViewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            comments = flowDTO.getComments() + "";
            flowViewHolder.commentTv.setText(comments);
        }else {
            ((View) flowViewHolder.commentTv.getParent()).setVisibility(View.GONE);
        }
    }
    private void initContentView(FlowViewHolder flowViewHolder,MyFlow flowDTO){
        // The holder is reused, so the previous row's body views are still attached, and without
        // this they would stack under the new ones.
        flowViewHolder.flowMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams mLayoutParams=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This container is added only after the ERP rows (which go straight into
        // flowMobileCustomLayout), so the body order is name/value rows, then this text block,
        // then the amount and approver rows from setBillAuditMessage.
        LinearLayout mCustomLayout=new LinearLayout(context);
        mCustomLayout.setOrientation(LinearLayout.VERTICAL);
        mCustomLayout.setLayoutParams(mLayoutParams);
        String content=FlowManager.getAtContent(flowDTO.getText());
        // ERP records of apptype 11 turn "<br />" into line breaks and parse "name:value" lines;
        // text with no line break or no colon is shown as HTML instead.
        if(flowDTO.getApptype() == 11 && flowDTO.is_erp()){
            try {
                if(StringUtils.isNotBlank(content)){
                    content=content.replace("<br />","\n");
                    if(content.contains("\n") && content.contains(":")){
                        // Example: "Customer:ACME;\nQty:5;\nNote:x;" gives two rows, "Customer"
                        // with "ACME" and "Qty" with "5", and the third line is dropped.
                        String[] strings=content.split("\n");
                        // show at most the first two "name:value" lines
                        for (int i = 0,len=strings.length; i <2 && i<len; i++) {
                            String str = strings[i];
                            if(StringUtils.isNotBlank(str)){
                                if(str.contains(":")){
                                    // The name is everything before the first colon, so
                                    // "Time:10:30;" gives the name "Time" and the value "10:30".
                                    String name = str.substring(0, str.indexOf(":"));
                                    // The value stops one character before the end of the line.
                                    // For example, "No:A01;" gives the name "No" and the value
                                    // "A01". A line that ends right after its colon gives "".
                                    String value = str.substring(str.indexOf(":") + 1,Math.max(str.indexOf(":") + 1,str.length()-1));
                                    MobileCardListHelp.getMobileLinLayout(context,name,value.trim(),flowViewHolder.flowMobileCustomLayout);
                                }
                            }
                        }
                    }else {
                        TextView textView = getCustomTextView();
                        textView.setText(Utils.fromHtml(content));
                        mCustomLayout.addView(textView);
                    }
                }
            } catch (Exception e) {
                // Rows added before a parse failure stay in the body.
                e.printStackTrace();
            }

        }else {
            // For apptype 12 a non-blank note replaces the text content.
            if(flowDTO.getApptype() == 12 && StringUtils.isNotBlank(flowDTO.getNote())){
                content = flowDTO.getNote();
            }
            if(StringUtils.isNotBlank(content)){
                TextView textView = getCustomTextView();
                textView.setText(Utils.fromHtml(content));
                mCustomLayout.addView(textView);
            }
        }
        flowViewHolder.flowMobileCustomLayout.addView(mCustomLayout);
        // Apptypes not listed here add no amount, audit or post type views.
        switch (flowDTO.getApptype()){
            case 3:
                // Reimbursement: the amount row shows afr_amount formatted by ErpUtils.
                setBillAuditMessage(flowViewHolder,flowDTO,"当前审核人","报销金额", ErpUtils.getStringFormat(flowDTO.getAfr_amount()),IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            case 4:
            case 11:
                // moneyLable is blank here, so no amount row is added and the post type shows the
                // workflow name.
                setBillAuditMessage(flowViewHolder,flowDTO,"当前审核人","","",flowDTO.getWf_name());
                break;
            case 6:
                // Notices get only the post type tag, with no audit rows.
                flowViewHolder.flowFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice),MobileCardListHelp.getImageRes(flowDTO));
                break;
            case 7:{
                // An hourly time unit labels the duration in hours; any other unit uses days, so
                // leave_days 3 with a day unit shows "3天".
                if(NewLeaveActivity.TIME_UNIT_HOUR.equals(flowDTO.getTime_unit()))setBillAuditMessage(flowViewHolder,flowDTO,"当前审核人","请假时长", String.valueOf(flowDTO.getLeave_days())+"小时", IworkerApplication.getContext().getString(R.string.flow_leave));
                else setBillAuditMessage(flowViewHolder,flowDTO,"当前审核人","请假天数", String.valueOf(flowDTO.getLeave_days())+"天", IworkerApplication.getContext().getString(R.string.flow_leave));
             break;
            }
            case 14:
                setBillAuditMessage(flowViewHolder,flowDTO,"当前审核人","费用申请金额",ErpUtils.getStringFormat(flowDTO.getFeeapply_amount()), IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            case 12:
                setBillAuditMessage(flowViewHolder,flowDTO,"当前审核人","回款金额",getReturnMoney(flowDTO),IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
        }
    }

    /**
     * Builds a body text view capped at two lines with an end ellipsis, a 10dp top margin, 14sp
     * size and dark grey color.
     */
    private TextView getCustomTextView(){
        TextView textView=new TextView(context);
        LinearLayout.LayoutParams logLayoutParams=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logLayoutParams.setMargins(0, ViewUtils.dip2px(10),0,0);
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(logLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textView.setTextColor(context.getResources().getColor(R.color.black2_333333));
        return textView;
    }
    /**
     * Adds the amount row only when moneyLable is not blank. When
     * FlowManager.getStateReBackOrAgree returns true, the HTML it wrote into the buffer becomes
     * the right-bottom status. Otherwise the plain state label is shown in blue, plus a row naming
     * the current approvers. The post type tag is set in both cases.
     */
    private void setBillAuditMessage(FlowViewHolder flowViewHolder, MyFlow flowDTO, String handleTextLable, String moneyLable, String amount, String postType) {
        int state = flowDTO.getState();
        int currentLevel = flowDTO.getCurrent_level();
        if (StringUtils.isNotBlank(moneyLable)) {
            MobileCardListHelp.getMobileLinLayout(context,moneyLable,amount,flowViewHolder.flowMobileCustomLayout);
        }
        // Passed as an out parameter that getStateReBackOrAgree fills.
        StringBuffer stringBuffer = new StringBuffer();
        if (FlowManager.getStateReBackOrAgree(state, currentLevel, stringBuffer, flowDTO)) {
            flowViewHolder.flowFixedLayout.setRightBottomStr(Utils.fromHtml(stringBuffer.toString()));
        } else {
            flowViewHolder.flowFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + FlowManager.getStateLabel(state) + "</font>"));
            MobileCardListHelp.getMobileLinLayout(context,handleTextLable,Utils.fromHtml(FlowManager.getAuditsNameString(flowDTO.getAudit_entrys(), state,currentLevel)).toString(),flowViewHolder.flowMobileCustomLayout);
        }
        flowViewHolder.flowFixedLayout.setPostTypeView(postType,MobileCardListHelp.getImageRes(flowDTO));
    }

    /**
     * With a currency name the result is a space, the amount (run through getStringFormat a second
     * time), two spaces and the currency name. Without one it is the yen sign, three spaces and
     * the amount, so a formatted amount X gives "¥   X".
     */
    private String getReturnMoney(MyFlow flowDTO){
        String money="";
        String amountType = flowDTO.getCurrency_name();
        String amount = ErpUtils.getStringFormat(flowDTO.getAmount_former());
        if(StringUtils.isNotBlank(amountType)){
            money=" "+ErpUtils.getStringFormat(amount)+"  "+amountType;
        }else {
            money="\u00a5   "+amount;
        }
        return money;
    }

    /**
     * Looks up the row's views by id once per holder, so binds reuse them.
     */
    private class FlowViewHolder extends BaseViewHolder{
        private ToolsMobileListFixedView flowFixedLayout;
        private LinearLayout flowMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TextView commentTv;
        public FlowViewHolder(View itemView) {
            super(itemView);
            flowFixedLayout= (ToolsMobileListFixedView) itemView.findViewById(R.id.flow_fixed_layout);
            flowMobileCustomLayout= (LinearLayout) itemView.findViewById(R.id.flow_mobile_custom_layout);
            stateFormTv= (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv= (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
        }
    }
}
