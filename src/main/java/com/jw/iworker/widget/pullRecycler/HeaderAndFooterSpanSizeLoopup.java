package com.jw.iworker.widget.pullRecycler;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the header and the load-more footer of a BaseListAdapter take a whole row of a grid.
 */
public class HeaderAndFooterSpanSizeLoopup extends GridLayoutManager.SpanSizeLookup {
    private final BaseListAdapter adapter;
    private final int spanCount;

    public HeaderAndFooterSpanSizeLoopup(BaseListAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter != null && (adapter.checkIsHeaderView(position) || adapter.checkIsFootView(position))) {
            return spanCount;
        }
        return 1;
    }
}
