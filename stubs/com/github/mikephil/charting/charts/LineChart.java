// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no served artifact provides.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line through its entries. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            int visible = (int) Math.ceil(count * mPhaseX);
            if (visible == 0) {
                continue;
            }
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            Entry prev = set.getEntryForIndex(0);
            path.moveTo(toPixelX(prev.getX()), toPixelY(prev.getY()));
            // Only HORIZONTAL_BEZIER sets are curved here. STEPPED and CUBIC_BEZIER sets are drawn
            // as straight segments, unlike MPAndroidChart, which draws steps and cubic curves for
            // them.
            boolean bezier = lineSet != null && lineSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
            for (int i = 1; i < visible; i++) {
                Entry cur = set.getEntryForIndex(i);
                if (bezier) {
                    float midX = (toPixelX(prev.getX()) + toPixelX(cur.getX())) / 2;
                    path.cubicTo(midX, toPixelY(prev.getY()), midX, toPixelY(cur.getY()),
                            toPixelX(cur.getX()), toPixelY(cur.getY()));
                } else {
                    path.lineTo(toPixelX(cur.getX()), toPixelY(cur.getY()));
                }
                prev = cur;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(lineSet != null ? lineSet.getLineWidth() : 1f));
            canvas.drawPath(path, mPaint);
            // Circles are drawn solid and isDrawCircleHoleEnabled is never read, unlike the
            // library, which cuts a hole into each circle when that setting is on.
            if (lineSet != null && lineSet.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < visible; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), dp(lineSet.getCircleRadius()), mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setColor(set.getColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                for (int i = 0; i < visible; i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Prints the raw float value, unlike the library, which formats each value
                    // label through the data set's value formatter.
                    canvas.drawText(String.valueOf(e.getY()), toPixelX(e.getX()), toPixelY(e.getY()) - dp(5), mTextPaint);
                }
                mTextPaint.setTextSize(dp(10));
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (!(set instanceof LineDataSet)) {
            return;
        }
        LineDataSet lineSet = (LineDataSet) set;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(lineSet.getHighLightColor());
        float x = toPixelX(highlight.getX());
        float y = toPixelY(highlight.getY());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        if (lineSet.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }
}
