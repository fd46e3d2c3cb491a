/*
 * Shows chat groups in a swipeable RecyclerView list, one row per ChatGroupListModel, with pin and
 * delete buttons revealed in each row. A caller hands in the list through notifyDataChange and
 * registers an OnChatGroupItemAction listener. onBindViewHolder fills each row from its model plus
 * an unread count read through DbHandler, and sends button taps back to that listener with the
 * row's model. The pin button's view tag carries the pinned state from binding to the click, so
 * the click chooses top or cancleTop without reading the model again.
 */
package com.jw.iworker.module.chat.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.widget.swipe.adapters.RecyclerSwipeAdapter;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.ChatGroupListModel;
import com.jw.iworker.db.model.ChatGroupRedModel;
import com.jw.iworker.util.DateUtils;

import java.util.List;

public class ChatGroupListAdapter extends RecyclerSwipeAdapter<ChatGroupListAdapter.ChatGroupViewHolder> {

    /**
     * The displayed rows. This stays null until notifyDataChange is first called, and getItemCount
     * treats null as an empty list.
     */
    private List<ChatGroupListModel> mListModels;
    /**
     * Receives row actions. It may stay null, in which case taps on pin and delete do nothing.
     */
    private OnChatGroupItemAction onMessageItemAction;

    @Override
    public ChatGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View lView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_group_item, viewGroup, false);
        return new ChatGroupViewHolder(lView);
    }

    /**
     * Returns null instead of throwing when the position is negative or past the end, e.g.
     * position 3 on a 3-item list.
     */
    public ChatGroupListModel getDataAtPosition(int position)
    {
        return (mListModels.size() > position && position>= 0) ? mListModels.get(position):null;
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear on the next redraw. A null list is stored but triggers no redraw.
     */
    public void notifyDataChange(List<ChatGroupListModel> pListModels) {
        this.mListModels = pListModels;
        if (this.mListModels != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the ChatGroupRedModel whose link_id matches and returns its number as the row's
     * unread count, or 0 when no record exists.
     */
    private int getDynamic_num(String link_id) {
        ChatGroupRedModel grm = (ChatGroupRedModel) DbHandler.findById(ChatGroupRedModel.class, "link_id", link_id);
        int myReadCount = 0;
        if (grm != null) {
            myReadCount = grm.getNumber();
        }
        return myReadCount;
    }

    @Override
    public void onBindViewHolder(final ChatGroupViewHolder systemNotificationViewHolder, final int i) {
        final ChatGroupListModel lChatGroupListModel = mListModels.get(i);
        // Pinned rows get the un-pin label, the marker tag read by the click handler, and a
        // distinct background colour.
        if (lChatGroupListModel.is_top()) {
            systemNotificationViewHolder.mTopView.setText(R.string.is_cancle_top);
            systemNotificationViewHolder.mTopView.setTag("cancle");
            systemNotificationViewHolder.mBackGround.setBackgroundColor(IworkerApplication.getContext().getResources().getColor(R.color.top_color));
        } else {
            systemNotificationViewHolder.mTopView.setText(R.string.is_top_flag);
            // The tag is cleared here because holders are reused; otherwise a row that was pinned
            // earlier would still send cancleTop.
            systemNotificationViewHolder.mTopView.setTag(null);
            systemNotificationViewHolder.mBackGround.setBackgroundColor(IworkerApplication.getContext().getResources().getColor(R.color.white));
        }
        // Only the placeholder differs: group conversations show the group logo while loading, and
        // other conversations show a personal portrait.
        if (lChatGroupListModel.is_multi_prv()) {
            Glide.with(IworkerApplication.getContext()).load(lChatGroupListModel.getProfile_image_url()).centerCrop()
                    .placeholder(R.mipmap.icon_jw_group_default_logo).transition(DrawableTransitionOptions.withCrossFade()).into(systemNotificationViewHolder.iv_triangle);
        } else {
            Glide.with(IworkerApplication.getContext()).load(lChatGroupListModel.getProfile_image_url()).centerCrop()
                    .placeholder(R.mipmap.icon_jw_portrait).transition(DrawableTransitionOptions.withCrossFade()).into(systemNotificationViewHolder.iv_triangle);
        }
        int dcount = getDynamic_num(lChatGroupListModel.getLink_id());
        // Counts below 1 hide the badge, so a zero count is never shown.
        if (dcount < 1) {
            systemNotificationViewHolder.mCountView.setVisibility(View.GONE);
        } else {
            systemNotificationViewHolder.mCountView.setVisibility(View.VISIBLE);
            systemNotificationViewHolder.mCountView.setText(dcount+"");
        }
        systemNotificationViewHolder.mTitleView.setText(lChatGroupListModel.getTitle());
        systemNotificationViewHolder.mSubTitleView.setText(lChatGroupListModel.getMessage());
        // getDate must hold a numeric string in seconds, which is scaled to milliseconds, e.g.
        // "12.5" becomes 12500.
        systemNotificationViewHolder.mTimeTextView.setText(DateUtils.getMessageFormatDate((long)(Double.parseDouble(lChatGroupListModel.getDate())*1000)));
        systemNotificationViewHolder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageItemAction != null) {
                    onMessageItemAction.delete(lChatGroupListModel);
                }
            }
        });
        systemNotificationViewHolder.mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageItemAction != null) {
                    // The tag was set in onBindViewHolder: "cancle" means the row is pinned, so
                    // the tap un-pins it; any other tag pins it.
                    if ("cancle".equals(v.getTag())) {
                        onMessageItemAction.cancleTop(lChatGroupListModel);
                    } else {
                        onMessageItemAction.top(lChatGroupListModel);
                    }
                }
            }
        });

    }

    public void setOnMessageItemAction(OnChatGroupItemAction onMessageItemAction) {
        this.onMessageItemAction = onMessageItemAction;
    }

    @Override
    public int getItemCount() {
        return mListModels == null ? 0 : mListModels.size();
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever the position.
        return R.id.swipe;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change what the adapter shows.
     */
    public List<ChatGroupListModel> getSourceData()
    {
        return mListModels;
    }

    /**
     * Actions on one row of this list; each call receives the row's ChatGroupListModel.
     */
    public interface OnChatGroupItemAction {
        void top(ChatGroupListModel chatGroupListModel);
        void cancleTop(ChatGroupListModel chatGroupListModel);
        void delete(ChatGroupListModel chatGroupListModel);
    }

    /**
     * Caches the row's child views, found once when the holder is created, so binding does not
     * search the layout each time.
     */
    public class ChatGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitleView;
        public TextView mSubTitleView;
        public TextView mTimeTextView;
        public ImageView mArrowView;
        public TextView mCountView;
        public TextView mDeleteView;
        public TextView mTopView;
        ImageView iv_triangle;
        public RelativeLayout mBackGround;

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
        }

    }

}
