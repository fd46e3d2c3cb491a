/*
 * Lists a work plan's comments in a ListView with three row kinds. A null entry becomes a title
 * row, a comment with handle_type 0 a normal reply row, and any other handle_type a
 * handling-action row. getView first reuses or inflates the row for the position's type and stores
 * its holder in the matching shared field, then fills it. bindDataToNormItem reads mNormlHolder,
 * so it is only correct right after getView has set that field for the same row.
 */
package com.jw.iworker.module.workplan.adapter;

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
import com.jw.iworker.module.taskFlow.TaskFlowReplyType;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.TaskFlowAttachLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanNewReplayAdapter extends BaseAdapter {

    private class NormalHolder {
        private ImageView mHeadView;
        private TextView mTitleView;
        private ImageView mVipIcon;
        private ImageView mLocationIv;
        private TextView mContentView;
        private TextView mTimeView;
        private TaskFlowAttachLayout mTaskFlowAttachLayout;
    }

    private class HandleTitleHolder {
        private TextView mTitleContent;
    }

    private class HandleTypeHolder {
        private ImageView mTypeIcon;
        private TextView mTypeContent;
        private TextView mTypeTime;
        private TaskFlowAttachLayout mTaskFlowAttachLayout;
    }

    /**
     * View type codes returned by getItemViewType. ListView uses them to index its recycle pools,
     * so they must stay within 0 to TYPE_COUNT - 1.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_HANDLE = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_COUNT = 3;

    private Context mContext;
    private List<MyComment> commentModels;
    private LayoutInflater mLayoutInflater;
    /**
     * Each is set in getView to the holder of the row being bound and read while that row is
     * filled; the value means nothing between getView calls.
     */
    private NormalHolder mNormlHolder;
    private HandleTitleHolder mHandleTitleHolder;
    private HandleTypeHolder mHandleTypeHolder;
   private FragmentActivity mFragmentActivity;

    public WorkPlanNewReplayAdapter(FragmentActivity fragmentActivity) {
        // The application context serves the inflater, while the activity itself is kept for
        // binding attachment layouts.
        mContext = fragmentActivity.getApplicationContext();
        mFragmentActivity = fragmentActivity;
        commentModels = new ArrayList<>();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list take effect only through another
     * setData call.
     */
    public void setData(List<MyComment> data) {
        if (data != null) {
            commentModels.clear();
            commentModels.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return commentModels.size();
    }

    @Override
    public Object getItem(int position) {
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark title rows; this check runs before the cast so that a null is never
        // dereferenced.
        if (getItem(position) == null) {
            return TYPE_TITLE;
        }
        if (((MyComment) getItem(position)).getHandle_type() == 0) {
            return TYPE_NORMAL;
        } else {
            return TYPE_HANDLE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Makes ListView keep three recycle pools, so a convertView handed back comes from a row
        // of the same type and its tag casts to the matching holder class.
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                if(convertView == null ){
                    convertView = mLayoutInflater.inflate(R.layout.task_flow_replay_head, null);
                    mHandleTitleHolder = new HandleTitleHolder();
                    mHandleTitleHolder.mTitleContent = (TextView) convertView.findViewById(R.id.hand_type_title);

                    convertView.setTag(mHandleTitleHolder);
                }else
                    mHandleTitleHolder = (HandleTitleHolder) convertView.getTag();
                break;
            case TYPE_HANDLE:
                if(convertView == null ){
                    convertView = mLayoutInflater.inflate(R.layout.task_flow_replay_type_item, null);
                    mHandleTypeHolder = new HandleTypeHolder();
                    mHandleTypeHolder.mTypeIcon = (ImageView) convertView.findViewById(R.id.hand_type_icon);
                    mHandleTypeHolder.mTypeContent = (TextView) convertView.findViewById(R.id.hand_type_content);
                    mHandleTypeHolder.mTypeTime = (TextView) convertView.findViewById(R.id.hand_type_time);
                    mHandleTypeHolder.mTaskFlowAttachLayout = (TaskFlowAttachLayout) convertView.findViewById(R.id.attach_layout);
                    convertView.setTag(mHandleTypeHolder);
                }else
                    mHandleTypeHolder = (HandleTypeHolder) convertView.getTag();
                break;
            case TYPE_NORMAL:
                if(convertView == null ){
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
                }else
                    mNormlHolder = (NormalHolder) convertView.getTag();
                break;
        }
        // The second pass fills the holder that the first switch stored in the shared field for
        // this type.
        switch (getItemViewType(position)) {
            // Title rows show only what their inflated layout contains; no data is bound to them.
            case TYPE_TITLE : break;
            case TYPE_HANDLE :
                MyComment myComment = (MyComment) getItem(position);
                // TaskFlowReplyType.getCommentContent combines the acting user's name and the
                // comment text, and the result is rendered as HTML.
                mHandleTypeHolder.mTypeContent.setText(Utils.fromHtml(TaskFlowReplyType.getCommentContent(UserManager.getName(myComment.getUser()), myComment.getText())));
                mHandleTypeHolder.mTypeTime.setText(DateUtils.getStatusFormatDate(myComment.getCreated_at()));
                // When the lookup for this handle type yields 0, the icon stored under key 0 is
                // shown instead.
                if(TaskFlowReplyType.REPLY_TYPE.get(myComment.getHandle_type()) == 0){
                    mHandleTypeHolder.mTypeIcon.setImageResource(TaskFlowReplyType.REPLY_TYPE.get(0));
                }else
                    mHandleTypeHolder.mTypeIcon.setImageResource(TaskFlowReplyType.REPLY_TYPE.get(myComment.getHandle_type()));

                // Files, pictures and the attendance record are passed together, and bindActivity
                // gives the layout the activity it works with.
                mHandleTypeHolder.mTaskFlowAttachLayout.add(myComment.getFiles(), myComment.getPictures(), myComment.getAttend_record());
                mHandleTypeHolder.mTaskFlowAttachLayout.bindActivity(mFragmentActivity);
                break;
            case  TYPE_NORMAL :
                bindDataToNormItem((MyComment) getItem(position));
                break;
        }

            return convertView;

    }

    /**
     * Fills the normal row through mNormlHolder, so it must only be called after getView has
     * assigned that field for this row.
     */
    private void bindDataToNormItem(MyComment item) {
        StringBuffer sb = new StringBuffer();
        // The title is the commenter's name, followed by the literal separator and the replied-to
        // user when that value is not blank.
        sb.append(UserManager.getName(item.getUser()));
        if (StringUtils.isNotBlank(item.getReply_comment_user())) {
            sb.append(" 回复 ");
            sb.append(item.getReply_comment_user());

        }
        mNormlHolder.mTitleView.setText(sb.toString());
        // FlowManager.getAtContent transforms the comment text, which is then rendered as HTML.
        mNormlHolder.mContentView.setText(Utils.fromHtml(FlowManager.getAtContent(item.getText())));
        mNormlHolder.mTimeView.setText(DateUtils.getStatusFormatDate(item.getCreated_at()));

        GlideUtils.loadUserCircle(item.getUser(), mNormlHolder.mHeadView);
        // The comment's user is dereferenced without a null check, so every normal comment needs a
        // user. External users get the badge image; for others it is hidden.
        if (item.getUser().getIs_external()) {
            mNormlHolder.mVipIcon.setVisibility(View.VISIBLE);
            mNormlHolder.mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            mNormlHolder.mVipIcon.setVisibility(View.GONE);
        }
        mNormlHolder.mTaskFlowAttachLayout.add(item.getFiles(), item.getPictures(), item.getAttend_record());
        mNormlHolder.mTaskFlowAttachLayout.bindActivity(mFragmentActivity);
    }

}
