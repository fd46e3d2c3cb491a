/*
 * Binds a mixed list to one card layout, choosing the rendering by the runtime class of each mData
 * entry. MyProjectDynamicModel entries become post cards (apptype 1, author plus related group in
 * the title) or task cards (apptype 2, assignees and task state). MyFlow entries become bill cards
 * whose body rows and state text come from initFlowContentView and setBillAuditMessage. Each bind
 * first empties the variable body, the helpers then append rows to it in order, and the footer
 * with source, time and counts is set last. Entries of any other class only have their body
 * cleared.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class  MyProjectDynamicAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for inflation, resource lookups and creating body views; the praise drawables and flow
     * labels are read through IworkerApplication's context instead.
     */
    private Context  context;

    public MyProjectDynamicAdapter(Context  context){
        this.context=context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        MyDynamicHolder holder  = new MyDynamicHolder(view);
        return holder;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MyDynamicHolder viewHolder=(MyDynamicHolder)holder;
        // Clearing comes before the type checks so that rows appended by the helpers never pile up
        // on a reused holder. For an entry of neither type, the header and footer keep whatever
        // the previous item left.
        viewHolder.cartMobileCustomLayout.removeAllViews();
        if (mData.get(position) instanceof MyProjectDynamicModel){
            MyProjectDynamicModel model=(MyProjectDynamicModel)mData.get(position);
            ToolsMobileFixedModel fixedModel=new ToolsMobileFixedModel();
            String content="";
            String titleStr="";
            // A null user leaves the avatar and name unset on the fixed model and titleStr empty,
            // so a post title then shows only the bracketed group.
            MyUser user=model.getUser();
            if (user!=null){
                fixedModel.setLeftIvUrl(user.getProfile_image_url());
                fixedModel.setCenterTopStr(user.getName());
                titleStr=user.getName();
            }
            viewHolder.cartFixedLayout.setFixedViewData(fixedModel);
            // The group in a post title depends on relation_type: 0 uses the group's name, 1 and 2
            // use relation_simple_data_name, and any other value leaves it empty.
            if (model.getApptype()== 1){
                String group="";
                if (model.getRelation_type()==0){
                    group=model.getGroup().getName();
                }
                if (model.getRelation_type()==1){
                    group=model.getRelation_simple_data_name();
                }
                if (model.getRelation_type()==2){
                    group=model.getRelation_simple_data_name();
                }
                // For example, user X and group G give X<font size='8sp'
                // color='#333333'>【G】</font> plus a trailing space. Utils.fromHtml turns this into
                // styled text that is set directly on the title view after setFixedViewData.
                String s=titleStr.concat("<font size='8sp' color='#333333'>【"+group+"】</font> ");
                // The post text is parsed as HTML and flattened to a plain String, so its markup
                // is stripped before it reaches the two-line body text.
                LinearLayout centerLayout=initContentView(Utils.fromHtml(model.getText()).toString());
                viewHolder.cartMobileCustomLayout.addView(centerLayout);
                viewHolder.cartFixedLayout.centerTopTv.setText(Utils.fromHtml(s));
            }
            else if (model.getApptype()== 2){
                // Task text goes through FlowManager.getAtContent and is then parsed as HTML; when
                // that yields an empty string, the raw text is shown instead.
                CharSequence str= Utils.fromHtml(FlowManager.getAtContent(model.getText()));
                // The task body, including the executor row, is added only when the task has
                // assignees, while the task state text at the bottom right is set in either case.
                if (CollectionUtils.isNotEmpty(model.getAssigns())){
                    LinearLayout centerLayout=initTaskContextView(str.toString().equals("")?model.getText():str,Html.fromHtml(showTaskDoUser(model.getAssigns())));
                    viewHolder.cartMobileCustomLayout.addView(centerLayout);
                }
                viewHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(model.getStyle())));
            }
            viewHolder.stateFormTv.setText(this.context.getString(R.string.is_from)+model.getSource());
            viewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(model.getCreated_at())+this.context.getString(R.string.is_initiate));
            if (model.getComments()!=0){
                ((View)viewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHolder.commentTv .setText(model.getComments()+"");

            }else{
                ((View)viewHolder.commentTv.getParent()).setVisibility(View.GONE);
            }
            // Any nonzero praise count shows the tag layout. isIf_can_praise true selects the
            // un-praise icon with the status colour, and false selects the yes-praise icon with
            // the primary colour. INVISIBLE in the zero case keeps the layout's space, so the
            // footer does not shift.
            if (model.getPraises()!=0){
                viewHolder.mTagDataLayout.setVisibility(View.VISIBLE);
                viewHolder.mPraiseViewTextView.setText(model.getPraises() + "");
                if(model.isIf_can_praise()){
                    viewHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                    viewHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
                }else{
                    viewHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                    viewHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }else{
                viewHolder.mTagDataLayout.setVisibility(View.INVISIBLE);
            }
            // Since content stays blank here, the type label is looked up in Constants.STATUS_TYPE
            // by apptype, and the icon comes from IconUtils for this model.
            viewHolder.cartFixedLayout.setPostTypeView(StringUtils.isBlank(content)?Constants.STATUS_TYPE[model.getApptype()]:content, IconUtils.getImageRes(model));
        }else if (mData.get(position) instanceof MyFlow){
            MyFlow myFlow=(MyFlow)mData.get(position);
            ToolsMobileFixedModel fixedModel=new ToolsMobileFixedModel();

            // Any exception in this block is only printed. Binding then continues with the content
            // and footer.
            try {
                MyUser user = myFlow.getUser();
                if (user != null) {
                    fixedModel.setLeftIvUrl(user.getProfile_image_url());
                    fixedModel.setCenterTopStr(UserManager.getName(user));
                }

                // The bill number prefers bill_no and falls back to bill_number when bill_no is
                // blank.
                String billNo = myFlow.getBill_no();
                if (StringUtils.isNotBlank(billNo)) {
                    fixedModel.setCenterBottomStr(billNo);
                } else {
                    fixedModel.setCenterBottomStr(myFlow.getBill_number());
                }
                viewHolder.cartFixedLayout.setFixedViewData(fixedModel);
                // External users get the company-outside badge; the GONE branch removes a badge
                // left on a reused holder by an earlier item.
                if (user != null && user.getIs_external()) {
                    viewHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                    viewHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                } else {
                    viewHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            initFlowContentView(viewHolder,myFlow);

            viewHolder.stateFormTv.setText(this.context.getString(R.string.is_from)+myFlow.getSource());
            viewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myFlow.getCreated_at())+this.context.getString(R.string.is_initiate));
            if (myFlow.getComments()!=0){
                ((View)viewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHolder.commentTv .setText(myFlow.getComments()+"");
            }else{
                ((View)viewHolder.commentTv.getParent()).setVisibility(View.GONE);
            }
            // Bill cards never show the praise area; INVISIBLE rather than GONE keeps the footer
            // spacing the same as on post cards.
            viewHolder.mTagDataLayout.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Builds the HTML list of task assignees. Each name is HTML-encoded so characters such as < or
     * & stay literal text, names of assignees in state 1 are wrapped in a green font tag, and
     * every name is followed by one space. For example, A in state 1 and B in state 0 give <font
     * color=#45bf7b>A</font> B plus a trailing space. An empty list gives an empty string.
     */
    private String showTaskDoUser(List<MyTaskAssign> assigns) {
        StringBuffer stringBuffer=new StringBuffer();
        if (CollectionUtils.isNotEmpty(assigns)){
            for (MyTaskAssign assign:assigns){
                if (assign.getState()==1){
                    stringBuffer.append("<font color=#45bf7b>"+TextUtils.htmlEncode(assign.getUser().getName())+"</font>");
                    stringBuffer.append(" ");
                }else{
                    stringBuffer.append(TextUtils.htmlEncode(assign.getUser().getName())+" ");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Wraps the text in a vertical container holding one 12sp grey TextView, limited to two lines
     * with an end ellipsis and a 10dp top margin. valueOf("END") resolves to the same
     * TruncateAt.END constant used in the other builders.
     */
    private LinearLayout initContentView(String str){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setLayoutParams(linearParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(context.getResources().getColor(R.color.black1_666666));
        textView.setText(str);
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * Builds the task body: the task text in 14sp dark type limited to two lines, followed by an
     * executor row inflated from i_mobile_list_linlayout whose value is the styled assignee list
     * from showTaskDoUser.
     */
    private LinearLayout initTaskContextView(CharSequence nameStr,Spanned spanned){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        TextView nameTextView = new TextView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        nameTextView.setLines(2);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setLayoutParams(linearParams);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameTextView.setTextColor(context.getResources().getColor(R.color.black2_333333));
        nameTextView.setText(nameStr);
        linearLayout.addView(nameTextView);

        View  executorView = View.inflate(context , R.layout.i_mobile_list_linlayout, null);
        executorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView  mobileNameTv = (LogTextView) executorView.findViewById(R.id.line_mobile_name_tv);
        LogTextView mobileValueTv = (LogTextView) executorView.findViewById(R.id.line_mobile_value_tv);
        mobileNameTv.setText(context.getResources().getString(R.string.is_taskExecutor));
        mobileValueTv.setText(spanned);
        linearLayout.addView(executorView);
        return linearLayout;
    }


    /**
     * Adds the bill's text line, then, per apptype, the amount and auditor rows, the state text
     * and the type label.
     */
    private void initFlowContentView(MyDynamicHolder holder, MyFlow myFlow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);


        // Only apptype 12 shows a text line, preferring the note over the text; when both are
        // blank, no TextView is added.
        if (myFlow.getApptype() == 12) {
            String str = "";
            if (StringUtils.isNotBlank(myFlow.getNote())) {
                str = myFlow.getNote();
            } else {
                if (StringUtils.isNotBlank(myFlow.getText())) {
                    str = myFlow.getText();
                }
            }
            if (StringUtils.isNotBlank(str)) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
                textView.setLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLayoutParams(linearParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.black2_333333));
                textView.setText(Utils.fromHtml(str));
                linearLayout.addView(textView);
            }

        }

        // Adding the wrapper before the switch places the text line above the amount and auditor
        // rows that setBillAuditMessage appends; the wrapper is added even when it holds nothing.
        holder.cartMobileCustomLayout.addView(linearLayout);


        // Apptypes not listed get no audit rows, state text or type label from this method, and
        // apptype 6 gets only its label and icon.
        switch (myFlow.getApptype()) {
            case 7:
                // 请假
                if (NewLeaveActivity.TIME_UNIT_HOUR.equals(myFlow.getTime_unit())) {
                    setBillAuditMessage(holder, myFlow, "当前审核人", "请假时长", myFlow.getLeave_days() + "小时", IworkerApplication.getContext().getString(R.string.flow_leave));
                } else {
                    setBillAuditMessage(holder, myFlow, "当前审核人", "请假天数", myFlow.getLeave_days() + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
                }
                break;
            case 3:
                // 报销
                setBillAuditMessage(holder, myFlow, "当前审核人", "报销金额", "¥  " + ErpUtils.getStringFormat(myFlow.getAfr_amount()), IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            case 12:
                // 回款
                setBillAuditMessage(holder, myFlow, "当前审核人", "回款金额", getReturnMoney(myFlow), IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
            case 6:
                // 通知单
                holder.cartFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice), MobileCardListHelp.getImageRes(myFlow));
                break;
            case 14:
                // 费用申请单
                setBillAuditMessage(holder, myFlow, "当前审核人", "费用申请金额", "¥  " + ErpUtils.getStringFormat(myFlow.getFeeapply_amount()), IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            // Apptypes 4 and 11 pass an empty amount key, so setBillAuditMessage adds only the
            // auditor row, and the label is the flow's own wf_name.
            case 4:
            case 11:
                setBillAuditMessage(holder, myFlow, "当前审核人", "", "", myFlow.getWf_name());
                break;
        }
    }

    /**
     * With a currency name, the result is a space, the formatted amount, two spaces and the
     * currency name. Without one, it is the ¥ sign, three spaces and the formatted amount.
     */
    private String getReturnMoney(MyFlow bean) {
        StringBuffer sb = new StringBuffer();
        String charge_currency_name = bean.getCurrency_name();
        String formatValue = ErpUtils.getStringFormat(bean.getAmount_former());
        if (StringUtils.isNotBlank(charge_currency_name)) {
            sb.append(" ");
            sb.append(ErpUtils.getStringFormat(formatValue));
            sb.append("  ");
            sb.append(charge_currency_name);
        } else {
            sb.append("¥   ");
            sb.append(formatValue);
        }
        return sb.toString();
    }

    /**
     * Appends the amount row only when key1 is not blank. FlowManager.getStateReBackOrAgree
     * receives an empty buffer; when it returns true, the text left in that buffer is shown at the
     * bottom right and no auditor row is added. Otherwise the state label is shown in blue, and an
     * auditor row lists the names FlowManager derives from the audit entries for the current state
     * and level, flattened from HTML to plain text. The type label and icon are set in both cases.
     */
    private void setBillAuditMessage(MyDynamicHolder holder, MyFlow bean, String key, String key1, String value, String topName) {
        int state = bean.getState();
        int currentLevel = bean.getCurrent_level();
        if (StringUtils.isNotBlank(key1)) {
            MobileCardListHelp.getMobileLinLayout(context, key1, value, holder.cartMobileCustomLayout);
        }
        //当前审核人
        StringBuffer stringBuffer = new StringBuffer();
        if (FlowManager.getStateReBackOrAgree(state, currentLevel, stringBuffer, bean)) {
            holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(stringBuffer.toString()));
        } else {
            holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + FlowManager.getStateLabel(state) + "</font>"));
            String currentAuditUserStr = Utils.fromHtml(FlowManager.getAuditsNameString(bean.getAudit_entrys(), state, currentLevel)).toString();
            MobileCardListHelp.getMobileLinLayout(context, key, currentAuditUserStr, holder.cartMobileCustomLayout);
        }
        holder.cartFixedLayout.setPostTypeView(topName, MobileCardListHelp.getImageRes(bean));
    }
    @Override
    protected int getViewResId() {
        return R.layout.list_item_card_layout;
    }

    /**
     * Holder shared by post, task and bill cards; unlike the project holder, it does not hide the
     * left avatar view, which post and bill cards fill from the user.
     */
    private class MyDynamicHolder extends BaseViewHolder {
        public ToolsMobileListFixedView cartFixedLayout; //固定模版
        public LinearLayout cartMobileCustomLayout; //不固定的外层容器
        public LogTextView stateFormTv;//状态来自
        public LogTextView mStateLastUpdateTv;//最后更新时间
        public TextView commentTv;//评论评论数量
        public TagDataLayout mTagDataLayout;//评论点赞数量
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;

        public MyDynamicHolder(View itemView) {
            super(itemView);
            cartFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.cart_fixed_layout);
            cartMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv= (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv= (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout= (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            commentTv= (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView) itemView.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView) itemView.findViewById(R.id.praise_icon);

        }
    }
}
