/*
 * A horizontal row holding one grey text view, filled through setTextDescription. The text view is
 * created in the constructor, so the layout needs no inflated children.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row that shows a field's description text in small grey type.
 */
public class TextDescriptionLayout extends LinearLayout {
    private final TextView descriptionView;

    public TextDescriptionLayout(Context context) {
        this(context, null);
    }

    public TextDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp at the sides and a third of that above and below. At density 2 that is 30 px and
        // 10 px, with the integer division rounding down.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 3, padding, padding / 3);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.parseColor("#999999"));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextDescription(String description) {
        descriptionView.setText(description);
    }
}
