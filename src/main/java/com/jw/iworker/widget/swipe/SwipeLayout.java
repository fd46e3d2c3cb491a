/*
 * Moves the surface with ViewDragHelper. Touch events go to the helper, whose callback lets only
 * the surface move, clamps it between the closed left (the padding) and openLeft, and settles it
 * at one end on release. The bottom view's measured width is the drag distance, and onLayout pins
 * the bottom view to its side after the FrameLayout pass. Each position change runs
 * dispatchStatus, which compares the status read from the surface's left edge with lastStatus and
 * tells the listeners when it differs. open and close either animate through the helper, which
 * depends on computeScroll to keep settling, or jump straight there.
 */
package com.jw.iworker.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) can be dragged sideways to reveal the child under it (the
 * bottom view). A bottom view with layout_gravity left is revealed by dragging right, any other by
 * dragging left. With setClickToClose(true), a tap on the open surface closes it.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Derived from the surface position by getOpenStatus: Close at the padding left, Open at
     * openLeft, Middle anywhere else.
     */
    public enum Status {
        Middle,
        Open,
        Close
    }

    /**
     * Called from dispatchStatus only when the status changes; onStartOpen is called only for a
     * move from Close to Middle.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private boolean rightSwipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean clickToClose = false;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private float downX;
    private float downY;
    /**
     * The last status told to the listeners; onLayout also reads it to keep an open row open.
     */
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // callback is a field with an initialiser, so it is already set when the constructor body
        // runs.
        dragHelper = ViewDragHelper.create(this, callback);
    }

    public View getSurfaceView() {
        // The last child draws on top, which is why it is the one dragged.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        // The second-last child; any earlier children are never moved by this class.
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    private boolean bottomOnLeft() {
        View bottom = getBottomView();
        if (bottom == null) {
            return false;
        }
        int gravity = ((LayoutParams) bottom.getLayoutParams()).gravity;
        // gravity -1 means no layout_gravity was set, which counts as right. getAbsoluteGravity
        // turns START and END into LEFT and RIGHT for the layout direction, so start means left
        // only in left-to-right layouts.
        return gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        // A measured width, so it is 0 until the first measure pass.
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private int openLeft() {
        // Where the surface's left edge sits when open: shifted right by the bottom width when the
        // bottom is on the left, else shifted left. With padding 0 and a bottom 120 wide this
        // gives 120 or -120.
        return bottomOnLeft() ? getPaddingLeft() + getDragDistance() : getPaddingLeft() - getDragDistance();
    }

    private boolean swipeAllowed() {
        // leftSwipeEnabled governs a bottom view on the left and rightSwipeEnabled any other; the
        // direction of the current gesture is not looked at.
        return bottomOnLeft() ? leftSwipeEnabled : rightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        this.rightSwipeEnabled = enabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        this.leftSwipeEnabled = enabled;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft();
        // Close is tested first, so with a zero drag distance, where openLeft equals the padding,
        // the status is Close.
        if (left == getPaddingLeft()) {
            return Status.Close;
        }
        if (left == openLeft()) {
            return Status.Open;
        }
        return Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveSurfaceTo(openLeft(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveSurfaceTo(getPaddingLeft(), smooth);
    }

    private void moveSurfaceTo(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // smoothSlideViewTo returns false when the surface is already at the target; the jump
        // branch then runs, which also calls dispatchStatus.
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Stops any settle in progress before moving the surface directly, so the helper does
            // not carry on sliding it.
            dragHelper.abort();
            surface.offsetLeftAndRight(left - surface.getLeft());
            dispatchStatus();
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        // Read before super.onLayout, which puts the surface back at its gravity position and
        // would lose the drag offset.
        int surfaceLeft = surface != null ? surface.getLeft() : getPaddingLeft();
        boolean wasOpen = surface != null && lastStatus == Status.Open;
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int width = bottomView.getMeasuredWidth();
            // Pins the bottom view against the left padding or the right padding, keeping the
            // vertical position the FrameLayout pass gave it.
            int l = bottomOnLeft() ? getPaddingLeft() : right - left - getPaddingRight() - width;
            bottomView.layout(l, bottomView.getTop(), l + width, bottomView.getBottom());
        }
        // Puts the surface back after the pass: an open row goes to openLeft recomputed for the
        // new size, and a half-dragged one returns to its old left.
        if (surface != null && (wasOpen || surfaceLeft != getPaddingLeft())) {
            surface.offsetLeftAndRight((wasOpen ? openLeft() : surfaceLeft) - surface.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !swipeAllowed() || getBottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The helper sees the down event here so it has the start point if this layout
                // later takes the drag over.
                dragHelper.processTouchEvent(ev);
                // Taking the gesture on a tap over an open surface sends the rest of it to
                // onTouchEvent, where the up event closes the row.
                if (clickToClose && getOpenStatus() == Status.Open && isOnSurface(ev)) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Claims the gesture only once it has moved past the touch slop and more sideways
                // than vertically. The parent is told not to intercept so that a scrolling list
                // does not take the drag away.
                if (dx > touchSlop && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                dragHelper.processTouchEvent(ev);
                return false;
            default:
                dragHelper.processTouchEvent(ev);
                return false;
        }
    }

    private boolean isOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !swipeAllowed() || getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        // A tap is an up event within touch slop of the down point on both axes.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickToClose && getOpenStatus() == Status.Open
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                && isOnSurface(event)) {
            close();
            return true;
        }
        dragHelper.processTouchEvent(event);
        // Returns true so this layout keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a smooth slide or settle by one frame and asks for another frame until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == lastStatus) {
            return;
        }
        Status previous = lastStatus;
        lastStatus = status;
        // Loops over a copy so a listener may add or remove listeners while it is being called.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (status == Status.Open) {
                listener.onOpen(this);
            } else if (status == Status.Close) {
                listener.onClose(this);
            } else if (previous == Status.Close) {
                listener.onStartOpen(this);
            }
        }
    }

    private final ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be captured, and only while the flag for its side allows it.
            return child == getSurfaceView() && swipeAllowed();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            int open = openLeft();
            // Keeps left between closed and open whichever is larger: closed 0 and open -120 hold
            // left within -120 to 0.
            return Math.max(Math.min(closed, open), Math.min(Math.max(closed, open), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top keeps the surface from moving vertically.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Zero when there is no bottom view, so the surface then has no horizontal range.
            return getDragDistance();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchStatus();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int closed = getPaddingLeft();
            int open = openLeft();
            // How far the surface has moved from the closed position.
            int distance = Math.abs(releasedChild.getLeft() - closed);
            boolean toOpen;
            // Sign-flipped so a positive value always means toward open: with open at -120, a
            // fling at -800 px/s gives 800 and opens.
            float towardOpen = open < closed ? -xvel : xvel;
            // A fling faster than 500 px/s decides by its direction alone. A slower release opens
            // only past a quarter of the bottom width, which is more than 30 px for a width of
            // 120.
            if (Math.abs(xvel) > 500) {
                toOpen = towardOpen > 0;
            } else {
                toOpen = distance > getDragDistance() / 4;
            }
            dragHelper.settleCapturedViewAt(toOpen ? open : closed, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    };
}
