/*
 * A selectable row with left and right text, a check box and a bottom divider, inflated from a
 * layout. The check box ignores taps, so the owner sets its state in code through setChoose or
 * setCheckSelect.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class OneBatchLayout extends RelativeLayout {

    private TextView mLeftView;
    private TextView mRightView;
    private CheckBox checkButton;
    private View bottomLineView;

    public OneBatchLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context,null);
    }

    public OneBatchLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OneBatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_one_picker_layout, this,true);

        mLeftView = (TextView) findViewById(R.id.tv_leftTextView);
        mRightView = (TextView) findViewById(R.id.tv_rightTextView);
        checkButton = (CheckBox) findViewById(R.id.check_button);
        bottomLineView=findViewById(R.id.view);
        // Taps fall through to the row itself, and the owner decides what the check box shows.
        checkButton.setClickable(false);
    }

    public CheckBox getCheckButton() {
        return checkButton;
    }

    public void setLeftText(String leftText) {
        mLeftView.setText(leftText);
    }

    public TextView setRightText(String rightText) {
        mRightView.setText(rightText);
        return mRightView;
    }
    /**
     * Sets both checked and selected so either state can be read back.
     */
    public void setChoose(boolean isChoose){
        checkButton.setChecked(isChoose);
        checkButton.setSelected(isChoose);
    }

    /**
     * Disabling greys both texts and the right hint. Enabling again does not restore the earlier
     * colours.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(!enabled){
            mLeftView.setTextColor(getResources().getColor(R.color.item_prs_color));
            mRightView.setTextColor(getResources().getColor(R.color.item_prs_color));
            mRightView.setHintTextColor(getResources().getColor(R.color.item_prs_color));
        }
    }

    public void setBottomLineViewVisibility(boolean isVisibility){
        bottomLineView.setVisibility(isVisibility?VISIBLE:GONE);
    }

    /**
     * Reads the selected flag, not the checked flag. After setCheckSelect alone the two can
     * differ.
     */
    public boolean isCheckButtonSelect(){
        return checkButton.isSelected();
    }

    public void setCheckSelect(boolean isSelect){
        checkButton.setSelected(isSelect);
    }

}
