/*
 * A check box whose look is driven by one of three integer states, each mapped to a background
 * drawable, a text colour and a checked flag. Every constructor ends in init, so a new box starts
 * in STATE_UN_CLICK, styled and unchecked.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.jw.iworker.R;

public class LogCheckBox extends CheckBox {
    public static final int STATE_CLICK = 0;
    public static final int STATE_UN_CLICK = 1;
    public static final int STATE_CAN_NOT_CLICK = 2;

    /**
     * Holds the last value passed to setState and changes only there, so a user tap that toggles
     * the checked flag leaves this field and the styling as they were.
     */
    protected int state;

    public Context mContext;


    public LogCheckBox(Context context) {
        this(context, null);
    }

    public LogCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mContext = context;
        setState(STATE_UN_CLICK);
    }


    public void setState(int state) {
        this.state = state;
        // An unknown value is still stored in state but falls into the default branch, so the look
        // and the checked flag stay unchanged.
        switch (state) {
            case STATE_CLICK:
                setBackgroundResource(R.drawable.blue_btn_black_line);
                setTextColor(getResources().getColor(R.color.white));
                setChecked(true);
                break;
            case STATE_UN_CLICK:
                setBackgroundResource(R.drawable.ck_un_click_bg);
                setTextColor(getResources().getColor(R.color.black_333));
                setChecked(false);
                break;

            case STATE_CAN_NOT_CLICK:
                setBackgroundResource(R.drawable.ck_can_not_click);
                setTextColor(getResources().getColor(R.color.white));
                setChecked(false);
                break;

            default:
                break;
        }
    }

    public int getState() {
        return state;
    }


}
