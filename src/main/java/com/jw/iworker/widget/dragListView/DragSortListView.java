/*
 * A long press, seen by the GestureDetector, calls startDrag. startDrag asks the FloatViewManager
 * for a floating copy of the row, hides the real row and claims the touch stream. While mFloatView
 * is set, touch moves only shift mFloatTop, and dispatchDraw paints the copy there. On up or
 * cancel, stopDrag restores the row and releases the copy; on up it also reports the move.
 */
package com.jw.iworker.widget.dragListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place: a long press lifts the row as a floating
 * view (made by the FloatViewManager) that follows the finger; on release the DropListener is told
 * the row's old and new positions and reorders the data itself.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private boolean mDragEnabled = true;
    private float mFloatAlpha = 1.0f;
    private FloatViewManager mFloatViewManager;
    private DropListener mDropListener;

    private GestureDetector mGestureDetector;
    private View mFloatView;
    private View mHiddenItem;
    /**
     * The adapter position of the dragged row; INVALID_POSITION when no drag is running.
     */
    private int mDragFrom = INVALID_POSITION;
    private int mFloatTop;
    /**
     * The distance from the row's top to the finger at the start, kept so the copy stays under the
     * same grab point.
     */
    private int mTouchOffsetY;
    private int mLastY;

    public DragSortListView(Context context) {
        super(context);
        init(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag((int) e.getX(), (int) e.getY());
            }
        });
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.mDragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setFloatAlpha(float floatAlpha) {
        this.mFloatAlpha = floatAlpha;
    }

    public void setFloatViewManager(FloatViewManager floatViewManager) {
        this.mFloatViewManager = floatViewManager;
    }

    public void setDropListener(DropListener dropListener) {
        this.mDropListener = dropListener;
    }

    private void startDrag(int x, int y) {
        if (!mDragEnabled || mFloatViewManager == null) {
            return;
        }
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return;
        }
        View item = getChildAt(position - getFirstVisiblePosition());
        View floatView = mFloatViewManager.onCreateFloatView(position);
        if (item == null || floatView == null) {
            return;
        }
        // The floating view is never attached to a parent, so it is measured and laid out here at
        // the row's size to make it drawable.
        floatView.measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(item.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, 0, item.getWidth(), item.getHeight());
        floatView.setAlpha(mFloatAlpha);
        mFloatView = floatView;
        mDragFrom = position;
        mFloatTop = item.getTop();
        mTouchOffsetY = y - item.getTop();
        mLastY = y;
        mHiddenItem = item;
        mHiddenItem.setVisibility(View.INVISIBLE);
        // Keeps parent views from taking the gesture while the row is being dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    private void stopDrag(boolean drop) {
        if (mFloatView == null) {
            return;
        }
        // The drop target is the row under the list's horizontal center at the last finger height.
        // If no row is there: above the list gives the first visible row, and at or below its
        // bottom gives the last visible row. Anything else, such as a divider or the space under
        // the last row, gives the last item. With an empty adapter, getCount() - 1 is -1, which
        // equals INVALID_POSITION, so nothing is reported.
        int to = pointToPosition(getWidth() / 2, mLastY);
        if (to == INVALID_POSITION) {
            to = mLastY < 0 ? getFirstVisiblePosition() : (mLastY >= getHeight() ? getLastVisiblePosition() : getCount() - 1);
        }
        if (mHiddenItem != null) {
            mHiddenItem.setVisibility(View.VISIBLE);
            mHiddenItem = null;
        }
        mFloatViewManager.onDestroyFloatView(mFloatView);
        mFloatView = null;
        int from = mDragFrom;
        mDragFrom = INVALID_POSITION;
        invalidate();
        // drop is false on cancel, so only a released finger reports from and to.
        if (drop && mDropListener != null && to != INVALID_POSITION) {
            mDropListener.drop(from, to);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragEnabled) {
            mGestureDetector.onTouchEvent(ev);
        }
        // Once a drag runs, every event is intercepted, so the rows stop receiving touches.
        return mFloatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragEnabled && mFloatView == null) {
            mGestureDetector.onTouchEvent(ev);
        }
        if (mFloatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastY = (int) ev.getY();
                // The copy keeps its grab offset: a row top of 300 and a touch at 340 give an
                // offset of 40, and a finger at 500 puts the copy's top at 460.
                mFloatTop = mLastY - mTouchOffsetY;
                // Near the top or bottom edge the list scrolls along.
                int edge = getHeight() / 6;
                // With a height of 1200 the edge bands are 200 px, and each move inside one
                // scrolls the list 50 px toward that edge.
                if (mLastY < edge) {
                    smoothScrollBy(-edge / 4, 0);
                } else if (mLastY > getHeight() - edge) {
                    smoothScrollBy(edge / 4, 0);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = (int) ev.getY();
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mFloatView != null) {
            // Rows are recycled as the list scrolls, so the hidden row is checked again before
            // each draw.
            updateHiddenItem();
        }
        super.dispatchDraw(canvas);
        if (mFloatView != null) {
            canvas.save();
            canvas.translate(0, mFloatTop);
            // The copy is drawn after the rows, shifted to mFloatTop, inside a layer that carries
            // mFloatAlpha.
            canvas.saveLayerAlpha(0, 0, mFloatView.getWidth(), mFloatView.getHeight(), (int) (mFloatAlpha * 255));
            mFloatView.draw(canvas);
            canvas.restore();
            canvas.restore();
        }
    }

    private void updateHiddenItem() {
        // Whichever view now shows the dragged position is hidden, and the one hidden before is
        // shown again. If the position is off screen, getChildAt returns null and no row stays
        // hidden.
        View item = getChildAt(mDragFrom - getFirstVisiblePosition());
        if (item != mHiddenItem) {
            if (mHiddenItem != null) {
                mHiddenItem.setVisibility(View.VISIBLE);
            }
            mHiddenItem = item;
            if (item != null) {
                item.setVisibility(View.INVISIBLE);
            }
        }
    }
}
