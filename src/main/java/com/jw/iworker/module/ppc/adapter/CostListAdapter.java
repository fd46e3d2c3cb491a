/*
 * Binds flow records (MyFlow) into a shared card layout for a RecyclerView list. bindData builds a
 * fresh ToolsMobileFixedModel for the card's fixed part from the bill number and the creator. It
 * then fills the source and creation-date lines, an optional amount row, the audit status and
 * current auditor, the post-type icon and the comment count. setFixInfo gathers the per-record
 * amount, titles and audit data into a FixInfo that bindData reads right afterwards, and
 * MyCostHolder keeps the card's views between binds.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class CostListAdapter extends BaseRecyclerViewAdapter<MyFlow>{

    /**
     * Used for localized strings and for building the rows added to each card.
     */
    private Context context;
    public CostListAdapter(Context context){
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new MyCostHolder(itemView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // A null entry still reaches the removeAllViews call below, so a recycled card keeps none
        // of its earlier rows.
        final MyFlow model = mData.get(position);
        MyCostHolder costHolder = (MyCostHolder) holder;
        // Holders are reused, so rows added by an earlier bind must be removed before this
        // record's rows are added.
        costHolder.cartMobileCustomLayout.removeAllViews();
        if (model==null){
            return;
        }

        //自定义组件数据源
        ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
        //中间副标题
        setContentText(model, fixedModel);

        //中间主标题
        //设置左边头像
        //判断是不是外部人员创建的
        if (setCreateUserInfo(model,fixedModel)){
            // setCreateUserInfo returns true only for a creator flagged external; then the badge
            // icon is shown, otherwise it is hidden so a recycled card drops it.
            costHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            costHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        }else {
            costHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }

        // Applied after setContentText and setCreateUserInfo have filled the model.
        costHolder.cartFixedLayout.setFixedViewData(fixedModel);

        LinearLayout cresteToolsLayout  = setToolsCustomView(model);
        if (cresteToolsLayout != null){
            costHolder.cartMobileCustomLayout.addView(cresteToolsLayout);
        }
        // The source line is the localized is_from prefix followed by the record's source; the
        // date line puts the formatted creation time before is_initiate.
        String str_from = context.getString(R.string.is_from) + model.getSource();
        String str_is_initiate = DateUtils.getStatusFormatDate(model.getCreated_at()) +context.getString(R.string.is_initiate);
        costHolder.stateFormTv.setText(str_from);
        costHolder.mStateLastUpdateTv.setText(str_is_initiate);

        //自定义组件1
        FixInfo fixInfo  = new FixInfo();
        // Fills the amount row, titles and audit data for this record's apptype.
        setFixInfo(model, fixInfo);
        // The amount row is added only when setFixInfo produced non-blank content, which happens
        // only for apptype 3 or 14 with a non-zero amount.
        if (StringUtils.isNotBlank(fixInfo.fixContent)){
            MobileCardListHelp.getMobileLinLayout(context,fixInfo.fixTip,fixInfo.fixContent,costHolder.cartMobileCustomLayout);
        }
        //自定义组件2
        String afrSalesmanStr = "";
        StringBuffer auditNameSb = new StringBuffer();

        // When getStateReBackOrAgree returns true, whatever auditNameSb then holds is shown as
        // HTML at the card's bottom right and no auditor row is added. Otherwise the state label
        // is shown in blue (#4a90e2) and a row naming the current auditors follows.
        if (FlowManager.getStateReBackOrAgree(fixInfo.auditState,fixInfo.level,auditNameSb,model)){
            costHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(auditNameSb.toString()));
        }else {
            afrSalesmanStr = FlowManager.getStateLabel(fixInfo.auditState);
            String auditStr =  "<font color=#4a90e2>" + afrSalesmanStr + "</font>";
            costHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(auditStr));

            //自定义组件3 审批流模块
            MobileCardListHelp.getMobileLinLayout(context,fixInfo.auditTip,fixInfo.auditorName,costHolder.cartMobileCustomLayout);
        }
        //设置item底部右边的 图标样式
        costHolder.cartFixedLayout.setPostTypeView(fixInfo.itemTitle, MobileCardListHelp.getImageRes(model));

        // With zero comments the count's parent is hidden with GONE, so it takes no space.
        if (0 != model.getComments()) {
            ((View) costHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            costHolder.commentTv.setText(model.getComments()+"");
        } else {
            ((View) costHolder.commentTv.getParent()).setVisibility(View.GONE);
        }
    }

    private void setContentText(MyFlow model, ToolsMobileFixedModel fixedModel) {
        // bill_no takes precedence over bill_number; when both are blank the subtitle is set to
        // empty text.
        String billNoText = model.getBill_no();
        String billNumberText = model.getBill_number();
        if (StringUtils.isNotBlank(billNoText)){
            fixedModel.setCenterBottomStr(billNoText);
        }else if (StringUtils.isNotBlank(billNumberText)){
            fixedModel.setCenterBottomStr(billNumberText);
        }else {
            fixedModel.setCenterBottomStr("");
        }
    }

    /**
     * Returns the creator's external flag; with no user the model gets no avatar or name and false
     * is returned.
     */
    private boolean setCreateUserInfo(MyFlow model, ToolsMobileFixedModel fixedModel) {
        boolean isExternal = false;
        MyUser user = model.getUser();
        if (user!=null){
            isExternal = user.getIs_external();
            fixedModel.setLeftIvUrl(user.getProfile_image_url());
            fixedModel.setCenterTopStr(UserManager.getName(user));
        }
        return isExternal;
    }

    /**
     * Writes into the given FixInfo instead of returning a value; bindData reads it right after
     * this call.
     */
    private void setFixInfo(MyFlow model, FixInfo fixInfo) {
        int auditState = model.getState();
        int level = model.getCurrent_level();
        fixInfo.auditState = auditState;
        fixInfo.level = level;
        //自定义组件1
        if(3 == model.getApptype()){
            // Apptype 3 shows afr_amount, which is a string and must be parsed first. A parse
            // failure is caught and leaves fixContent null, and a value equal to 0, such as
            // "0.00", also leaves it null, so bindData adds no amount row in either case.
            fixInfo.fixTip = context.getString(R.string.flow_afr_amount);
            String afrAmount = model.getAfr_amount();
            if (StringUtils.isNotBlank(afrAmount)) {
                try {
                    if (Double.valueOf(afrAmount)!= 0){
                        fixInfo.fixContent =  ErpUtils.getStringFormat(afrAmount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fixInfo.itemTitle = context.getResources().getString(R.string.flow_afr);
        }else if (14 == model.getApptype()){
            // Apptype 14 reads feeapply_amount directly as a number, and exactly 0.0 leaves
            // fixContent null. Any other apptype leaves fixTip, fixContent and itemTitle null.
            fixInfo.fixTip = context.getString(R.string.flow_expense_apply_amount);
            if (model.getFeeapply_amount()!=0.0){
                fixInfo.fixContent = ErpUtils.getStringFormat(model.getFeeapply_amount());
            }
            fixInfo.itemTitle =  context.getResources().getString(R.string.flow_expense_apply);
        }
        //自定义组件3 审批流模块
        fixInfo.auditTip = context.getString(R.string.act_flow_current_audit);
        // Passing the auditor HTML through fromHtml and then toString keeps only its plain text
        // for the auditor row.
        fixInfo.auditorName = Utils.fromHtml(
                FlowManager.getAuditsNameString(model.getAudit_entrys(), auditState, level)).toString();
    }

    private LinearLayout setToolsCustomView(MyFlow model) {
        return null;
    }

    @Override
    protected int getViewResId() {
        return  R.layout.list_item_card_layout;
    }

    private class MyCostHolder extends BaseViewHolder{

        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TagDataLayout mTagDataLayout;
        public TextView commentTv;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;
        public MyCostHolder(View itemView) {
            super(itemView);
            cartFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.cart_fixed_layout);
            cartMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);

            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView) itemView.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView) itemView.findViewById(R.id.praise_icon);
        }
    }

    /**
     * Scratch values for a single bind, created anew in each bindData call; fields that setFixInfo
     * does not set stay null or 0.
     */
    class FixInfo{
        int auditState;
        int level;
        String fixContent;
        String fixTip;
        String itemTitle;
        String auditTip;
        String auditorName;
    }

}
