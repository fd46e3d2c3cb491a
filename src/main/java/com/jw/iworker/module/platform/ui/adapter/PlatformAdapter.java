/*
 * Binds platform summary entries to rows of the plat_form_item layout for the list in
 * PlatformActivity. The base adapter inflates the row from getViewResId, creates the holder
 * through createViewHolder, and calls bindData for each position against the inherited mData list.
 * getDataWithPosition is the checked accessor used by the activity's click handler.
 */
package com.jw.iworker.module.platform.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyPlatformInfo;
import com.jw.iworker.util.DateUtils;

public class PlatformAdapter extends BaseRecyclerViewAdapter<MyPlatformInfo> {


    @Override
    protected BaseRecyclerViewAdapter.BaseViewHolder createViewHolder(View view) {
        return new PlatformViewHolder(view);
    }

    @Override
    protected void bindData(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        PlatformViewHolder mPlatformViewHolder = (PlatformViewHolder) holder;
        MyPlatformInfo platformModel = mData.get(position);
        // The avatar is loaded as a bitmap and center-cropped, with a placeholder image shown
        // until it arrives.
        Glide.with(IworkerApplication.getContext()).asBitmap()
                .load(platformModel.getAvatar())
                .centerCrop()
                .placeholder(R.mipmap.iworker_investgame_detail_item)
                .into(mPlatformViewHolder.homepageRl);

        mPlatformViewHolder.mTitleView.setText(platformModel.getTitle());
        mPlatformViewHolder.mSubTitleView.setText(platformModel.getMessage());
        // The count view is hidden when the number is 0; otherwise it shows the number as text, so
        // 3 becomes "3".
        if (platformModel.getNumber() == 0) {
            mPlatformViewHolder.mCountView.setVisibility(View.GONE);
        } else {
            mPlatformViewHolder.mCountView.setVisibility(View.VISIBLE);
            mPlatformViewHolder.mCountView.setText(platformModel.getNumber() + "");
        }
        String dateString = DateUtils.getStatusFormatDate(platformModel.getDate());
        // 如果有1970时间问题，在这里做一个保护机制
        if (dateString.startsWith("1970")) {
            dateString = "";
        }
        mPlatformViewHolder.mTimeView.setText(dateString);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * This method checks the range itself and throws with a message giving the valid range; for
     * example, with 3 items, position 3 or -1 throws.
     */
    public MyPlatformInfo getDataWithPosition(int position) {
        if (position < 0 || position >= mData.size()) {
            throw new IndexOutOfBoundsException("the index of bounds is 0-" + mData.size() + ",but your position is" + position);
        }
        return mData.get(position);
    }

    @Override
    protected int getViewResId() {
        return R.layout.plat_form_item;
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so bindData only sets
     * their content.
     */
    private class PlatformViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        TextView mTitleView;

        TextView mSubTitleView;

        TextView mTimeView;

        TextView mCountView;

        ImageView homepageRl;

        public PlatformViewHolder(View itemView) {
            super(itemView);
            mTimeView = (TextView) itemView.findViewById(R.id.homepage_modle_time_tv);
            mTitleView = (TextView) itemView.findViewById(R.id.homepage_modle_title_tv);
            mCountView = (TextView) itemView.findViewById(R.id.count_tv);
            mSubTitleView = (TextView) itemView.findViewById(R.id.homepage_modle_content_tv);
            homepageRl = (ImageView) itemView.findViewById(R.id.home_message_logo);
        }
    }
}
