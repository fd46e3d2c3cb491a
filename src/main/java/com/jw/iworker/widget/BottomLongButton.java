/*
 * Wraps a LogButton inflated from bottom_long_button, applies optional text, text colour and
 * background colour from XML, and forwards click listeners to that inner button.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.widget.logWidget.LogButton;

/**
 * BottomLongButton 底部全屏按钮
 */
public class BottomLongButton extends LinearLayout{

    private LogButton button;

    public BottomLongButton(Context context) {
        this(context,null);
    }

    public BottomLongButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomLongButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.bottom_long_button, this,true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bottomLongButton);
        CharSequence text = typedArray.getText(R.styleable.bottomLongButton_button_text);
        // A colour of 0 counts as not set, so a fully transparent value in XML leaves the layout's
        // own colour in place.
        int textColor = typedArray.getColor(R.styleable.bottomLongButton_text_color,0);
        int backgroudColor = typedArray.getColor(R.styleable.bottomLongButton_background_color,0);
        typedArray.recycle();
        button = (LogButton) findViewById(R.id.button);
        if(text!=null) {
            button.setText(text);
        }
        if(textColor!=0) {
            button.setTextColor(textColor);
        }
        if(backgroudColor!=0) {
            button.setBackgroundColor(backgroudColor);
        }
    }

    public void setButtonText(String text){
        button.setText(text);
    }

    /**
     * Clicks go to the inner button, not to this container, so taps are handled by the button's
     * own bounds.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

}
