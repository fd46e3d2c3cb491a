/*
 * Draws a panel whose bottom edge is a row of sawtooth teeth, each 16dp wide and 8dp high. onDraw
 * strokes the full outline in light grey, then fills a second, white path that is inset 1px on the
 * left, ends 1dp short on the right and sits 1dp higher. The grey outline therefore stays visible
 * along the teeth and side edges. Both paths are rebuilt from the measured size on every draw.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.util.ViewUtils;

public class ShopSalesPayResultView extends View {

    private Context context;
    private Paint paint;
    private Paint paint2;
    /**
     * Set from the display width in init, then replaced by the measured width on each draw.
     */
    private int screenWidth;

    public ShopSalesPayResultView(Context context) {
        super(context);
        init(context);
    }

    public ShopSalesPayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopSalesPayResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShopSalesPayResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.parseColor("#dedfe0"));
        paint.setStyle(Paint.Style.STROKE);
        paint2 = new Paint();
        paint2.setColor(Color.parseColor("#ffffff"));
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The measured width replaces the screen width, so the teeth fit the view's real width.
        screenWidth = getMeasuredWidth();
        int height = getMeasuredHeight();
        canvas.drawPath(getPath(screenWidth, height), paint);
        // The white fill is drawn second and 1dp higher, so it covers the inside without hiding
        // the grey bottom edge.
        canvas.drawPath(getPath2(screenWidth, height - ViewUtils.dip2px(1)), paint2);
    }


    /**
     * Builds the outline: down the left side, across the teeth and back along the top. With a
     * density of 1 and a width of 100, count is 100 / 16 = 6, and teeth start at x = 0, 16, 32,
     * 48, 64 and 80.
     */
    private Path getPath(int width, int height) {
        Path path = new Path();
        path.moveTo(0, 0);

        path.lineTo(0, height);
        int count = width / ViewUtils.dip2px(16);
        for (int i = 0; i < count; i++) {
            path.lineTo(ViewUtils.dip2px(16) * i, height);
            path.lineTo(ViewUtils.dip2px(16) * i + ViewUtils.dip2px(8), height - ViewUtils.dip2px(8));
            // The last tooth runs its right slope to width - 1dp rather than to the next 16dp
            // step, so the leftover width goes into it. In the 100-wide example it ends at 99
            // instead of 96.
            if (i == count - 1) {
                path.lineTo(width - ViewUtils.dip2px(1), height);
            } else {
                path.lineTo(ViewUtils.dip2px(16) * i + ViewUtils.dip2px(8) + ViewUtils.dip2px(8), height);
            }
        }
        // Closes the shape along the right edge and the top.
        path.lineTo(width, 0);
        path.lineTo(0, 0);

        path.close();

        return path;
    }

    /**
     * Same teeth as getPath, but it starts at x = 1 and its right edge is width - 1dp, so the fill
     * sits just inside the grey sides.
     */
    private Path getPath2(int width, int height) {
        Path path = new Path();
        path.moveTo(1, 0);
        path.lineTo(1, height);
        // When width is under 16dp, count is 0 and the path has no teeth, only its straight edges.
        int count = width / ViewUtils.dip2px(16);
        for (int i = 0; i < count; i++) {
            path.lineTo(ViewUtils.dip2px(16) * i, height);
            path.lineTo(ViewUtils.dip2px(16) * i + ViewUtils.dip2px(8), height - ViewUtils.dip2px(8));
            if (i == count - 1) {
                path.lineTo(width - ViewUtils.dip2px(1), height);
            } else {
                path.lineTo(ViewUtils.dip2px(16) * i + ViewUtils.dip2px(8) + ViewUtils.dip2px(8), height);
            }
        }
        path.lineTo(width - ViewUtils.dip2px(1), 0);
        path.lineTo(1, 0);

        path.close();

        return path;
    }
}
