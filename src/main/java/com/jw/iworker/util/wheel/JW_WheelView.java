/*
 * Draws an adapter's items as a vertical wheel with the current item centred between two lines,
 * and scrolls it by touch. Drags go from the GestureDetector straight into doScroll, while flings
 * start the Scroller whose positions computeScroll feeds into doScroll frame by frame. doScroll
 * keeps currentItem plus a pixel offset under one row, moving the item whenever a full row is
 * passed; justify snaps the offset to zero and reports the end of scrolling. Item changes made
 * while scrolling go through setCurrentItem, so changed listeners hear each item passed.
 */
package com.jw.iworker.util.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the adapter's items in a vertical wheel, the chosen one in the middle between
 * two lines, with an optional label after it. It is moved by dragging or flinging and snaps to
 * an item; listeners hear each change of item and the end of scrolling.
 */
public class JW_WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_TEXT_SIZE = 40;
    private static final int ITEM_TEXT_COLOR = Color.GRAY;
    private static final int CURRENT_TEXT_COLOR = Color.BLACK;
    private static final int LINE_COLOR = Color.LTGRAY;
    private static final int ITEM_SPACING_FACTOR = 2;

    private JW_WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label = "";
    private float textSize = DEFAULT_TEXT_SIZE;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /** Offset in pixels of the wheel from the current item, while dragging or settling. */
    private int scrollingOffset;
    /**
     * Set by onScroll and onFling and cleared in justify, so finished listeners are told once per
     * scroll and not after a plain tap.
     */
    private boolean isScrolling;
    /**
     * The Scroller's previous Y, so computeScroll hands doScroll only the change since the last
     * frame.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public JW_WheelView(Context context) {
        this(context, null);
    }

    public JW_WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JW_WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling; snapping then waits for the finger's release.
                if (isScrolling) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isScrolling = true;
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at 0, so the last Y is reset for the first delta to be measured
                // from there.
                lastScrollY = 0;
                // The wide bounds leave the fling unlimited; doScroll clamps the ends of a
                // non-cyclic wheel.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                isScrolling = true;
                invalidate();
                return true;
            }
        });
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(2);
        itemPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- settings ----

    public JW_WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(JW_WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the index inside the new adapter's range, e.g. item 9 with 5 items becomes 4, and
        // 0 for an empty adapter; listeners are not told.
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    /** The size of the item text, in pixels. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps an out-of-range index on a cyclic wheel: -1 with 10 items gives (-1 % 10 + 10)
            // % 10 = 9.
            index = ((index % count) + count) % count;
        }
        // Setting the same index again changes nothing, not even the pixel offset.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    // ---- measuring and drawing ----

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // Each row is twice the text size, e.g. 40 px text gives 80 px rows.
        return (int) (textSize * ITEM_SPACING_FACTOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus padding unless the parent fixes the height exactly; the width always
        // takes the spec's size.
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        itemPaint.setTextSize(textSize);
        // Three rows on each side of the centre, one more than the visible five need, so a row
        // sliding in during a scroll is drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            if (i == 0 && label.length() > 0) {
                text = text + label;
            }
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs on
            // the row's middle rather than on the baseline.
            float y = centerY + i * itemHeight + scrollingOffset - (itemPaint.descent() + itemPaint.ascent()) / 2;
            // The centre row is drawn dark only while it is less than half a row away from its
            // place.
            itemPaint.setColor(i == 0 && Math.abs(scrollingOffset) < itemHeight / 2 ? CURRENT_TEXT_COLOR : ITEM_TEXT_COLOR);
            canvas.drawText(text, centerX, y, itemPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    private String itemText(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // GestureDetector returns true on a release that ends a handled fling, so only a drag or
        // tap release snaps here; a fling snaps when its Scroller finishes.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /** Moves the wheel by delta pixels, changing the current item for each item height passed. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = itemHeight();
        // Integer division counts whole rows passed. With 80 px rows, item 3 and offset 170 give
        // steps 2 and target 1, leaving an offset of 10.
        int steps = scrollingOffset / itemHeight;
        int target = currentItem - steps;
        int count = itemsCount();
        if (!cyclic) {
            if (target < 0) {
                steps = currentItem;
                target = 0;
                // A non-cyclic wheel stops at its first item with at most half a row of overshoot:
                // item 1 with offset 200 clamps to 120, becomes item 0 and keeps 40.
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2 + steps * itemHeight);
            } else if (target >= count) {
                steps = currentItem - count + 1;
                target = count - 1;
                // The same limit at the last item, mirrored for negative offsets.
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2 + steps * itemHeight);
            }
        }
        // setCurrentItem zeroes scrollingOffset, so the offset is saved first and the rows passed
        // are subtracted after.
        int offset = scrollingOffset;
        if (target != currentItem) {
            setCurrentItem(target);
        }
        scrollingOffset = offset - steps * itemHeight;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called during each redraw; while the fling runs, each frame moves the wheel by the
        // Scroller's change and asks for another frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    /** Snaps to the nearest item and ends the scrolling. */
    private void justify() {
        int itemHeight = itemHeight();
        // An offset past half a row is carried to the next row: offset 50 with 80 px rows scrolls
        // 30 more, moving one item back; otherwise the offset is simply dropped.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
