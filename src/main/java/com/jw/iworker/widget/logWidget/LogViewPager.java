/*
 * A ViewPager whose swiping is switched on or off by one flag that both touch handlers read.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LogViewPager extends ViewPager {
    /**
     * While true, which is the default, both touch handlers return false, so the pager neither
     * intercepts nor handles touches and swipe paging is off; passing false to setNoScroll hands
     * touches back to ViewPager.
     */
    private boolean isCanScroll = true;

    public LogViewPager(Context context) {
        super(context);
    }

    public LogViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (isCanScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (isCanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
