/*
 * A radio button that only forwards the three standard view constructors to RadioButton and adds
 * no behaviour of its own.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class LogRadioButton extends RadioButton {


    public LogRadioButton(Context context) {
        super(context);
    }

    public LogRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



}
