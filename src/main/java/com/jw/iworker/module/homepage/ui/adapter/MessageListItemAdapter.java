/*
 * Binds a list of MyMessageInfo items into swipeable message rows with the view-holder pattern
 * over ListItemAdapter. getView inflates a row only when no recycled view is offered, caches its
 * child views in a MessageModelViewHolder kept as the view tag, then sets badge, pin state,
 * divider, title, logo, preview and time from the item. Pinning is not done here: a tap on the top
 * button hands the item to the OnMessageItemAction given through the setter, which must be set
 * before taps have any effect.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.module.homepage.listener.OnMessageItemAction;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.swipe.SwipeLayout;

public class MessageListItemAdapter<T> extends ListItemAdapter {

    /**
     * Receives top and cancel-top requests; while null, taps on the top button do nothing.
     */
    private OnMessageItemAction onMessageItemAction;

    public void setOnMessageItemAction(OnMessageItemAction onMessageItemAction) {
        this.onMessageItemAction = onMessageItemAction;
    }

    public MessageListItemAdapter(FragmentActivity context) {
        super(context);
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Same badge cap as the tab adapter: 150 gives 99+, 42 gives 42.
     */
    private String getRedNumberFormat(int number) {

        if (number > 99) {
            return "99+";
        }
        return number + "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageModelViewHolder holder;
        // A recycled view already carries its holder in its tag, set by the holder constructor, so
        // only new views are inflated and searched for children.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_message_new_item, null, false);
            holder = new MessageModelViewHolder(convertView);
        } else {
            holder = (MessageModelViewHolder)convertView.getTag();
        }
        //判断item显示状态
        final MyMessageInfo homeMessageModel = (MyMessageInfo)getItem(position);
        // Closing the swipe layout stops a row reused from one that was swiped open from appearing
        // open for another item.
        holder.mSwipeLayout.close();
        // Unlike the tab adapter there is no invitation exception: any count of 1 or more shows
        // either the number or, for platform types, the dot.
        if (homeMessageModel.getNumber() < 1) {
            holder.mCountView.setVisibility(View.GONE);
            holder.rightTopView.setVisibility(View.GONE);
        } else {
            if(!"platform".equals(homeMessageModel.getType())) {
                holder.rightTopView.setVisibility(View.GONE);
                holder.mCountView.setVisibility(View.VISIBLE);
                holder.mCountView.setText(getRedNumberFormat(homeMessageModel.getNumber()));
            } else {
                holder.mCountView.setVisibility(View.GONE);
                holder.rightTopView.setVisibility(View.VISIBLE);
            }

        }

        // Pinned rows get the cancel-top label, tinted background and icon divider; unpinned rows
        // hide the divider.
        if (homeMessageModel.is_top()) {
            holder.mTopView.setText(R.string.is_cancle_top);
            holder.mBackGround.setBackgroundColor(mContext.getResources().getColor(R.color.home_page_message_top_flag));
            holder.messageIconBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTopView.setText(R.string.is_top_flag);
            holder.mBackGround.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.messageIconBottomLine.setVisibility(View.GONE);
        }

        // The last row always shows the divider, pinned or not, which overrides the hide above.
        if (position == getCount()-1) {
            holder.messageIconBottomLine.setVisibility(View.VISIBLE);
        }

        holder.mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobile_report items are never pinned or unpinned from here; the pin state is
                // read at tap time from the item captured for this bind.
                if (onMessageItemAction != null && !"mobile_report".equals(homeMessageModel.getType())) {
                    if (homeMessageModel.is_top()) {
                        onMessageItemAction.cancleTop(homeMessageModel);
                    } else {
                        onMessageItemAction.top(homeMessageModel);
                    }
                }
            }
        });
        holder.mTitleView.setText(homeMessageModel.getName());
        // getLogo is used here directly as an image resource id.
        holder.homepageRl.setImageResource(homeMessageModel.getLogo());
        holder.mSubTitleView.setText(Utils.fromHtml(FlowManager.getAtContent(homeMessageModel.getMessage())));
        // A zero date, or a formatted date starting with 1970, leaves the time blank.
        if (0.0 != homeMessageModel.getDate()) {
            String statusDate = DateUtils.getStatusFormatDate(homeMessageModel.getDate());
            holder.mTimeView.setText(statusDate.startsWith("1970") ? "" : statusDate);
        } else {
            holder.mTimeView.setText("");
        }
        return convertView;
    }
    /**
     * Holds child views found once per inflated row; the constructor stores itself as the view
     * tag, which getView relies on for reuse.
     */
    class MessageModelViewHolder {
        public View mBackGround;
        public TextView mTimeView;
        public TextView mTitleView;
        public TextView mCountView;
        public TextView mSubTitleView;
        public ImageView homepageRl;
        public TextView mTopView;
        private SwipeLayout mSwipeLayout;
        private View messageIconBottomLine; //信息icon分割线
        private View rightTopView;

        public MessageModelViewHolder(View view) {
            mBackGround = view.findViewById(R.id.backgound);
            mTimeView = (TextView)view.findViewById(R.id.homepage_modle_time_tv);
            mTitleView = (TextView)view.findViewById(R.id.homepage_modle_title_tv);
            mCountView = (TextView)view.findViewById(R.id.count_tv);
            mSubTitleView = (TextView)view.findViewById(R.id.homepage_modle_content_tv);
            homepageRl = (ImageView) view.findViewById(R.id.home_message_logo);
            mTopView = (TextView)view.findViewById(R.id.top);
            mSwipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            messageIconBottomLine = view.findViewById(R.id.message_icon_bottom_line);
            rightTopView = view.findViewById(R.id.home_message_left_top_red);
            view.setTag(this);
        }
    }

}
