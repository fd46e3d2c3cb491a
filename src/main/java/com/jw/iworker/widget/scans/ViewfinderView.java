/*
 * Draws the scan overlay over the camera preview and animates it by scheduling its own redraw
 * every 20 ms. Each onDraw recomputes the square frame from the view's size and dims the four
 * bands around it. It then draws the corner marks and scan line in one paint, moves the line a
 * step, and writes the hint.
 */
package com.jw.iworker.widget.scans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Darkens the camera preview outside a centred square frame, draws the frame corners and a
 * moving scan line, and writes a hint (setMsg_default; null or empty shows none) under it.
 */
public class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single Rect is reused by getFramingRect, so every caller gets the same object, and its
     * values change at the next call.
     */
    private final Rect frame = new Rect();
    private String msg_default;
    /**
     * The value -1 lies above any frame, so the first draw starts the line at the frame's top.
     */
    private int scanLineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        msg_default = "将二维码/条码放入框内，即可自动扫描";
    }

    public void setMsg_default(String msg_default) {
        this.msg_default = msg_default;
        invalidate();
    }

    public Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        // The side is five eighths of the shorter dimension, centred. A 1080x1920 view gets side
        // 675, left 202 and top 622 after integer division.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Rect rect = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, rect.top, paint);
        // The four bands tile the area outside the frame without overlap. The side and bottom
        // bands start one pixel past the frame's right and bottom edges.
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, paint);
        canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
        canvas.drawRect(0, rect.bottom + 1, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // Each corner is two rectangles forming an L, 16 dp long and 3 dp thick; at density 3 that
        // is 48 by 9 pixels.
        int cornerLength = (int) (16 * density);
        int cornerWidth = (int) (3 * density);
        paint.setColor(Color.parseColor("#4a90e2"));
        canvas.drawRect(rect.left, rect.top, rect.left + cornerLength, rect.top + cornerWidth, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + cornerWidth, rect.top + cornerLength, paint);
        canvas.drawRect(rect.right - cornerLength, rect.top, rect.right, rect.top + cornerWidth, paint);
        canvas.drawRect(rect.right - cornerWidth, rect.top, rect.right, rect.top + cornerLength, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerWidth, rect.left + cornerLength, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerLength, rect.left + cornerWidth, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerLength, rect.bottom - cornerWidth, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerWidth, rect.bottom - cornerLength, rect.right, rect.bottom, paint);

        // The line restarts at the top when it lies outside the frame or reaches the bottom corner
        // band. Otherwise it moves 2 dp per draw, which is 6 px at density 3.
        if (scanLineTop < rect.top || scanLineTop >= rect.bottom - cornerWidth) {
            scanLineTop = rect.top;
        } else {
            scanLineTop += (int) (2 * density);
        }
        // The line keeps the corner paint, is inset by the corner width on each side, and is
        // density + 1 pixels tall (4 px at density 3).
        canvas.drawRect(rect.left + cornerWidth, scanLineTop, rect.right - cornerWidth, scanLineTop + (int) density + 1, paint);

        if (msg_default != null && msg_default.length() > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(msg_default, width / 2f, rect.bottom + 30 * density, paint);
        }
        // Only the frame area is invalidated, so the delayed redraw repaints the animated part,
        // and that onDraw moves the line again.
        postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
    }
}
