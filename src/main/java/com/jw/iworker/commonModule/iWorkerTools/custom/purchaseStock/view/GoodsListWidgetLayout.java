/*
 * Turns the shared label-plus-input row into a quantity row. The parent's init builds the label
 * and an edit text; this override swaps that edit text for a NumericUpDownLinearLayout and makes
 * its number text the new textViewRight, so the inherited setters and getters act on the stepper's
 * number. getResult here skips the parent's qty handling, and setRightTextEnable leaves the
 * background alone.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

public class GoodsListWidgetLayout extends PurchaseEditWidgetLayout {

    /**
     * Assigned inside init, which runs from the parent constructor. It must keep no field
     * initializer, or that initializer would run afterwards and reset it to null.
     */
    private NumericUpDownLinearLayout upDownLinearLayout;
    public GoodsListWidgetLayout(Context context) {
        super(context);
    }

    public GoodsListWidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListWidgetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Removing the edit text the parent added leaves only the label, so the stepper takes its
        // place on the right.
        removeView(textViewRight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.leftMargin = ViewUtils.dip2px(16);
        params.rightMargin = ViewUtils.dip2px(16);
        upDownLinearLayout = new NumericUpDownLinearLayout(getContext() ,1);
        upDownLinearLayout.setLayoutParams(params);
        upDownLinearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textViewRight = upDownLinearLayout.getNumberText();
        addView(upDownLinearLayout);
    }


    @Override
    public JSONObject getResult() {
        // Stores the raw text under dbFiledName, which only the three-argument setTextContent
        // sets.
        String result = textViewRight.getText().toString();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dbFiledName,result);
        return jsonObject;
    }

    @Override
    public void setRightTextEnable(boolean enable) {
        textViewRight.setFocusable(enable);
        textViewRight.setClickable(enable);
        textViewRight.setEnabled(enable);
    }

    public NumericUpDownLinearLayout getUpDownLinearLayout() {
        return upDownLinearLayout;
    }
}
