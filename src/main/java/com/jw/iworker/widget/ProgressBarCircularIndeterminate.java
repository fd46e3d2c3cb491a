/*
 * Draws a 270-degree arc that turns only while running is true. running is set by the start and
 * end callbacks of a view Animation played on this view. Each onDraw advances startAngle by 8
 * degrees and schedules the next frame 16 ms later, so a full turn takes 45 frames.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc shown while something loads: onAnimationStart starts it, onAnimationEnd stops it.
 */
public class ProgressBarCircularIndeterminate extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;
    private float startAngle;

    public ProgressBarCircularIndeterminate(Context context) {
        this(context, null);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 dp converted to pixels, e.g. 6 px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4a90e2"));
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        running = true;
        invalidate();
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float stroke = paint.getStrokeWidth();
        // Subtracting the stroke keeps the round-capped line inside the view. A 48 x 48 px view
        // with a 6 px stroke gets a 42 px oval that starts 3 px in.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        // The angle wraps at 360, so it stays small however long the arc spins.
        startAngle = (startAngle + 8) % 360;
        postInvalidateDelayed(16);
    }
}
