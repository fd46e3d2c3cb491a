/*
 * When enabled, clips drawing to a rounded rectangle. The clip path is rebuilt from the current
 * size on every draw, so it follows size changes, and the path and rect are reused to avoid
 * allocating while drawing.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that can draw its content with rounded corners (setCircularBead).
 */
public class LogImageView extends ImageView {
    private boolean circularBead = false;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public LogImageView(Context context) {
        super(context);
    }

    public LogImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true draws the image with rounded corners.
     */
    public void setCircularBead(boolean circularBead) {
        this.circularBead = circularBead;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view with zero width or height skips the clip and draws normally.
        if (circularBead && getWidth() > 0 && getHeight() > 0) {
            // The corner radius is an eighth of the shorter side: a view of 80 by 120 px gets 10
            // px.
            float radius = Math.min(getWidth(), getHeight()) / 8f;
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
            // save and restore keep the clip from applying to anything the canvas draws after the
            // image.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
