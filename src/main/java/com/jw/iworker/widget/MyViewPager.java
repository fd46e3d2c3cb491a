/*
 * A `ViewPager` with no added behaviour. Its nested listener type declares nothing new, so any
 * implementation also works as a plain `ViewPager` listener.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that page indicators (PageIndicator) follow.
 */
public class MyViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
