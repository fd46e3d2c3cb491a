/*
 * Binds MyProjectDynamicModel items into the same card rows as the task list, but with the item's
 * text in the header's bottom-centre slot and no extra custom block. For each position, bindData
 * builds a fresh ToolsMobileFixedModel, fills it through setContentText and setCreateUserInfo, and
 * passes it to the fixed header view. It then sets the source line, the creation time, and the
 * comment and praise areas. Holders are recycled, so every visibility is set on each bind and the
 * custom container is always cleared.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class CustomerWorkPlanAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for the source and initiation strings in bindData.
     */
    private Context context;


    public CustomerWorkPlanAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new MyCostHolder(itemView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // mData must hold MyProjectDynamicModel entries or nulls; any other type makes this cast
        // throw.
        MyProjectDynamicModel myModel = (MyProjectDynamicModel) mData.get(position);
        MyCostHolder myHolder = (MyCostHolder) holder;
        // Cleared on every bind; since setToolsCustomView returns null, this container stays empty
        // for all rows.
        myHolder.cartMobileCustomLayout.removeAllViews();
        if (myModel == null) {
            return;
        }
        ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
        setContentText(myModel, toolsMobileFixedModel);
        // Returns false when the item has no user, which hides the outside-company badge.
        boolean isOutside = setCreateUserInfo(myModel, toolsMobileFixedModel);
        // The badge's visibility is set in both branches because a recycled holder may still show
        // it.
        if (isOutside) {
            myHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            myHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            myHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }
        myHolder.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
        //添加自定义View
        LinearLayout mobileAddLayout = setToolsCustomView(myModel);
        if (mobileAddLayout != null) {
            myHolder.cartMobileCustomLayout.addView(mobileAddLayout);
        }
        String formFrom = context.getString(R.string.is_from) + myModel.getSource();
        // The creation time is formatted by DateUtils and followed by the initiation string.
        String lastDate = DateUtils.getStatusFormatDate(myModel.getCreated_at()) + context.getString(R.string.is_initiate);
        myHolder.stateFormTv.setText(formFrom);
        myHolder.mStateLastUpdateTv.setText(lastDate);

        // Hiding commentTv's parent removes the whole comment area when the count is zero.
        if (myModel.getComments() != 0) {
            ((View) myHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            myHolder.commentTv.setText(myModel.getComments() + "");
        } else {
            ((View) myHolder.commentTv.getParent()).setVisibility(View.GONE);
        }

        // A zero praise count makes the area INVISIBLE, keeping its space. Otherwise, the icon and
        // colour depend on whether the item can still be praised.
        if (myModel.getPraises() != 0) {
            myHolder.mTagDataLayout.setVisibility(View.VISIBLE);
            myHolder.mPraiseViewTextView.setText(myModel.getPraises() + "");
            if (myModel.isIf_can_praise()){
                myHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                myHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
            }else{
                myHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                myHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
            }
        } else {
            myHolder.mTagDataLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The model is new on each bind, so skipping a blank text leaves the slot at its default
     * instead of showing the previous row's text.
     */
    private void setContentText(MyProjectDynamicModel model, ToolsMobileFixedModel toolsMobileFixedModel) {
        String description = model.getText();
        if (StringUtils.isNotBlank(description)){
            toolsMobileFixedModel.setCenterBottomStr(description);
        }
    }

    /**
     * 设置fixed View 信息
     */
    private boolean setCreateUserInfo(MyProjectDynamicModel myModel, ToolsMobileFixedModel toolsMobileFixedModel) {
        boolean show_vip = false;
        MyUser myUser = myModel.getUser();
        if (myUser != null) {
            //用户信息
            String name = myUser.getName();
            //说说来源信息
            String group_name = "";
            // A relation_type of 0 takes the group name when a group exists. Types 1 and 2 take
            // the relation's simple data name. Other values leave only the user's name.
            if (myModel.getRelation_type() == 0) {
                if (myModel.getGroup() != null) {
                    group_name = myModel.getGroup().getName();
                }
            }
            if (myModel.getRelation_type() == 1) {
                group_name = myModel.getRelation_simple_data_name();
            }


            if (myModel.getRelation_type() == 2) {
                group_name = myModel.getRelation_simple_data_name();
            }
            //说说是否是外部人士
            show_vip = myUser.getIs_external();

            toolsMobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
            // The bracketed group name is wrapped in a font tag, then parsed and flattened to
            // plain text. For example, "Ann" with group "Sales" becomes "Ann【Sales】".
            String content = !StringUtils.isBlank(group_name)
                    ? name.concat("<font size='8sp' color='#333333'>【" + group_name + "】</font> ") : name;
            toolsMobileFixedModel.setCenterTopStr(Utils.fromHtml(content).toString());
        }
        return show_vip;
    }


    private LinearLayout setToolsCustomView(MyProjectDynamicModel myModel) {
        // Always null, so rows from this adapter carry no custom block beneath the header.
        return null;
    }

    @Override
    protected int getViewResId() {
        // The same card layout as the task list, so these holder ids must exist in it.
        return R.layout.list_item_card_layout;
    }

    /**
     * Caches the card's child views once per inflated row for reuse across binds.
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
            mPraiseViewIcon = (ImageView)itemView.findViewById(R.id.praise_icon);
        }
    }
}
