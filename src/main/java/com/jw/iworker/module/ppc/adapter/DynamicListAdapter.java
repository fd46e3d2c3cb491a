/*
 * Binds each MyProjectDynamicModel row into a card built from list_item_card_layout. bindData
 * fills a new ToolsMobileFixedModel for the card header: setContentText adds the task state and
 * setCreateUserInfo adds the creator, avatar and group. bindData then adds a body that
 * setToolsCustomView builds for the row's apptype, and writes the footer with source, creation
 * time, comment count, praise count and post-type label. Holders are recycled, so every bind first
 * clears the body container and sets each visibility in both branches. The context field is used
 * for strings, colours and every view built at bind time.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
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

/**
 * Each entry of the inherited mData is cast to MyProjectDynamicModel in bindData, so the list must
 * hold only that type.
 */
public class DynamicListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used to create the body views and to resolve strings and colours during binding.
     */
    private Context context;

    public DynamicListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return new MyCostHolder(v);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // A null entry is allowed here and is handled after the body is cleared.
        final MyProjectDynamicModel saleStatusModel = (MyProjectDynamicModel) mData.get(position);
        final MyCostHolder myCostHolder = (MyCostHolder) holder;
        // The body is cleared before the null check, so a recycled holder never keeps the previous
        // row's body, even when this row is null.
        myCostHolder.cartMobileCustomLayout.removeAllViews();
        if (saleStatusModel == null) {
            return;
        }
        // A fresh header model is made on each bind, so values from an earlier row cannot carry
        // over into this row's header.
        ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
        setContentText(saleStatusModel, fixedModel);
        // The result is false when the model has no user, so the marker below is then hidden.
        boolean isExternal = setCreateUserInfo(saleStatusModel, fixedModel);
        // The marker's visibility is set in both branches because a recycled holder may still show
        // it from another row.
        if (isExternal) {
            myCostHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            myCostHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            myCostHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }
        myCostHolder.cartFixedLayout.setFixedViewData(fixedModel);
        // The result is null for any apptype that setToolsCustomView does not handle, and the body
        // then stays empty.
        LinearLayout customlayout = setToolsCustomView(saleStatusModel);
        if (customlayout != null) {
            myCostHolder.cartMobileCustomLayout.addView(customlayout);
        }
        String from = context.getString(R.string.is_from) + saleStatusModel.getSource();
        // The creation time is formatted by DateUtils and followed by the is_initiate suffix
        // string.
        String lastupdatetime = DateUtils.getStatusFormatDate(saleStatusModel.getCreated_at()) + context.getString(R.string.is_initiate);
        myCostHolder.stateFormTv.setText(from);
        myCostHolder.mStateLastUpdateTv.setText(lastupdatetime);

        // When the count is zero, the whole parent of commentTv is hidden, not only the number.
        if (saleStatusModel.getComments() != 0) {
            ((View) myCostHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            myCostHolder.commentTv.setText("" + saleStatusModel.getComments());
        } else {
            ((View) myCostHolder.commentTv.getParent()).setVisibility(View.GONE);
        }

        // INVISIBLE is used here rather than GONE, so the praise area keeps its space when the
        // count is zero.
        if (saleStatusModel.getPraises() != 0) {
            myCostHolder.mTagDataLayout.setVisibility(View.VISIBLE);
            myCostHolder.mPraiseViewTextView.setText("" + saleStatusModel.getPraises());
            // While praising is still allowed, the un-praise icon and status_from_text_color are
            // shown; otherwise the yes-praise icon and colorPrimary are used.
            if (saleStatusModel.isIf_can_praise()) {
                myCostHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                myCostHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
            } else {
                myCostHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                myCostHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
            }
        } else {
            myCostHolder.mTagDataLayout.setVisibility(View.INVISIBLE);
        }

        // Only apptype 11 can supply its own label (wf_name). When that name is blank, or for any
        // other apptype, Constants.STATUS_TYPE is indexed by apptype, so apptype must be a valid
        // index. For example, apptype 11 with a blank wf_name shows STATUS_TYPE[11].
        String postTypeStr = "";
        if (saleStatusModel.getApptype() == 11) {
            postTypeStr = saleStatusModel.getWf_name();
        }
        myCostHolder.cartFixedLayout.setPostTypeView((StringUtils.isBlank(postTypeStr) ? Constants.STATUS_TYPE[saleStatusModel.getApptype()] : postTypeStr), IconUtils.getImageRes(saleStatusModel));
    }

    /**
     * Only apptype 2 fills the header's right-bottom text, using the task-state HTML that
     * TaskHelper builds from the model's style. Other apptypes keep the new model's default.
     */
    private void setContentText(MyProjectDynamicModel projectDynamicModel, ToolsMobileFixedModel mobileFixedModel) {
        if (2 == projectDynamicModel.getApptype()) {
            mobileFixedModel.setRightBottomStr(Utils.<Spanned>fromHtml(TaskHelper.taskStateView(projectDynamicModel.getStyle())));
        }

    }

    /**
     * Fills the header's title and avatar from the creator and reports whether the creator is
     * external. With no user, the header model is left untouched and the result is false.
     */
    private boolean setCreateUserInfo(MyProjectDynamicModel projectDynamicModel, ToolsMobileFixedModel mobileFixedModel) {
        boolean isExternal = false;
        MyUser user = projectDynamicModel.getUser();
        if (user != null) {
            String userName = user.getName();
            // The group name comes from the group only for relation_type 0. Types 1 and 2 use
            // relation_simple_data_name, and any other type leaves it empty, so the title is then
            // the user name alone.
            String groupName = (projectDynamicModel.getRelation_type() == 0 && projectDynamicModel.getGroup() != null) ? projectDynamicModel.getGroup().getName() : "";
            if (projectDynamicModel.getRelation_type() == 1) {
                groupName = projectDynamicModel.getRelation_simple_data_name();
            }
            if (projectDynamicModel.getRelation_type() == 2) {
                groupName = projectDynamicModel.getRelation_simple_data_name();
            }
            isExternal = user.getIs_external();
            String centerTopStr;
            mobileFixedModel.setLeftIvUrl(user.getProfile_image_url());
            if (StringUtils.isBlank(groupName)) {
                centerTopStr = userName;
            } else {
                // With user name N and group G, the HTML is N followed by a font tag wrapping 【G】
                // and a trailing space.
                centerTopStr = userName.concat("<font size='8sp' color='#333333'>【" + (groupName) + "】</font> ");
            }
            CharSequence centerTopCharSequence = Utils.<Spanned>fromHtml(centerTopStr);
            // toString drops all spans, so the title ends up as plain "N【G】 " and the font size
            // and colour in the markup are never shown.
            mobileFixedModel.setCenterTopStr(centerTopCharSequence.toString());
        }
        return isExternal;
    }


    /**
     * Returns a new vertical LinearLayout for the card body, or null. Apptypes 1, 6, 7, 8, 9, 10,
     * 11 and 12 get one text line of 12sp in black1_666666. Apptype 2 gets a 14sp text in
     * black2_333333 plus a task-executor row.
     */
    private LinearLayout setToolsCustomView(MyProjectDynamicModel myProjectDynamicModel) {
        if (myProjectDynamicModel.getApptype() == 1 || myProjectDynamicModel.getApptype() == 11 || myProjectDynamicModel.getApptype() == 10
                || myProjectDynamicModel.getApptype() == 6
                || myProjectDynamicModel.getApptype() == 8
                || myProjectDynamicModel.getApptype() == 9
                || myProjectDynamicModel.getApptype() == 7
                || myProjectDynamicModel.getApptype() == 12) {
            // The HTML is parsed and then flattened with toString, so only plain text is shown.
            String content = Utils.<Spanned>fromHtml(myProjectDynamicModel.getText()).toString();
            LinearLayout.LayoutParams linearLayoutParams;
            linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams(linearLayoutParams);
            TextView seeMore2 = new TextView(context);
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams2.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            // setLines fixes the height at two lines even for shorter text, and END ellipsizing
            // cuts longer text.
            seeMore2.setLines(2);
            seeMore2.setEllipsize(TextUtils.TruncateAt.END);
            seeMore2.setLayoutParams(linearLayoutParams2);
            seeMore2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int color11 = context.getResources().getColor(R.color.black1_666666);
            seeMore2.setTextColor(color11);
            seeMore2.setText(content);
            ll.addView(seeMore2);
            return ll;
        }
        if (myProjectDynamicModel.getApptype() == 2) {
            String temp = myProjectDynamicModel.getText();
            // At-mentions in the text are resolved by FlowManager before HTML parsing. The raw
            // text stays only as a fallback when that result is empty.
            CharSequence contentCharSequence = Utils.<Spanned>fromHtml(FlowManager.getAtContent(myProjectDynamicModel.getText()));
            // When the raw text is blank this falls back to an empty string.
            String content = StringUtils.isNotBlank(temp) ? temp : "";
            if (!TextUtils.isEmpty(contentCharSequence)) {
                content = contentCharSequence.toString();
            }
            // The Spanned result is set on the view directly, so the per-user font colours
            // survive, unlike the header title.
            Spanned taskDoUser = Html.fromHtml(showTaskDoUser(myProjectDynamicModel.getAssigns()));
            LinearLayout.LayoutParams linearLayoutParams;
            linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams(linearLayoutParams);
            TextView seeMore2 = new TextView(context);
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams2.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            seeMore2.setLines(2);
            seeMore2.setEllipsize(TextUtils.TruncateAt.END);
            seeMore2.setLayoutParams(linearLayoutParams2);
            seeMore2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int color11 = context.getResources().getColor(R.color.black2_333333);
            seeMore2.setTextColor(color11);
            seeMore2.setText(content);
            ll.addView(seeMore2);

            //执行人
            View currentView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentView.setLayoutParams(linearLayoutParams1);
            LogTextView nameTextview = (LogTextView) currentView.findViewById(R.id.line_mobile_name_tv);
            nameTextview.setText(context.getResources().getString(R.string.is_taskExecutor));
            LogTextView valueTextview = (LogTextView) currentView.findViewById(R.id.line_mobile_value_tv);
            valueTextview.setText(taskDoUser);
            ll.addView(currentView);
            return ll;
        }
        return null;
    }

    /**
     * Builds HTML listing the assigned users, each followed by a space. Users with state 1 are
     * wrapped in a #45bf7b font tag. A null or empty list gives "". For example, A with state 1
     * and B with state 0 give the font tag around A, then a space, then "B ".
     */
    private String showTaskDoUser(List<MyTaskAssign> myTaskAssigns) {
        StringBuffer sb = new StringBuffer();
        if (CollectionUtils.isNotEmpty(myTaskAssigns)) {
            for (MyTaskAssign item : myTaskAssigns) {
                if (item.getState() == 1) {
                    // htmlEncode makes markup characters inside a user name display literally
                    // instead of being parsed as tags.
                    sb.append("<font color=#45bf7b>" + TextUtils.htmlEncode(item.getUser().getName()) + "</font>");
                    sb.append(" ");
                } else {
                    sb.append(TextUtils.htmlEncode(item.getUser().getName()) + " ");
                }
            }
        }
        return sb.toString();
    }


    @Override
    protected int getViewResId() {
        // Every row is inflated from this single card layout, so each view id used in MyCostHolder
        // must exist in it.
        return R.layout.list_item_card_layout;
    }

    /**
     * Looks up the card's views once per inflated row, so bindData can reuse them without further
     * lookups.
     */
    private class MyCostHolder extends BaseViewHolder {

        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;
        public TextView commentTv;
        /**
         * This container holds the praise icon and count, and bindData toggles it as a whole.
         */
        public TagDataLayout mTagDataLayout;

        public MyCostHolder(View view) {
            super(view);
            cartFixedLayout = (ToolsMobileListFixedView) view.findViewById(R.id.cart_fixed_layout);
            cartMobileCustomLayout = (LinearLayout) view.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv = (LogTextView) view.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) view.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = (TagDataLayout) view.findViewById(R.id.reading_detail_layout);
            commentTv = (TextView) view.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView) view.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView) view.findViewById(R.id.praise_icon);
        }
    }

}
