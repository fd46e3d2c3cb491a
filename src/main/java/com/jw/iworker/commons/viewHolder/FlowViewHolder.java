/*
 * Binds one workflow record from the shared list into a list card and routes taps on it.
 * onBindViewHolder fills the fixed header with the avatar, the name and the external-user badge.
 * It then has initContentView rebuild the custom body, and for most app types setBillAuditMessage
 * adds the audit state, the current auditor and an amount row. A tap either toggles a check mark
 * and reports it through the callback in choose mode, or opens a detail screen chosen by app type
 * and the ERP flag. Choose mode and the chosen ids come from the second constructor and
 * setChooseIds, and every bind reads them.
 */
package com.jw.iworker.commons.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ChooseBaseModel;
import com.jw.iworker.widget.MobileCardLeftTagView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class FlowViewHolder extends ListBaseViewHolder<MyFlow> {

    /**
     * Holds the same object as the base class's mContext; this copy is used for strings and for
     * creating views.
     */
    private Context context;

    private ToolsMobileListFixedView flowFixedLayout;
    private LinearLayout flowMobileCustomLayout;
    private LogTextView stateFormTv;
    private LogTextView mStateLastUpdateTv;
    private TextView commentTv;

    //是否是选择模式
    protected boolean isChoose = false;
    //选择结果回调
    private CallBack<ChooseBaseModel<MyFlow>> callBack;
    /**
     * Ids of flows already chosen. It stays null until setChooseIds is called, and a null or empty
     * list leaves the check mark as it was.
     */
    private ArrayList<Long> chooseIds;
    private MobileCardLeftTagView flowItemChoose;

    public FlowViewHolder(Context context, View itemView, List<MyFlow> listData) {
        super(context, itemView, listData);
        this.context = context;
        flowFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.cart_fixed_layout);
        flowMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
        stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
        mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
        commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
        flowItemChoose = (MobileCardLeftTagView) itemView.findViewById(R.id.card_select_iv);
        // The check tag starts hidden; a bind shows it only in choose mode.
        flowItemChoose.setVisibility(View.GONE);
    }

    /**
     * Only this constructor turns on choose mode. The callback may be null, because chooseCallBack
     * checks it before use.
     */
    public FlowViewHolder(Activity context, View itemView, List<MyFlow> listData, boolean isChoose, CallBack<ChooseBaseModel<MyFlow>> callBack) {
        this(context, itemView, listData);
        this.isChoose = isChoose;
        this.callBack = callBack;
    }

    @Override
    protected void onItemClick(View view, int position) {
        MyFlow model = mListData.get(position);
        if (isChoose) {
            // The view is toggled first, so the callback gets the new state: an unchecked row
            // becomes checked and reports setChoose(true).
            flowItemChoose.setChecked(!flowItemChoose.isChecked());
            chooseCallBack(model, flowItemChoose.isChecked());
            return;
        }
        // App type 12 opens its own detail screen through ToolsHelper and skips the ERP branching
        // below.
        if (model.getApptype() == 12 ){
            ToolsHelper.startReturnMoneyDetail(mContext,model);
            return;
        }
        if(model.getApptype() == 3){
            // This changes the list item itself, so app type 3 always opens FlowDetailsActivity,
            // and the flag stays false for later reads of this model.
            model.setIs_erp(false);
        }
        if (model.is_erp()) {
            // ERP flows get a ready-made intent from ToolsHelper. Like the plain branch, nothing
            // starts unless mContext is an Activity.
            startActivityForResult(ToolsHelper.getFlowStartIntent(mContext, model), 0);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, FlowDetailsActivity.class);
            intent.putExtra("postid", model.getId());
            intent.putExtra("postname", FlowManager.getFlowTypeName(model.getApptype(), model.getWf_name()));
            intent.putExtra("apptype", model.getApptype());
            // User extras are added only when the flow has a user, so the detail screen may
            // receive no avatar or name.
            MyUser user = model.getUser();
            if (user != null) {
                intent.putExtra("user_url", user.getProfile_image_url());
                intent.putExtra("name", UserManager.getName(user));
            }
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Wraps the model and its new checked state in a ChooseBaseModel; does nothing when no
     * callback was given.
     */
    private void chooseCallBack(MyFlow model, boolean isChoose) {
        ChooseBaseModel<MyFlow> chooseBaseModel = new ChooseBaseModel<>();
        chooseBaseModel.setChoose(isChoose);
        chooseBaseModel.setT(model);
        if (callBack != null) {
            callBack.callBack(chooseBaseModel);
        }
    }

    @Override
    protected void onBindViewHolder(int position) {
        MyFlow model = mListData.get(position);
        ToolsMobileFixedModel myFlow = new ToolsMobileFixedModel();
        // Header errors are logged and swallowed, so the body, source, date and comment count
        // still bind.
        try {
            if (model.getUser() != null) {
                myFlow.setLeftIvUrl(model.getUser().getProfile_image_url());
                myFlow.setCenterTopStr(UserManager.getName(model.getUser()));
            }
            // Runs even without a user, so a recycled card gets a blank header instead of the
            // previous row's data.
            flowFixedLayout.setFixedViewData(myFlow);
            // The badge is set in both branches because recycled views keep the state of the last
            // row.
            if(model.getUser() != null && model.getUser().getIs_external()){
                flowFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                flowFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            }else{
                flowFixedLayout.getCardVipView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initContentView(this, model);
        stateFormTv.setText(context.getString(R.string.is_from) + model.getSource());
        mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(model.getCreated_at()) + context.getString(R.string.is_initiate));
        // A count of zero hides the whole parent row, not only the text.
        if (model.getComments() != 0) {
            ((View) commentTv.getParent()).setVisibility(View.VISIBLE);
            commentTv.setText("" + model.getComments());
        } else {
            ((View) commentTv.getParent()).setVisibility(View.GONE);
        }
        if (isChoose) {
            flowItemChoose.setVisibility(View.VISIBLE);
            if (CollectionUtils.isNotEmpty(chooseIds)) {
                // This local shadows the field and holds whether this flow's id is in the chosen
                // list.
                boolean isChoose = chooseIds.contains(model.getId());
                flowItemChoose.setChecked(isChoose);
            }
        }
    }

    /**
     * Clears the custom layout and refills it on every bind. The text block or the ERP rows come
     * first, and setBillAuditMessage appends its rows after them.
     */
    private void initContentView(FlowViewHolder holder, MyFlow model) {
        holder.flowMobileCustomLayout.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        String content = FlowManager.getAtContent(model.getText());
        //ERP采购单
        if(model.getApptype() == 11 && model.is_erp()){
            try {
                if (StringUtils.isNotBlank(content)) {
                    content = content.replace("<br />", "\n");
                    if (content.contains("\n") && content.contains(":")) {
                        String[] contents = content.split("\n");
                        int length = contents.length;
                        for (int i = 0; i < 2 && i < length; i++) {
                            String subContent = contents[i];
                            if (StringUtils.isNotBlank(subContent) && subContent.contains(":")) {
                                // The key is the text before the first colon. The value runs from
                                // after the colon up to, but not including, the last character,
                                // then is trimmed: "Supplier: Acme," gives "Supplier" and "Acme".
                                // Math.max keeps the end at or after the start, so "Key:" yields
                                // an empty value instead of throwing.
                                MobileCardListHelp.getMobileLinLayout(context, subContent.substring(0, subContent.indexOf(":")),
                                        subContent.substring(subContent.indexOf(":") + 1, Math.max(subContent.indexOf(":") + 1, subContent.length() - 1)).trim(), holder.flowMobileCustomLayout);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            //非ERP单据
            if(model.getApptype() == 12 && StringUtils.isNotBlank(model.getNote())){
                content = model.getNote();
            }
            TextView fixTextView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            // The text is capped at two lines with an ellipsis at the end; it is parsed as HTML
            // below.
            fixTextView.setLines(2);
            fixTextView.setEllipsize(TextUtils.TruncateAt.END);
            fixTextView.setLayoutParams(params);
            fixTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            fixTextView.setTextColor(context.getResources().getColor(R.color.black2_333333));
            if(StringUtils.isNotBlank(content)) {
                fixTextView.setText(Utils.fromHtml(content));
            }else{
                fixTextView.setText("");
            }
            linearLayout.addView(fixTextView);
        }

        // The wrapper is added after any ERP rows. For ERP orders it stays empty and sits below
        // them.
        holder.flowMobileCustomLayout.addView(linearLayout);
        int type = model.getApptype();
        // Type 4 has no statements of its own and falls through to type 11's case. Type 6 only
        // sets the post-type view, and unlisted types get no audit rows.
        switch (type){
            case 3:
                //差旅
                setBillAuditMessage(holder, model,"当前审核人", "报销金额", ErpUtils.getStringFormat(model.getAfr_amount()),
                        IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            case 4:
                //项目
            case 11:
                //采购
                setBillAuditMessage(holder, model, "当前审核人", "", "", model.getWf_name());
                break;
            case 7:
                //请假
                if(NewLeaveActivity.TIME_UNIT_HOUR.equals(model.getTime_unit())){
                    setBillAuditMessage(holder, model, "当前审核人", "请假时长",String.valueOf(model.getLeave_days())+"小时",IworkerApplication.getContext().getString(R.string.flow_leave));
                }else {
                    setBillAuditMessage(holder, model, "当前审核人", "请假天数",String.valueOf(model.getLeave_days())+"天",IworkerApplication.getContext().getString(R.string.flow_leave));
                }
                break;
            case 6:
                //公告
                holder.flowFixedLayout.setPostTypeView(IworkerApplication.getContext().
                                getString(R.string.is_notice),
                        MobileCardListHelp.getImageRes(model));
                break;

            case 14:
                //费用申请
                setBillAuditMessage(holder, model,"当前审核人", "费用申请金额", ErpUtils.getStringFormat(model.getFeeapply_amount()),
                        IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            case 12:
                //回款单
                setBillAuditMessage(holder, model, "当前审核人", "回款金额", getReturnMoney(model),
                        IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
            default:
                break;

        }

    }

    /**
     * With a currency name the result is a space, the amount passed through getStringFormat a
     * second time, two spaces and the name, for example " <amount>  USD". Without one it is the
     * yen sign, three spaces and the amount.
     */
    private String getReturnMoney(MyFlow model) {
        String currencyName = model.getCurrency_name();
        String amount = ErpUtils.getStringFormat(model.getAmount_former());
        if(StringUtils.isNotBlank(currencyName)){
            return " "+ ErpUtils.getStringFormat(amount)+"  "+currencyName;
        }else {
            return "¥   "+amount;
        }
    }

    /**
     * Sets the right-bottom status and the post-type view, and appends rows to the custom layout;
     * it relies on initContentView having cleared that layout first.
     */
    private void setBillAuditMessage(final FlowViewHolder holder, MyFlow model, String entryKey, final String entryValueKey, String entryValue, String typeName) {
        int state = model.getState();
        int currentLevel = model.getCurrent_level();
        StringBuffer auditName = new StringBuffer();
        // auditName is an output buffer that FlowManager fills. When the result is true, only that
        // HTML text is shown; otherwise the state label appears in blue and a current-auditor row
        // is added.
        boolean stateReBackOrAgree = FlowManager.getStateReBackOrAgree(state, currentLevel, auditName, model);
        if (stateReBackOrAgree) {
            holder.flowFixedLayout.setRightBottomStr(Utils.fromHtml( auditName.toString() ));

        } else {
            holder.flowFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + FlowManager.getStateLabel(state) +"</font>"));

            MobileCardListHelp.getMobileLinLayout(context, entryKey, Utils.fromHtml(FlowManager.getAuditsNameString(model.getAudit_entrys(), state, currentLevel)).toString(), holder.flowMobileCustomLayout);

        }
        // Types 4 and 11 pass an empty key, so they get no value row.
        if (StringUtils.isNotBlank(entryValueKey)) {
            MobileCardListHelp.getMobileLinLayout(context, entryValueKey, entryValue, holder.flowMobileCustomLayout);
        }
        holder.flowFixedLayout.setPostTypeView(typeName,
                MobileCardListHelp.getImageRes(model));
    }
    /**
     * Stores the caller's list itself, not a copy, so later changes to it take effect on the next
     * bind.
     */
    public void setChooseIds(ArrayList<Long> chooseIds) {
        this.chooseIds = chooseIds;
    }

}
