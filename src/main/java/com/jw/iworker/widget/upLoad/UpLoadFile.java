/*
 * Draws the text as a normal TextView, then paints a bar 2dp high along the bottom edge whose
 * width is the progress share of the view's width.
 */
package com.jw.iworker.widget.upLoad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A file name chip being uploaded: until the progress reaches 100 a bar along its bottom shows
 * how much is uploaded.
 */
public class UpLoadFile extends TextView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 100, so no bar shows until setProgress is called with a lower value.
     */
    private int progress = 100;

    public UpLoadFile(Context context) {
        this(context, null);
    }

    public UpLoadFile(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpLoadFile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(0xff4a90e2);
    }

    public void setProgress(int progress) {
        // Clamped to 0–100, so out-of-range values give an empty bar or none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        float barHeight = 2 * getResources().getDisplayMetrics().density;
        // Progress 40 on a view 300 px wide paints from x 0 to 120 across the bottom 2dp.
        canvas.drawRect(0, getHeight() - barHeight, getWidth() * progress / 100f, getHeight(), barPaint);
    }
}
