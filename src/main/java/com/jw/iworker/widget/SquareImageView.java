/*
 * Keeps the image view square by measuring its height equal to the width the parent offers,
 * ignoring the height spec.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        this(context,null);
    }
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // Only the size part of the width spec is used, whatever its mode.
        setMeasuredDimension(width, width);
    }
}
