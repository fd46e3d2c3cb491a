/*
 * Drives the left category menu of the two-pane app market, showing each category's type name with
 * one row highlighted. Selection lives in selectedPosition and lastTvName. A tap restyles the
 * previously highlighted TextView and the tapped one, then reports the category to the left-item
 * listener. Every bind reapplies the style from selectedPosition, so recycled views match their
 * row. The selected flag travels as a Boolean tag on the TextView, which setTabTextStyle reads.
 */
package com.jw.iworker.module.application.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.application.model.AppCategoryModel;
import com.jw.iworker.module.application.ui.view.BaseDoubleRecyclerLinkageAdapter;
import com.jw.iworker.module.application.ui.view.DoubleRecyclerLinkageView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

/**
 * 应用市场左侧Adapter
 */
public class LeftMenuAdapter extends BaseDoubleRecyclerLinkageAdapter<AppCategoryModel> {

    private Context mContext;
    private DoubleRecyclerLinkageView.OnLeftItemClickListener mLeftItemClickListener;
    /**
     * False until the first bind. That bind's position becomes the initial selection.
     */
    private boolean isInit;
    /**
     * The TextView last styled as selected, kept so the next tap can unhighlight it. After
     * recycling it may be showing another row.
     */
    private TextView lastTvName;
    /**
     * Position of the highlighted item, reapplied whenever a row is bound.
     */
    private int selectedPosition;

    public LeftMenuAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View inflate = View.inflate(mContext, R.layout.item_application_left_menu_view, null);
        // View.inflate with no parent drops the XML root's layout params, so full width is set
        // here.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        leftMenuViewHolder = new LeftMenuViewHolder(inflate);
        return leftMenuViewHolder;
    }

    private LeftMenuViewHolder leftMenuViewHolder;


    @Override
    protected int getDataCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnLeftItemClickListener(DoubleRecyclerLinkageView.OnLeftItemClickListener listener) {
        this.mLeftItemClickListener = listener;
    }

    public class LeftMenuViewHolder extends BaseViewHolder {

        private TextView tvName;

        public LeftMenuViewHolder(View inflate) {
            super(inflate);
            tvName = (TextView) inflate.findViewById(R.id.item_application_left_view_name_tv);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Without a listener, the tap changes neither the highlight nor selectedPosition.
            if (mLeftItemClickListener != null) {
                // 上一个选中项恢复为未选中状态，当前项设为选中状态
                if (lastTvName != null) {
                    lastTvName.setTag(false);
                    setTabTextStyle(lastTvName);
                }
                // The tag is set before styling because setTabTextStyle picks colours only from
                // the tag.
                tvName.setTag(true);
                setTabTextStyle(tvName);
                lastTvName = tvName;
                selectedPosition = position;
                AppCategoryModel model = mDataList.get(position);
                mLeftItemClickListener.onLeftItemClick(model, position);
            }
        }

        @Override
        protected void onBindViewHolder(int pos) {
            // 当布局刚进入到页面时，手动调用第一个item被焦点状态
            if (!isInit) {
                isInit = true;
                selectedPosition = pos;
            }
            // Set on every bind, including false, because a recycled view can still carry the
            // previous row's true tag.
            tvName.setTag(pos == selectedPosition);
            setTabTextStyle(tvName);
            if (pos == selectedPosition) {
                // Keeps lastTvName pointing at the view now showing the selected row, so a later
                // tap unhighlights the right view.
                lastTvName = tvName;
            }
            tvName.setText(mDataList.get(pos).getModel_type_name());
        }
    }

    /**
     * A tag of true gives blue text on white. Any other value, including null, applies the
     * grey-on-transparent style to v. A tag that is not a Boolean throws
     * ClassCastException.
     */
    private void setTabTextStyle(TextView v) {
        if (v == null) return;
        Object o = v.getTag();
        Boolean isClicked = (o != null) ? (Boolean) o : null;
        //选中时背景为白色，字体色为蓝色；否则为默认未选中状态
        if (isClicked != null && isClicked) {
            v.setTextColor(0xff4a90e2);
            v.setBackgroundColor(Color.WHITE);
        } else {
            v.setTextColor(0xff999999);
            v.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
