/*
 * Lists task search results as cards built by MobileListCardViewBuild, with a bind callback and a
 * click callback held in fields. parse creates one MyTask per non-null JSON object and fills it
 * through TaskHelper. Binding fills the header with creator, bill number, app type label and icon
 * and a state label, then a content block with the task text cut to two lines and an executor line
 * where assignees in state 1 are colored, then source, creation time, comment count and read
 * count. Clicking opens the task detail page for the row at that position in mListData.
 */
package com.jw.iworker.module.filter.list;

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
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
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

import java.util.ArrayList;
import java.util.List;

public class TaskResultActivity extends BaseResultListActivity<MyTask> {
    @Override
    protected int getActivityTag() {
        return R.integer.TaskResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "任务";
    }

    @Override
    protected List<MyTask> parse(JSONArray array) {
        List<MyTask> taskList = new ArrayList<>();
        // A null array gives an empty list; each entry starts from a new MyTask, so no fields
        // carry over between tasks.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                if (array.getJSONObject(i) != null) {
                    MyTask mTask = new MyTask();
                    TaskHelper.upDateTaskWithDict(mTask, array.getJSONObject(i));
                    taskList.add(mTask);
                }
            }
        }
        return taskList;
    }


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // A new builder for each holder; all holders share the viewHolder and onItemClick fields.
        MobileListCardViewBuild build = new MobileListCardViewBuild(getBaseContext());
        build.setOnItemClick(onItemClick);
        build.setViewHolder(viewHolder);
        return build.getViewHold();
    }


    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {

        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyTask mTask = mListData.get(position);
            // Binding is skipped entirely for a null entry.
            if (mTask != null) {

                ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
                MyUser one = mTask.getUser();
                if (one != null) {
                    toolsMobileFixedModel.setLeftIvUrl(one.getProfile_image_url());
                    toolsMobileFixedModel.setCenterTopStr(one.getName());
                }
                // A blank bill number still sets an empty string, so the bottom line is always
                // written on each bind.
                if (StringUtils.isNotBlank(mTask.getBill_number())) {
                    toolsMobileFixedModel.setCenterBottomStr(mTask.getBill_number());
                } else {
                    toolsMobileFixedModel.setCenterBottomStr("");
                }
                // The app type is used directly as an index into Constants.STATUS_TYPE, for both
                // the top-right label and the post type view text.
                toolsMobileFixedModel.setRightTopStr(Constants.STATUS_TYPE[mTask.getApptype()]);
                viewHold.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);

                viewHold.cartFixedLayout.setPostTypeView( Constants.STATUS_TYPE[mTask.getApptype()], IconUtils.getImageRes(mTask));

                // TaskHelper.taskStateView gives markup for the task style, rendered as HTML in
                // the bottom-right slot.
                viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(mTask.getStyle())));

                // Mentions in the text go through FlowManager, and the HTML is reduced to plain
                // text; if that leaves an empty string, the raw text is shown instead.
                String taskContentText = Utils.fromHtml(FlowManager.getAtContent(mTask.getText())).toString();

                // The assignee markup from showTaskDoUser is parsed with Html.fromHtml so its font
                // colors take effect in the executor row.
                LinearLayout contentView = initContentView(taskContentText.equals("") ? mTask.getText() : taskContentText, Html.fromHtml(showTaskDoUser(mTask.getAssigns())));
                // Removing the old content is needed because holders are recycled; otherwise
                // blocks from earlier rows would pile up in the card.
                viewHold.cartMobileCustomLayout.removeAllViews();
                viewHold.cartMobileCustomLayout.addView(contentView);


                viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + mTask.getSource());
                viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(mTask.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
                if (mTask.getComments() != 0) {
                    ((View) viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                    viewHold.commentTv.setText(mTask.getComments() + "");
                } else {
                    ((View) viewHold.commentTv.getParent()).setVisibility(View.GONE);
                }
                // The read tag shows only for a positive count, with the read icon and the count
                // beside it; zero or less hides it.
                if(mTask.getRead_count() > 0){
                    viewHold.mTagDataLayout.setVisibility(View.VISIBLE);
                    viewHold.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                    viewHold.mTagDataLayout.setRightTextView(mTask.getRead_count() + "");
                }else {
                    viewHold.mTagDataLayout.setVisibility(View.GONE);
                }

            }
        }
    };


    MobileListCardViewBuild
            .MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View itemView, int position,
                                MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // Opens the task detail page with its id and the creator avatar. The avatar is
            // passed as null when mTask.getUser() is null.
            MyTask mTask = mListData.get(position);
            Intent i = new Intent();
            i.setClass(TaskResultActivity.this, TaskDetailActivity.class);
            MyUser user = mTask.getUser();
            i.putExtra("user_url", user != null ? user.getProfile_image_url() : null);
            i.putExtra("id", mTask.getId());
            startActivity(i);
        }
    };

    /**
     * Builds one HTML string of assignee names, each followed by a space, and wraps names whose
     * state is 1 in a font color tag. For example, A in state 1 and B in state 0 give "<font
     * color=#45bf7b>A</font> B ". An empty list gives "".
     */
    private String showTaskDoUser(List<MyTaskAssign> assignList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(assignList)) {
            for (MyTaskAssign assign : assignList) {
                if (assign.getState() == 1) {
                    String str = "<font color=#45bf7b>" + assign.getUser().getName() + "</font>";
                    stringBuffer.append(str);
                    stringBuffer.append(" ");
                } else
                    stringBuffer.append(assign.getUser().getName() + " ");
            }
        }
        return stringBuffer.toString();
    }


    private LinearLayout initContentView(final String taskContent, final Spanned executor) {

        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayoutMain = new LinearLayout(getBaseContext());
        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);

        linearLayoutMain.setLayoutParams(linLayoutParam);

        TextView richTv = new TextView(getBaseContext());
        LinearLayout.LayoutParams richParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        richParam.setMargins(0, ViewUtils.dip2px(10), 0, 0);

        // Fixed at two lines with an ending ellipsis, so long task text does not change the card's
        // height.
        richTv.setLines(2);
        richTv.setEllipsize(TextUtils.TruncateAt.END);

        richTv.setLayoutParams(richParam);
        richTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        richTv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        richTv.setText(taskContent);
        linearLayoutMain.addView(richTv);
        // The executor row uses the same label and value layout as the workflow cards, with the
        // styled assignee names as its value.
        View mobileLinExecutor = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams linLayoutExecutor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mobileLinExecutor.setLayoutParams(linLayoutExecutor);
        LogTextView mobileNameTv = (LogTextView) mobileLinExecutor.findViewById(R.id.line_mobile_name_tv);
        mobileNameTv.setText("执行人");
        LogTextView mobileValueTv = (LogTextView) mobileLinExecutor.findViewById(R.id.line_mobile_value_tv);

        mobileValueTv.setText(executor);
        linearLayoutMain.addView(mobileLinExecutor);
        return linearLayoutMain;
    }

}
