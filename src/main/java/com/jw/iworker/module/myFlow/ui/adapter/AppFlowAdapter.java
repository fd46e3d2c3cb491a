/*
 * Binds AppFlowModel rows to the act_flow_item_layout cell: avatar, external-user badge, author
 * name, HTML title and body, source with time, comment count, and a type label with a row of
 * status icons. Because view holders are recycled, each visual element is explicitly set to shown
 * or hidden on every bind, so a state left from an earlier row never shows through. The label text
 * and content icon depend on apptype, and getImageRes builds the status icon list.
 */
package com.jw.iworker.module.myFlow.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.AppFlowModel;
import com.jw.iworker.widget.PostTypeView;

import java.util.ArrayList;
import java.util.List;

public class AppFlowAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.act_flow_item_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new FlowViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        FlowViewHolder flowViewHolder = (FlowViewHolder) viewHolder;
        AppFlowModel appFlowModel = (AppFlowModel) mData.get(position);
        // The avatar is only loaded when a URL is present; otherwise the portrait placeholder is shown.
        if (appFlowModel.getUser().getProfile_image_url() != null) {
            Glide.with(IworkerApplication.getContext())
                    .load(appFlowModel.getUser().getProfile_image_url())
                    .centerCrop()
                    .placeholder(R.mipmap.icon_jw_portrait)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(flowViewHolder.mHeadView);
        } else {
            // Cancels any Glide load still running for this recycled view so it cannot replace the
            // placeholder later.
            Glide.with(IworkerApplication.getContext()).clear(flowViewHolder.mHeadView);
            flowViewHolder.mHeadView.setImageResource(R.mipmap.icon_jw_portrait);
        }
        // The badge appears only for external users and is hidden otherwise, so a recycled holder
        // does not keep it.
        if (appFlowModel.getUser().getIs_external()) {
            flowViewHolder.mVipIcon.setVisibility(View.VISIBLE);
            flowViewHolder.mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            flowViewHolder.mVipIcon.setVisibility(View.GONE);
        }
        flowViewHolder.mNameView.setText(UserManager.getName(appFlowModel.getUser()));
        flowViewHolder.mTitleView.setText(Html.fromHtml(FlowManager.getAtContent(appFlowModel.getTitle())));
        flowViewHolder.mContentView.setText(Html.fromHtml(appFlowModel.getContent()));
        flowViewHolder.mSourceWithTimeView.setText(FlowManager.getSourceWithTime(appFlowModel));
        // A count of 0 hides the comment view. Any other value is shown as plain text.
        if (appFlowModel.getComments() == 0) {
            flowViewHolder.mCommentsView.setVisibility(View.GONE);
        } else {
            flowViewHolder.mCommentsView.setVisibility(View.VISIBLE);
            flowViewHolder.mCommentsView.setText(appFlowModel.getComments() + "");
        }
        // Reset on every bind because apptype 6 hides the content, and the holder may be reused
        // for another type.
        flowViewHolder.mContentView.setVisibility(View.VISIBLE);
        // apptype picks the label and content icon. Any value not listed here clears the label
        // and hides the content icon.
        switch (appFlowModel.getApptype()) {
            case 7:
                flowViewHolder.mContentIcon.setVisibility(View.VISIBLE);
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes("请假", getImageRes(appFlowModel));
                flowViewHolder.mContentIcon.setBackgroundResource(R.mipmap.icon_jw_leave_alarmclock);
                break;
            case 14:
                flowViewHolder.mContentIcon.setVisibility(View.VISIBLE);
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes("费用申请", getImageRes(appFlowModel));
                flowViewHolder.mContentIcon.setBackgroundResource(R.mipmap.icon_jw_expense_money);
                break;
            case 12:
                flowViewHolder.mContentIcon.setVisibility(View.VISIBLE);
                flowViewHolder.mContentIcon.setBackgroundResource(R.mipmap.icon_jw_expense_money);
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes("回款", getImageRes(appFlowModel));
                break;
            case 3:
                flowViewHolder.mContentIcon.setVisibility(View.VISIBLE);
                flowViewHolder.mContentIcon.setBackgroundResource(R.mipmap.icon_jw_expense_money);
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes("报销", getImageRes(appFlowModel));
                break;
            case 6:
                flowViewHolder.mContentView.setVisibility(View.GONE);
                flowViewHolder.mContentIcon.setVisibility(View.GONE);
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes("公告", getImageRes(appFlowModel));
                break;
            case 11:
                flowViewHolder.mContentIcon.setVisibility(View.VISIBLE);
                // Type 11 uses the model's workflow name as the label instead of fixed text.
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes(appFlowModel.getWf_name(), getImageRes(appFlowModel));
                flowViewHolder.mContentIcon.setBackgroundResource(R.mipmap.icon_jw_task_assign_user);
                break;
            default:
                flowViewHolder.mContentIcon.setVisibility(View.GONE);
                flowViewHolder.mTypeLinearLayout.setTextWithImageRes("", getImageRes(appFlowModel));
                break;
        }
    }

    /**
     * Looks up every child view once when the holder is created, so binding does no view searches.
     */
    private class FlowViewHolder extends BaseViewHolder {
        private PostTypeView mTypeLinearLayout;
        private ImageView mHeadView;
        private ImageView mVipIcon;
        private ImageView mContentIcon;
        private TextView mTitleView;
        private TextView mNameView;
        private TextView mContentView;
        private TextView mSourceWithTimeView;
        private TextView mCommentsView;

        public FlowViewHolder(View itemView) {
            super(itemView);
            mTypeLinearLayout = (PostTypeView) itemView.findViewById(R.id.type);
            mHeadView = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            mVipIcon = (ImageView) itemView.findViewById(R.id.user_vip_logo_iv);
            mContentIcon = (ImageView) itemView.findViewById(R.id.content_icon);
            mTitleView = (TextView) itemView.findViewById(R.id.flow_title);
            mNameView = (TextView) itemView.findViewById(R.id.flow_name);
            mContentView = (TextView) itemView.findViewById(R.id.status_task_assign_users_textview);
            mSourceWithTimeView = (TextView) itemView.findViewById(R.id.source_with_time);
            mCommentsView = (TextView) itemView.findViewById(R.id.comments);
        }
    }

    /**
     * Collects status icons in a fixed order: customer, attachment, picture, project, linked task.
     * Pictures adds the single-picture icon when the count is exactly 1 and the multi-picture icon
     * for any other non-zero count. For example, a customer flow with 3 pictures gives [customer,
     * multi_picture]. With no flags set the result is an empty array.
     */
    private int[] getImageRes(AppFlowModel appFlowModel) {
        List<Integer> resList = new ArrayList<>();
        if (appFlowModel.isBusiness()) {
        }
        if (appFlowModel.isCustomer()) {
            resList.add(Integer.valueOf(R.mipmap.icon_jw_status_customer));
        }
        if (appFlowModel.isFiles()) {
            resList.add(Integer.valueOf(R.mipmap.icon_jw_status_attachment));
        }
        if (appFlowModel.getPictures() != 0) {
            resList.add(Integer.valueOf((appFlowModel.getPictures() == 1) ? R.mipmap.icon_jw_status_picture : R.mipmap.icon_jw_status_multi_picture));
        }
        if (appFlowModel.isProject()) {
            resList.add(Integer.valueOf(R.mipmap.icon_jw_status_project));
        }
        if (appFlowModel.getLinked_task()) {
            resList.add(Integer.valueOf(R.mipmap.icon_jw_task_flow_interrelat));
        }
        int[] resIds = new int[resList.size()];
        for (int i = 0; i < resList.size(); i++) {
            resIds[i] = resList.get(i);
        }
        return resIds;

    }
}
