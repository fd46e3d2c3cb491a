/*
 * Shows MyTask items as mobile list cards inside a TimeLineActivity. parseData appends one MyTask
 * per JSON object to the inherited mListData, and the bind and click callbacks wired in
 * onCreateItemViewHolder look items up there by position. Binding fills the header from the task's
 * user, bill number and app type. It adds a two-line text preview and an assignee row where
 * state-1 assignees are green, and shows comment and read counts only when positive. Clicking a
 * card opens TaskDetailActivity with the task id.
 */
package com.jw.iworker.module.homepage.ui.report;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyTaskReplace;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

public class HybridTaskListActivity extends TimeLineActivity<MyTask> {

    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold holder) {
            MyTask myTask = mListData.get(position);
            // A null task is skipped entirely, so nothing on the card is updated for that
            // position.
            if (myTask != null) {
                ToolsMobileFixedModel userfixModel = new ToolsMobileFixedModel();
                MyUser user = myTask.getUser();
                if (user != null) {
                    userfixModel.setLeftIvUrl(user.getProfile_image_url());
                    userfixModel.setCenterTopStr(user.getName());
                }
                // A blank or null bill number is shown as an empty string in the header's lower
                // centre line.
                if (StringUtils.isNotBlank(myTask.getBill_number())) {
                    userfixModel.setCenterBottomStr(myTask.getBill_number());
                } else {
                    userfixModel.setCenterBottomStr("");
                }
                // getApptype is used as an index into Constants.STATUS_TYPE, so it must lie within
                // that array's bounds. The same label also feeds the post type view, together with
                // the icon that IconUtils picks for the task.
                userfixModel.setRightTopStr(Constants.STATUS_TYPE[myTask.getApptype()]);
                holder.cartFixedLayout.setFixedViewData(userfixModel);
                holder.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[myTask.getApptype()], IconUtils.getImageRes(myTask));
                // The right-bottom text is the HTML state markup from TaskHelper.taskStateView for
                // the task's style, rendered to spans.
                holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(myTask.getStyle())));
                // The text goes through FlowManager.getAtContent and is then rendered from HTML to
                // plain text. If that yields an empty string, the raw task text is shown instead.
                String string = Utils.fromHtml(FlowManager.getAtContent(myTask.getText())).toString();
                LinearLayout linearLayout = initContentView(string.equals("") ? myTask.getText() : string, Html.fromHtml(showTaskDoUser(myTask.getAssigns())));
                // The content area is cleared before the new block is added; without this a reused
                // card would keep the previous task's content.
                holder.cartMobileCustomLayout.removeAllViews();
                holder.cartMobileCustomLayout.addView(linearLayout);
                holder.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + myTask.getSource());
                holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myTask.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
                // A zero comment count hides the whole parent of the comment text instead of
                // showing 0.
                if (0 != myTask.getComments()) {
                    ((View) holder.commentTv.getParent()).setVisibility(View.VISIBLE);
                    holder.commentTv.setText(myTask.getComments() + "");
                } else {
                    ((View) holder.commentTv.getParent()).setVisibility(View.GONE);
                }
                // A positive read count shows the badge with the read icon and the number; zero or
                // a negative count hides the badge.
                if (myTask.getRead_count() > 0) {
                    holder.mTagDataLayout.setVisibility(View.VISIBLE);
                    holder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                    holder.mTagDataLayout.setRightTextView(myTask.getRead_count() + "");
                } else {
                    holder.mTagDataLayout.setVisibility(View.GONE);
                }
            }

        }
    };
    MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold mHolder) {
            // A null task returns without starting anything. Otherwise only the id and, when the
            // task has a user, that user's avatar URL are passed.
            MyTask task = mListData.get(position);
            if (task == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(HybridTaskListActivity.this, TaskDetailActivity.class);
            if (task.getUser() != null) {
                intent.putExtra("user_url", task.getUser().getProfile_image_url());
            }
            intent.putExtra("id", task.getId());
            startActivity(intent);
        }
    };

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup view) {
        MobileListCardViewBuild cardViewBuild = new MobileListCardViewBuild(getBaseContext());
        cardViewBuild.setOnItemClick(onItemClick);
        cardViewBuild.setViewHolder(viewHolder);
        return cardViewBuild.getViewHold();
    }

    @Override
    protected void parseData(JSONArray array) {
        // Only a null array skips parsing, and an empty one adds nothing. Each JSON object becomes
        // one MyTask, appended in array order.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                MyTask myTask = TaskHelper.taskWithDictionary(jsonObject);
                MyTaskReplace taskReplace = new MyTaskReplace();
                taskReplace.setTask_id(myTask.getId());
                taskReplace.setId(myTask.getId());
                mListData.add(myTask);
            }
        }
    }

    @Override
    protected String getLastDataMaxTime() {
        // Needs at least one loaded item. For example, a created_at of 1234567 becomes 1234.567,
        // then a long through mDoubletoLong, then a String.
        return "" + DateUtils.mDoubletoLong(mListData.get(mListData.size() - 1).getCreated_at() / 1000.00);
    }

    /**
     * Builds the HTML for the assignee row. Each name is HTML-escaped, state-1 names are wrapped
     * in a green font tag, and every name is followed by a space. For example, A with state 1 and
     * B with state 0 give "<font color=#45bf7b>A</font> B ". A null or empty list gives an empty
     * string.
     */
    private String showTaskDoUser(List<MyTaskAssign> tasks) {
        StringBuffer stringBuffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(tasks)) {
            for (MyTaskAssign taskAssign : tasks) {
                if (taskAssign.getState() == 1) {
                    stringBuffer.append("<font color=#45bf7b>" + TextUtils.htmlEncode(taskAssign.getUser().getName()) + "</font>");
                    stringBuffer.append(" ");
                } else {
                    stringBuffer.append(TextUtils.htmlEncode(taskAssign.getUser().getName()) + " ");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Builds a vertical full-width block. The message goes in a 14sp dark TextView limited to two
     * lines, with an end ellipsis and a 10dp top margin. Below it, an inflated row with the
     * assignee label shows the given spans.
     */
    private LinearLayout initContentView(String msg, Spanned someone) {
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout contentTv = new LinearLayout(getBaseContext());
        contentTv.setOrientation(LinearLayout.VERTICAL);
        contentTv.setLayoutParams(linLayoutParam);
        TextView textContent;
        textContent = new TextView(getBaseContext());
        LinearLayout.LayoutParams textParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ViewUtils.dip2px converts the 10dp top margin into pixels, because setMargins takes
        // pixel values.
        textParmas.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        textContent.setLines(2);
        textContent.setEllipsize(TextUtils.TruncateAt.END);
        textContent.setLayoutParams(textParmas);
        textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textContent.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        textContent.setText(msg);
        contentTv.addView(textContent);
        View mobileCardView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams lin_layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mobileCardView.setLayoutParams(lin_layoutParams);
        LogTextView mobileNameTv = (LogTextView) mobileCardView.findViewById(R.id.line_mobile_name_tv);
        mobileNameTv.setText("执行人");
        LogTextView mobileValueTv = (LogTextView) mobileCardView.findViewById(R.id.line_mobile_value_tv);
        mobileValueTv.setText(someone);
        contentTv.addView(mobileCardView);
        return contentTv;
    }

    @Override
    protected int getActivityTag() {
        // Returns the resource id itself, not the integer value stored under that id.
        return R.integer.HybridTaskListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "任务列表";
    }
}
