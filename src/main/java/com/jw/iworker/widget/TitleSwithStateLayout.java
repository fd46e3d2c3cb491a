/*
 * Two-option horizontal title switch. It inflates a left and a right text view into itself.
 * Callers set each side's background, label, text color and click listener. The style-only setters
 * change just the background and text color and leave the label and listener unchanged. setEnable
 * turns both sides on or off together.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

/**
 * 标题左右滑动选择控件
 */
public class TitleSwithStateLayout extends LinearLayout {

    private TextView mTextLeftTv;
    private TextView mTextRigjtTv;

    public TitleSwithStateLayout(Context context) {
        this(context, null);
    }

    public TitleSwithStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleSwithStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this root makes the inflated views children of this layout, and the side
        // views are found inside them.
        View item = LayoutInflater.from(context).inflate(R.layout.title_swith_state_layout, this, true);
        mTextLeftTv = (TextView) item.findViewById(R.id.state_left_tv);
        mTextRigjtTv = (TextView) item.findViewById(R.id.state_right_tv);
    }

    /**
     * 设置是否可以点击转态
     * @param enable
     */
    public void setEnable(boolean enable) {
        mTextLeftTv.setEnabled(enable);
        mTextRigjtTv.setEnabled(enable);
    }

    /**
     * 设置左边按钮的内容
     * @param id
     * @param text
     * @param textColorId
     * @param onClickListener
     */
    public void setSwitchStateLeftTitle(int id, String text, int textColorId, OnClickListener onClickListener) {
        mTextLeftTv.setBackgroundResource(id);
        mTextLeftTv.setText(text);
        // Calling setTextSize with a plain number uses sp units, so the label is 14sp whatever the
        // layout XML sets.
        mTextLeftTv.setTextSize(14);
        // textColorId is a color resource id and is resolved before it is applied.
        mTextLeftTv.setTextColor(getResources().getColor(textColorId));
        mTextLeftTv.setOnClickListener(onClickListener);
    }

    /*
     * 设置左边按钮样式
     * */
    public void setSwitchStateLeft(int id, int textColorId) {
        mTextLeftTv.setBackgroundResource(id);
        mTextLeftTv.setTextColor(getResources().getColor(textColorId));
    }

    /**
     * 设置右边按钮的内容
     * @param id
     * @param text
     * @param textColorId
     * @param onClickListener
     */
    public void setSwitchStateRightTitle(int id, String text, int textColorId, OnClickListener onClickListener) {
        mTextRigjtTv.setBackgroundResource(id);
        mTextRigjtTv.setText(text);
        mTextRigjtTv.setTextSize(14);
        mTextRigjtTv.setTextColor(getResources().getColor(textColorId));
        mTextRigjtTv.setOnClickListener(onClickListener);
    }

    public void setSwitchStateright(int id, int textColorId) {
        mTextRigjtTv.setBackgroundResource(id);
        mTextRigjtTv.setTextColor(getResources().getColor(textColorId));
    }
}
