/*
 * Binds task records to cards in a RecyclerView. The base adapter inflates the layout named by
 * getViewResId, wraps each card in ViewHolder through createViewHolder, and calls bindData for
 * each position. bindData fills the header from a ToolsMobileFixedModel and sets the state text.
 * It then rebuilds the body block of task text and executor names, and finishes with source,
 * creation time, comment count and read count. The Context given to the constructor supplies
 * strings, colours and the body's new views, so bindData depends on it being set.
 */
package com.jw.iworker.module.task.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerViewAdapter {


    /**
     * Set only by the one-argument constructor.
     */
    private Context context;

    public TaskListAdapter() {
    }

    public TaskListAdapter(Context context) {
        this.context = context;

    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        // Looks up the card's subviews once, so each later bind of a recycled holder reuses them.
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Items in mData are cast to MyTask. A null item skips every step, so the recycled card
        // keeps whatever its previous bind showed.
        MyTask data = (MyTask) mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (null != data) {
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            MyUser user = data.getUser();
            if (null != user) {
                fixedModel.setLeftIvUrl(user.getProfile_image_url());
                fixedModel.setCenterTopStr(user.getName());
            }
            // A blank bill number becomes an empty string, so the bottom line never gets null or
            // whitespace-only text.
            String billNumber = data.getBill_number();
            if (StringUtils.isNotBlank(billNumber)) {
                fixedModel.setCenterBottomStr(billNumber);
            } else {
                fixedModel.setCenterBottomStr("");
            }
            // apptype is used directly as an index into Constants.STATUS_TYPE. The same label goes
            // to setPostTypeView with an icon chosen from the whole task.
            fixedModel.setRightTopStr(Constants.STATUS_TYPE[data.getApptype()]);
            viewHolder.taskFixedLayout.setFixedViewData(fixedModel);
            //设置状态值
            viewHolder.taskFixedLayout.setPostTypeView(Constants.STATUS_TYPE[data.getApptype()], IconUtils.getImageRes(data));
            //设置右下角的状态（进行中...）
            viewHolder.taskFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(data.getStyle())));

            //展示动态内容以及任务执行人
            CharSequence taskNameSequence = Utils.fromHtml(FlowManager.getAtContent(data.getText()));
            // The task text goes through FlowManager.getAtContent and HTML parsing, and the raw
            // text is used if that yields nothing. Executor names arrive as HTML from
            // showTaskDoUser.
            LinearLayout customLayout = initContentView(TextUtils.isEmpty(taskNameSequence) ? data.getText() : taskNameSequence, Html.fromHtml(showTaskDoUser(data.getAssigns())));
            // Clearing first keeps exactly one body block, since a recycled holder still holds the
            // block added on its previous bind.
            viewHolder.taskMobileCustomLayout.removeAllViews();
            viewHolder.taskMobileCustomLayout.addView(customLayout);

            //处理来自于什么App
            viewHolder.stateFormTv.setText(context.getString(R.string.is_from) + data.getSource());

            //展示多久之前发布
            viewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(data.getCreated_at()) + context.getString(R.string.is_initiate));
            //评论数
            if (data.getComments() != 0) {
                ((View) viewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
                // The empty-string prefix makes setText receive text rather than an int, which it
                // would treat as a resource id. When the count is zero, the count's parent view is
                // hidden, not just the text.
                viewHolder.commentTv.setText("" + data.getComments());
            } else {
                ((View) viewHolder.commentTv.getParent()).setVisibility(View.GONE);
            }
            //已读
            if (data.getRead_count() > 0) {
                // The read badge appears only for a positive read_count; zero or a negative count
                // hides it.
                viewHolder.mTagDataLayout.setVisibility(View.VISIBLE);
                viewHolder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                viewHolder.mTagDataLayout.setRightTextView("" + data.getRead_count());
            } else {
                viewHolder.mTagDataLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置任务执行人，若用户完成任务，以绿色名字展示
     */
    private String showTaskDoUser(List<MyTaskAssign> data) {
        // Each name is HTML-escaped, so a name containing < or & cannot break the markup. State 1
        // wraps the name in a green font tag. Example: A with state 1 and B with state 0 give
        // <font color=#45bf7b>A</font> B, with a trailing space. A null or empty list gives "".
        StringBuffer taskUser = new StringBuffer();
        if (CollectionUtils.isNotEmpty(data)) {
            for (MyTaskAssign assign : data) {
                if (assign.getState() == 1) {
                    taskUser.append("<font color=#45bf7b>" + TextUtils.htmlEncode(assign.getUser().getName()) + "</font>");
                    taskUser.append(" ");
                } else {
                    taskUser.append(TextUtils.htmlEncode(assign.getUser().getName()) + " ");
                }
            }
        }
        return taskUser.toString();
    }

    /**
     * The circular Glide load runs only for a non-blank URL; otherwise the ImageView is left as it
     * is.
     */
    private void initUserLogo(ImageView logo, String logo_url) {
        if (StringUtils.isNotBlank(logo_url)) {
            GlideUtils.loadUserCircle(logo_url, logo);
        }
    }

    /**
     * Returns true only when IntegerUtils.parse yields 1.
     */
    private boolean initUserIsVip(String isVip) {
        if (1 == IntegerUtils.parse(isVip)) {
            return true;
        }
        return false;
    }

    //动态正文内容布局
    private LinearLayout initContentView(CharSequence contentSb, Spanned taskUsers) {
        // Builds a new vertical block on every bind. It holds the task text, 14sp with a 10dp top
        // margin, then an inflated label/value row that pairs the task-executor label with the
        // spanned names.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(layoutParams);
        TextView contentTv = new TextView(context);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.setMargins(0, ViewUtils.dip2px(10),0,0);
        // setLines(2) fixes the height at two lines even for short text. Longer text ends in an
        // ellipsis.
        contentTv.setLines(2);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        contentTv.setLayoutParams(contentLayoutParams);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTv.setTextColor(context.getResources().getColor(R.color.black2_333333));
        contentTv.setText(contentSb);
        contentLayout.addView(contentTv);
        View mTaskUserLayout = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        mTaskUserLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LogTextView) mTaskUserLayout.findViewById(R.id.line_mobile_name_tv)).setText(context.getResources().getString(R.string.is_taskExecutor));
        ((LogTextView) mTaskUserLayout.findViewById(R.id.line_mobile_value_tv)).setText(taskUsers);
        contentLayout.addView(mTaskUserLayout);
        return contentLayout;
    }

    @Override
    protected int getViewResId() {
        return R.layout.task_list_card_adapter_view;
    }

    /**
     * Each cast assumes the view at that id in task_list_card_adapter_view has the matching type.
     */
    private class ViewHolder extends BaseViewHolder {
        private ToolsMobileListFixedView taskFixedLayout;
        /**
         * 任务名称
         */
        private LinearLayout taskMobileCustomLayout;
        /**
         * 来自于什么App
         */
        private LogTextView stateFormTv;
        /**
         * 上次更新时间
         */
        private LogTextView mStateLastUpdateTv;
        /**
         * 阅读
         */
        private TagDataLayout mTagDataLayout;
        /**
         * 评论数
         */
        private TextView commentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            taskFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.task_fixed_layout);
            taskMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.task_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
           mTagDataLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
        }
    }

}
