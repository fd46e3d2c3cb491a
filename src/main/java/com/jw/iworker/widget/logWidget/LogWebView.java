/*
 * A WebView that, when enabled, decides on each touch whether the nearest ancestor
 * SlideDetailsLayout may react, judged by the drag direction and whether the page sits at its top.
 * The event is still passed to WebView afterwards, so the page scrolls as usual.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import com.jw.iworker.widget.SlideDetailsLayout;

/**
 * 主要功能是添加滑动事件
 */
public class LogWebView extends WebView {
    private boolean setIsLanJieEvent = false;
    /**
     * Coordinates of the previous touch point; each move compares against them and then overwrites
     * them, so the direction reflects only the latest step.
     */
    private float startX = 0, startY = 0, endX = 0, endY = 0;
    private boolean isXiaLa = false;

    public LogWebView(Context context) {
        this(context, null);
    }

    public LogWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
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
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    startX = ev.getX();
                    startY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {

                    endX = ev.getX();
                    endY = ev.getY();
                    // A downward step, e.g. y going from 100 to 120, sets isXiaLa and an equal or
                    // smaller y clears it; on down and other actions the previous value is kept.
                    if (endY > startY)

                        isXiaLa = true;//为下拉

                    else
                        isXiaLa = false;
                    startX = ev.getX();
                    startY = ev.getY();
                    break;
                }
            }

            ViewParent paterntView = getParentView(getParent());


            if (paterntView != null) {
                // The ancestor is enabled only when scrollY is 0 and the last move went down; any
                // other case disables it and leaves the gesture to the page.
                if (getScrollY() == 0 && true == isXiaLa) {
                    ((SlideDetailsLayout) paterntView).setEnabled(true);
                } else {
                    ((SlideDetailsLayout) paterntView).setEnabled(false);
                }
            }

        }


        return super.onTouchEvent(ev);
    }

    /**
     * Walks up the parent chain recursively and returns the first SlideDetailsLayout, or null at
     * the root, which keeps the cast in onTouchEvent valid.
     */
    private ViewParent getParentView(ViewParent paterntView) {
        if (paterntView != null) {
            if (paterntView instanceof SlideDetailsLayout) {
                return paterntView;
            } else {
                return getParentView(paterntView.getParent());
            }
        } else {
            return null;
        }
    }

}
