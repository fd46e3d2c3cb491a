/*
 * Binds and opens list cards for MyTaskFlow items. onBindViewHolder puts the bean's user and the
 * task flow's state description into the fixed header, has setTypeLayout show the task flow name
 * with attachment and picture icons, then rebuilds the body through initContentView and sets
 * source, time and comment count. itemClick opens TaskFlowDetailsActivity with the id, name,
 * author and creation time.
 */
package com.jw.iworker.module.newFilter.newFilterTypeHandle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowTypeHandle {

    public static void onBindViewHolder(Activity activity, NewFilterResultBean resultBean, MobileListCardViewBuild.MobileCardViewHold hold) {
        MyTaskFlow myTaskFlow = (MyTaskFlow)resultBean.getSourceObj();
        if(myTaskFlow != null && myTaskFlow instanceof MyTaskFlow){
            ToolsMobileFixedModel model = new ToolsMobileFixedModel();
            MyUser myUser = resultBean.getMyUser();
            if(myUser != null) {
                model.setLeftIvUrl(myUser.getProfile_image_url());
                model.setCenterTopStr(myUser.getName());
            }
            // The status text in the lower right comes straight from getStateDescription.
            model.setRightBottomStr(myTaskFlow.getStateDescription());
            hold.cartFixedLayout.setFixedViewData(model);

            setTypeLayout(myTaskFlow,hold.cartFixedLayout.getRightTopPv());

            hold.stateFormTv.setText(activity.getString(R.string.is_from) + myTaskFlow.getSource());
            hold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myTaskFlow.getCreated_at()) +activity.getString(R.string.is_initiate));

            LinearLayout linearLayout = initContentView(activity,myTaskFlow);
            // The old body is cleared before the new one is added so repeated binds do not stack
            // content.
            hold.cartMobileCustomLayout.removeAllViews();
            hold.cartMobileCustomLayout.addView(linearLayout);
            if (myTaskFlow.getComments() != 0) {
                ((View)hold.commentTv.getParent()).setVisibility(View.VISIBLE);
                hold.commentTv.setText(myTaskFlow.getComments()+"");
            } else {
                ((View)hold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }

    }


    public static void itemClick(Activity activity, NewFilterResultBean resultBean){
        MyTaskFlow myTaskFlow = (MyTaskFlow)resultBean.getSourceObj();
        if(myTaskFlow != null && myTaskFlow instanceof MyTaskFlow) {
            Intent intent = new Intent(activity, TaskFlowDetailsActivity.class);
            // Extras use the keys "id" and "task_flow_name", not the "postid" and "postname" keys
            // used for posts and flows.
            intent.putExtra("id", myTaskFlow.getId());
            intent.putExtra("task_flow_name", myTaskFlow.getName());
            intent.putExtra("user_url", myTaskFlow.getUser().getProfile_image_url());
            intent.putExtra("name", UserManager.getName(myTaskFlow.getUser()));
            intent.putExtra("created_time",myTaskFlow.getCreated_at());
            activity.startActivity(intent);
        }

    }

    /**
     * Builds the icon list in a fixed order: the attachment icon first, then one picture icon,
     * which is the single-picture icon for exactly one picture and the multi-picture icon for
     * more. For example, 2 files and 3 pictures give [attachment, multi-picture], while no files
     * and no pictures give an empty array, so only the name is passed.
     */
    private static void setTypeLayout(MyTaskFlow mData, PostTypeView postTypeView) {

        List<Integer> list = new ArrayList<>();
        if (mData.getFiles() != null && mData.getFiles().size() > 0) {
            list.add(R.mipmap.icon_jw_status_attachment);
        }
        if (mData.getPictures() != null && mData.getPictures().size() > 0) {
            if (mData.getPictures().size() == 1) {
                list.add(R.mipmap.icon_jw_status_picture);
            } else {
                list.add(R.mipmap.icon_jw_status_multi_picture);
            }
        }
        // The Integer list is copied into an int array because setTextWithImageRes takes int[].
        int[] p = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            p[i] = list.get(i);
        }
        postTypeView.setTextWithImageRes(mData.getName(), p);
    }


    /**
     * TaskFlowParse.getTaskFlowContent fills the layout first and the row labelled 执行人 is appended
     * after it, so that row always sits last in the body; its value is the HTML from
     * getAssignContent rendered through Utils.fromHtml.
     */
    private static LinearLayout initContentView(Activity activity, MyTaskFlow myTaskFlow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        TaskFlowParse.getTaskFlowContent(myTaskFlow, linearLayout, activity);

        View view = View.inflate(activity, R.layout.i_mobile_list_linlayout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LogTextView nameTV = (LogTextView)view.findViewById(R.id.line_mobile_name_tv);
        nameTV.setText("执行人");
        LogTextView valueTv = (LogTextView)view.findViewById(R.id.line_mobile_value_tv);
        valueTv.setText(Utils.fromHtml(myTaskFlow.getAssignContent()));
        linearLayout.addView(view);
        return linearLayout;
    }
}
