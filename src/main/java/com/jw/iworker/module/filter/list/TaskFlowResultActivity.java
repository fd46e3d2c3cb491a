/*
 * Lists workflow search results as cards built by MobileListCardViewBuild, which gets two
 * callbacks held in fields: one binds a card and one opens the detail page. parse turns each
 * non-null JSON object into a MyTaskFlow via MyTaskFlowHelper. Binding fills the header with
 * creator avatar, name and state text, a title with attachment and picture icons, the source and
 * creation time, a content block from TaskFlowParse followed by an executor row, and a comment
 * count. Both callbacks index mListData by the card position, so they rely on that list matching
 * what is displayed.
 */
package com.jw.iworker.module.filter.list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowResultActivity extends BaseResultListActivity<MyTaskFlow> {
    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "工作流";
    }

    @Override
    protected List<MyTaskFlow> parse(JSONArray array) {
        List<MyTaskFlow> dataList = new ArrayList<>();
        // Null entries are skipped, so the result can hold fewer items than the array.
        if (CollectionUtils.isNotEmpty(array)) {
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject != null) {
                    dataList.add(MyTaskFlowHelper.taskFlowWithDictionary(jsonObject));
                }
            }
        }
        return dataList;
    }


    /**
     * Opens the workflow detail page with its id, name, creator avatar and display name. The
     * creator extras are added only when taskFlow.getUser() is non-null.
     */
    MobileListCardViewBuild.MobileCardOnItemClick mobileCardOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View itemView, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyTaskFlow taskFlow = mListData.get(position);
            if (taskFlow != null) {
                Intent intent = new Intent(TaskFlowResultActivity.this, TaskFlowDetailsActivity.class);
                intent.putExtra("id", taskFlow.getId());
                intent.putExtra("task_flow_name", taskFlow.getName());
                MyUser user = taskFlow.getUser();
                if (user != null) {
                    intent.putExtra("user_url", user.getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(user));
                }
                startActivity(intent);
            }
        }
    };

    /**
     * Bind callback for one card; each call rebuilds the card's content from the MyTaskFlow at
     * that position.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {

            MyTaskFlow taskFlow = mListData.get(position);
            // A new fixed model on each bind; avatar and name are set only when the flow has a
            // creator, while the state text is always set.
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            MyUser user = taskFlow.getUser();
            if (user != null) {
                fixedModel.setLeftIvUrl(user.getProfile_image_url());
                fixedModel.setCenterTopStr(user.getName());
            }
            fixedModel.setRightBottomStr(taskFlow.getStateDescription());
            viewHold.cartFixedLayout.setFixedViewData(fixedModel);

            // The flow name and its type icons go to the post type view in the header's top-right
            // slot.
            setTypeLayout(taskFlow, viewHold.cartFixedLayout.getRightTopPv());

            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + taskFlow.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(taskFlow.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            LinearLayout contentView = initContentView(taskFlow);
            // Clearing first is needed because holders are reused; without it a recycled card
            // would stack the content blocks of earlier rows.
            viewHold.cartMobileCustomLayout.removeAllViews();
            viewHold.cartMobileCustomLayout.addView(contentView);

            // A zero count hides the comment view's parent, so the count and its container vanish
            // together; any other count is shown as a plain number.
            if (taskFlow.getComments() != 0) {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(taskFlow.getComments() + "");
            } else {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {

        // Each holder gets its own builder, but all builders share the same two callback fields.
        MobileListCardViewBuild build = new MobileListCardViewBuild(getBaseContext());
        build.setOnItemClick(mobileCardOnItemClick);
        build.setViewHolder(viewHolder);
        return build.getViewHold();
    }

    private void setTypeLayout(MyTaskFlow task, PostTypeView postTypeView) {
        ArrayList<Integer> resultImgs = new ArrayList<>();
        // Icons go in a fixed order, attachment first, then one picture icon: two files and three
        // pictures give [attachment, multi-picture], and one picture alone gives [picture].
        if (task.getFiles() != null && task.getFiles().size() > 0) {
            resultImgs.add(R.mipmap.icon_jw_status_attachment);
        }

        if (task.getPictures() != null && task.getPictures().size() > 0) {
            resultImgs.add(task.getPictures().size() == 1 ? R.mipmap.icon_jw_status_picture
                    : R.mipmap.icon_jw_status_multi_picture);
        }
        // Unboxes into the int[] that setTextWithImageRes takes; with no files and no pictures the
        // array is empty and only the name is shown.
        int[] images = new int[resultImgs.size()];
        for (int i = 0; i < resultImgs.size(); i++) {
            images[i] = resultImgs.get(i);
        }
        postTypeView.setTextWithImageRes(task.getName(), images);
    }

    private LinearLayout initContentView(MyTaskFlow taskFlow) {
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayoutMain = new LinearLayout(getBaseContext());
        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);

        linearLayoutMain.setLayoutParams(linLayoutParam);
        // TaskFlowParse fills the vertical layout with the flow's content before the executor row
        // is appended, so the executor row always comes last.
        TaskFlowParse.getTaskFlowContent(taskFlow, linearLayoutMain, getBaseContext());

        View mobileLinContractor = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams linLayoutContractor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mobileLinContractor.setLayoutParams(linLayoutContractor);
        LogTextView mobileNameTv = (LogTextView) mobileLinContractor.findViewById(R.id.line_mobile_name_tv);
        mobileNameTv.setText("执行人");
        LogTextView mobileValueTv = (LogTextView) mobileLinContractor.findViewById(R.id.line_mobile_value_tv);
        // The assign content is treated as HTML and rendered through Utils.fromHtml.
        String content = taskFlow.getAssignContent();
        mobileValueTv.setText(Utils.fromHtml(content));
        linearLayoutMain.addView(mobileLinContractor);
        return linearLayoutMain;
    }
}
