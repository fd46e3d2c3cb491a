/*
 * Inflates a fixed row layout into itself, then keeps references to the row's parent view, its top
 * and bottom divider lines, its left title and a right-side container. Each setter returns this,
 * so callers can chain the configuration calls. initView runs in every constructor because every
 * setter uses the fields that it fills.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

public class RowCustomRightViewLayout extends FrameLayout {

    private TextView mTvTopLine;
    private TextView mTvBottomLine;
    private TextView mTvLeftTitle;

    private RelativeLayout mRlRightViewContainer;
    private RelativeLayout mRlParentView;

    public RowCustomRightViewLayout(Context context) {
        super(context);
        initView();
    }

    public RowCustomRightViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RowCustomRightViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the root attaches the row under this FrameLayout, so the findViewById
     * lookups below search those newly inflated children.
     */
    private void initView() {
        inflate(getContext(), R.layout.widget_row_custome_right_view_layout, this);
        mRlParentView = (RelativeLayout) findViewById(R.id.widget_row_custom_right_view_parent_layout);
        mTvTopLine = (TextView) findViewById(R.id.widget_row_custom_right_view_parent_top_line_tv);
        mTvBottomLine = (TextView) findViewById(R.id.widget_row_custom_right_view_parent_bottom_line_tv);
        mTvLeftTitle = (TextView) findViewById(R.id.widget_row_custom_right_view_parent_left_title_tv);
        mRlRightViewContainer = (RelativeLayout) findViewById(R.id.widget_row_custom_right_view_parent_right_container_rl);

    }

    /**
     * Replaces all four paddings of the parent row. Left becomes paddingLeft, taken as raw pixels,
     * and top, right and bottom are reset to 0.
     */
    public RowCustomRightViewLayout setParentLeftPadding(int paddingLeft){
        mRlParentView.setPadding(paddingLeft,0,0,0);
        return this;
    }

    /**
     *
     * @param showTopLine true : visible,false:gone
     * @param showBottomLine true : visible,false:gone
     * @return
     */
    public RowCustomRightViewLayout setLineVisible(boolean showTopLine, boolean showBottomLine){
        mTvTopLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
        mTvBottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
        return this;
    }

    public RowCustomRightViewLayout setLeftTitle(String title){
        mTvLeftTitle.setText(title);
        return this;
    }

    public RowCustomRightViewLayout setLeftTitle(int strRes){
        mTvLeftTitle.setText(strRes);
        return this;
    }

    /**
     * Appends view to the right container, so repeated calls stack views rather than replace them.
     * A positive rightMargin, in dp converted by ViewUtils.dip2px, also swaps the container's own
     * layout params for LinearLayout params with wrap width, full height, that right margin, and
     * right plus centered gravity. With a zero or negative margin the container keeps whatever
     * params it already had.
     */
    public  RowCustomRightViewLayout addRightView (View view,int rightMargin){
        if(rightMargin >0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,0, ViewUtils.dip2px(rightMargin),0);
            layoutParams.gravity = Gravity.RIGHT|Gravity.CENTER;
            mRlRightViewContainer.setLayoutParams(layoutParams);
            mRlRightViewContainer.addView(view);
        }else {
            mRlRightViewContainer.addView(view);
        }

        return this;
    }
}
