/*
 * Binds and opens list cards for MyFlow items in the filter result list. onBindViewHolder fills
 * the fixed header (avatar, name, external badge), calls initContentView to rebuild the card body,
 * then sets source, creation time and comment count. initContentView picks either parsed
 * label/value rows or a two-line text preview, then by apptype calls setBillAuditMessage to add
 * the audit status, the current-auditor row and an optional amount row. itemClick sends a tapped
 * flow to the return-money detail, an ERP flow screen or FlowDetailsActivity. Both public methods
 * do nothing when the bean's source object is not a MyFlow.
 */
package com.jw.iworker.module.newFilter.newFilterTypeHandle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;

public class FlowTypeHandle {

    /**
     * Picks the destination from apptype and the ERP flag: apptype 12 goes to
     * ToolsHelper.startReturnMoneyDetail, ERP flows use the intent built by
     * ToolsHelper.getFlowStartIntent, and the rest open FlowDetailsActivity with id, display name
     * and apptype extras, plus avatar and name when a user is attached.
     */
    public static void itemClick(Activity activity, NewFilterResultBean resultBean) {
        Object sourceObj = resultBean.getSourceObj();
        if(sourceObj != null && sourceObj instanceof MyFlow){
            MyFlow myFlow = (MyFlow)sourceObj;
            if(myFlow.getApptype() == 12){
                ToolsHelper.startReturnMoneyDetail(activity,myFlow);
            }else {
                if (myFlow.getApptype() == 3){
                    // Apptype 3 is forced onto the non-ERP path, so it always reaches
                    // FlowDetailsActivity; the flag is written onto the MyFlow held by the bean,
                    // so later reads of is_erp on this object also see false.
                    myFlow.setIs_erp(false);
                }
                if (myFlow.is_erp()) {
                    Intent intent = ToolsHelper.getFlowStartIntent(activity, myFlow);
                    activity.startActivityForResult(intent,0);
                } else {

                    Intent intent = new Intent();
                    intent.setClass(activity, FlowDetailsActivity.class);
                    intent.putExtra("postid", myFlow.getId());
                    // The screen title comes from FlowManager.getFlowTypeName, built from apptype
                    // and workflow name rather than from the item's text.
                    intent.putExtra("postname", FlowManager.getFlowTypeName(myFlow.getApptype(), myFlow.getWf_name()));
                    intent.putExtra("apptype", myFlow.getApptype());
                    MyUser myUser = myFlow.getUser();
                    if(myUser!=null){
                        intent.putExtra("user_url",myUser.getProfile_image_url());
                        intent.putExtra("name", UserManager.getName(myUser));
                    }
                    activity.startActivityForResult(intent,0);
                }

            }
        }
    }

