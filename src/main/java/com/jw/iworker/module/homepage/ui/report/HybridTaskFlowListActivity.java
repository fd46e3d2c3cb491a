/*
 * Shows MyTaskFlow items as mobile list cards inside a TimeLineActivity. parseData appends one
 * MyTaskFlow per JSON object to the inherited mListData. onCreateItemViewHolder builds a
 * MobileListCardViewBuild holder wired to two callbacks, and both look items up in mListData by
 * adapter position. The bind callback fills the header, type icons, source, creation date, a
 * content block with the assignee row, and the comment count. The click callback opens
 * TaskFlowDetailsActivity for the tapped item.
 */
package com.jw.iworker.module.homepage.ui.report;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HybridTaskFlowListActivity extends TimeLineActivity<MyTaskFlow> {

    /**
     * Opens the details screen for the tapped flow and passes its id and name. The user_url and
     * name extras are added only when the flow has a user, and a null item does nothing.
     */
    MobileListCardViewBuild.MobileCardOnItemClick mobileCardOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold mHolder) {
            MyTaskFlow flow = mListData.get(position);
            if (flow != null) {
                Intent intent = new Intent(HybridTaskFlowListActivity.this, TaskFlowDetailsActivity.class);
                intent.putExtra("id", flow.getId());
                intent.putExtra("task_flow_name", flow.getName());
                if (flow.getUser() != null) {
                    intent.putExtra("user_url", flow.getUser().getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(flow.getUser()));
                }
                HybridTaskFlowListActivity.this.startActivity(intent);
            }
        }
    };
    /**
     * Rebuilds the card from the flow at this position. The header model is created fresh on each
     * bind, so it has no avatar or name when the flow has no user.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold holder) {
            MyTaskFlow flow = mListData.get(position);
            ToolsMobileFixedModel userfixModel = new ToolsMobileFixedModel();
            MyUser user = flow.getUser();
            if (user != null) {
                userfixModel.setLeftIvUrl(user.getProfile_image_url());
                userfixModel.setCenterTopStr(user.getName());
            }
            userfixModel.setRightBottomStr(flow.getStateDescription());
            holder.cartFixedLayout.setFixedViewData(userfixModel);
            // Type icons next to the flow name depend on its files and pictures; see
            // setTypeLayout.
            setTypeLayout(flow,holder.cartFixedLayout.getRightTopPv());
            holder.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + flow.getSource());
            holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(flow.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            LinearLayout linearLayout = initContentView(flow);
            // The content area is cleared before the new block is added; without this a reused
            // card would stack the previous flow's content under the new one.
            holder.cartMobileCustomLayout.removeAllViews();
            holder.cartMobileCustomLayout.addView(linearLayout);
            // A zero comment count hides the whole parent of the comment text instead of showing
            // 0.
            if (0 != flow.getComments()) {
                ((View) holder.commentTv.getParent()).setVisibility(View.VISIBLE);
                holder.commentTv.setText(flow.getComments() + "");
            } else {
                ((View) holder.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup view) {
        // Each call creates a new card builder. The click and bind callbacks are set on it before
        // the holder is taken from getViewHold.
        MobileListCardViewBuild cardViewBuild = new MobileListCardViewBuild(getBaseContext());
        cardViewBuild.setOnItemClick(mobileCardOnItemClick);
        cardViewBuild.setViewHolder(viewHolder);
        return cardViewBuild.getViewHold();
    }

    @Override
    protected void parseData(JSONArray array) {
        // A null or empty array leaves mListData unchanged. Every JSON object becomes one
        // MyTaskFlow, appended in array order.
        if (array != null && array.size() > 0) {
            List<MyTaskFlow> dataList = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                MyTaskFlow flow = MyTaskFlowHelper.taskFlowWithDictionary(array.getJSONObject(i));
                dataList.add(flow);
            }
            mListData.addAll(dataList);
        }
    }

    @Override
    protected String getLastDataMaxTime() {
        // Needs at least one loaded item. As in the other lists, the last item's created_at is
        // divided by 1000 before mDoubletoLong converts it to a long, which is returned as a
        // String.
        return "" + DateUtils.mDoubletoLong(mListData.get(mListData.size() - 1).getCreated_at() / 1000.00);
    }

    /**
     * Chooses at most two icons: an attachment icon when files exist, then a single-picture or
     * multi-picture icon depending on the picture count. For example, 2 files and 3 pictures give
     * [attachment, multi_picture], no files and one picture give [picture], and neither gives an
     * empty array. The list is copied into an int[] because setTextWithImageRes takes one.
     */
    private void setTypeLayout(MyTaskFlow flow ,PostTypeView postTypeView){
        ArrayList<Integer> intList = new ArrayList();
        if (flow.getFiles() != null && flow.getFiles().size() > 0) {
            intList.add(R.mipmap.icon_jw_status_attachment);
        }
        if (flow.getPictures() != null && flow.getPictures().size() > 0) {
            if (flow.getPictures().size() == 1) {
                intList.add(R.mipmap.icon_jw_status_picture);
            } else {
                intList.add(R.mipmap.icon_jw_status_multi_picture);
            }
        }
        int[] intArray = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            intArray[i] = intList.get(i);
        }
        postTypeView.setTextWithImageRes(flow.getName(), intArray);
    }

    /**
     * Builds a vertical full-width block. TaskFlowParse fills it with the flow's content, then an
     * inflated label/value row is appended that shows the assignee label and the assign content
     * rendered from HTML.
     */
    private LinearLayout initContentView(MyTaskFlow flow) {
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout contentTv = new LinearLayout(getBaseContext());
        contentTv.setOrientation(LinearLayout.VERTICAL);
        contentTv.setLayoutParams(linLayoutParam);
        TaskFlowParse.getTaskFlowContent(flow, contentTv, getBaseContext());
        View mobileCardView =View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout,null);
        LinearLayout.LayoutParams lin_layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mobileCardView.setLayoutParams(lin_layoutParams);
        LogTextView mobileNameTv = (LogTextView) mobileCardView.findViewById(R.id.line_mobile_name_tv);
        mobileNameTv.setText("执行人");
        LogTextView mobileValueTv = (LogTextView) mobileCardView.findViewById(R.id.line_mobile_value_tv);
        mobileValueTv.setText(Utils.fromHtml(flow.getAssignContent()));
        contentTv.addView(mobileCardView);
        return contentTv;
    }

    @Override
    protected int getActivityTag() {
        // Returns the resource id itself, not the integer value stored under that id.
        return R.integer.HybridTaskFlowListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "工作流列表";
    }
}
