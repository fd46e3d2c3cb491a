/*
 * A row like CustomerFlowLayout with a radio button, a check box and a bottom line added, inflated
 * from widget_custome_single_layout. Both buttons are made non-clickable so taps reach the row
 * itself. The caller shows one or the other with setChooseLayout or setCheckLayout and marks it
 * through setChoose or setCheckSelect. Disabling greys the text and removes the right drawable;
 * enabling does not undo that.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

/**
 * 描述: 单选中带RadioButton或单选框中带CheckBox或输入框按钮的布局
 */

public class CustomerSingleLayout extends RelativeLayout {

    private TextView mLeftView;
    private TextView mLeftRedTv;
    private TextView mRightView;

    private RadioButton radioButton;
    private CheckBox checkButton;

    private View bottomLineView;


    public CustomerSingleLayout(Context context) {
        this(context, null);
    }

    public CustomerSingleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerSingleLayout(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_custome_single_layout, this, true);
        mLeftView = (TextView) findViewById(R.id.tv_leftTextView);
        mRightView = (TextView) findViewById(R.id.tv_rightTextView);
        mLeftRedTv = (TextView) findViewById(R.id.left_red_tv);
        radioButton = (RadioButton) findViewById(R.id.radio_button);
        checkButton = (CheckBox) findViewById(R.id.check_button);
        bottomLineView = findViewById(R.id.view);
        //子控件不响应点击，让父控件监听
        radioButton.setClickable(false);
        checkButton.setClickable(false);
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public CheckBox getCheckButton() {
        return checkButton;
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

    /**
     * Sets both the checked and the selected flag on both buttons, so whichever button is visible
     * shows the choice and isCheckButtonSelect agrees with it.
     */
    public void setChoose(boolean selected) {
        radioButton.setChecked(selected);
        checkButton.setChecked(selected);
        radioButton.setSelected(selected);
        checkButton.setSelected(selected);
    }

    public void setArrowViewVisibility(boolean visible){
        if(!visible){
            mRightView.setCompoundDrawables(null, null, null, null); //移除右边小箭头
        }
    }


    public void setEnabled(boolean enabled){
        // The grey is applied only when disabling; a later setEnabled(true) leaves the colours and
        // the removed arrow as they are.
        super.setEnabled(enabled);

        if(!enabled){
            //禁用时需要
            setArrowViewVisibility(false);
            mLeftView.setTextColor(getResources().getColor(R.color.item_prs_color));
            mRightView.setTextColor(getResources().getColor(R.color.item_prs_color));
            mRightView.setHintTextColor(getResources().getColor(R.color.item_prs_color));
        }
    }


    public void setChooseLayout(boolean open){
        if (open) {
            radioButton.setVisibility(VISIBLE);
        }else {
            // GONE removes the radio button from layout, so it takes no space;
            // radioButtonIsVisible reports false afterwards.
            radioButton.setVisibility(GONE);
        }

    }

    public boolean radioButtonIsVisible(){
        return (radioButton.getVisibility() == VISIBLE);
    }

    public void setCheckLayout(boolean open){
        if (open) {
            checkButton.setVisibility(VISIBLE);
        }else {
            // GONE also removes the check box from layout.
            checkButton.setVisibility(GONE);
        }

    }

    public void setBottomLineViewVisibility(boolean open){
        if (open){
            // Hidden with GONE, so the line takes no space when turned off.
            bottomLineView.setVisibility(VISIBLE);
        }else {
            bottomLineView.setVisibility(GONE);
        }
    }

    public boolean isCheckButtonSelect(){
       // Reads the selected flag, not the checked one; setChoose and setCheckSelect both set it.
       return checkButton.isSelected();
    }

    public void setCheckSelect(boolean isSelect){
        // Sets only the selected flag; the check box's checked state stays as it was.
        checkButton.setSelected(isSelect);
    }



}
