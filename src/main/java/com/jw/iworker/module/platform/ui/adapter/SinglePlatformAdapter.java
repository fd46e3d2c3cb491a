/*
 * Binds one platform's message entries to rows of the single_platform_item layout for
 * SinglePlatformActivity. It follows the same base-adapter contract as PlatformAdapter, but it is
 * built with the hosting activity, which it passes to the base constructor. Its rows show a cover
 * image, title, summary and formatted date, with no count.
 */
package com.jw.iworker.module.platform.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.util.DateUtils;

public class SinglePlatformAdapter extends BaseRecyclerViewAdapter<MyPlatform>{

    /**
     * Public holder that caches the row's views when it is created, so binding only updates their
     * content.
     */
    public class PlatformViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        public TextView mTitleView;

        public TextView mSubTitleView;

        public TextView mTimeView;

        public ImageView homepageRl;

        public PlatformViewHolder(View view) {
            super(view);
            mTimeView = (TextView) view.findViewById(R.id.tvItemTime);
            mTitleView = (TextView) view.findViewById(R.id.tvItemTitle);
            mSubTitleView = (TextView) view.findViewById(R.id.tvItemContent);
            homepageRl = (ImageView) view.findViewById(R.id.ivCoverURL);
        }
    }

    public SinglePlatformAdapter(FragmentActivity mActivity) {
        super(mActivity);
    }


    @Override
    protected BaseRecyclerViewAdapter.BaseViewHolder createViewHolder(View view) {
        return new PlatformViewHolder(view);
    }

    @Override
    protected void bindData(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        PlatformViewHolder mPlatformViewHolder = (PlatformViewHolder)holder;
        MyPlatform platformModel = mData.get(position);
        // Unlike PlatformAdapter, the cover is loaded with no placeholder and without asBitmap,
        // and is center-cropped into the image view.
        Glide.with(IworkerApplication.getContext())
                .load(platformModel.getCover_url())
                .centerCrop()
                .into(mPlatformViewHolder.homepageRl);

        mPlatformViewHolder.mTitleView.setText(platformModel.getTitle());
        mPlatformViewHolder.mSubTitleView.setText(platformModel.getSumary());
        // The date is formatted the same way as in PlatformAdapter, and a result starting with
        // "1970" is blanked before display.
        String dateString = DateUtils.getStatusFormatDate(platformModel.getDate());
        // 如果有1970时间问题，在这里做一个保护机制
        if(dateString.startsWith("1970")){
            dateString = "";
        }
        mPlatformViewHolder.mTimeView.setText(dateString);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Throws a described IndexOutOfBoundsException for positions outside 0 to size-1;
     * SinglePlatformActivity's click handler uses this method to get the tapped message.
     */
    public MyPlatform getDataWithPosition(int position){
        if(position < 0 || position >= mData.size()){
            throw new IndexOutOfBoundsException("the index of bounds is 0-" + mData.size() + ",but your position is" + position);
        }
       return  mData.get(position);
    }

    @Override
    protected int getViewResId() {
        return R.layout.single_platform_item;
    }
}
