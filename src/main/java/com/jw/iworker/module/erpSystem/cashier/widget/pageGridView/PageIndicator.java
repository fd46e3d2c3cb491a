/*
 * Shows a centered horizontal row of 6dp oval dots, one child view per page, and recolors a single
 * dot when told that a page was selected or unselected. initIndicatorItems must run first, because
 * the other two calls find dots by child index. The class keeps no current page, so on a page
 * change the caller unselects the old index and selects the new one.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.pageGridView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.util.ViewUtils;

/**
 * A row of dots under the paged product grid, one per page; the dot of the current page is
 * highlighted.
 */
public class PageIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xff4a90e2;
    private static final int COLOR_NORMAL = 0xffcccccc;

    public PageIndicator(Context context) {
        super(context);
        init();
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one dot per page, none selected.
     */
    public void initIndicatorItems(int pageCount) {
        // Clearing first lets a later call with a new page count replace the dots instead of
        // adding to them.
        removeAllViews();
        int size = ViewUtils.dip2px(6);
        int margin = ViewUtils.dip2px(4);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // With 4dp margins on every side, neighbouring dots sit 8dp apart (4 + 4).
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);
            dot.setBackground(dotDrawable(COLOR_NORMAL));
            addView(dot);
        }
    }

    public void onPageSelected(int page) {
        setDotColor(page, COLOR_SELECTED);
    }

    public void onPageUnSelected(int page) {
        setDotColor(page, COLOR_NORMAL);
    }

    private void setDotColor(int page, int color) {
        // getChildAt returns null for an index outside 0 to pageCount - 1, so such a page is
        // skipped rather than throwing.
        View dot = getChildAt(page);
        if (dot != null) {
            dot.setBackground(dotDrawable(color));
        }
    }

    private static GradientDrawable dotDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
