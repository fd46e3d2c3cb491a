// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no served artifact provides.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * An x/y chart: draws its axes (line, grid lines and labels) around the content area and its data
 * sets inside it (the subclass draws the data). A touch highlights the entry nearest on x and shows
 * the marker there. Zooming and dragging the viewport are not offered by this stand-in.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is never drawn in this stub, while MPAndroidChart also draws it unless it is
     * disabled.
     */
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend and description are never drawn here, unlike MPAndroidChart, which draws both by
     * default.
     */
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private IMarker mMarker;
    private Highlight mHighlight;
    protected float mPhaseX = 1f;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setTextSize(dp(10));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data changed, to recompute the ranges and redraw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Draws the data sets from left to right over the given time. */
    public void animateX(int durationMillis) {
        // ValueAnimator's default interpolator eases in and out, while MPAndroidChart's
        // animateX(int) runs linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    // ---- ranges and coordinates

    /** Extra x room on each side, in x units (bars need half a bar width). */
    protected float getXSpace() {
        return 0f;
    }

    private void computeRanges() {
        mXMin = mData.getXMin() - Math.max(mXAxis.getSpaceMin(), getXSpace());
        mXMax = mData.getXMax() + getXSpace();
        if (mXAxis.getAxisMinimum() != null) {
            mXMin = mXAxis.getAxisMinimum();
        }
        if (mXAxis.getAxisMaximum() != null) {
            mXMax = mXAxis.getAxisMaximum();
        }
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        // The y range starts at the data minimum with no room below it. MPAndroidChart instead
        // leaves spaceBottom percent of the range beneath the lowest value by default.
        mYMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float max = mData.getYMax();
        float range = Math.abs(max - mYMin);
        if (range == 0) {
            range = Math.abs(max) == 0 ? 1 : Math.abs(max);
        }
        mYMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum()
                : max + range * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
    }

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private String yLabel(float value) {
        return mAxisLeft.getFormattedLabel(Math.round(value * 100f) / 100f);
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRanges();
        int yLabels = mAxisLeft.getLabelCount();
        float yLabelWidth = 0;
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i < yLabels; i++) {
                yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(yLabel(mYMin + (mYMax - mYMin) * i / (yLabels - 1))));
            }
        }
        float textHeight = mTextPaint.getFontSpacing();
        float offset = dp(8);
        mContent.set(getPaddingLeft() + offset + yLabelWidth + (yLabelWidth > 0 ? offset / 2 : 0),
                getPaddingTop() + offset,
                getWidth() - getPaddingRight() - offset,
                getHeight() - getPaddingBottom() - offset - (mXAxis.isEnabled() ? textHeight + offset / 2 : 0));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, yLabels);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        if (mHighlight != null) {
            drawHighlight(canvas, mHighlight);
        }
        canvas.restoreToCount(save);
        if (mHighlight != null && mMarker != null) {
            Entry e = findEntry(mHighlight);
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
    }

    private void drawYAxis(Canvas canvas, int labelCount) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labelCount; i++) {
            // Labels are spaced evenly from mYMin to mYMax, so they are not rounded to the even
            // intervals MPAndroidChart picks for its axis values.
            float value = mYMin + (mYMax - mYMin) * i / (labelCount - 1);
            float y = toPixelY(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            canvas.drawText(yLabel(value), mContent.left - dp(4), y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float range = mXMax - mXMin;
        float step = Math.max(mXAxis.getGranularity(), range / mXAxis.getLabelCount());
        if (mXAxis.getGranularity() >= 1f || step >= 1f) {
            step = (float) Math.ceil(step);
        }
        if (step <= 0) {
            step = 1;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Every position other than TOP puts the labels below the content. MPAndroidChart instead
        // draws BOTH_SIDED labels on both edges and its inside positions within the content area.
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float labelY = bottom ? mContent.bottom + mTextPaint.getFontSpacing() : mContent.top - dp(4);
        for (float x = (float) Math.ceil(mXMin / step) * step; x <= mXMax; x += step) {
            float px = toPixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            canvas.drawText(mXAxis.getFormattedLabel(x), px, labelY, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    /** Draws the data sets inside the content area, up to the animation phase. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the highlight indicator of an entry (the marker is drawn after). */
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
    }

    protected Entry findEntry(Highlight highlight) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mContent.width() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragEnabled) {
                    return true;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Each touch replaces the highlight, while MPAndroidChart clears it when the
                // tapped entry is already highlighted.
                mHighlight = nearestHighlight(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight nearestHighlight(float touchX) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(toPixelX(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
