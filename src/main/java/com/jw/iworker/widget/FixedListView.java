/*
 * Measures with an AT_MOST height far beyond any screen, so ListView lays out every row at full
 * height. It then reports the measured height to the listener only when that height differs from
 * the last one seen.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that measures to the height of all its rows, for use inside a scrolling parent. A
 * registered OnHeightChangeListener hears the measured height whenever it changes.
 */
public class FixedListView extends ListView {

    public interface OnHeightChangeListener {
        void setHeight(int height);
    }

    private OnHeightChangeListener onHeightChangeListener;
    /**
     * -1 ensures the first measure always reports.
     */
    private int lastHeight = -1;

    public FixedListView(Context context) {
        super(context);
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in the remaining
        // 30 bits; shifting right by 2 keeps it there.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        int height = getMeasuredHeight();
        if (height != lastHeight) {
            lastHeight = height;
            if (onHeightChangeListener != null) {
                onHeightChangeListener.setHeight(height);
            }
        }
    }
}
