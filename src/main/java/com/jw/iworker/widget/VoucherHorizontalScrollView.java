/*
 * Scrolls its single child sideways by hand instead of through the built-in HorizontalScrollView
 * touch handling. dispatchTouchEvent takes over every move that leans horizontal. It scrolls by
 * the finger's change since the last event and sends the child a cancel. Every other event goes to
 * the child, shifted into the child's coordinates. onTouchEvent returns false, so the base class
 * never scrolls from touches itself.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jw.iworker.util.ViewUtils;

public class VoucherHorizontalScrollView extends HorizontalScrollView {

    private int width;
    private int screen_width;
    private float lastx;
    private float lasty;

    public VoucherHorizontalScrollView(Context context) {
        super(context);
        initView(context);
    }

    public VoucherHorizontalScrollView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        initView(context);
    }

    public VoucherHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VoucherHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void initView(Context context) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screen_width = displayMetrics.widthPixels;
        // If ViewUtils.dip2px(20) returns 60 on a 1080-pixel-wide screen, width is (1080 - 60) / 4
        // = 255.
        width = (screen_width - ViewUtils.dip2px(20)) / 4;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float eventx = ev.getX();
        float eventy = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastx = ev.getX();
                lasty = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = eventx - lastx;
                float dy = eventy - lasty;
                // Ties count as horizontal. lastx and lasty move only on ACTION_DOWN and on
                // horizontal steps, so after vertical moves dx and dy are measured from the last
                // horizontal point. Example: lastx 100 and finger at 130 give dx 30, and
                // scrollBy(-30, 0) lowers the scroll offset by 30.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    scrollBy((int) -dx, 0);
                    // A copy is cancelled so ev keeps its own action. The cancel makes the child
                    // drop any press it was tracking, and recycle hands the copy back to the
                    // MotionEvent pool.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    getChildAt(0).dispatchTouchEvent(cancel);
                    cancel.recycle();
                    lastx = ev.getX();
                    lasty = ev.getY();
                    return true;
                }
        }
        // Needs at least one child. The event is passed on in the child's coordinates, allowing for the scroll.
        View child = getChildAt(0);
        ev.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
        boolean handled = child.dispatchTouchEvent(ev);
        // Undoes the shift so the caller gets the event back in this view's coordinates.
        ev.offsetLocation(child.getLeft() - getScrollX(), child.getTop() - getScrollY());
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
