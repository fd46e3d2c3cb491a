/*
 * Moves both pages together by one vertical offset: 0 shows the front page, and minus the layout
 * height shows the details. onInterceptTouchEvent takes over a vertical drag only once it passes
 * the touch slop and the current page cannot scroll further that way. onTouchEvent then follows
 * the finger, and on release it snaps open or closed through animateTo. isOpen is set as soon as
 * an animation starts, and both touch methods read it to pick the page and the base offset.
 */
package com.jw.iworker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as the layout: the front page (first child) and the
 * details page (second child). Dragging up at the bottom of the front page opens the details,
 * dragging down on the details closes them. Children that scroll themselves call setEnabled to
 * tell whether this layout may take the drag.
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * Implemented by the screen that opens and closes the details page.
     */
    public interface ISlideCallback {
        void openDetails(boolean smooth);

        void closeDetails(boolean smooth);
    }

    /**
     * The fraction of the height a drag must cover to switch pages; at a height of 1000 px that is
     * 200 px.
     */
    private static final float OPEN_RATIO = 0.2f;
    private final int touchSlop;
    private View frontView;
    private View behindView;
    /**
     * The vertical shift applied to both children. The drag code clamps it between minus the
     * height and 0, and the animation targets are those two ends.
     */
    private float offset;
    private float downY;
    private boolean isOpen;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frontView = getChildCount() > 0 ? getChildAt(0) : null;
        behindView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure gives this view its size. Each child is then forced to exactly that
        // width and height, which is what makes each page as tall as the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int width = r - l;
        // Children are placed one below the other, starting at the offset. With a height of 1000
        // and an offset of -300, the front page spans -300 to 700 and the details span 700 to
        // 1700.
        int top = (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, width, top + height);
            top += height;
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void smoothOpen(boolean smooth) {
        animateTo(-getMeasuredHeight(), smooth, true);
    }

    public void smoothClose(boolean smooth) {
        animateTo(0, smooth, false);
    }

    /**
     * Any running animation is cancelled first, so two animators never write offset at once. With
     * smooth false the offset jumps and one layout pass follows. Otherwise offset is animated from
     * its current value over 300 ms, with a layout pass on each frame.
     */
    private void animateTo(float target, boolean smooth, final boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        isOpen = open;
        if (!smooth) {
            offset = target;
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy is measured from the down point; a positive value means the finger moved
                // down.
                if (Math.abs(dy) > touchSlop) {
                    View current = isOpen ? behindView : frontView;
                    // Only when the current page can't scroll further in the drag direction.
                    if (current != null && !current.canScrollVertically(dy > 0 ? -1 : 1)
                            && ((!isOpen && dy < 0) || (isOpen && dy > 0))) {
                        dragging = true;
                        // Resetting downY to the current point makes the drag start from zero in
                        // onTouchEvent, so the page does not jump by the slop distance.
                        downY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the following move and up events coming here when
                // no child took the touch.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag is added to the offset of the current state and clamped. Closed with a
                // height of 1000 and dy of -350 gives an offset of -350; open with dy of +150
                // gives -850.
                float base = isOpen ? -height : 0;
                float dy = ev.getY() - downY;
                offset = Math.max(-height, Math.min(0, base + dy));
                dragging = true;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // moved is how far the page has left its resting place. In the examples above,
                    // the closed case at -350 gives 350, more than 200, so it opens; the open case
                    // at -850 gives 150, so it snaps back open. A touch with no move leaves
                    // dragging false, and nothing animates.
                    float moved = isOpen ? height + offset : -offset;
                    if (moved > height * OPEN_RATIO) {
                        if (isOpen) {
                            smoothClose(true);
                        } else {
                            smoothOpen(true);
                        }
                    } else if (isOpen) {
                        smoothOpen(true);
                    } else {
                        smoothClose(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
