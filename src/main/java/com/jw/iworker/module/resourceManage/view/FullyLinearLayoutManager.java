/*
 * Replaces LinearLayoutManager measurement: it measures each adapter item in turn, sums the sizes
 * along the orientation, takes the largest size across it, and then adds padding. An EXACTLY spec
 * still wins on its axis, so only wrap-content or unbounded parents see the full content size.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that measures every item, so a RecyclerView placed inside a ScrollView
 * takes the full size of its content instead of one screen.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // The loop stops at the smaller of the adapter's and the state's item counts, so no
            // position outside the state is requested.
            if (i >= state.getItemCount()) {
                break;
            }
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Child specs come from the parent's own specs minus padding, combined with the item's
            // layout width and height.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            int itemWidth = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            int itemHeight = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            // Each measured view goes back to the recycler so the later layout pass can reuse it.
            recycler.recycleView(view);
            // In a vertical list, items 40, 50 and 60 tall with no margins give a height of 150
            // and the width of the widest item.
            if (getOrientation() == HORIZONTAL) {
                width += itemWidth;
                height = Math.max(height, itemHeight);
            } else {
                height += itemHeight;
                width = Math.max(width, itemWidth);
            }
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize - getPaddingLeft() - getPaddingRight();
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize - getPaddingTop() - getPaddingBottom();
        }
        // Padding is added back here; with an EXACTLY height of 300 and top and bottom padding of
        // 8, height becomes 284 and then 300 again.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }
}
