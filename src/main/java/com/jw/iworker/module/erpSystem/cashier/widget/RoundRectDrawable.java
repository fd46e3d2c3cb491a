package com.jw.iworker.module.erpSystem.cashier.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle of one color with rounded corners (radius in pixels).
 */
public class RoundRectDrawable extends GradientDrawable {

    public RoundRectDrawable(int color, float radius) {
        setShape(RECTANGLE);
        setColor(color);
        setCornerRadius(radius);
    }
}
