/*
 * A Button subclass with the three standard view constructors, so it can be created in code or
 * inflated from layout XML; it adds no behavior.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LogButton extends Button {

    public LogButton(Context context) {
        super(context);
    }

    public LogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
