/*
 * Shows one project activity item in a list and opens the matching detail screen when it is
 * tapped. Both methods look up the item in the shared mListData by position and branch on its
 * apptype. The bind path fills in the poster name with a relation label, task assignees or flow
 * audit text, the source line, comment and praise counters, and the type badge. The click path
 * builds an intent, or a temporary MyPost or MyFlow, for that apptype. Views are looked up once in
 * the constructor and reused on every bind, so each bind must reset any container or visibility
 * that an earlier item may have changed.
 */
package com.jw.iworker.commons.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class PostViewHolder extends ListBaseViewHolder<MyProjectDynamicModel> {

    /**
     * Task state row and praise counter. Each bind shows or hides them again for the current item.
     */
    private LogLinearLayout mTaskStateLayout;
    private LogTextView mTaskStateTv;
    private LogTextView mPraiseLayout;

    /**
     * All child views come from the item layout passed in. The fields they fill are declared below
     * the constructor, but they are assigned here before any bind or click.
     */
    public PostViewHolder(Context mContext, View itemView, List<MyProjectDynamicModel> mListData) {
        super(mContext, itemView, mListData);
        ivUserVipLogo = (LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);
        ivUserLogo = (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
        llContentContainer = (LinearLayout) itemView .findViewById(R.id.contentContainer_ll);
        llLeftTopContainer = (LinearLayout) itemView .findViewById(R.id.leftTopContainer_ll);
        ltvContent = (LogTextView) itemView.findViewById(R.id.content_ltv);
        ltvManagerName = (LogTextView) itemView.findViewById(R.id.manager_name_ltv);
        ltvSource = (LogTextView) itemView.findViewById(R.id.source);
        ltvComments = (LogTextView) itemView.findViewById(R.id.anno_comments);
        postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);

        mTaskStateLayout = (LogLinearLayout) itemView.findViewById(R.id.status_task_worker_state_layout);
        mTaskStateTv = (LogTextView) itemView.findViewById(R.id.status_task_worker_textview);
        mPraiseLayout = (LogTextView) itemView.findViewById(R.id.praise_layout);
    }

    private LogImageView ivUserVipLogo;
    private LogImageView ivUserLogo;
    private LinearLayout llContentContainer, llLeftTopContainer;
    private LogTextView ltvContent;
    private LogTextView ltvManagerName;
    private LogTextView ltvSource;
    private LogTextView ltvComments;
    private PostTypeView postTypeView;

    @Override
    protected void onItemClick(View view, int position) {
        // The position must be a valid index into mListData. An apptype not handled by any branch
        // below makes the tap do nothing.
        MyProjectDynamicModel state = mListData.get(position);
        int apptype = state.getApptype();
        Intent intent = new Intent();

        // Status-like items (apptype 1, 6, 8, 9) go to the status detail screen. A temporary
        // MyPost is built so StatusManager and UserManager can work out the title and poster name.
        // The string id is parsed to an int for it.
        if (apptype == 1 || apptype == 6 || apptype == 8 || apptype == 9) {
            MyPost post = new MyPost();
            post.setApptype(apptype);
            post.setUser(state.getUser());
            post.setId(IntegerUtils.parse(state.getId()));
            intent.setClass(mContext, StatusDetailsActivity.class);
            intent.putExtra("postid", post.getId());
            intent.putExtra("postname", StatusManager.getStatusTypeName(post));
            intent.putExtra("apptype", post.getApptype());
            intent.putExtra("name", UserManager.getName(post.getUser()));
            mContext.startActivity(intent);
        } else if (apptype == 2) {
            intent.setClass(mContext, TaskDetailActivity.class);
            intent.putExtra("user_url", state.getUser().getProfile_image_url());
            intent.putExtra("id",state.getId());
            mContext.startActivity(intent);
        } else if (apptype == 7 || apptype == 11) {
            MyFlow myFlow = new MyFlow();
            myFlow.setId(IntegerUtils.parse(state.getId()));
            myFlow.setApptype(state.getApptype());
            myFlow.setUser(state.getUser());
            myFlow.setWf_name(state.getWf_name());
            intent.setClass(mContext, FlowDetailsActivity.class);
            intent.putExtra("postid", myFlow.getId());
            intent.putExtra("postname", FlowManager.getFlowTypeName(myFlow.getApptype(), myFlow.getWf_name()));
            intent.putExtra("apptype", myFlow.getApptype());
            MyUser user = myFlow.getUser();
            if (user != null) {
                intent.putExtra("user_url", user.getProfile_image_url());
                intent.putExtra("name", UserManager.getName(user));
            }
            startActivityForResult(intent, 0);
        }else if (apptype == 10){
            // Work plan items only need the string id.
            Intent intentWorkPlan = new Intent(mContext, WorkPlanDetailActivity.class);
            intentWorkPlan.putExtra("id", state.getId());
            mContext.startActivity(intentWorkPlan);
        }else if(apptype == 12){
            // Apptype 12 builds the same MyFlow as the flow branch but hands it to ToolsHelper
            // instead of starting an activity here.
            MyFlow myFlow = new MyFlow();
            myFlow.setId(IntegerUtils.parse(state.getId()));
            myFlow.setApptype(state.getApptype());
            myFlow.setUser(state.getUser());
            myFlow.setWf_name(state.getWf_name());
            ToolsHelper.startReturnMoneyDetail(mContext , myFlow);
        }
    }


    @Override
    protected void onBindViewHolder(int position) {
        // Views are reused, so both containers are emptied first. Otherwise header rows added for
        // earlier items would pile up.
        llContentContainer.removeAllViews();
        llLeftTopContainer.removeAllViews();
        if (mListData.get(position) instanceof MyProjectDynamicModel) {
            // The task state row is hidden by default and shown again only for task items (apptype
            // 2).
            mTaskStateLayout.setVisibility(View.GONE);

            MyProjectDynamicModel state = mListData.get(position);
            // The item's user must be non-null; its name is the base of the HTML title.
            String name = state.getUser().getName();
            // Status items add a bracketed relation label as a font tag. relation_type 0 uses the
            // group name, 1 and 2 use relation_simple_data_name, and any other value leaves it
            // empty. For example, user "A" in group "G" gives "A<font ...>【G】</font> ".
            if (state.getApptype() == 1) {// 状态
                String relation_name = "";
                if (state.getRelation_type() == 0) {// 圈子
                    relation_name = state.getGroup().getName();
                }

                if (state.getRelation_type() == 1) {
                    relation_name = state.getRelation_simple_data_name();
                }

                if (state.getRelation_type() == 2) {
                    relation_name = state.getRelation_simple_data_name();
                }
                
                name = name.concat("<font size=\'8sp\' color='#333333'>【" + relation_name + "】</font> ");
            }

            // Stays empty unless the item is apptype 11. When empty, the badge text comes from
            // Constants.STATUS_TYPE.
            String actionType = "";
            if (state.getApptype() == 2) {
                // The assignee header is added only when there are assignees. The task state row
                // is shown either way, with its text built from the item's style.
                List<MyTaskAssign> assignList = state.getAssigns();
                if (CollectionUtils.isNotEmpty(assignList)) {
                    ViewUtils.addUserHeader(llContentContainer,showTaskDoUser(assignList));
                }
                mTaskStateLayout.setVisibility(View.VISIBLE);
                mTaskStateTv.setText(Utils.fromHtml(TaskHelper.taskStateView(state.getStyle())));
            }

            if(state.getApptype() == 11){
                // For apptype 11 the workflow name becomes the badge text. The header joins the
                // auditor names with a finish text, both derived from state and current_level.
                actionType = state.getWf_name();
                String auditsString = FlowManager.getAuditsNameString(state.getAudit_entrys() ,
                        state.getState(),state.getCurrent_level());
                String finishTest = FlowManager.getStateFinishText(state.getState() , state.getCurrent_level());
                ViewUtils.addUserHeader(llContentContainer , auditsString + finishTest);
            }
            // fromHtml turns the font tags added above into styled text.
            ltvManagerName.setText(Utils.fromHtml(name));
            ltvContent.setText(state.getText());
            // Source line: the source, a space, then the formatted created_at time, between the
            // two fixed Chinese words.
            String source = "来自" + state.getSource() + " " + DateUtils.getStatusFormatDate(state.getCreated_at()) + "发起";
            ltvSource.setText(source);
            // A count of zero hides the comment counter entirely.
            if (state.getComments() == 0) {
                ltvComments.setVisibility(View.GONE);
            } else {
                ltvComments.setVisibility(View.VISIBLE);
                ltvComments.setText(String.valueOf(state.getComments()));
            }

            // A non-zero count shows the number. When if_can_praise is true it uses the un-praise
            // icon with the status text color, otherwise the yes-praise icon with the primary
            // color. Zero uses INVISIBLE, so the counter still takes up its space, unlike the
            // comment counter.
            if (state.getPraises() !=0){
                mPraiseLayout.setVisibility(View.VISIBLE);
                mPraiseLayout.setText(""+state.getPraises());
                if (state.isIf_can_praise()) {
                    mPraiseLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_jw_un_praise, 0, 0,0);
                    mPraiseLayout.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
                }else{
                    mPraiseLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_jw_yes_praise, 0, 0,0);
                    mPraiseLayout.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }else{
                mPraiseLayout.setVisibility(View.INVISIBLE);
            }

            state.getIs_media();
            // When actionType is blank, apptype is used as an index into STATUS_TYPE, so it must
            // lie within that array.
            postTypeView.setTextWithImageRes(StringUtils.isBlank(actionType)?Constants.STATUS_TYPE[state.getApptype()]:actionType, IconUtils.getImageRes(state));
            GlideUtils.loadUserCircle(state.getUser(), ivUserLogo);
        }
    }

    /**
     * Builds a space-separated list of assignee names. Finished assignees (state 1) are wrapped in
     * a font color tag; all others are plain. For example, A finished and B not gives "<font
     * color=#45bf7b>A</font> B ". An empty or null list gives "". Each assign needs a non-null
     * user.
     */
    private String showTaskDoUser(List<MyTaskAssign> assiginList){
        StringBuffer buffer = new StringBuffer();
        if(CollectionUtils.isNotEmpty(assiginList)){
            for (MyTaskAssign assign:assiginList){
                if(assign.getState() == 1){//1 完、0 未完
                    buffer.append("<font color=#45bf7b>"+assign.getUser().getName()+"</font>");
                    buffer.append(" ");
                }else {
                    buffer.append(assign.getUser().getName()+" ");
                }
            }
        }
        String strs =buffer.toString();
        return strs;
    }

}
