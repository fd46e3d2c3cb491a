package com.jw.iworker.widget.upLoad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image being uploaded: until the progress reaches 100 a dark veil covers the part not yet
 * uploaded and the percentage is written in the middle.
 */
public class UpLoadImage extends ImageView {
    private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 100;

    public UpLoadImage(Context context) {
        this(context, null);
    }

    public UpLoadImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpLoadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        veilPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        float veilBottom = bottom - (bottom - top) * progress / 100f;
        canvas.drawRect(left, top, right, veilBottom, veilPaint);
        canvas.drawText(progress + "%", (left + right) / 2f,
                (top + bottom) / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
