/*
 * Turns each MyProject entry in the inherited mData list into a project card built on the shared
 * card layout named by getViewResId. createViewHolder looks up the card's views once per holder.
 * bindData then fills the fixed header (project name, type label and icon) and the footer (source,
 * creation time, comment count), and calls initContext last to rebuild the variable body. Because
 * holders are reused across positions, each bind both sets and clears the pieces it controls, and
 * the body is emptied before new rows go in.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class MyProjectAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public MyProjectAdapter(Context context){
        this.context=context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        MyProjectHolder holder  = new MyProjectHolder(view);
        return holder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MyProjectHolder viewHolder=(MyProjectHolder)holder;
        // The cast assumes every entry of mData is a MyProject; an entry of any other class throws
        // ClassCastException here.
        MyProject model=(MyProject)mData.get(position);
        viewHolder.cartFixedLayout.setCenterTopTv(model.getProject_name());
        viewHolder.cartFixedLayout.leftIv.setVisibility(View.GONE);
        viewHolder.cartFixedLayout.rightTopPv.setTextWithImageRes("项目", IconUtils.getImageRes(model));
        viewHolder.stateFormTv.setText(this.context.getString(R.string.is_from)+model.getSource());
        viewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(model.getCreated_at())+this.context.getString(R.string.is_create));
        // A zero count hides the parent of the count view, so the whole comment block disappears.
        // The visible branch is needed too, because a recycled holder may still carry GONE from an
        // earlier item.
        if (model.getComments()!=0){
            ((View)viewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            viewHolder.commentTv .setText(model.getComments()+"");
        }else{
            ((View)viewHolder.commentTv.getParent()).setVisibility(View.GONE);
        }

        initContext(viewHolder,model);
    }

    /**
     * Rebuilds the card body as one vertical wrapper holding an optional manager row followed by a
     * project date row.
     */
    private void initContext(MyProjectHolder holder,MyProject model){
        // Without this, a reused holder would keep the previous item's rows and the body would
        // grow on every bind.
        holder.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);


        MyUser manager=model.getManager();
        // The manager row is added only when a manager is set, while the date row below is always
        // added, so a card has one or two body rows.
        if (manager!=null){
            View  view = View.inflate(context , R.layout.i_mobile_list_linlayout, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LogTextView mobileNameTv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
            LogTextView mobileValueTv = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
            mobileNameTv.setText("负责人");
            mobileValueTv.setText(manager.getName());
            linearLayout.addView(view);

        }
        View  view = View.inflate(context , R.layout.i_mobile_list_lin_right_lin_layou, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView mobileNameTv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        mobileNameTv.setText("项目日期");
        LogLinearLayout layoutRight = (LogLinearLayout) view.findViewById(R.id.line_mobile_lin_layout);
        ViewUtils.addWorkPlanDateHeader(layoutRight,getDateFormat(model.getStart_date()),getDateFormat(model.getEnd_date()));
        linearLayout.addView(view);


        holder.cartMobileCustomLayout.addView(linearLayout);
    }

    /**
     * Parses the stored date as a number and formats it with the pattern yyyy-M-d, which leaves
     * month and day unpadded. A null date falls back to the status formatter applied to 0.0. A
     * non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    private String getDateFormat(String string){
        if (string!=null){
            return DateUtils.format(Double.parseDouble(string),"yyyy-M-d");
        }
        return DateUtils.getStatusFormatDateNotTime(0.0);
    }

    @Override
    protected int getViewResId() {
        return R.layout.list_item_card_layout;
    }

    /**
     * Caches the card's child views once per holder, so each bind only has to set values on them.
     */
    private class MyProjectHolder extends BaseViewHolder {
        public ToolsMobileListFixedView cartFixedLayout; //固定模版
        public LinearLayout cartMobileCustomLayout; //不固定的外层容器
        public LogTextView stateFormTv;//状态来自
        public LogTextView mStateLastUpdateTv;//最后更新时间
        public TextView commentTv;//评论评论数量
        public TagDataLayout mTagDataLayout;//评论点赞数量
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;

        public MyProjectHolder(View itemView) {
            super(itemView);
            cartFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.cart_fixed_layout);
            cartFixedLayout.leftIv.setVisibility(View.GONE);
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
