/*
 * Shows filtered approval-flow results as mobile cards. Each element of the data array becomes a
 * MyFlow via FlowHelper. onCreateItemViewHolder builds a card whose click listener opens
 * FlowDetailsActivity and whose bind listener fills the fixed header (avatar, name, external
 * marker), the content area, the source, the creation time and the comment count. initContentView
 * rebuilds the card's custom area on each bind, then per app type adds audit, amount and
 * type-label lines through setBillAuditMessage. Both listeners read mListData by adapter position,
 * so they depend on the list the base class loads.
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
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FlowFlowResultActivity extends BaseResultListActivity<MyFlow> {
    @Override
    protected void initView() {
        super.initView();
    }

    // parse数据
    @Override
    protected List<MyFlow> parse(JSONArray json) {
        // A null or empty array gives an empty list; each element is cast directly to JSONObject.
        List<MyFlow> list = new ArrayList<>();
        if (json != null && json.size() > 0) {
            for (int i = 0; i < json.size(); i++) {
                JSONObject jsonObject = (JSONObject) json.get(i);
                MyFlow flow = FlowHelper.singleInfoWithDictionary(jsonObject);
                list.add(flow);
            }
        }
        return list;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // A new builder is made per view holder, while the two listener fields below are shared by
        // every card.
        MobileListCardViewBuild mobileListCardViewBuild = new MobileListCardViewBuild(getBaseContext());
        mobileListCardViewBuild.setOnItemClick(flowOnItemClick);
        mobileListCardViewBuild.setViewHolder(flowViewHold);
        return mobileListCardViewBuild.getViewHold();
    }


    MobileListCardViewBuild.MobileCardOnItemClick flowOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold) {

            // The adapter position indexes mListData directly.
            MyFlow flow = mListData.get(position);
            Intent intent = new Intent();
            intent.setClass(FlowFlowResultActivity.this, FlowDetailsActivity.class);
            intent.putExtra("postid", flow.getId());
            // The title passed on is derived from both the app type and the workflow name.
            intent.putExtra("postname", FlowManager.getFlowTypeName(flow.getApptype(), flow.getWf_name()));
            intent.putExtra("apptype", flow.getApptype());
            MyUser user = flow.getUser();
            // Avatar and name extras are added only when the flow has a user.
            if (user != null) {
                intent.putExtra("user_url", user.getProfile_image_url());
                intent.putExtra("name", UserManager.getName(user));
            }

            startActivityForResult(intent, 0);

        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder flowViewHold = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold) {
            MyFlow mData = mListData.get(position);

            // 固定区域
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            // Exceptions while filling the header are caught and printed, so the rest of the card
            // still binds.
            try {
                MyUser user = mData.getUser();
                if (user != null) {
                    toolsMobileFixedModel.setLeftIvUrl(user.getProfile_image_url());
                    toolsMobileFixedModel.setCenterTopStr(UserManager.getName(user));
                    // The marker's visibility is set in every branch because holders are reused
                    // and would otherwise keep a previous row's state.
                    if (user.getIs_external()) {
                        mobileCardViewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                        mobileCardViewHold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                    } else {
                        mobileCardViewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                    }
                } else {
                    mobileCardViewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }

                mobileCardViewHold.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            initContentView(mobileCardViewHold, mData);

            // The source follows a localized prefix; the creation time is formatted by DateUtils
            // and followed by a localized suffix.
            mobileCardViewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + mData.getSource());
            mobileCardViewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(mData.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));


            // The comment count's parent container is hidden when the count is zero, not just the
            // text.
            if (mData.getComments() != 0) {
                ((View) mobileCardViewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                mobileCardViewHold.commentTv.setText(String.valueOf(mData.getComments()));
            } else {
                ((View) mobileCardViewHold.commentTv.getParent()).setVisibility(View.GONE);
            }

        }
    };


    private void initContentView(MobileListCardViewBuild.MobileCardViewHold holder, MyFlow myFlow) {
        // Clearing first is needed because holders are reused; without it lines from earlier rows
        // would pile up in the card.
        holder.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(getBaseContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(mLayoutParams);
        String text = FlowManager.getAtContent(myFlow.getText()); // 数据显示内容获取


        // For ERP type 11, "<br />" becomes a newline. At most the first two lines that contain
        // ":" are shown. The label is the text before the first ":". The value is the rest with
        // its last character dropped, then trimmed, e.g. "Total: 120;" gives "Total" and "120". A
        // line ending in ":" gives "".
        if (myFlow.getApptype() == 11 && myFlow.is_erp()) {
            //采购申请
            try {
                if (StringUtils.isNotBlank(text)) {
                    text = text.replace("<br />", "\n");
                    // If the text lacks a line break or a colon, nothing is added to the content
                    // area for this flow.
                    if (text.contains("\n") && text.contains(":")) {
                        String[] array = text.split("\n");
                        int length = array.length;
                        for (int i = 0; i < length && i < 2; i++) {
                            String str = array[i];
                            if (StringUtils.isNotBlank(str) && str.contains(":")) {
                                MobileCardListHelp.getMobileLinLayout(getBaseContext(), str.substring(0, str.indexOf(":")), str.substring(str.indexOf(":") + 1, Math.max(str.indexOf(":") + 1, str.length() - 1)).trim(), holder.cartMobileCustomLayout);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On a parsing error the stack trace is printed and the area keeps whatever lines
                // were already added.
                e.printStackTrace();
            }


        } else {
            // For app type 12 a non-blank note replaces the flow text.
            if (myFlow.getApptype() == 12 && StringUtils.isNotBlank(myFlow.getNote())) {// 回款
                text = myFlow.getNote();
            }

            TextView mTextView = new TextView(getBaseContext());
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, ViewUtils.dip2px(10),
                    0, 0);
            // Non-ERP text is rendered as HTML and capped at two lines with an ellipsis at the
            // end; blank text leaves an empty line.
            mTextView.setLines(2);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setLayoutParams(textParams);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            if (StringUtils.isNotBlank(text)) {
                mTextView.setText(Utils.fromHtml(text));
            } else {
                mTextView.setText("");
            }
            layout.addView(mTextView);
        }

        // Lines added later by setBillAuditMessage go straight into cartMobileCustomLayout, so
        // they appear below this layout.
        holder.cartMobileCustomLayout.addView(layout);

        // 根据子申请类型，设置样式
        switch (myFlow.getApptype()) {
            // App types 3, 7, 11, 12, 14 and 4 get an audit status and optional amount line; type
            // 6 only sets the type label; other types set neither here.
            case 3: // 报销
                setBillAuditMessage(holder, myFlow, "当前审核人", "报销金额", ErpUtils.getStringFormat(myFlow.getAfr_amount()), IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            case 7:  // 请假
                // Leave length is shown in hours when the time unit equals
                // NewLeaveActivity.TIME_UNIT_HOUR, and in days otherwise.
                if (NewLeaveActivity.TIME_UNIT_HOUR.equals(myFlow.getTime_unit())) {
                    setBillAuditMessage(holder, myFlow, "当前审核人", "请假时长", String.valueOf(myFlow.getLeave_days()) + "小时", IworkerApplication.getContext().getString(R.string.flow_leave));
                } else {
                    setBillAuditMessage(holder, myFlow, "当前审核人", "请假天数", String.valueOf(myFlow.getLeave_days()) + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
                }
                break;
            case 6: //通告
                holder.cartFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice), MobileCardListHelp.getImageRes(myFlow));
                break;
            case 11: // 采购
                // Types 11 and 4 pass a blank item label, so no amount line is added; their type
                // label is the workflow name.
                setBillAuditMessage(holder, myFlow, "当前审核人", "", "", myFlow.getWf_name());
                break;
            case 12:// 回款
                setBillAuditMessage(holder, myFlow, "当前审核人", "回款金额", getReturnMoney(myFlow), IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
            case 14:// 费用申请
                setBillAuditMessage(holder, myFlow, "当前审核人", "费用申请金额", ErpUtils.getStringFormat(myFlow.getFeeapply_amount()), IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            case 4:
                setBillAuditMessage(holder, myFlow, "当前审核人", "", "", myFlow.getWf_name());
                break;
        }

    }


    /**
     * 设置订单流程数据显示 流程数据显示
     *
     * @param holder
     * @param myFlow
     * @param auditContent
     * @param itemMessage
     */
    private void setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold holder, MyFlow myFlow, String auditContent, String itemMessage, String amountText, String flowTypeName) {
        int state = myFlow.getState();
        int level = myFlow.getCurrent_level();
        StringBuffer contentBuffer = new StringBuffer();
        // When getStateReBackOrAgree returns true, the text it wrote into contentBuffer becomes
        // the bottom-right status and no auditor line is added; otherwise the state label is shown
        // in blue and a line lists the auditors for the current state and level.
        if (FlowManager.getStateReBackOrAgree(state, level, contentBuffer, myFlow)) {
            holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(contentBuffer.toString()));
        } else {
            holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + FlowManager.getStateLabel(state) + "</font>"));
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), auditContent, Utils.fromHtml(FlowManager.getAuditsNameString(myFlow.getAudit_entrys(), state, level)).toString(), holder.cartMobileCustomLayout);
        }
        // A blank item label skips the amount line entirely.
        if (StringUtils.isNotBlank(itemMessage)) {
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), itemMessage, amountText, holder.cartMobileCustomLayout);
        }

        holder.cartFixedLayout.setPostTypeView(flowTypeName, MobileCardListHelp.getImageRes(myFlow));
    }


    /**
     * 获取回款金额
     *
     * @param myFlow
     * @return
     */
    private String getReturnMoney(MyFlow myFlow) {
        String currency_name = myFlow.getCurrency_name();
        String amount_former = ErpUtils.getStringFormat(myFlow.getAmount_former());
        // With a currency name the amount is padded and followed by that name; without one it is
        // prefixed with the ¥ sign.
        if (StringUtils.isNotBlank(currency_name)) {
            amount_former = " " + ErpUtils.getStringFormat(amount_former) + "  " + currency_name;
        } else {
            amount_former = "¥   " + amount_former;
        }
        return amount_former;
    }


    @Override
    protected int getActivityTag() {
        return R.integer.MemberResultActivity;
    }



    @Override
    protected String getMiddleTitleText() {
        return "流程";
    }


}
