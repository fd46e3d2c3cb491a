package com.jw.iworker.module.chat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.module.chat.listener.OnChatMessageItemAction;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.swipe.SwipeLayout;
import com.jw.iworker.widget.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

/**
 * Swipeable conversation rows with pin and delete actions. The unread count is read from the
 * database each time a row is bound.
 */
public class ConversationListAdapter extends RecyclerSwipeAdapter<ConversationListAdapter.ChatGroupViewHolder> {
    /**
     * Null until notifyDataChange is called; getItemCount treats null as an empty list.
     */
    private List<MyMessageGroup> mListModels;
    private OnChatMessageItemAction onMessageItemAction;

    @Override
    public ChatGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_group_item, parent, false);
        return new ChatGroupViewHolder(view);
    }

    public MyMessageGroup getDataAtPosition(int position) {
        // Out-of-range positions return null instead of throwing.
        if (mListModels.size() <= position || position < 0) return null;
        return mListModels.get(position);
    }

    /**
     * The list is kept by reference. Passing null empties the count without a refresh call.
     */
    public void notifyDataChange(List<MyMessageGroup> mListModels) {
        this.mListModels = mListModels;
        if (mListModels != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Runs a database lookup per bind, keyed by link_id. A missing row counts as 0.
     */
    private int getDynamic_num(String link_id) {
        MessageGroupNumber messageGroupNumber = (MessageGroupNumber) DbHandler.findById(MessageGroupNumber.class, "link_id", link_id);
        if (messageGroupNumber != null) {
            return messageGroupNumber.getNumber();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final ChatGroupViewHolder holder, int position) {
        final MyMessageGroup model = mListModels.get(position);
        // Text, tag and background are set in both branches because holders are recycled. The tag
        // stores the pin state for the click listener below.
        if (model.is_top()) {
            holder.mTopView.setText(R.string.is_cancle_top);
            holder.mTopView.setTag("cancle");
            holder.mBackGround.setBackgroundColor(IworkerApplication.getContext().getResources().getColor(R.color.top_color));
        } else {
            holder.mTopView.setText(R.string.is_top_flag);
            holder.mTopView.setTag("top");
            holder.mBackGround.setBackgroundColor(IworkerApplication.getContext().getResources().getColor(R.color.white));
        }
        if (model.is_multi_prv()) {
            GlideUtils.loadRoundImage(model.getProfile_image_url(), R.mipmap.icon_jw_conversation_default_logo, ViewUtils.dip2px(5), holder.iv_triangle);
        } else {
            GlideUtils.loadRoundImage(model.getProfile_image_url(), R.mipmap.icon_jw_conversation_default_logo, ViewUtils.dip2px(5), holder.iv_triangle);
        }
        int number = getDynamic_num(model.getLink_id());
        // Zero or negative counts hide the badge.
        if (number < 1) {
            holder.mCountView.setVisibility(View.GONE);
        } else {
            holder.mCountView.setVisibility(View.VISIBLE);
            // Concatenation makes a String. Passing the int alone would select setText's
            // resource-id overload.
            holder.mCountView.setText("" + number);
        }
        holder.mTitleView.setText(model.getTitle());
        // Subtitle and time are always hidden in this list.
        holder.mSubTitleView.setVisibility(View.GONE);
        holder.mTimeTextView.setVisibility(View.GONE);
        // Listeners are recreated on every bind so each one captures the model of the row it is
        // currently showing.
        holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMessageItemAction != null) {
                    if (holder.mSwipeItemView != null) {
                        // The swipe layout is closed before the model is passed to delete.
                        holder.mSwipeItemView.close(true);
                    }
                    onMessageItemAction.delete(model);
                }
            }
        });
       /*状态通过tag打上*/
        holder.mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMessageItemAction != null) {
                    // "cancle" must match the tag string set in onBindViewHolder, or every click
                    // is treated as a pin request.
                    if ("cancle".equals(view.getTag())) {
                        onMessageItemAction.cancleTop(model);
                    } else {
                        onMessageItemAction.top(model);
                    }
                }
            }
        });
    }

    public void setOnMessageItemAction(OnChatMessageItemAction onMessageItemAction) {
        this.onMessageItemAction = onMessageItemAction;
    }

    @Override
    public int getItemCount() {
        return mListModels == null ? 0 : mListModels.size();
    }

    public List<MyMessageGroup> getSourceData() {
        return mListModels;
    }

    public class ChatGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mSubTitleView;
        public TextView mTimeTextView;
        public TextView mCountView;
        public TextView mTopView;
        public TextView mDeleteView;
        ImageView iv_triangle;
        public ImageView mArrowView;
        public RelativeLayout mBackGround;
        private ImageView mChatPushBan;
        public SwipeLayout mSwipeItemView;

        public ChatGroupViewHolder(View itemView) {
            super(itemView);
            mBackGround = (RelativeLayout) itemView.findViewById(R.id.backgound);
            mArrowView = (ImageView) itemView.findViewById(R.id.notif_iv_triangle);
            mTitleView = (TextView) itemView.findViewById(R.id.title);
            mSubTitleView = (TextView) itemView.findViewById(R.id.subtitle);
            mTimeTextView = (TextView) itemView.findViewById(R.id.time);
            iv_triangle = (ImageView) itemView.findViewById(R.id.home_message_logo);
            mCountView = (TextView) itemView.findViewById(R.id.count_tv);
            mTopView = (TextView) itemView.findViewById(R.id.top);
            mDeleteView = (TextView) itemView.findViewById(R.id.delete);
            mChatPushBan = (ImageView) itemView.findViewById(R.id.chat_push_ban);
            mSwipeItemView = (SwipeLayout) itemView.findViewById(R.id.swipe);
        }
    }

    /**
     * Every row uses the same SwipeLayout id, and it must exist in chat_group_item.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
