/*
 * Binds MyFlow entries from the base adapter's mData list into rows inflated from
 * item_user_dynamic, with one FlowViewHolder per inflated row. bindData fills the avatar, the
 * external-user badge, name, title, optional content, source/time text and comment count. It then
 * picks a type label and extra headers from the flow's app type. Rows are recycled, so each
 * optional view has its visibility set in both branches.
 */
package com.jw.iworker.module.addressList.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.PostTypeView;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.item_user_dynamic;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new FlowViewHolder(itemView);
    }

    /**
     * Every optional view is set explicitly on both paths because the holder may still show a
     * previous row's state; dropping an else branch would leak that state into this row.
     */
    @Override
    protected void bindData(BaseViewHolder itemViewHolder, int position) {
        FlowViewHolder holder = (FlowViewHolder) itemViewHolder;
        // The cast assumes mData holds only MyFlow objects; any other element type throws
        // ClassCastException here.
        MyFlow flow = (MyFlow) mData.get(position);

        GlideUtils.loadUserCircle(flow.getUser(),holder.mHeadView);


        // External users get the outside-company badge; for everyone else the badge is set to GONE
        // so it takes no layout space.
        if( flow.getUser().getIs_external() ){
            holder.mVipIcon.setVisibility(View.VISIBLE);
            holder.mVipIcon.setBackgroundResource( R.mipmap.icon_jw_company_outside_logo);
        }else{
            holder.mVipIcon.setVisibility(View.GONE);
        }
        holder.mNameView.setText(Utils.fromHtml(UserManager.getName(flow.getUser())));
        holder.mTitleView.setText(Utils.fromHtml(FlowManager.getAtContent(flow.getText())));


        // The content view's parent container is hidden, not just the TextView, so the whole
        // content block collapses when the text is blank.
        if ( StringUtils.isBlank(flow.getContent()) ) {
            ((ViewGroup) holder.mContentView.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.mContentView.getParent()).setVisibility(View.VISIBLE);
            holder.mContentView.setText(Utils.fromHtml(flow.getContent()));
        }


        holder.mSourceWithTimeView.setText(FlowManager.getSourceWithTime( flow ));

        // A zero count hides the badge; otherwise the number is shown as plain decimal text, so 3
        // comments displays "3".
        if ( flow.getComments() == 0 ) {
            holder.mCommentsView.setVisibility(View.GONE);
        } else {
            holder.mCommentsView.setVisibility(View.VISIBLE);
            holder.mCommentsView.setText(flow.getComments()+"");
        }

        // Cleared before the switch because case 10 adds headers to llItemIcon, and a recycled row
        // would otherwise keep the headers from earlier binds.
        holder.llItemIcon.removeAllViews();
        // app type: 1 = all, 2 = task, 10 = report
        switch (flow.getApptype()){
            // Any app type other than 1, 2 or 10 matches no case, so the content icon and the type
            // view keep whatever the previous bind set.
            case 1:
                holder.mContentIcon.setVisibility(View.VISIBLE);

                holder.mTypeLinearLayout.setTextWithImageRes("", getImageRes(flow));
                break;
            case 2:
                holder.mContentIcon.setVisibility(View.VISIBLE);

                holder.mTypeLinearLayout.setTextWithImageRes("任务", getImageRes(flow));
                break;
            case 10:
                holder.mContentIcon.setVisibility(View.VISIBLE);
                ViewUtils.addWorkPlanHeader(holder.llItemIcon,"日志");
                // Start and end dates are formatted with the same year-month-day pattern and
                // passed as a range to the date header.
                ViewUtils.addDateHeader(holder.llItemIcon, DateUtils.format(flow.getStart_date(),"yyyy年M月d日"), DateUtils.format(flow.getEnd_date(),"yyyy年M月d日"));
                holder.mTypeLinearLayout.setTextWithImageRes("日志", getImageRes(flow));

                break;
        }

    }


    private int[] getImageRes(MyFlow myFlow){
        List<Integer> list = new ArrayList<>();

        int[] ints = new int[list.size()];
        for( int i = 0;i < list.size() ;i++){
            int sourceId = list.get(i);
            ints[i] = sourceId;
        }
        return ints;
    }

    /**
     * Looks up each child view once when a row is inflated, so bindData can reuse the references
     * instead of searching the view tree on every bind.
     */
    private class FlowViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder{
        private ImageView mHeadView;
        private ImageView mContentIcon;
        private TextView mNameView;
        private TextView mTitleView;
        private TextView mContentView;
        private TextView mSourceWithTimeView;
        private TextView mCommentsView;
        private ImageView mVipIcon;
        private LinearLayout llItemIcon;
        private PostTypeView mTypeLinearLayout;

        public FlowViewHolder(View itemView) {
            super(itemView);
            mTypeLinearLayout = (PostTypeView) itemView.findViewById(R.id.postTypeView);
            mHeadView = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            mVipIcon = (ImageView) itemView.findViewById(R.id.user_vip_logo_iv);
            mContentIcon = (ImageView) itemView.findViewById(R.id.content_icon);

            mTitleView = (TextView) itemView.findViewById(R.id.flow_title);
            mNameView = (TextView) itemView.findViewById(R.id.flow_name);
            // mContentView is the view whose parent bindData hides when the flow has no content.
            mContentView = (TextView) itemView.findViewById(R.id.status_task_assign_users_textview);
            mSourceWithTimeView = (TextView) itemView.findViewById(R.id.source_with_time);
            mCommentsView = (TextView) itemView.findViewById(R.id.comments);
            llItemIcon = (LinearLayout) itemView.findViewById(R.id.itemIconll);
        }
    }
}
