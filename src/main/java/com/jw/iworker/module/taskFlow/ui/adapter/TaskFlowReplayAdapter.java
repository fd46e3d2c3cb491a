/*
 * Feeds a ListView with task-flow comments grouped by stage. Each inner list in commentModels
 * becomes one title row followed by its comments, so list positions are a flattened run of titles
 * and items. getTitlePosition finds where each group's title sits. getItem maps a flat position
 * back to a comment, returning null for titles, and getItemViewType uses that to choose a title,
 * handle or normal row. setData must supply both the groups and the node models before any title
 * is drawn, because getHeadString looks stage names up in mTaskFlowNodeModels.
 */
package com.jw.iworker.module.taskFlow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.module.taskFlow.TaskFlowReplyType;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.TaskFlowAttachLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowReplayAdapter extends BaseAdapter{
    private Context mContext;
    private FragmentActivity mFragmentActivity;
    /**
     * These holder fields hold only the holder of the row currently being bound. getView sets them
     * before binding, and bindDataToNormItem reads mNormlHolder directly.
     */
    private NormalHolder mNormlHolder;
    private HandleTypeHolder mHandleTypeHolder;
    private HandleTitleHolder mHandleTitleHolder;


    private LayoutInflater mLayoutInflater;
    /**
     * Type ids must lie in 0..TYPE_COUNT-1, because getViewTypeCount returns TYPE_COUNT and
     * ListView recycles views per type.
     */
    private final static int TYPE_TITLE = 0;
    private final static int TYPE_HANDLE = 1;
    private final static int TYPE_NORMAL = 2;
    private final static int TYPE_COUNT = 3;

    /**
     * Each inner list is one stage's comments. getHeadString reads element 0, so a group needs at
     * least one comment for its title to be resolved.
     */
    private List<ArrayList<MyComment>> commentModels;
    private List<TaskFlowNodeModel> mTaskFlowNodeModels;

    public TaskFlowReplayAdapter(FragmentActivity mFragmentActivity) {
        // The application context is used only to get the inflater; the activity itself is kept
        // for the attachment layouts.
        mContext = mFragmentActivity.getApplicationContext();
        this.mFragmentActivity = mFragmentActivity;
        commentModels = new ArrayList<>();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null comments argument is ignored entirely, keeping both the old groups and the old node
     * models. Otherwise the groups are copied into this adapter's own list and the view is
     * refreshed.
     */
    public void setData(List<ArrayList<MyComment>> comments, List<TaskFlowNodeModel> taskFlowNodeModels) {
        if (comments == null) {
            return;
        }
        mTaskFlowNodeModels=taskFlowNodeModels;
        commentModels.clear();
        commentModels.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per group title plus one per comment. For example, groups of sizes 2 and 3 give
        // 2 + 5 = 7 rows.
        int count = commentModels.size();
        for (int i = 0; i < commentModels.size(); i++) {
            count += commentModels.get(i).size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With group sizes [2,3] the titles sit at positions 0 and 3. Position 2 maps to group 0,
        // index 2-0-1=1, and position 4 maps to group 1, index 4-3-1=0. The last group has no
        // following title, so any position after its title is looked up in it.
        for (int i = 0; i < commentModels.size(); i++) {
            int titlePosition = getTitlePosition(i);
            if (position == titlePosition) {
                // A null return marks a title row; getItemViewType depends on this.
                return null;
            } else if (i + 1 == commentModels.size()) {
                if (position > titlePosition) {
                    return commentModels.get(i).get(position - titlePosition - 1);
                }
            } else if (position > titlePosition && position < getTitlePosition(i + 1)) {
                return commentModels.get(i).get(position - titlePosition - 1);
            }
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A handle_type of 0 means a plain comment and any other value means a handling action.
        // getItem is walked again for the cast below.
        if (getItem(position) == null) {
            return TYPE_TITLE;
        } else if (((MyComment) getItem(position)).getHandle_type() == 0) {
            return TYPE_NORMAL;
        } else {
            return TYPE_HANDLE;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A group's title comes after all earlier groups' comments plus one title row for each earlier
     * group. For sizes [2,3] and level 1 this gives 2 + 1 = 3.
     */
    private int getTitlePosition(int level) {
        int count = 0;
        for (int i = 0; i < level; i++) {
            count += commentModels.get(i).size();
        }
        return count + level;
    }

    /**
     * Finds the group whose title is at this position and matches its first comment's level
     * against the node models. The first matching node decides the title: its state description if
     * that isn't blank, otherwise a "stage N" label built from the level. The result stays null
     * when no group or node matches.
     */
    private String getHeadString(int posiotn) {
        String titleString = null;
        for (int i = 0; i < commentModels.size(); i++) {
            if (posiotn == getTitlePosition(i)) {
                ArrayList<MyComment> list = commentModels.get(i);
                MyComment myComment = list.get(0);
                for (int j = 0; j < mTaskFlowNodeModels.size(); j++) {
                    if (myComment.getLevel()==mTaskFlowNodeModels.get(j).getLevel()){
                        String stateDescription = mTaskFlowNodeModels.get(j).getState_description();
                        if (StringUtils.isNotBlank(stateDescription)){
                            titleString = "" + stateDescription;
                            break;
                        }else{
                            titleString = String.format("第%s阶段" ,mTaskFlowNodeModels.get(j).getLevel());
                            break;
                        }
                    }
                }
                break;
            }
        }
        return titleString;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // New views get a fresh holder stored as their tag, and reused views get it back from the
        // tag. Because view types are declared, a recycled view always has the same type, so the
        // casts in the else branch match.
        if (convertView == null) {
            switch (type) {
                case TYPE_TITLE:
                    convertView = mLayoutInflater.inflate(R.layout.task_flow_replay_head, null);
                    mHandleTitleHolder = new HandleTitleHolder();
                    mHandleTitleHolder.mTitleContent = (TextView) convertView.findViewById(R.id.hand_type_title);
                    convertView.setTag(mHandleTitleHolder);
                    break;
                case TYPE_HANDLE:
                    convertView = mLayoutInflater.inflate(R.layout.task_flow_replay_type_item, null);
                    mHandleTypeHolder = new HandleTypeHolder();
                    mHandleTypeHolder.mTypeIcon = (ImageView) convertView.findViewById(R.id.hand_type_icon);
                    mHandleTypeHolder.mTypeContent = (TextView) convertView.findViewById(R.id.hand_type_content);
                    mHandleTypeHolder.mTypeTime = (TextView) convertView.findViewById(R.id.hand_type_time);
                    mHandleTypeHolder.mTaskFlowAttachLayout = (TaskFlowAttachLayout) convertView.findViewById(R.id.attach_layout);
                    convertView.setTag(mHandleTypeHolder);
                    break;
                case TYPE_NORMAL:
                    convertView = mLayoutInflater.inflate(R.layout.task_flow_replay_item, null);
                    mNormlHolder = new NormalHolder();
                    mNormlHolder.mHeadView = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
                    mNormlHolder.mVipIcon = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
                    mNormlHolder.mLocationIv = (ImageView) convertView.findViewById(R.id.location_image_view);
                    mNormlHolder.mTitleView = (TextView) convertView.findViewById(R.id.title);
                    mNormlHolder.mContentView = (TextView) convertView.findViewById(R.id.content);
                    mNormlHolder.mTimeView = (TextView) convertView.findViewById(R.id.time);
                    mNormlHolder.mTaskFlowAttachLayout = (TaskFlowAttachLayout) convertView.findViewById(R.id.attach_layout);
                    convertView.setTag(mNormlHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TITLE:
                    mHandleTitleHolder = (HandleTitleHolder) convertView.getTag();
                    break;
                case TYPE_HANDLE:
                    mHandleTypeHolder = (HandleTypeHolder) convertView.getTag();
                    break;
                case TYPE_NORMAL:
                    mNormlHolder = (NormalHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_TITLE:
                mHandleTitleHolder.mTitleContent.setText(getHeadString(position));
                break;
            case TYPE_HANDLE:
                MyComment myComment = (MyComment) getItem(position);
                // The HTML body is built from the commenter's name and the comment text.
                mHandleTypeHolder.mTypeContent.setText(Utils.fromHtml(TaskFlowReplyType.getCommentContent(UserManager.getName(myComment.getUser()), myComment.getText())));
                mHandleTypeHolder.mTypeTime.setText(DateUtils.getStatusFormatDate(myComment.getCreated_at()));
                // REPLY_TYPE maps a handle type to an icon resource; a mapped value of 0 falls
                // back to the icon stored under key 0.
                if (TaskFlowReplyType.REPLY_TYPE.get(myComment.getHandle_type())==0){
                    mHandleTypeHolder.mTypeIcon.setImageResource(TaskFlowReplyType.REPLY_TYPE.get(0));
                }else{
                    mHandleTypeHolder.mTypeIcon.setImageResource(TaskFlowReplyType.REPLY_TYPE.get(myComment.getHandle_type()));
                }
                // Attachments are added first and then the activity is bound, on every bind of a
                // recycled row.
                mHandleTypeHolder.mTaskFlowAttachLayout.add(myComment.getFiles(), myComment.getPictures(),myComment.getAttend_record());
                mHandleTypeHolder.mTaskFlowAttachLayout.bindActivity(mFragmentActivity);
                break;
            case TYPE_NORMAL:
                bindDataToNormItem((MyComment) getItem(position));
                break;
        }
        return convertView;
    }

    /**
     * Writes into mNormlHolder, so it must run right after getView has set that field for this
     * row. The title reads "name 回复 replyUser" only when a reply target is present. The comment's
     * user is dereferenced directly, so it must be non-null.
     */
    private void bindDataToNormItem(MyComment myComment) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(UserManager.getName(myComment.getUser()));
        if (StringUtils.isNotBlank(myComment.getReply_comment_user())){
            buffer.append(" ");
            buffer.append("回复");
            buffer.append(" ");
            buffer.append(myComment.getReply_comment_user());
        }
        mNormlHolder.mTitleView.setText(buffer.toString());
        // Text passes through FlowManager.getAtContent before HTML parsing.
        mNormlHolder.mContentView.setText(Utils.fromHtml(FlowManager.getAtContent(myComment.getText())));
        mNormlHolder.mTimeView.setText(DateUtils.getStatusFormatDate(myComment.getCreated_at()));
        GlideUtils.loadUserCircle(myComment.getUser(), mNormlHolder.mHeadView);
        if (myComment.getUser().getIs_external()) {
            mNormlHolder.mVipIcon.setVisibility(View.VISIBLE);
            mNormlHolder.mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            // The badge is hidden explicitly, because a recycled row may still show it from an
            // external user.
            mNormlHolder.mVipIcon.setVisibility(View.GONE);
        }
        mNormlHolder.mTaskFlowAttachLayout.add(myComment.getFiles(), myComment.getPictures(),myComment.getAttend_record());
        mNormlHolder.mTaskFlowAttachLayout.bindActivity(mFragmentActivity);
    }


    /**
     * Caches the view lookups for each of the three row types, so a recycled view isn't searched
     * again.
     */
    private class NormalHolder {
        private ImageView mHeadView;
        private ImageView mVipIcon;
        private ImageView mLocationIv;
        private TextView mTitleView;
        private TextView mContentView;
        private TextView mTimeView;
        private TaskFlowAttachLayout mTaskFlowAttachLayout;
    }

    private class HandleTypeHolder {
        private ImageView mTypeIcon;
        private TextView mTypeContent;
        private TextView mTypeTime;
        private TaskFlowAttachLayout mTaskFlowAttachLayout;
    }

    private class HandleTitleHolder {
        private TextView mTitleContent;
    }
}
