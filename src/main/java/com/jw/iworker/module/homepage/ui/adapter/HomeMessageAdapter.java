/*
 * Shows the home message list as swipeable RecyclerView rows, one per MyInformation summary.
 * onBindViewHolder picks each row's title and logo from its type string, shows an unread badge and
 * a time, and tints pinned rows. Each row's top button calls the OnMessageItemAction set through
 * setOnMessageItemAction, choosing pin or unpin from a tag written during binding. refresh copies
 * a new list into the adapter's own list and redraws every row, and getSourceData hands out that
 * same list.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.module.homepage.listener.OnMessageItemAction;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageAdapter extends RecyclerSwipeAdapter<HomeMessageAdapter.MessageModelViewHolder > {

    /**
     * This is the adapter's own list. refresh copies elements into it rather than keeping the
     * caller's list.
     */
    private List<MyInformation> mData = new ArrayList<>();
    /**
     * Null until setOnMessageItemAction is called, and top clicks do nothing while it is null.
     */
    private OnMessageItemAction onMessageItemAction;

    @Override
    public MessageModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_message_modle_item, parent,false);
        return new MessageModelViewHolder(view);
    }

    /**
     * Negative positions read index 0. Positions above zero that are at or past the end return
     * null.
     */
    public MyInformation getDataAtPosition(int position) {
        if(mData.size() <= position && position > 0){
            return null;
        }
        int pos = position < 0? 0 : position;
        return mData.get(pos);
    }

    @Override
    public void onBindViewHolder(final MessageModelViewHolder viewHolder, int position) {
        final MyInformation homeMessageModel = mData.get(position);
        int messageCount = homeMessageModel.getNumber();
        // Counts below 1 hide the badge. For the "platform" type the badge is shown, but its text
        // is not set here.
        if (messageCount < 1) {
            viewHolder.mCountView.setVisibility(View.GONE);
        } else {
            viewHolder.mCountView.setVisibility(View.VISIBLE);
            if(!"platform".equals(homeMessageModel.getType())){
                viewHolder.mCountView.setText(messageCount + "");
            }
        }
        // Pinned rows show the unpin label and tag the button "cancle". The click listener below
        // reads that tag to choose between cancleTop and top.
        if(homeMessageModel.is_top()){
            viewHolder.mTopView.setText(R.string.is_cancle_top);
            viewHolder.mTopView.setTag("cancle");
            viewHolder.mBackGround.setBackgroundColor(IworkerApplication.getContext().getResources().getColor(R.color.top_color));
        }else{
            viewHolder.mTopView.setText(R.string.is_top_flag);
            viewHolder.mTopView.setTag(null);
            // A recycled row may still carry the pinned colour. The layout's original background
            // is restored from a new drawable built from the ConstantState saved when the holder
            // was created, so each row gets its own drawable instance.
            viewHolder.mBackGround.setBackground(viewHolder.mDefaultBackground == null ? null : viewHolder.mDefaultBackground.newDrawable());
        }
        // Each known type sets a title string and a logo. A type that matches none of these leaves
        // the title and logo the row last had.
        if ("private".equals(homeMessageModel.getType())) {

            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_MyprivateMessage));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_msg_logo);

        } else if("notifications".equals(homeMessageModel.getType())){
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.sys_notify_string));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_system_notic_logo);
        } else if("warn_notifications".equals(homeMessageModel.getType())){
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.app_name_warn_notify));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_system_notic_logo);
        }else if("flow".equals(homeMessageModel.getType())){
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_flow));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_flow_logo);
        }else if("invite".equals(homeMessageModel.getType())){
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_invite));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_invite_logo);
        }else if("task".equals(homeMessageModel.getType())){
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_task));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_task_logo);
        } else if ("post".equals(homeMessageModel.getType())) {
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_trender));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_dynamic_logo);
        } else if ("workplan".equals(homeMessageModel.getType())) {
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_workplan));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_workplan_logo);
        } else if ("platform".equals(homeMessageModel.getType())) {
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_platform_title));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_home_platform_logo);
        } else if ("taskflow".equals(homeMessageModel.getType())) {
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_task_flow_title));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_home_taskflow_logo);
        } else if ("pending".equals(homeMessageModel.getType())) {
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.app_name_attendance_manage));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_home_to_do_logo);
        } else if ("mobile_report".equals(homeMessageModel.getType())) {
            // This type uses a literal title instead of a string resource.
            viewHolder.mTitleView.setText("移动分析");
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_home_move_report_logo);
        } else if ("group_notice".equals(homeMessageModel.getType())) {
            viewHolder.mTitleView.setText(IworkerApplication.getContext().getResources().getString(R.string.is_home_group_notice));
            viewHolder.homepageRl.setBackgroundResource(R.mipmap.iworker_home_notice_logo);
        }

        viewHolder.mSubTitleView.setText(homeMessageModel.getMessage());
        // A zero date shows no time. A formatted time that starts with "1970" is also blanked.
        if (0.0 == homeMessageModel.getDate()) {
            viewHolder.mTimeView.setText("");
        }else{
            String timeString = DateUtils.getStatusFormatDate(homeMessageModel.getDate());
            viewHolder.mTimeView.setText(timeString.startsWith("1970")?"":timeString);
        }
        // A new listener is set on each bind so that it captures this row's model.
        viewHolder.mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows of type "mobile_report" ignore the top button.
                if(onMessageItemAction != null && !"mobile_report".equals(homeMessageModel.getType())){
                    if("cancle".equals(v.getTag())){
                        onMessageItemAction.cancleTop(homeMessageModel);
                    }else{
                        onMessageItemAction.top(homeMessageModel);
                    }
                }
            }
        });
    }


    /**
     * Returns null for any position outside the list.
     */
    public String getMessageType(int position){
        if(position < 0 || position >= mData.size()){
            return null;
        }
        return mData.get(position).getType();
    }

    public void setOnMessageItemAction(OnMessageItemAction itemAction){
        this.onMessageItemAction = itemAction;
    }

    @Override
    public int getItemCount() {
        return mData.size() ;
    }

    public void refresh( List<MyInformation> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it alter the adapter's data directly without
     * a notify call.
     */
    public List<MyInformation> getSourceData() {
        return mData;
    }

    /**
     * Every row uses the same swipe layout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public class MessageModelViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView,mTopView;
        public TextView mTimeView;
        public TextView mSubTitleView;
        public ImageView homepageRl;
        public TextView mCountView;
        public  RelativeLayout mBackGround;
        /**
         * Holds the layout's background from when the holder was created. It is null when the
         * layout has no background, and unpinned rows then get no background.
         */
        private Drawable.ConstantState mDefaultBackground;


        public MessageModelViewHolder(View itemView) {
            super(itemView);
            mBackGround = (RelativeLayout) itemView.findViewById(R.id.backgound);
            // This is saved before any bind changes the background, so it holds the layout's
            // default.
            mDefaultBackground = mBackGround.getBackground() == null ? null : mBackGround.getBackground().getConstantState();
            mTimeView = (TextView) itemView.findViewById(R.id.homepage_modle_time_tv);
            mTitleView = (TextView) itemView.findViewById(R.id.homepage_modle_title_tv);
            mCountView = ((TextView) itemView.findViewById(R.id.count_tv));
            mSubTitleView = ((TextView) itemView.findViewById(R.id.homepage_modle_content_tv));
            homepageRl = ((ImageView) itemView.findViewById(R.id.home_message_logo));
            mTopView = (TextView) itemView.findViewById(R.id.top);

        }


    }
}
