/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and turns pulls and scrolls to the end into refresh
 * requests for one listener. A single state field keeps the two kinds of refresh apart. A load
 * more only starts from idle; it shows the adapter's load-more footer and disables the swipe while
 * it runs. onRefreshCompleted undoes whichever refresh is current and returns to idle. The
 * end-of-list check reads the layout manager and adapter stored by this class, so both must be set
 * through it.
 */
package com.jw.iworker.widget.pullRecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down reports ACTION_PULL_TO_REFRESH (1) to
 * the listener, scrolling to the last row reports ACTION_LOAD_MORE_REFRESH (2) while load more is
 * enabled; onRefreshCompleted ends either.
 */
public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private OnRecyclerRefreshListener listener;
    private BaseListAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds one of the three ACTION_ values. Any value but idle blocks a new load more and makes
     * isRefreshing true.
     */
    private int mCurrentState = ACTION_IDLE;
    private boolean isLoadMoreEnabled = false;
    /**
     * Kept apart from the swipe's own enabled flag, which a load more turns off for its duration,
     * so a finished load more only turns the swipe back on when the caller wants it.
     */
    private boolean isPullToRefreshEnabled = true;

    public PullRecycler(Context context) {
        this(context, null);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }

    private void setUpView() {
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // only a scroll loads more: the list's own call at the end of a layout (0, 0) would add the footer inside
                // that layout, never laid out, leaving its rows without a position (their taps dropped) once the next page is answered
                if ((dx != 0 || dy != 0) && mCurrentState == ACTION_IDLE && isLoadMoreEnabled && checkIfNeedLoadMore()) {
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    if (adapter != null) {
                        adapter.onLoadMoreStateChanged(true);
                    }
                    // With the swipe disabled, the user cannot pull while a page is loading, so a
                    // pull-to-refresh cannot overlap the load more.
                    mSwipeRefreshLayout.setEnabled(false);
                    if (listener != null) {
                        listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
                    }
                }
            }
        });
    }

    private boolean checkIfNeedLoadMore() {
        if (adapter == null || mLayoutManager == null) {
            return false;
        }
        int lastVisiblePosition = findLastVisiblePosition();
        // The last visible adapter position must reach the last item. With 20 items, position 19
        // on screen starts a load and position 18 does not. An empty list gives -1 and never
        // loads.
        return lastVisiblePosition >= 0 && lastVisiblePosition >= adapter.getItemCount() - 1;
    }

    private int findLastVisiblePosition() {
        // GridLayoutManager, and with it CustomLayoutManager, is a LinearLayoutManager too, so
        // this branch covers grids.
        if (mLayoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, and the largest is the one
            // nearest the end: spans ending at 17 and 19 give 19. Any other kind of manager falls
            // through to -1, so load more never fires for it.
            int[] positions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }

    public void enablePullToRefresh(boolean enable) {
        isPullToRefreshEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    public void setRecyclerListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // Stored because checkIfNeedLoadMore needs the manager to find the last visible row; until
        // one is set, load more never starts.
        this.mLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        // Header calls are dropped until an adapter is set, so setAdapter has to come first.
        if (view != null && adapter != null) {
            adapter.addHeaderView(view);
        }
    }

    public void removeHeaderView() {
        if (adapter != null) {
            adapter.removeHeaderView();
        }
    }

    public void setSwipeRefreshing(final boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        // True during a load more, even though no spinner shows then. Also true for a spinner
        // started with setSwipeRefreshing while the state is still idle.
        return mCurrentState != ACTION_IDLE || mSwipeRefreshLayout.isRefreshing();
    }

    /**
     * Starts a pull-to-refresh as if the user had pulled the list.
     */
    @Override
    public void onRefresh() {
        // A call that arrives while a load more runs ends that load more first: the footer is
        // hidden and the swipe is re-enabled if allowed. The later onRefreshCompleted then only
        // stops the spinner.
        if (mCurrentState == ACTION_LOAD_MORE_REFRESH) {
            if (adapter != null) {
                adapter.onLoadMoreStateChanged(false);
            }
            if (isPullToRefreshEnabled) {
                mSwipeRefreshLayout.setEnabled(true);
            }
        }
        mCurrentState = ACTION_PULL_TO_REFRESH;
        // The listener is called from the message queue, once the caller that asked for the refresh has
        // finished setting up: list screens read their extras after asking for their first refresh.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(ACTION_PULL_TO_REFRESH);
                }
            }
        });
    }

    public void onRefreshCompleted() {
        // Each case undoes what its refresh set up: the spinner for a pull, or the footer and the
        // disabled swipe for a load more. The default case also stops the spinner, so a call while
        // idle clears one started through setSwipeRefreshing.
        switch (mCurrentState) {
            case ACTION_PULL_TO_REFRESH:
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case ACTION_LOAD_MORE_REFRESH:
                if (adapter != null) {
                    adapter.onLoadMoreStateChanged(false);
                }
                if (isPullToRefreshEnabled) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                break;
            default:
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }
        mCurrentState = ACTION_IDLE;
    }

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }
}
