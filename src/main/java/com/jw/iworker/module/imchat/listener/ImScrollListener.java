/*
 * Tracks whether a RecyclerView has come to rest at its last item or its first item, and exposes
 * the result through isScrollBottomFlag and isScrollTopFlag. The flags are recomputed only when
 * scrolling settles to idle. Between settles they keep their last values, starting with bottom
 * true and top false.
 */
package com.jw.iworker.module.imchat.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ImScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = "ImScrollListener";

    private boolean isScrollBottomFlag = true;
    private boolean isScrollTopFlag = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both positions start at -1, and a layout manager of none of the three kinds leaves them
        // there. The staggered branch fills only the last position, so the first stays -1 and the
        // top flag reads false.
        int lastVisibleItemPosition = -1;
        int firstVisibleItemPosition = -1;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // GridLayoutManager is tested first because it extends LinearLayoutManager, whose
            // branch would otherwise catch it.
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) { // 当瀑布流布局时特殊处理。为了保证数据能够加载出来
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                int[] into = new int[spanCount];
                staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                // Takes the largest last-visible position across all spans; spans reporting 7 and
                // 9 give 9.
                lastVisibleItemPosition = into[0];
                for (int position : into) {
                    if (position > lastVisibleItemPosition) {
                        lastVisibleItemPosition = position;
                    }
                }
            }

            // With an empty adapter, item count minus one is -1, which equals an unset position,
            // so the bottom flag comes out true.
            if (lastVisibleItemPosition == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                isScrollBottomFlag = true;
            } else {
                isScrollBottomFlag = false;
            }

            if (firstVisibleItemPosition == 0) {
                isScrollTopFlag = true;
            } else {
                isScrollTopFlag = false;
            }
        }
    }

    public boolean isScrollBottomFlag() {
        return isScrollBottomFlag;
    }

    public boolean isScrollTopFlag() {
        return isScrollTopFlag;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
