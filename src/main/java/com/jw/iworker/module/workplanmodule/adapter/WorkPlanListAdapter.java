/*
 * Binds work plan entries from the base adapter's shared mData list into recycled rows of
 * item_work_plan_list. The base class inflates that layout and createViewHolder looks up the row's
 * child views once. bindData then fills them for each position: author avatar and external badge,
 * text, a source-and-time line, the comment count, a rebuilt middle block of plan-type, date and
 * evaluator headers, and a top-right type label with its icon.
 */
package com.jw.iworker.module.workplanmodule.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.icon.IconUtils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WorkPlanListAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.item_work_plan_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new WorkPlanListViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder h, int position) {
        WorkPlanListViewHolder holder = (WorkPlanListViewHolder) h;
        // Each mData item must be a WorkPlanModel with a non-null user, since the cast and every
        // getUser() call below rely on both.
        WorkPlanModel workPlanModel = (WorkPlanModel) mData.get(position);
        ImageLoader.getInstance().displayImage(workPlanModel.getUser().getProfile_image_url(), holder.ivHeaderImage, ImageUtils.initUserImageOption());
        // Holders are reused, so both branches set visibility; without the else branch a badge
        // shown for an earlier external user would stay on this row.
        if (workPlanModel.getUser().getIs_external()) {
            holder.ivVipLogo.setVisibility(View.VISIBLE);
            holder.ivVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            holder.ivVipLogo.setVisibility(View.GONE);
        }
        holder.tvName.setText(workPlanModel.getUser().getName());
        holder.tvContent.setText(workPlanModel.getText());
        // The line is "来自", the source, two spaces, then the formatted creation time.
        String text = "来自" + workPlanModel.getSource() +"  "+ DateUtils.getStatusFormatDate(workPlanModel.getCreated_at());
        holder.tvSource.setText(text);
        // A count of zero hides the counter entirely instead of showing 0.
        if (workPlanModel.getComments() == 0) {
            holder.tvComment.setVisibility(View.GONE);
        } else {
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(String.valueOf(workPlanModel.getComments()));
        }

        //处理中间展示信息
        holder.llcontent.removeAllViews();
        // The middle block was just cleared because recycled rows keep their old children, so
        // headers would otherwise pile up. Type 1 gets a single start date, and types 2 and 3 get
        // a start–end range. Any other type gets no header, only the evaluator line if one exists.
        // Dates use the unpadded yyyy-M-d pattern.
        if (workPlanModel.getPlan_type() == 1) {
            ViewUtils.addWorkPlanHeader(holder.llcontent,"日志");
            ViewUtils.addDateHeader(holder.llcontent, DateUtils.format(workPlanModel.getStart_date(),"yyyy-M-d"),null);
        } else if (workPlanModel.getPlan_type() == 2) {
            ViewUtils.addWorkPlanHeader(holder.llcontent, "周计划");
            ViewUtils.addDateHeader(holder.llcontent,  DateUtils.format(workPlanModel.getStart_date(),"yyyy-M-d"),DateUtils.format(workPlanModel.getEnd_date(),"yyyy-M-d"));
        } else if (workPlanModel.getPlan_type() == 3) {
            ViewUtils.addWorkPlanHeader(holder.llcontent, "月计划");
            ViewUtils.addDateHeader(holder.llcontent, DateUtils.format(workPlanModel.getStart_date(),"yyyy-M-d"),DateUtils.format(workPlanModel.getEnd_date(),"yyyy-M-d"));
        }
        // Appended after the date header, so the evaluator name appears below it.
        if(workPlanModel.getEvaluate_user() != null){
            ViewUtils.addUserHeader(holder.llcontent, workPlanModel.getEvaluate_user().getName());
        }

        //处理右边上角的展示信息
        holder.postTypeView.setTextWithImageRes(Constants.STATUS_TYPE[workPlanModel.getApptype()], IconUtils.getImageRes(workPlanModel));
    }

    /**
     * Caches the row's child views so bindData can fill them without repeating findViewById
     * lookups.
     */
    public class WorkPlanListViewHolder extends BaseViewHolder{

        public LogImageView ivHeaderImage;
        public LogImageView ivVipLogo;
        public LogTextView tvName;
        public LogTextView tvContent;
        public LogTextView tvSource;
        public LogTextView tvComment;
        /**
         * Private, but bindData can still read it, because an enclosing class sees the private
         * members of its inner classes.
         */
        private final LinearLayout llcontent;
        public PostTypeView postTypeView;
        public LogLinearLayout leftTopll;

        public WorkPlanListViewHolder(View itemView) {
            super(itemView);
            // The casts require the layout to declare these ids with exactly these widget types; a
            // mismatch throws ClassCastException when the holder is created.
            ivHeaderImage = (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
            ivVipLogo = (LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);
            postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);
            tvName = (LogTextView) itemView.findViewById(R.id.work_plan_name_tv);
            tvContent = (LogTextView) itemView.findViewById(R.id.work_plan_content_tv);
            tvSource = (LogTextView) itemView.findViewById(R.id.source);
            tvComment = (LogTextView) itemView.findViewById(R.id.anno_comments);
            llcontent = (LinearLayout) itemView.findViewById(R.id.content_item);
            leftTopll = (LogLinearLayout) itemView.findViewById(R.id.work_plan_icon_layout);
        }
    }
}
