/*
 * A RelativeLayout subclass with the three standard view constructors for creation in code or from
 * XML; it changes nothing in the base layout's behavior.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LogRelativeLayout extends RelativeLayout {

    public LogRelativeLayout(Context context) {
        super(context);
    }

    public LogRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
