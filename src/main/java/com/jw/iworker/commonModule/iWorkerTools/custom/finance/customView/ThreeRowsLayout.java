/*
 * Builds in code a horizontal row made of a selection icon followed by three single-line text
 * views: left, middle and right. init creates and adds the four children once, in that order, and
 * the setters then change only their text or the icon. Each setter returns this, so calls can be
 * chained.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

/**
 * 包含三排文字的布局,预定义的一种布局
 */

public class ThreeRowsLayout extends LinearLayout{
    private ImageView selectIV;
    private TextView textViewLeft;
    private TextView textViewMiddle;
    private TextView textViewRight;

    public ThreeRowsLayout(Context context) {
        super(context);
        init(context);
    }

    public ThreeRowsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThreeRowsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The row is at least 48dp high, converted to pixels by dip2px, and its children are
        // centered vertically within it.
        this.setMinimumHeight(ViewUtils.dip2px(48));
        this.setGravity(Gravity.CENTER_VERTICAL);
        // One params instance with weight 2 is shared by all four children. Because widths wrap
        // content, the weight splits only the leftover width, and equal weights split it evenly:
        // for example, 200px to spare gives each child 50px more.
        LayoutParams layoutParams = new LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight=2;
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.weight=1;
        selectIV = new ImageView(context);
        selectIV.setLayoutParams(layoutParams);
        selectIV.setPadding(ViewUtils.dip2px(4),0,0,0);
        // The icon starts as the unselected image until setSelectIV(true) is called.
        selectIV.setImageResource(R.mipmap.chat_grallery_image_no_select);
        selectIV.setVisibility(VISIBLE);
        addView(selectIV);

        textViewLeft = new TextView(context);
        textViewLeft.setMaxLines(1);
        textViewLeft.setLayoutParams(layoutParams);
        textViewLeft.setPadding(ViewUtils.dip2px(8),0,0,0);
        addView(textViewLeft);

        textViewMiddle = new TextView(context);
        textViewMiddle.setMaxLines(1);
        textViewMiddle.setLayoutParams(layoutParams);
        textViewMiddle.setGravity(Gravity.RIGHT);
        addView(textViewMiddle);

        textViewRight = new TextView(context);
        textViewRight.setMaxLines(1);
        textViewRight.setLayoutParams(layoutParams);
        textViewRight.setGravity(Gravity.RIGHT);
        // The right column keeps 16dp clear of the row's right edge and 8dp from the middle
        // column.
        textViewRight.setPadding(ViewUtils.dip2px(8),0, ViewUtils.dip2px(16),0);
        addView(textViewRight);

    }
    public ThreeRowsLayout setTextContent(String leftStr,String middleStr,String rightStr){
        setLeftText(leftStr);
        setMiddleText(middleStr);
        setRightText(rightStr);
        return this;
    }
    public ThreeRowsLayout setLeftText(String text){
        textViewLeft.setText(text);
        return this;
    }
    public ThreeRowsLayout setRightText(String text){
        textViewRight.setText(text);
        return this;
    }
    public ThreeRowsLayout setMiddleText(String text){
        textViewMiddle.setText(text);
        return this;
    }
    /**
     * This only swaps between the two image resources; the icon stays visible either way.
     */
    public ThreeRowsLayout setSelectIV(boolean isSelect){
        if (isSelect){
            selectIV.setImageResource(R.mipmap.chat_grallery_image_yes_select);
        }else {
            selectIV.setImageResource(R.mipmap.chat_grallery_image_no_select);
        }
        return this;
    }
}
