/*
 * Fills the right-hand pane of the two-pane linked app market with app entries from the base
 * class's mDataList, one row per entry. Each row shows the entry's name and an icon loaded with
 * Glide. A tap hands the entry and its position to the optional listener set through
 * setOnRightItemClickListener.
 */
package com.jw.iworker.module.application.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.module.application.model.AppCategoryModel;
import com.jw.iworker.module.application.ui.view.BaseDoubleRecyclerLinkageAdapter;
import com.jw.iworker.module.application.ui.view.DoubleRecyclerLinkageView;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

/**
 *  应用市场右侧Adapter
 */
public class AppMarketAdapter extends BaseDoubleRecyclerLinkageAdapter<AppCategoryModel.AppMarketDetailModel> {

    private Context mContext;
    private DoubleRecyclerLinkageView.OnRightItemClickListener mRightItemClickListener;

    public AppMarketAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        // Inflated with no parent, so the root layout parameters from the XML are not applied.
        View inflate = View.inflate(mContext, R.layout.item_application_right_data_view, null);
        return new RightMenuViewHolder(inflate);
    }

    @Override
    protected int getDataCount() {
        // A list that was never set counts as empty, which gives zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    class RightMenuViewHolder extends BaseViewHolder {

        private final ImageView mAppIconIv;
        private final TextView tvName;

        public RightMenuViewHolder(View inflate) {
            super(inflate);
            mAppIconIv = (ImageView) inflate.findViewById(R.id.item_application_right_data_view_icon_iv);
            tvName = (TextView) inflate.findViewById(R.id.item_application_right_data_view_name_tv);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Taps are ignored until a listener is set. The position indexes mDataList directly.
            if (mRightItemClickListener != null) {
                mRightItemClickListener.onRightItemClick(mDataList.get(position), position);
            }
        }

        @Override
        protected void onBindViewHolder(int pos) {
            AppCategoryModel.AppMarketDetailModel model = mDataList.get(pos);
            tvName.setText(model.getName());
            tvName.setGravity(Gravity.CENTER);
            // Fixes the text width at five ems, whatever the name's length.
            tvName.setEms(5);
            // Clearing the old bitmap and any pending Glide request first keeps a recycled row
            // from showing the previous entry's icon while the new one loads.
            mAppIconIv.setImageBitmap(null);
            Glide.with(mContext).clear(mAppIconIv);
            // A drawable id of 0 means the entry has none, so the default app icon becomes the
            // placeholder. The image is sized to 36dp square, converted to pixels.
            Glide.with(mContext)
                    .load(model.getImg())
                    .placeholder(model.getDrawableResId() == 0 ? R.mipmap.home_application_default : model.getDrawableResId())
                    .override(ViewUtils.dip2px(36),ViewUtils.dip2px(36))
                    .into(mAppIconIv);
        }
    }

    public void setOnRightItemClickListener(DoubleRecyclerLinkageView.OnRightItemClickListener listener) {
        this.mRightItemClickListener = listener;
    }
}
