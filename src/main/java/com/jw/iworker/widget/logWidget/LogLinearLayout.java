/*
 * A LinearLayout subclass with the three standard view constructors for creation in code or from
 * XML; it changes nothing in the base layout.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LogLinearLayout extends LinearLayout {

    public LogLinearLayout(Context context) {
        super(context);
    }

    public LogLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
