/*
 * Turns each task-flow record in the adapter's mData list into a card. The fixed header shows the
 * user's avatar, name and state text. The title row shows the flow name with attachment or picture
 * icons. A vertical layout, built fresh on every bind, holds the parsed content rows and then an
 * assignee row. bindData calls setTypeLayout and initContentView for each position, and contains
 * lets callers check by id whether a flow is already listed.
 */
package com.jw.iworker.module.taskFlow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowListAdapter extends BaseRecyclerViewAdapter{
    /**
     * Used for string resources and for building views in initContentView, so it must be non-null
     * before the first bind.
     */
    private Context context;


    public TaskFlowListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new TaskFlowListViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TaskFlowListViewHolder viewHolder = (TaskFlowListViewHolder) holder;
        // Every element of mData is expected to be a MyTaskFlow; any other type throws
        // ClassCastException here.
        MyTaskFlow taskFlow = (MyTaskFlow) mData.get(position);
        ToolsMobileFixedModel taskFlowFixedModel = new ToolsMobileFixedModel();

        MyUser user = taskFlow.getUser();
        // When the flow has no user, the model's avatar URL and name are left unset.
        if (user != null) {
            taskFlowFixedModel.setLeftIvUrl(user.getProfile_image_url());
            taskFlowFixedModel.setCenterTopStr(user.getName());
        }
        taskFlowFixedModel.setRightBottomStr(taskFlow.getStateDescription());

        viewHolder.taskFlowFixedLayout.setFixedViewData(taskFlowFixedModel);

        setTypeLayout(taskFlow, viewHolder.taskFlowFixedLayout.getRightTopPv());

        viewHolder.stateFormTv.setText(context.getString(R.string.is_from) + taskFlow.getSource());
        viewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(taskFlow.getCreated_at()) + context.getString(R.string.is_initiate));

        LinearLayout contentLayout = initContentView(taskFlow);
        // Holders are recycled, so the old content must be removed first; otherwise a reused row
        // would stack the previous item's content above the new one.
        viewHolder.taskFlowMobileCustomLayout.removeAllViews();
        viewHolder.taskFlowMobileCustomLayout.addView(contentLayout);

        // 评论的隐藏
        if (taskFlow.getComments() != 0) {
            ((View) viewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            // Appending "" turns the int into text, because TextView.setText(int) would treat the
            // count as a string resource id.
            viewHolder.commentTv.setText(taskFlow.getComments() + "");
        } else {
            ((View) viewHolder.commentTv.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Builds at most two icons, attachment first and then pictures. For example, 2 files and 3
     * pictures give [attachment, multi_picture], while no files and 1 picture give [picture]. Null
     * or empty lists add nothing.
     */
    private void setTypeLayout(MyTaskFlow taskFlow, PostTypeView taskFlowTypePv) {
        // 附件和图片图标
        List<Integer> rImages = new ArrayList<>();

        if (taskFlow.getFiles() != null && taskFlow.getFiles().size() > 0) {
            rImages.add(R.mipmap.icon_jw_status_attachment);
        }

        if (taskFlow.getPictures() != null && taskFlow.getPictures().size() > 0) {
            if (taskFlow.getPictures().size() == 1) {
                rImages.add(R.mipmap.icon_jw_status_picture);
            } else {
                rImages.add(R.mipmap.icon_jw_status_multi_picture);
            }
        }

        // setTextWithImageRes takes an int[], so the boxed list is copied out; the array is empty
        // when there are neither files nor pictures.
        int[] res = new int[rImages.size()];
        for (int i = 0; i < rImages.size(); i++) {
            res[i] = rImages.get(i);
        }

        taskFlowTypePv.setTextWithImageRes(taskFlow.getName(), res);
    }

    /**
     * Does a linear scan that matches on getId and skips null entries, and returns false when
     * mData is null. Any exception during the scan, such as an element that isn't a MyTaskFlow, is
     * printed and the method returns false.
     */
    public boolean contains(MyTaskFlow task) {
        if (mData == null) return false;

        try {
            for (Object obj : mData) {
                MyTaskFlow item = (MyTaskFlow) obj;

                if (item != null && item.getId() == task.getId()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * TaskFlowParse fills the new layout first and the assignee row is appended after it, so the
     * assignee always appears below the parsed content.
     */
    private LinearLayout initContentView(MyTaskFlow flow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout MobileLinLayout = new LinearLayout(context);
        MobileLinLayout.setOrientation(LinearLayout.VERTICAL);
        MobileLinLayout.setLayoutParams(params);

        TaskFlowParse.getTaskFlowContent(flow, MobileLinLayout, context);

        // 执行人
        View doorView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        doorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LogTextView doorNameTv = (LogTextView) doorView.findViewById(R.id.line_mobile_name_tv);
        doorNameTv.setText("执行人");
        LogTextView doorValueTv = (LogTextView) doorView.findViewById(R.id.line_mobile_value_tv);
        // The assignee content is HTML, so it goes through Utils.fromHtml rather than being set as
        // plain text.
        doorValueTv.setText(Utils.fromHtml(flow.getAssignContent()));
        MobileLinLayout.addView(doorView);

        return MobileLinLayout;
    }

    @Override
    protected int getViewResId() {
        return R.layout.i_task_flow_mobile_cart_layout;
    }

    /**
     * Looks up the card's views once when it is inflated, so bindData can reuse them on every
     * rebind.
     */
    private class TaskFlowListViewHolder extends BaseViewHolder {
        private ToolsMobileListFixedView taskFlowFixedLayout;
        private LinearLayout taskFlowMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TextView commentTv;

        public TaskFlowListViewHolder(View itemView) {
            super(itemView);

            taskFlowFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.task_flow_fixed_layout);
            taskFlowMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.task_flow_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
        }
    }
}
