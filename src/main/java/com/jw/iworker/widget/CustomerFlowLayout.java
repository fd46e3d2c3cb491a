/*
 * A reusable row with a left label, a red marker and a right value view, inflated from
 * widget_custome_flow_layout. Callers set the text, hint, colours and right-hand drawable through
 * the setters. Disabling the row greys all of its text and removes the right drawable, while
 * enabling it only sets the view's enabled flag again and does not restore colours or the arrow.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

/**
 * 描述: 通用布局
 */

public class CustomerFlowLayout extends RelativeLayout {

    private TextView mLeftView;
    private TextView mLeftRedTv;
    private TextView mRightView;


    public CustomerFlowLayout(Context context) {
        this(context, null);
    }

    public CustomerFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerFlowLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_custome_flow_layout, this, true);
        mLeftView = (TextView) findViewById(R.id.tv_leftTextView);
        mRightView = (TextView) findViewById(R.id.tv_rightTextView);
        mLeftRedTv = (TextView) findViewById(R.id.left_red_tv);
    }

    //--------------------------left-----------------------------

    public void setLeftText(String text) {
        mLeftView.setText(text);
    }

    public String getLeftText(){
        return mLeftView.getText().toString() ;
    }

    public void setLeftTextBold(){
        mLeftView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    //-------------------------right------------------------------------

    public void setRightTextHint(String text) {
        // The hint shows only while the right text is empty; CreateTaskFlowNodesLayout uses it for
        // defaults and setRightText for picker results.
        mRightView.setHint(text);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public void setRightTextColor(int textColor) {
        mRightView.setTextColor(textColor);
    }

    public void setRightHintTextColor(int hint){

        mRightView.setHintTextColor(hint);
    }

    public String getRightText() {
        return mRightView.getText().toString();
    }

    public void setLeftRedTvVisible(boolean isShowRedTv){
        if (isShowRedTv){
            mLeftRedTv.setVisibility(VISIBLE);
        }else {
            mLeftRedTv.setVisibility(GONE);
        }
    }

    public void setArrowViewVisibility(boolean visible){
        if(!visible){
            // Only removal is supported; passing true leaves the current drawables as they are.
            mRightView.setCompoundDrawables(null, null, null, null); //移除右边小箭头
        }
    }


    public void setEnabled(boolean enabled){
        // The grey is applied only here, so a caller can still override a colour afterwards, as
        // CreateTaskFlowNodesLayout does for the hint.
        super.setEnabled(enabled);

        if(!enabled){
            //禁用时需要
            setArrowViewVisibility(false);
            mLeftView.setTextColor(getResources().getColor(R.color.item_prs_color));
            mRightView.setTextColor(getResources().getColor(R.color.item_prs_color));
            mRightView.setHintTextColor(getResources().getColor(R.color.item_prs_color));

        }
    }

    //设置mRightTextView的图片
    public void setRightImageView(int imageSource){

        Drawable drawable = getResources().getDrawable(imageSource);

        if (drawable == null){
            return ;
        }

        // Bounds come from the drawable's intrinsic size because setCompoundDrawables needs
        // drawables that already have bounds set.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        mRightView.setCompoundDrawables(null, null, drawable, null);

    }
}
