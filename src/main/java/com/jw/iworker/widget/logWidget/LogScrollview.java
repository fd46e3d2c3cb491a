/*
 * Tracks the drag direction from successive touch positions. While interception is switched on, it
 * enables the nearest SlideDetailsLayout ancestor only when this view is at its top and the last
 * move went down, and disables it otherwise. Every event is still passed to ScrollView's own
 * handling afterwards.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.jw.iworker.widget.SlideDetailsLayout;

/**
 * A scroll view that, inside a SlideDetailsLayout, lets the outer layout take a downward drag
 * when it is scrolled to its top (same rule as LogWebView).
 */
public class LogScrollview extends ScrollView {
    private boolean setIsLanJieEvent = false;
    private float startY = 0;
    private boolean isXiaLa = false;

    public LogScrollview(Context context) {
        super(context);
    }

    public LogScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
     * 是否执行拦截滑动的功能，默认不拦截事件
     * true拦截
     */
    public void setSetIsLanJieEvent(boolean b) {
        setIsLanJieEvent = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (setIsLanJieEvent) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Direction comes from the last move step alone, because startY is reset to
                    // each new position; a finger going from y 200 to 210 counts as downward.
                    isXiaLa = ev.getY() > startY;
                    startY = ev.getY();
                    break;
            }
            ViewParent parentView = getParentView(getParent());
            if (parentView != null) {
                ((SlideDetailsLayout) parentView).setEnabled(getScrollY() == 0 && isXiaLa);
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Walks up the parent chain and returns null when there is no SlideDetailsLayout ancestor, in
     * which case the touch changes nothing outside this view.
     */
    private ViewParent getParentView(ViewParent parentView) {
        if (parentView == null) {
            return null;
        }
        if (parentView instanceof SlideDetailsLayout) {
            return parentView;
        }
        return getParentView(parentView.getParent());
    }
}
