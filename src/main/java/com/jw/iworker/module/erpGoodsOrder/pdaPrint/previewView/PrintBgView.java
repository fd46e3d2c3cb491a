/*
 * A vertical LinearLayout that draws a one-pixel outline around its children, with straight top
 * and side edges and a zigzag bottom edge. onLayout caches the size, and onDraw rebuilds the path
 * from that size on each draw.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

public class PrintBgView extends LinearLayout{
    
    private Path mPath ;
    private Paint mPaint ;
    private int sizeWidth;
    private int sizeHeight;
    
    
    public PrintBgView(Context context) {
        super(context);
        init();
    }

    public PrintBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrintBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // A layout skips its own onDraw unless drawing is enabled; the outline is drawn there.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.line_color));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPath = new Path();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The width is reduced by one so that the right edge is drawn on the view's last pixel
        // column instead of just outside it.
        sizeWidth = getWidth()  - 1;
        sizeHeight= getHeight() ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The zigzag step and depth, converted from 5 dip to pixels on every draw.
        int end = ViewUtils.dip2px(5f);
        mPath.reset();
        // The path starts at the bottom-right corner, goes up the right side, across the top and
        // down the left side, then the loop below walks back to the right.
        mPath.moveTo(sizeWidth,sizeHeight);
        mPath.lineTo(sizeWidth,0) ;
        mPath.lineTo(0,0) ;
        mPath.lineTo(0,sizeHeight) ;

        // zigzag along the bottom edge, like a torn receipt
        int count = sizeWidth/end+1;
        for (int i = 0; i < count; i++) {
            mPath.lineTo(end*i,i%2==0?sizeHeight:sizeHeight-end);
        }
        mPath.lineTo(sizeWidth,sizeHeight) ;
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
