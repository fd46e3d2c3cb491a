/*
 * Binds a mixed feed of project activity to the item_common_layout row, choosing how to fill it by
 * each entry's runtime type: MyProjectDynamicModel, MyProjectExpenseModel or MyReturnMoneyModel.
 * Each of the three branches sets the author name, content text, source line, comment count, a
 * type label with icon, and the author's avatar loaded through ImageLoader. They differ in what
 * they add to the content container: assignee headers for tasks, and amount headers for expenses
 * and returned money. The holder keeps the row's views, so each bind only resets and refills them.
 */
package com.jw.iworker.module.myProject.adapter;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;
import com.jw.iworker.db.model.pbcModel.MyProjectExpenseModel;
import com.jw.iworker.db.model.pbcModel.MyReturnMoneyModel;
import com.jw.iworker.module.flow.FlowHelper;
import com.jw.iworker.module.task.TaskHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.icon.IconUtils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyProjectDynamicAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.item_common_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MyDynamicHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        MyDynamicHolder holder = (MyDynamicHolder) viewHolder;
        // Rows are recycled, so views a previous bind added to either container are removed first;
        // otherwise headers would pile up on each reuse.
        holder.llContentContainer.removeAllViews();
        holder.llLeftTopContainer.removeAllViews();
        // An entry of any other type leaves the text and image views as the previous bind left
        // them, with only the containers emptied.
        if (mData.get(position) instanceof MyProjectDynamicModel) {
            String iconName = "";
            MyProjectDynamicModel myProjectModel = (MyProjectDynamicModel) mData.get(position);
            // The author name is later rendered through Html.fromHtml, so the group suffix can
            // carry its own font markup.
            String itmeName = myProjectModel.getUser().getName();
            // The group suffix is added only for apptype 1. A group id of 0 with relation data
            // swaps the group name for the customer name, or for the business name if the customer
            // name is blank. If both are blank, the group name stays. For example, author "Lin"
            // with customer name "North" gives "Lin<font size='8sp' color='#333333'>【North】</font>
            // ".
            if (myProjectModel.getGroup() != null&&myProjectModel.getApptype()==1) {
                String groupName =myProjectModel.getGroup().getName();
                if(myProjectModel.getGroup().getId()==0&&myProjectModel.getRelation_data()!=null){
                    if (StringUtils.isNotBlank(myProjectModel.getRelation_data().getCustomer_name())){
                        groupName = myProjectModel.getRelation_data().getCustomer_name();
                    }else if(StringUtils.isNotBlank(myProjectModel.getRelation_data().getBusiness_name())){
                        groupName =  myProjectModel.getRelation_data().getBusiness_name();
                    }
                }
                itmeName = itmeName.concat("<font size='8sp' color='#333333'>【" + groupName + "】</font> ");
            }
            // Apptype 2 adds a row of assigned users from TaskHelper.showTaskDoUser when any
            // exist. Apptype 11 takes its label from the workflow name instead.
            if (myProjectModel.getApptype() == 2) {
                if(CollectionUtils.isNotEmpty(myProjectModel.getAssigns())) {
                    ViewUtils.addUserHeader(holder.llContentContainer, TaskHelper.showTaskDoUser(myProjectModel.getAssigns()));
                }
            } else if (myProjectModel.getApptype() == 11) {
                iconName = myProjectModel.getWf_name();
            }
            holder.ltvManagerName.setText(Html.fromHtml(itmeName));
            holder.ltvContent.setText(myProjectModel.getText());
            // The source line places the source and the formatted creation time between two fixed
            // strings, with a space between them.
            holder.ltvSource.setText("来自" + myProjectModel.getSource() + " "
                    + DateUtils.getStatusFormatDate(myProjectModel.getCreated_at()) + "发起");
            // Visibility is set in both branches because a recycled row may still carry the
            // previous item's state. A count of 0 hides the view.
            if (myProjectModel.getComments() == 0) {
                holder.ltvComments.setVisibility(View.GONE);
            } else {
                holder.ltvComments.setVisibility(View.VISIBLE);
                holder.ltvComments.setText(String.valueOf(myProjectModel.getComments()));
            }
            myProjectModel.getIs_media();
            // A non-blank workflow name replaces the label. Otherwise apptype indexes
            // Constants.STATUS_TYPE, so it must lie within that array's bounds.
            holder.postTypeView.setTextWithImageRes(StringUtils.isBlank(iconName) ? Constants.STATUS_TYPE[myProjectModel.getApptype()] : iconName, IconUtils.getImageRes(myProjectModel));
            ImageLoader.getInstance().displayImage(myProjectModel.getUser().getProfile_image_url(), holder.ivUserLogo,
                    ImageUtils.initUserImageOption());
        } else if (mData.get(position) instanceof MyProjectExpenseModel) {
            MyProjectExpenseModel myProjectModel = (MyProjectExpenseModel) mData.get(position);
            holder.ltvManagerName.setText(myProjectModel.getUser().getName());
            holder.ltvContent.setText(myProjectModel.getText());
            holder.ltvSource.setText("来自" + myProjectModel.getSource() + " "
                    + DateUtils.getStatusFormatDate(myProjectModel.getCreated_at()) + "发起");
            if (myProjectModel.getComments() == 0) {
                holder.ltvComments.setVisibility(View.GONE);
            } else {
                holder.ltvComments.setVisibility(View.VISIBLE);
                holder.ltvComments.setText(String.valueOf(myProjectModel.getComments()));
            }
            // Audit users are gathered only when audit entries exist, so an empty list yields an
            // empty suffix.
            StringBuffer auditUsers = new StringBuffer();
            if (CollectionUtils.isNotEmpty(myProjectModel.getAudit_entrys())) {
                auditUsers.append(FlowHelper.showExpenseAuditUser(myProjectModel.getAudit_entrys()));
            }
            // The header shows the feeapply amount if it is set, else the afr amount, followed by
            // two spaces and the audit users. For example, "200.00" with audit text "A" gives
            // "200.00  A". If both amounts are blank, no header is added.
            if (StringUtils.isNotBlank(myProjectModel.getFeeapply_amount())) {
                ViewUtils.addExpenseHeader(holder.llContentContainer, myProjectModel.getFeeapply_amount().concat("  ").concat(auditUsers.toString()));
            } else if (StringUtils.isNotBlank(myProjectModel.getAfr_amount()))
                ViewUtils.addExpenseHeader(holder.llContentContainer, myProjectModel.getAfr_amount().concat("  ").concat(auditUsers.toString()));

            // Expense and return-money rows always take their label from Constants.STATUS_TYPE by
            // apptype.
            holder.postTypeView.setTextWithImageRes(Constants.STATUS_TYPE[myProjectModel.getApptype()], IconUtils.getImageRes(myProjectModel));
            ImageLoader.getInstance().displayImage(myProjectModel.getUser().getProfile_image_url(), holder.ivUserLogo,
                    ImageUtils.initUserImageOption());
        } else if (mData.get(position) instanceof MyReturnMoneyModel) {
            MyReturnMoneyModel myProjectModel = (MyReturnMoneyModel) mData.get(position);
            holder.ltvManagerName.setText(myProjectModel.getUser().getName());
            // A non-blank note is shown in place of the text.
            holder.ltvContent.setText(StringUtils.isNotBlank(myProjectModel.getNote()) ? myProjectModel.getNote() : myProjectModel.getText());
            holder.ltvSource.setText("来自" + myProjectModel.getSource() + " "
                    + DateUtils.getStatusFormatDate(myProjectModel.getCreated_at()) + "发起");
            if (myProjectModel.getComments() == 0) {
                holder.ltvComments.setVisibility(View.GONE);
            } else {
                holder.ltvComments.setVisibility(View.VISIBLE);
                holder.ltvComments.setText(String.valueOf(myProjectModel.getComments()));
            }

                // Return-money rows always get an amount header, with the amount turned into text
                // by String.valueOf.
                ViewUtils.addExpenseHeader(holder.llContentContainer, String.valueOf(myProjectModel.getAmount()));

            holder.postTypeView.setTextWithImageRes(Constants.STATUS_TYPE[myProjectModel.getApptype()], IconUtils.getImageRes(myProjectModel));
            ImageLoader.getInstance().displayImage(myProjectModel.getUser().getProfile_image_url(), holder.ivUserLogo,
                    ImageUtils.initUserImageOption());
        }

    }

    /**
     * Keeps one row's views from item_common_layout, found once when the row is created.
     */
    private class MyDynamicHolder extends BaseViewHolder {


        private LogImageView ivUserVipLogo;
        private LogImageView ivUserLogo;
        private LinearLayout llContentContainer;
        private LinearLayout llLeftTopContainer;
        private LogTextView ltvContent;
        private LogTextView ltvManagerName;
        private LogTextView ltvSource;
        private LogTextView ltvComments;
        private PostTypeView postTypeView;

        public MyDynamicHolder(View itemView) {
            super(itemView);
            ivUserVipLogo = (LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);
            ivUserLogo = (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
            llContentContainer = (LinearLayout) itemView.findViewById(R.id.contentContainer_ll);
            llLeftTopContainer = (LinearLayout) itemView.findViewById(R.id.leftTopContainer_ll);
            ltvContent = (LogTextView) itemView.findViewById(R.id.content_ltv);
            ltvManagerName = (LogTextView) itemView.findViewById(R.id.manager_name_ltv);
            ltvSource = (LogTextView) itemView.findViewById(R.id.source);
            ltvComments = (LogTextView) itemView.findViewById(R.id.anno_comments);
            postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);
        }
    }
}
