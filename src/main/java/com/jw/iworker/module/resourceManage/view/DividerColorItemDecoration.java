/*
 * Two overrides work together: getItemOffsets reserves dividerSize pixels after each child, and
 * onDraw paints a rectangle into exactly that gap, so both must use the same size and the same
 * orientation test.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider of the given size and colour after each item: to the right of items of a
 * horizontal list, below items of a vertical one. The default is a 1px line of 0xffdedfe0.
 */
public class DividerColorItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerSize;
    private final Paint paint;

    public DividerColorItemDecoration(Context context, int orientation) {
        // The default size is in pixels, not dp, so the line stays one pixel thick on any screen
        // density.
        this(context, orientation, 1, 0xffdedfe0);
    }

    public DividerColorItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(dividerColor);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL is handled as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, the last one included, gets the gap; with dividerSize 2, each child is
            // laid out with 2px free on its right.
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starting past the right margin puts the line in the reserved gap rather than
                // over the margin; for example, child right 100, margin 4 and size 2 fill x from
                // 104 to 106.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + dividerSize, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + dividerSize, paint);
            }
        }
    }
}
