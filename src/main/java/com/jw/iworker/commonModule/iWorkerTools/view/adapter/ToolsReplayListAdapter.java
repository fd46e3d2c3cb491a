/*
 * Renders MyComment entries in three row kinds. A null entry becomes a header row, handle_type 0 a
 * normal reply with avatar, name, text, time and attachments, and any other handle_type an action
 * row whose icon comes from TaskFlowReplyType.REPLY_TYPE. getItemViewType chooses the kind, and
 * getView inflates or recycles the matching layout, keeping its holder in the view tag. The holder
 * in use is also stored in a field, which bindDataToNormItem reads. A system comment with exactly
 * one picture shows a thumbnail that opens ImageShowActivity; any other comment hands its files,
 * pictures and attendance record to TaskFlowAttachLayout.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.R;
import com.jw.iworker.db.Helper.PostPicturesHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.module.taskFlow.TaskFlowReplyType;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.TaskFlowAttachLayout;

import java.util.ArrayList;
import java.util.List;

public class ToolsReplayListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private FragmentActivity mFragmentActivity;
    /**
     * These three fields hold the holder last fetched or created by getView, and each call
     * overwrites them. They are valid only while the current getView runs.
     */
    private NormalHolder mNormlHolder;
    private HandleTypeHolder mHandleTypeHolder;
    private HandleTitleHolder mHandleTitleHolder;
    private List<MyComment> commentModels;

    /**
     * ListView requires view types in the range 0..getViewTypeCount()-1, so these must stay below
     * TYPE_COUNT.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_HANDLE = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_COUNT = 3;

    public ToolsReplayListAdapter(FragmentActivity context) {
        this.mContext = context;
        mFragmentActivity = context;
        commentModels = new ArrayList<>();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<MyComment> list) {
        // A null list is ignored and the current rows stay. An empty list clears them.
        if (list != null) {
            commentModels.clear();
            commentModels.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return commentModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element in the list is treated as a header row. getItem throws on a position
        // outside the list.
        if (getItem(position) == null) {
            return TYPE_TITLE;
        } else if (((MyComment) getItem(position)).getHandle_type() == 0) {
            return TYPE_NORMAL;
        } else {
            return TYPE_HANDLE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = convertView;
        // ListView hands back a convertView only of the same view type, so the tag cast in the
        // else branch matches the holder class created here.
        if (view == null) {
            switch (type) {
                case TYPE_TITLE:
                    view = mLayoutInflater.inflate(R.layout.task_flow_replay_head, null);
                    mHandleTitleHolder = new HandleTitleHolder();
                    mHandleTitleHolder.mTitleContent = (TextView) view.findViewById(R.id.hand_type_title);
                    view.setTag(mHandleTitleHolder);
                    break;
                case TYPE_HANDLE:
                    view = mLayoutInflater.inflate(R.layout.task_flow_replay_type_item, null);
                    mHandleTypeHolder = new HandleTypeHolder();
                    mHandleTypeHolder.mTypeIcon = (ImageView) view.findViewById(R.id.hand_type_icon);
                    mHandleTypeHolder.mBottomImageView = (ImageView) view.findViewById(R.id.bottom_image_view);
                    mHandleTypeHolder.mTypeContent = (TextView) view.findViewById(R.id.hand_type_content);
                    mHandleTypeHolder.mTypeTime = (TextView) view.findViewById(R.id.hand_type_time);
                    mHandleTypeHolder.mTaskFlowAttachLayout = (TaskFlowAttachLayout) view.findViewById(R.id.attach_layout);
                    view.setTag(mHandleTypeHolder);
                    break;
                case TYPE_NORMAL:
                    view = mLayoutInflater.inflate(R.layout.task_flow_replay_item, null);
                    mNormlHolder = new NormalHolder();
                    mNormlHolder.mHeadView = (ImageView) view.findViewById(R.id.user_logo_imageview);
                    mNormlHolder.mVipIcon = (ImageView) view.findViewById(R.id.user_vip_logo_iv);
                    mNormlHolder.mLocationIv = (ImageView) view.findViewById(R.id.location_image_view);
                    mNormlHolder.mBottomImageView = (ImageView) view.findViewById(R.id.bottom_image_view);
                    mNormlHolder.mTitleView = (TextView) view.findViewById(R.id.title);
                    mNormlHolder.mContentView = (TextView) view.findViewById(R.id.content);
                    mNormlHolder.mTimeView = (TextView) view.findViewById(R.id.time);
                    mNormlHolder.mTaskFlowAttachLayout = (TaskFlowAttachLayout) view.findViewById(R.id.attach_layout);
                    view.setTag(mNormlHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TITLE:
                    mHandleTitleHolder = (HandleTitleHolder) view.getTag();
                    break;
                case TYPE_HANDLE:
                    mHandleTypeHolder = (HandleTypeHolder) view.getTag();
                    break;
                case TYPE_NORMAL:
                    mNormlHolder = (NormalHolder) view.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_TITLE:
                // Header rows bind no data; they show whatever their layout contains.
                break;
            case TYPE_HANDLE:
                final MyComment comment = (MyComment) getItem(position);
                // The line is built from the commenter's name and text by TaskFlowReplyType and
                // then parsed as HTML, so markup in the result is rendered.
                mHandleTypeHolder.mTypeContent.setText(Utils.fromHtml(TaskFlowReplyType.getCommentContent(UserManager.getName(comment.getUser()), comment.getText())));
                mHandleTypeHolder.mTypeTime.setText(DateUtils.getStatusFormatDate(comment.getCreated_at()));
                // When the REPLY_TYPE entry for this handle type is 0, the icon stored under key 0
                // is used instead.
                if (TaskFlowReplyType.REPLY_TYPE.get(comment.getHandle_type()) == 0) {
                    mHandleTypeHolder.mTypeIcon.setImageResource(TaskFlowReplyType.REPLY_TYPE.get(0));
                } else {
                    mHandleTypeHolder.mTypeIcon.setImageResource(TaskFlowReplyType.REPLY_TYPE.get(comment.getHandle_type()));
                }

                // Both conditions must hold: is_system equals the string "1", and there is exactly
                // one picture. A system comment with two pictures, for example, goes to the
                // attachment layout instead.
                if ("1".equals(comment.getIs_system()) && CollectionUtils.getListCount(comment.getPictures()) == 1) {
                    mHandleTypeHolder.mBottomImageView.setVisibility(View.VISIBLE);
                    mHandleTypeHolder.mTaskFlowAttachLayout.setVisibility(View.GONE);
                    // get(0) is in range because the check above confirmed exactly one picture.
                    final PostPicture postPicture = comment.getPictures().get(0);
                    GlideUtils.load(PostPicturesHelper.getSmallPic(postPicture), R.mipmap.a0x, mHandleTypeHolder.mBottomImageView);
                    // The click listener is reset on each bind, so a recycled row opens this
                    // comment's picture, not an earlier one.
                    mHandleTypeHolder.mBottomImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ImageShowActivity.class);
                            // ImageShowActivity receives the original-size picture as a
                            // one-element String array under "url". The thumbnail itself comes
                            // from getSmallPic.
                            intent.putExtra("url", new String[]{postPicture.getOriginal_pic()});
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Visibility is set in both branches because a recycled row may carry the
                    // other branch's state.
                    mHandleTypeHolder.mBottomImageView.setVisibility(View.GONE);
                    mHandleTypeHolder.mTaskFlowAttachLayout.setVisibility(View.VISIBLE);
                    mHandleTypeHolder.mTaskFlowAttachLayout.add(comment.getFiles(), comment
                            .getPictures(), comment.getAttend_record());
                    mHandleTypeHolder.mTaskFlowAttachLayout.bindActivity(mFragmentActivity);
                }
                break;
            case TYPE_NORMAL:
                final MyComment finalComment = (MyComment) getItem(position);
                bindDataToNormItem(finalComment);
                break;
        }
        return view;
    }

    /**
     * All output goes to mNormlHolder, so this must run only inside getView after that field has
     * been set for the current row.
     */
    private void bindDataToNormItem(final MyComment finalComment) {
        // The title is the commenter's name, followed by " 回复 " and the replied-to user when one
        // is present. For example, A replying to B gives "A 回复 B".
        StringBuffer title = new StringBuffer();
        title.append(UserManager.getName(finalComment.getUser()));
        if (StringUtils.isNotBlank(finalComment.getReply_comment_user())) {
            title.append(" 回复 ");
            title.append(finalComment.getReply_comment_user());
        }
        mNormlHolder.mTitleView.setText(title.toString());
        // Mentions are processed by FlowManager.getAtContent before the text is parsed as HTML.
        mNormlHolder.mContentView.setText(Utils.fromHtml(FlowManager.getAtContent(finalComment.getText())));
        mNormlHolder.mTimeView.setText(DateUtils.getStatusFormatDate(finalComment.getCreated_at()));

        GlideUtils.loadUserCircle(finalComment.getUser(), mNormlHolder.mHeadView);
        // The outside-company badge is hidden explicitly for internal users, because a recycled
        // row may still show it from an external user.
        if (finalComment.getUser().getIs_external()) {
            mNormlHolder.mVipIcon.setVisibility(View.VISIBLE);
            mNormlHolder.mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            mNormlHolder.mVipIcon.setVisibility(View.GONE);
        }
        // This uses the same single-picture system-comment rule as action rows, with a thumbnail
        // that opens the original picture on tap.
        if ("1".equals(finalComment.getIs_system()) && CollectionUtils.getListCount(finalComment.getPictures()) == 1) {
            mNormlHolder.mBottomImageView.setVisibility(View.VISIBLE);
            final PostPicture postPicture = finalComment.getPictures().get(0);
            GlideUtils.load(PostPicturesHelper.getSmallPic(postPicture), R.mipmap.a0x, mNormlHolder.mBottomImageView);
            mNormlHolder.mBottomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    intent.putExtra("url", new String[]{postPicture.getOriginal_pic()});
                    mContext.startActivity(intent);
                }
            });
        } else {
            // The attachment layout is given this comment's files, pictures and attendance record,
            // and bound to the activity passed to the constructor.
            mNormlHolder.mTaskFlowAttachLayout.add(finalComment.getFiles(), finalComment.getPictures(), finalComment.getAttend_record());
            mNormlHolder.mTaskFlowAttachLayout.bindActivity(mFragmentActivity);
            mNormlHolder.mBottomImageView.setVisibility(View.GONE);
        }
    }

    private class HandleTitleHolder {
        private TextView mTitleContent;
    }

    private class NormalHolder {
        private ImageView mLocationIv;
        private ImageView mHeadView;
        private ImageView mVipIcon;
        private TextView mTitleView;
        private TextView mTimeView;
        private TextView mContentView;
        private ImageView mBottomImageView;
        private TaskFlowAttachLayout mTaskFlowAttachLayout;
    }

    private class HandleTypeHolder {
        private ImageView mTypeIcon;
        private TextView mTypeContent;
        private TextView mTypeTime;
        private TaskFlowAttachLayout mTaskFlowAttachLayout;
        private ImageView mBottomImageView;
    }

}
