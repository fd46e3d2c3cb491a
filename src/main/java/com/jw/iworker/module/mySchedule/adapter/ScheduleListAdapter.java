/*
 * Binds schedule rows in a RecyclerView: getViewResId names the row layout, createViewHolder wraps
 * each row view in a ScheduleListHolder, and bindData fills it from the ScheduleListModel at that
 * position in mData. bindData first sets the content text, then resets single-line mode and the
 * task marker, and only then picks the type icon and time label from the app type: 2 schedule, 7
 * leave, 10 plan, 1000 check-in. Rows are reused, so the reset steps keep one row's state from
 * carrying into the next. Other app types get only the content text and the reset.
 */
package com.jw.iworker.module.mySchedule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.ScheduleListModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

public class ScheduleListAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected BaseViewHolder createViewHolder(View itemLayout) {
        return new ScheduleListHolder(itemLayout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Every entry in mData must be a ScheduleListModel; any other type fails this cast with a
        // ClassCastException.
        ScheduleListModel item = (ScheduleListModel) mData.get(position);
        ScheduleListHolder vh = (ScheduleListHolder) holder;
        //获取数据
        if(item.getIs_media()==0){//文字数据
            // An is_media of 0 goes through setStatusContext, which can render at-mention content
            // as HTML; any other value shows the raw text.
            setStatusContext(vh.mScheduleContentTextView,item);//日程类型动态
        }else {
            vh.mScheduleContentTextView.setText(item.getText());
        }
        // Runs on every bind because the check-in branch turns single-line off; without this a
        // reused row would keep wrapping its text.
        vh.mScheduleContentTextView.setSingleLine(true);
        // Hidden by default; only check-in rows whose task post id is above 0 show it again.
        vh.locationTaskIv.setVisibility(View.GONE);
        int currentType = item.getApptype();
        //日程:2;
        if (currentType == 2) {
            // The start date is converted with DateUtils.mDoubletoLong and is only formatted when
            // the item is not all-day.
            long todayStartTime = DateUtils.mDoubletoLong(item.getStart_date());
            // State 0 means still open; DateUtils.isDelay takes the end time and the all-day flag
            // and decides whether to show the overtime icon or the in-progress icon.
            if (item.getState() == 0) {
                long endTime=DateUtils.mDoubletoLong(item.getEnd_date());
                if (DateUtils.isDelay(endTime,item.is_whole())){
                    if (item.is_whole()) {
                        vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_schedule_overtime);
                    }else{
                        vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_schedule_overtime);
                    }
                }else{
                    vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_schedule_doing);
                }
            } else if (item.getState() == 1 || item.getState() == 2) {
                //已完成
                vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_schedule_complete);
            }
            // All-day items show a fixed all-day label instead of a clock time.
            if (item.is_whole()) {
                vh.mScheduleLocationTimeTv.setText("全天");
            } else {
                vh.mScheduleLocationTimeTv.setText(DateUtils.getScheduleItemTimeString(todayStartTime));
            }
            vh.mScheduleLocationTimeTv.setVisibility(View.VISIBLE);
        } else if (currentType == 7) { //请假:7;
            long todayStartTime = DateUtils.mDoubletoLong(item.getStart_date());
            // Leave rows replace the content text with the day count in brackets ahead of the
            // text, so 2 days and text "X" give "[2天]X".
            vh.mScheduleContentTextView.setText("[" + item.getLeave_days() + "天]" + item.getText());
            //请假日程
            vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_schedule_leave);
            if (item.is_whole()) {
                vh.mScheduleLocationTimeTv.setText("全天");
            } else {
                vh.mScheduleLocationTimeTv.setText(DateUtils.getScheduleItemTimeString(todayStartTime));
            }
            vh.mScheduleLocationTimeTv.setVisibility(View.VISIBLE);
        }  else if (currentType == 10) { //计划
            // Plan rows show a fixed log label instead of a time; the icon follows plan_type 1, 2
            // or 3 for day, week or month.
            vh.mScheduleLocationTimeTv.setText("[日志]");
            if (item.getPlan_type() == 1) {
                //日计划图标
                vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_day_workplan_big_logo);
            } else if (item.getPlan_type() == 2) {
                //周计划图标
                vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_week_workplan_big_logo);
            } else if (item.getPlan_type() == 3) {
                //月计划图标
                vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_month_workplan_big_logo);
            }
            vh.mScheduleLocationTimeTv.setVisibility(View.VISIBLE);
        } else if (currentType == 1000) { //签到日程
            // Check-in rows let the content wrap over several lines; the reset earlier in bindData
            // turns this off again for other rows.
            vh.mScheduleContentTextView.setSingleLine(false);
            vh.mScheduleTypeImageView.setBackgroundResource(R.mipmap.icon_jw_attend_big_logo);
            // The time is created_at formatted as HH:mm, so nine-oh-five in the morning shows as
            // 09:05.
            vh.mScheduleLocationTimeTv.setText(DateUtils.format(DateUtils.getDateTime(item.getCreated_at()),"HH:mm"));
            vh.mScheduleLocationTimeTv.setVisibility(View.VISIBLE);
            // The task marker appears only for a task post id above 0, so 0 or a negative id
            // leaves it hidden.
            if(item.getTask_post_id()>0){
                vh.locationTaskIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the child views of one row once, so each later bind reuses them instead of
     * searching the layout again.
     */
    private class ScheduleListHolder extends BaseViewHolder {
        RelativeLayout mItemLayout = null;//布局
        TextView mScheduleTimeTextView;//时间
        TextView mScheduleLocationTimeTv;//签到小日程时间
        TextView mScheduleContentTextView = null;//日程内容
        ImageView mScheduleTypeImageView = null;//日程左浮置ICON
        ImageView locationTaskIv = null;
        ImageView camaraIv = null;//拍照
        public ScheduleListHolder(View itemView) {
            super(itemView);
            mScheduleLocationTimeTv = (TextView) itemView.findViewById(R.id.schedule_location_time_tv);
            mScheduleTimeTextView = (TextView) itemView.findViewById(R.id.groupto);
            mScheduleContentTextView = (TextView) itemView.findViewById(R.id.schedule_tv);
            mScheduleTypeImageView = (ImageView) itemView.findViewById(R.id.schedule_icon_iv);
            camaraIv = (ImageView) itemView.findViewById(R.id.schdule_camara_image);
            mItemLayout = (RelativeLayout) itemView.findViewById(R.id.schedule_item_layout);
            locationTaskIv = (ImageView) itemView.findViewById(R.id.location_task_image);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.item_myschedule;
    }

    /**
     * 设置状态动态内容
     *
     * @param jwCycleTimelinePostsModel 数据model
     */
    public void setStatusContext(TextView tv, ScheduleListModel jwCycleTimelinePostsModel) {
        // A null view or null model returns at once and leaves the text as it was.
        if (tv == null || jwCycleTimelinePostsModel == null) {
            return;
        }
        // Only app types 1 and 2 pass through FlowManager.getAtContent; a non-blank result is
        // rendered as HTML through Utils.fromHtml, and a blank one falls back to the plain text.
        if (jwCycleTimelinePostsModel.getApptype() == 2 || jwCycleTimelinePostsModel.getApptype() == 1) {
            String content = FlowManager.getAtContent(jwCycleTimelinePostsModel.getText());
            if (StringUtils.isNotBlank(content)) {
                tv.setText(Utils.fromHtml(content));
            } else {
                tv.setText(jwCycleTimelinePostsModel.getText());
            }
        } else {
            tv.setText(jwCycleTimelinePostsModel.getText());
        }
    }
}
