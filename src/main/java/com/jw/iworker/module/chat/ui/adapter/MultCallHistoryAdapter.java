/*
 * Shows a list of MyMessageGroup rows, each with an avatar and a title, and marks at most one row
 * as selected with a check image. setSelectItemPosition records the chosen index and triggers a
 * full rebind, and bindData then compares each row's position with that index.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.util.GlideUtils;

public class MultCallHistoryAdapter extends BaseRecyclerViewAdapter {
    /**
     * Index of the selected row. The value -1 matches no adapter position, so no check mark shows
     * until a selection is made.
     */
    private int lPosition = -1;

    public void setSelectItemPosition(int position) {

        // Returning early on an unchanged selection avoids a redraw, since notifyDataSetChanged
        // rebinds every row, not just the old and new ones.
        if (lPosition == position) {
            return;
        }

        lPosition = position;
        notifyDataSetChanged();

    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MultCallHistoryHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        MyMessageGroup myMessageGroup = (MyMessageGroup) mData.get(position);
        MultCallHistoryHolder multCallHistoryHolder = (MultCallHistoryHolder) holder;
        // Groups flagged multi get the default group logo with an empty URL; all other groups load
        // their profile image as a circle.
        if (myMessageGroup.is_multi_prv()) {
            GlideUtils.loadCircle("", R.mipmap.icon_jw_group_default_logo, multCallHistoryHolder.mHeadView);
        } else {
            GlideUtils.loadUserCircle(myMessageGroup.getProfile_image_url(), multCallHistoryHolder.mHeadView);
        }

        multCallHistoryHolder.mContentView.setText(myMessageGroup.getTitle());

        if (position == lPosition) {
            multCallHistoryHolder.mOkImageView.setVisibility(View.VISIBLE);
        } else {
            multCallHistoryHolder.mOkImageView.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getViewResId() {
        return R.layout.act_mult_call_history_layout_item;
    }

    public class MultCallHistoryHolder extends BaseViewHolder {

        private View itemView;
        private ImageView mHeadView;
        private TextView mContentView;
        private ImageView mOkImageView;

        public MultCallHistoryHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            mHeadView = (ImageView) itemView.findViewById(R.id.user_header_view);
            mContentView = (TextView) itemView.findViewById(R.id.content);
            mOkImageView = (ImageView) itemView.findViewById(R.id.ok);
        }
    }

}
