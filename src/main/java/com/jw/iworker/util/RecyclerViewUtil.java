/*
 * Adds a scroll listener at construction that calls the load-more listener each time scrolling
 * settles, but only when loading is on, a listener is set, the layout manager is a
 * LinearLayoutManager and the last adapter row is on screen. Both setters take effect at the next
 * idle event.
 */
package com.jw.iworker.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled to its last row, while loading more is enabled.
 */
public class RecyclerViewUtil {

    public interface RecyclerViewLoadMoreListener {
        void onLoadMore();
    }

    private boolean loadMoreEnable = true;
    private RecyclerViewLoadMoreListener listener;

    public RecyclerViewUtil(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !loadMoreEnable || listener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // With 20 rows this fires when row 19 is visible. An empty adapter gives -1, which
                // equals the NO_POSITION (-1) reported when no rows are shown, so an empty list
                // also asks for more.
                if (manager instanceof LinearLayoutManager && view.getAdapter() != null
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == view.getAdapter().getItemCount() - 1) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setRecyclerViewLoadMoreListener(RecyclerViewLoadMoreListener listener) {
        this.listener = listener;
    }
}
