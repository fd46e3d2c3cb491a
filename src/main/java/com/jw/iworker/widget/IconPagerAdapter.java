package com.jw.iworker.widget;

/**
 * This interface is a protocol for the indicators that display icons instead of text, using
 * ViewPager as delegate for touch events.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages, which bounds the index passed to getIconResId.
     */
    int getCount();
}
