/*
 * Lays out a RecyclerView as a grid and lets a caller freeze scrolling on both axes: while the
 * flag is off, neither axis reports that it can scroll.
 */
package com.jw.iworker.widget.pullRecycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout manager whose scrolling can be switched off (setScrollEnabled(false)).
 */
public class CustomLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the flag and the grid's own axis, so a vertical grid still refuses
        // horizontal scrolling when the flag is on.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