    public static void onBindViewHolder(Activity activity, NewFilterResultBean resultBean, MobileListCardViewBuild.MobileCardViewHold hold) {
        Object sourceObj = resultBean.getSourceObj();
        if (sourceObj != null && sourceObj instanceof MyFlow) {
            MyFlow myFlow = (MyFlow) sourceObj;
            int apptype = resultBean.getApptype();
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            try {
                // Header fields are set only when the bean carries a user; any exception while
                // filling the header or badge is caught and printed, so the body and footer below
                // still bind.
                if (resultBean.getMyUser() != null) {
                    toolsMobileFixedModel.setLeftIvUrl(myFlow.getUser().getProfile_image_url());
                    toolsMobileFixedModel.setCenterTopStr(UserManager.getName(myFlow.getUser()));
                }
                hold.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);

                // The badge is hidden explicitly in the else branch so a holder bound again for an
                // internal user does not keep a badge from an earlier item.
                if(myFlow.getUser() != null && myFlow.getUser().getIs_external()){
                    hold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                    hold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                }else {
                    hold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initContentView(activity,hold,myFlow);
            hold.stateFormTv.setText(IworkerApplication.getContext().getString(R.string.is_from) + myFlow.getSource());
            hold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myFlow.getCreated_at()) + IworkerApplication.getContext().getString(R.string.is_initiate));
            // A zero comment count hides the whole parent of commentTv, not only the number.
            if (myFlow.getComments() != 0) {
                ((View)hold.commentTv.getParent()).setVisibility(View.VISIBLE);
                hold.commentTv.setText(myFlow.getComments()+"");
            } else {
                ((View)hold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Rebuilds the card body: it clears cartMobileCustomLayout, adds the preview (label/value rows
     * or a text view), then lets the apptype switch append audit and amount rows, so the audit
     * rows always come after the preview.
     */
    private static void initContentView(Activity activity, MobileListCardViewBuild.MobileCardViewHold hold, MyFlow myFlow) {

        // Clearing first keeps repeated binds of the same holder from stacking old content.
        hold.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        String content = FlowManager.getAtContent(myFlow.getText());
        // ERP flows of apptype 11 show their text as up to two label/value rows instead of a text
        // preview; parsing errors are caught so the card still gets its audit rows.
        if(myFlow.getApptype()==11&&myFlow.is_erp()){
            try {
                if(StringUtils.isNotBlank(content)){
                    // HTML line breaks become newlines so they serve as split points below;
                    // content lacking either a newline or a colon shows no preview rows.
                    content = content.replace("<br />","\n");
                    if(content.contains("\n")&&content.contains(":")) {
                        String[] strs = content.split("\n");
                        int count = strs.length;
                        // 只显示前两行 "名称:值"
                        for (int i = 0; i < 2; i++) {
                            // The bound check matters for short text: "a:b\n" splits into one
                            // element, so i = 1 is skipped.
                            if (i < count) {
                                if (StringUtils.isNotBlank(strs[i])){
                                    if (strs[i].contains(":")) {
                                        // The label is the text before the first colon and the
                                        // value is the text after it minus its last character,
                                        // trimmed: "Amount: 500;" gives label "Amount" and value
                                        // "500".
                                        MobileCardListHelp.getMobileLinLayout(activity,strs[i].substring(0, strs[i].indexOf(":")), strs[i].substring(strs[i].indexOf(":")+1,strs[i].length()-1).trim(), hold.cartMobileCustomLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{

            // For apptype 12 a non-blank note replaces the text as the preview.
            if(myFlow.getApptype()==12){
                if(StringUtils.isNotBlank(myFlow.getNote())){
                    content = myFlow.getNote();
                }
            }
            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ViewUtils.dip2px(10);
            params1.setMargins(0, margin, 0, 0);
            // The preview is fixed at two lines with an ellipsis at the end; blank content sets an
            // empty string so no old text remains.
            textView.setLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(params1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black2_333333));
            if(StringUtils.isNotBlank(content)){
                textView.setText(Utils.fromHtml(content));
            }else{
                textView.setText("");
            }
            linearLayout.addView(textView);

        }
        hold.cartMobileCustomLayout.addView(linearLayout);

        int type = myFlow.getApptype();
        // Each audited apptype passes the auditor label, an optional amount label and value, and
        // the type name shown on the card; apptype 6 only sets the type view, and apptypes not
        // listed add nothing here.
        switch (type) {
            case 7: {
                // Leave length gets an hour suffix when the time unit equals
                // NewLeaveActivity.TIME_UNIT_HOUR and a day suffix otherwise; the number is
                // getLeave_days in both cases.
                if(NewLeaveActivity.TIME_UNIT_HOUR.equals(myFlow.getTime_unit())){
                    //请假按小时
                    setBillAuditMessage(activity, hold, myFlow,"当前审核人","请假时长",  String.valueOf(myFlow.getLeave_days()) +"小时", IworkerApplication.getContext().getString(R.string.flow_leave));
                }else {
                    //请假按天
                    setBillAuditMessage(activity, hold, myFlow,"当前审核人","请假天数",   String.valueOf(myFlow.getLeave_days()) + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
                }
                break;
            }
            case 4: {
                setBillAuditMessage(activity, hold, myFlow,"当前审核人", "", "", myFlow.getWf_name());
                break;
            }
            case 3: {
                setBillAuditMessage(activity, hold, myFlow,"当前审核人", "报销金额" ,ErpUtils.getStringFormat(myFlow.getAfr_amount() ), IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            }
            case 12: {

                setBillAuditMessage(activity, hold, myFlow, "当前审核人", "回款金额",getReturnMoney(myFlow), IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
            }
            case 14 : {
                setBillAuditMessage(activity, hold, myFlow, "当前审核人", "费用申请金额",ErpUtils.getStringFormat(myFlow.getFeeapply_amount()), IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            }
            case 11 : {
                setBillAuditMessage(activity, hold, myFlow,"当前审核人", "", "", myFlow.getWf_name());
                break;
            }
            case 6 :{
                hold.cartFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice), MobileCardListHelp.getImageRes(myFlow));
                break;
            }

        }
    }



    /**
     * With a currency name the result is a space, the amount, two spaces and the name; without one
     * it is the yen sign, three spaces and the amount. Both start from amount_former passed
     * through ErpUtils.getStringFormat.
     */
    private static String getReturnMoney(MyFlow myFlow){
        String currencyName = myFlow.getCurrency_name();
        String amount = ErpUtils.getStringFormat(myFlow.getAmount_former());
        if (StringUtils.isNotBlank(currencyName)) {
            return " "+ErpUtils.getStringFormat(amount) + "  " + currencyName;
        } else {
            return "¥   "+amount;
        }
    }

    /**
     * FlowManager.getStateReBackOrAgree decides the status text: when it returns true, the HTML it
     * wrote into sb becomes the status; otherwise the state label is wrapped in a font colour tag
     * and a row pairing leftTopName with the current auditors' names is added. An amount row
     * follows only when bottomLeft is non-blank, which is why apptypes 4 and 11 pass empty
     * strings.
     */
    private static void setBillAuditMessage(Activity activity, MobileListCardViewBuild.MobileCardViewHold hold, MyFlow myFlow, String leftTopName, String bottomLeft, String bottomRight, String typeName){
        int state = myFlow.getState();
        int currentLevel = myFlow.getCurrent_level();
        StringBuffer sb = new StringBuffer();
        if(FlowManager.getStateReBackOrAgree(state,currentLevel,sb,myFlow)){
             hold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(sb.toString()));
        }else {
            hold.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" +FlowManager.getStateLabel(state)+"</font>"));
            MobileCardListHelp.getMobileLinLayout(activity,leftTopName, Utils.fromHtml(FlowManager.getAuditsNameString(myFlow.getAudit_entrys(),state,currentLevel)).toString(), hold.cartMobileCustomLayout);
        }
        if(StringUtils.isNotBlank(bottomLeft)){
            MobileCardListHelp.getMobileLinLayout(activity,bottomLeft, bottomRight, hold.cartMobileCustomLayout);
        }
        hold.cartFixedLayout.setPostTypeView(typeName, MobileCardListHelp.getImageRes(myFlow));
    }
}
