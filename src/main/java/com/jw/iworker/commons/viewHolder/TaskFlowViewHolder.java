/*
 * Shows one task-flow item in a list and opens TaskFlowDetailsActivity with its id, name and user
 * when tapped. Binding fills in the avatar and name, then the title. For the title it tries
 * TaskFlowParse and falls back to the raw text on any exception. It then sets the assignee HTML,
 * the source-with-time line, a type badge with attachment and picture icons, a level row hidden
 * for state 1, and the comment counter.
 */
package com.jw.iworker.commons.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowViewHolder extends ListBaseViewHolder<MyTaskFlow> {

    /**
     * Type badge: shows the flow name followed by attachment and picture icons.
     */
    private PostTypeView mTypeLinearLayout;
    private ImageView mHeadView;
    private TextView mTitleView;
    private TextView mNameView;
    private TextView mContentView;
    private TextView mSourceWithTimeView;
    private TextView mCommentsView;
    private TextView mLevelNmaeText;

    public TaskFlowViewHolder(Context mContext, View itemView, List<MyTaskFlow> mListData) {
        super(mContext, itemView, mListData);
        mTypeLinearLayout = (PostTypeView) itemView.findViewById(R.id.typeLinearLayout);
        mHeadView = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
        mTitleView = (TextView) itemView.findViewById(R.id.flow_title);
        mNameView = (TextView) itemView.findViewById(R.id.flow_name);
        mContentView = (TextView) itemView.findViewById(R.id.status_task_assign_users_textview);
        mLevelNmaeText = (TextView) itemView.findViewById(R.id.status_task_level_textview);
        mSourceWithTimeView = (TextView) itemView.findViewById(R.id.source_with_time);
        mCommentsView = (TextView) itemView.findViewById(R.id.comments);
    }

    @Override
    protected void onItemClick(View view, int position) {
        // The item's user must be non-null; it supplies both the avatar URL and the display name.
        MyTaskFlow taskFlow = mListData.get(position);
        Intent intent = new Intent(mContext, TaskFlowDetailsActivity.class);
        intent.putExtra("id", taskFlow.getId());
        intent.putExtra("task_flow_name", taskFlow.getName());
        intent.putExtra("user_url", taskFlow.getUser().getProfile_image_url());
        intent.putExtra("name", UserManager.getName(taskFlow.getUser()));
        mContext.startActivity(intent);
    }



    @Override
    protected void onBindViewHolder(int position) {
        MyTaskFlow taskFlow = mListData.get(position);
        GlideUtils.loadUserCircle(taskFlow.getUser(),mHeadView);
        mNameView.setText(UserManager.getName(taskFlow.getUser()));
        // Any exception from the parser, not only a parse error, makes the title fall back to the
        // item's plain text.
        try {
            mTitleView.setText(TaskFlowParse.getTaskFlowContent(taskFlow));
        } catch (Exception e) {
            mTitleView.setText(taskFlow.getText());
        }
        // The assignee content is HTML and is rendered through fromHtml.
        mContentView.setText(Utils.fromHtml(taskFlow.getAssignContent()));
        mSourceWithTimeView.setText(FlowManager.getSourceWithTime(taskFlow));
        setTypeLayout(taskFlow, mTypeLinearLayout);

        // State 1 hides the whole parent row of the level text, not just the text view. Any other
        // state shows the row with stateDescription.
        if(taskFlow.getState() == 1){
            ((ViewGroup)mLevelNmaeText.getParent()).setVisibility(View.GONE);
        }else {
            ((ViewGroup)mLevelNmaeText.getParent()).setVisibility(View.VISIBLE);
            mLevelNmaeText.setText(taskFlow.getStateDescription());
        }

        // Zero comments hides the counter; otherwise it shows the count.
        if (taskFlow.getComments() == 0) {
            mCommentsView.setVisibility(View.GONE);
        } else {
            mCommentsView.setVisibility(View.VISIBLE);
            mCommentsView.setText(taskFlow.getComments() + "");
        }
    }


    /**
     * Builds the badge icons in a fixed order: attachment first, then picture. A single picture
     * uses the picture icon and more than one uses the multi-picture icon. For example, 2 files
     * and 3 pictures give [attachment, multi-picture], and no files or pictures give an empty
     * array.
     */
    private void setTypeLayout(MyTaskFlow taskFlow, PostTypeView linearLayout) {
        ArrayList<Integer> list = new ArrayList<>();
        if (taskFlow.getFiles() != null && taskFlow.getFiles().size() > 0) {
            list.add(R.mipmap.icon_jw_status_attachment);
        }
        if (taskFlow.getPictures() != null && taskFlow.getPictures().size() > 0) {
            list.add(taskFlow.getPictures().size() == 1 ? R.mipmap.icon_jw_status_picture : R.mipmap.icon_jw_status_multi_picture);
        }
        // The boxed list is copied into an int array because setTextWithImageRes takes int[].
        int[] imageRes = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imageRes[i] = list.get(i);
        }
        linearLayout.setTextWithImageRes(taskFlow.getName(), imageRes);
    }
}
