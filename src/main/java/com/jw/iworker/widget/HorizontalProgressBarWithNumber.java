/*
 * Draws its own look in place of the standard ProgressBar. onMeasure takes the given width and a
 * height fitting the taller of the text and the 2 dp bar, plus padding. onDraw splits the padded
 * width into a reached line, the percent text and an unreached line, with a textOffset gap on each
 * side of the text. The reached length is scaled against the width minus the text and gaps, so the
 * text still fits at full progress.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar (0 - max) with the percentage written after the reached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // The horizontal style gives the base bar its determinate horizontal setup.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        barHeight = (int) (2 * density);
        textOffset = (int) (6 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setIndeterminate(false);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ascent is negative, so descent minus ascent is the full text height.
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = Math.max(textHeight, barHeight) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most height from the parent.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Integer percent; progress 37 of max 200 gives 3700 / 200 = 18, shown as "18%".
        String text = (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
        float textWidth = paint.measureText(text);
        // With width 300, text width 30 and a 12 px offset, the reached length is (300 − 30 − 24)
        // × 37 / 200 = 45.51.
        float reached = getMax() > 0 ? (width - textWidth - 2 * textOffset) * getProgress() / getMax() : 0;
        float left = getPaddingLeft();
        paint.setStrokeWidth(barHeight);
        paint.setColor(Color.parseColor("#4a90e2"));
        canvas.drawLine(left, centerY, left + reached, centerY, paint);
        // Shifting the baseline by half of (descent + ascent) centres the text vertically on the
        // bar.
        canvas.drawText(text, left + reached + textOffset, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        // The unreached line starts after the text and both gaps; it is skipped once that point
        // reaches the right edge.
        float unreachedStart = left + reached + textWidth + 2 * textOffset;
        if (unreachedStart < left + width) {
            paint.setColor(Color.parseColor("#d3d6da"));
            canvas.drawLine(unreachedStart, centerY, left + width, centerY, paint);
        }
    }
}
