/*
 * Binds project or customer dynamic items (MyProjectDynamicModel) into a card layout for a
 * RecyclerView list. bindData fills the fixed card part from the creator, whose name is followed
 * by a bracketed related name. It then adds a body built by setToolsCustomView for apptype 1 or 2,
 * the source and date lines, the comment count, and the praise count with its icon. Each bind
 * starts by clearing the custom area because holders are reused. mData is untyped here, so each
 * entry is cast to MyProjectDynamicModel.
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
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class CustomerDynamicListAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public CustomerDynamicListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new MyCostHolder(itemView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // mData is untyped, so every entry must be a MyProjectDynamicModel or null; any other type
        // fails this cast.
        final MyProjectDynamicModel model = (MyProjectDynamicModel) mData.get(position);
        MyCostHolder costHolder = (MyCostHolder) holder;
        // Cleared before the null check so a reused holder never keeps the body of the item it
        // showed before.
        costHolder.cartMobileCustomLayout.removeAllViews();
        if (model == null) {
            return;
        }

        //自定义组件数据源
        ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
        //中间副标题
        setContentText(model, fixedModel);

        //中间主标题
        //设置左边头像
        //判断是不是外部人员创建的
        if (setCreateUserInfo(model, fixedModel)) {
            // Shown only for an external creator and hidden otherwise, so recycled cards drop the
            // badge.
            costHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            costHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            costHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }

        // Applied once setCreateUserInfo has filled the avatar and name.
        costHolder.cartFixedLayout.setFixedViewData(fixedModel);

        // Returns null for apptypes other than 1 and 2, in which case the custom area stays empty.
        LinearLayout cresteToolsLayout = setToolsCustomView(model);
        if (cresteToolsLayout != null) {
            costHolder.cartMobileCustomLayout.addView(cresteToolsLayout);
        }
        // The source line is the is_from prefix plus the item's source; the date line puts the
        // formatted creation time before is_initiate.
        String str_from = context.getString(R.string.is_from) + model.getSource();
        String str_is_initiate = DateUtils.getStatusFormatDate(model.getCreated_at()) + context.getString(R.string.is_initiate);
        costHolder.stateFormTv.setText(str_from);
        costHolder.mStateLastUpdateTv.setText(str_is_initiate);
        /**
         *设置点赞、评论数据
         */
        if (0 != model.getComments()) {
            ((View) costHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            // Zero comments hides the count's parent with GONE, which removes its space from the
            // card.
            costHolder.commentTv.setText(model.getComments() + "");
        } else {
            ((View) costHolder.commentTv.getParent()).setVisibility(View.GONE);
        }
        //点赞框显示处理
        if (0 != model.getPraises()) {
            // Any non-zero praise count shows the praise area together with the count.
            costHolder.mTagDataLayout.setVisibility(View.VISIBLE);
            costHolder.mPraiseViewTextView.setText(model.getPraises() + "");
            // if_can_praise true picks the un-praise icon with the status text color; false picks
            // the yes-praise icon with the primary color.
            if (model.isIf_can_praise()) {
                costHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                costHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
            } else {
                costHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                costHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
            }
        } else {
            // INVISIBLE, unlike the GONE used for comments, hides the praise area but keeps its
            // space, so the card height does not depend on the praise count.
            costHolder.mTagDataLayout.setVisibility(View.INVISIBLE);
        }


    }

    private void setContentText(MyProjectDynamicModel model, ToolsMobileFixedModel fixedModel) {
    }

    /**
     * 设置创建人头像与名称，名称后附带相关任务或客户联系人信息
     */
    private boolean setCreateUserInfo(MyProjectDynamicModel model, ToolsMobileFixedModel fixedModel) {
        boolean isExternal = false;
        // With no user, no avatar or name is set and false is returned.
        if (model.getUser() != null) {
            MyUser user = model.getUser();
            String userName = user.getName();
            String taskName = "";
            // relation_type 0 takes the group name when a group exists, and types 1 and 2 both
            // take relation_simple_data_name. Any other type leaves taskName empty, so no bracket
            // is added.
            if (model.getRelation_type() == 0 && model.getGroup() != null) {
                taskName = model.getGroup().getName();
            }
            if (model.getRelation_type() == 1) {
                taskName = model.getRelation_simple_data_name();
            }
            if (model.getRelation_type() == 2) {
                taskName = model.getRelation_simple_data_name();
            }
            isExternal = user.getIs_external();
            fixedModel.setLeftIvUrl(user.getProfile_image_url());
            String finalUser = "";
            //判断是否有关联名称
            if (!StringUtils.isBlank(taskName)) {
                // For user "Ann" and related name "Sales" this builds Ann followed by a font tag
                // wrapping 【Sales】.
                finalUser = userName.concat("<font size=\'8sp\' color=\'#333333\'>【" + taskName + "】</font> ");
            } else {
                finalUser = userName;
            }
            // fromHtml followed by toString drops the font markup, so the header receives plain
            // text such as Ann【Sales】.
            fixedModel.setCenterTopStr(Utils.fromHtml(finalUser).toString());
        }
        return isExternal;
    }

    private LinearLayout setToolsCustomView(MyProjectDynamicModel model) {
        // Apptype 1 uses the item text with HTML removed. It goes in a vertical container as a
        // 12sp grey line block, at most two lines with an end ellipsis, placed 10dp below the
        // header.
        if(model.getApptype()==1){
            String string = model.getText();
            String finalString = Utils.fromHtml(string).toString();
            //主内容
            LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout toolsMobileCustomLayout = new LinearLayout(context);
            toolsMobileCustomLayout.setOrientation(LinearLayout.VERTICAL);
            toolsMobileCustomLayout.setLayoutParams(layoutp);

            TextView content = new TextView(context);
            LinearLayout.LayoutParams contentlayoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentlayoutp.setMargins(0, ViewUtils.dip2px(10.0F), 0, 0);
            content.setLines(2);
            // valueOf("END") resolves to the same TruncateAt.END constant used for apptype 2.
            content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            content.setLayoutParams(contentlayoutp);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            content.setTextColor(context.getResources().getColor(R.color.black1_666666));
            content.setText(finalString);
            toolsMobileCustomLayout.addView(content);

            return toolsMobileCustomLayout;
        }else if (model.getApptype() == 2) {
            String string = model.getText();
            // For apptype 2 the raw text is only a fallback; the text processed by
            // FlowManager.getAtContent and rendered through fromHtml replaces it whenever that
            // result is non-empty.
            CharSequence trim = Utils.fromHtml(FlowManager.getAtContent(model.getText()));
            String finalString = "";
            if (StringUtils.isNotBlank(string)) {
                finalString = string;
            }
            if (!TextUtils.isEmpty(trim)) {
                finalString = trim.toString();
            }
            // The executor list arrives as HTML from showTaskDoUser and is rendered into spans, so
            // assignees in state 1 keep their green color.
            Spanned assignsStr = Html.fromHtml(showTaskDoUser(model.getAssigns()));
            //主内容
            LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout toolsMobileCustomLayout = new LinearLayout(context);
            toolsMobileCustomLayout.setOrientation(LinearLayout.VERTICAL);
            toolsMobileCustomLayout.setLayoutParams(layoutp);

            TextView content = new TextView(context);
            LinearLayout.LayoutParams contentlayoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentlayoutp.setMargins(0, ViewUtils.dip2px(10.0F), 0, 0);
            content.setLines(2);
            content.setEllipsize(TextUtils.TruncateAt.END);
            content.setLayoutParams(contentlayoutp);
            // Apptype 2 text is larger (14sp) and darker than the apptype 1 body.
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.setTextColor(context.getResources().getColor(R.color.black2_333333));
            content.setText(finalString);
            toolsMobileCustomLayout.addView(content);

            // An inflated label/value row is appended below the text; it is labelled with
            // is_taskExecutor and shows the executor spans.
            View includeView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
            LinearLayout.LayoutParams includeViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            includeView.setLayoutParams(includeViewLp);

            LogTextView lineMobileNameTv = (LogTextView) includeView.findViewById(R.id.line_mobile_name_tv);
            lineMobileNameTv.setText(context.getResources().getString(R.string.is_taskExecutor));

            LogTextView lineMobileValueTv = (LogTextView) includeView.findViewById(R.id.line_mobile_value_tv);
            lineMobileValueTv.setText(assignsStr);

            toolsMobileCustomLayout.addView(includeView);
            return toolsMobileCustomLayout;
        }
        // Other apptypes get no body view.
        return null;
    }

    /***
     获取任务执行人
     */
    private String showTaskDoUser(List<MyTaskAssign> assignUserName) {
        // Each name is HTML-escaped before insertion so characters such as < in a name show
        // literally, and state 1 names are wrapped in green (#45bf7b). For Ann (state 1) and Bo
        // (state 0) the result is Ann in a green font tag, then Bo, each followed by a space. An
        // empty list gives an empty string.
        StringBuffer assignsStr = new StringBuffer();
        if (CollectionUtils.isNotEmpty(assignUserName)) {
            for (MyTaskAssign assign : assignUserName) {
                if (assign.getState() == 1) {
                    assignsStr.append("<font color=#45bf7b>" + TextUtils.htmlEncode(assign.getUser().getName()) + "</font>");
                    assignsStr.append(" ");
                } else {
                    assignsStr.append(TextUtils.htmlEncode(assign.getUser().getName()) + " ");
                }
            }
        }
        return assignsStr.toString();
    }

    @Override
    protected int getViewResId() {
        return R.layout.list_item_card_layout;
    }

    /**
     * Looks up the card's views once per holder, including the praise icon, count and area that
     * bindData updates on every bind.
     */
    private class MyCostHolder extends BaseViewHolder {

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

}
