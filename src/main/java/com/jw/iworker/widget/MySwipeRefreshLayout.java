/*
 * Wraps a pull-to-refresh layout around a vertical list inflated from one layout, and turns two
 * gestures into calls on a caller-supplied RefreshInterface. Pulling down calls refreshNew, and a
 * scroll that comes to rest on the last row calls refreshMore. The caller then hands the fetched
 * rows to notifyDataSetChanged, which stops the spinner and either appends or replaces them in
 * whichever of the two supported adapter kinds was set. The scroll listener and the data methods
 * all check the list adapter first and fall back to the quick adapter, so when both are set the
 * list adapter is the one used.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.DividerItemDecoration;

import java.util.List;

public class MySwipeRefreshLayout extends FrameLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private BaseRecyclerViewAdapter adapter;
    /**
     * Receiver of pull and load-more requests; while it is null, refreshData sends nothing and
     * isRefreshing reports true.
     */
    private RefreshInterface refreshAction;
    private DividerItemDecoration itemDecoration;
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public MySwipeRefreshLayout(Context context) {
        this(context,null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        View.inflate(context, R.layout.recycleview,this);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView)findViewById(R.id.my_refresh_recycle_view);
        manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        itemDecoration = new DividerItemDecoration(context,1);
        recyclerView.addItemDecoration(itemDecoration);
        // The pull listener is registered here, so pulls reach refreshData even before a refresh
        // action is set; removeRefreshAction is what unregisters it.
        swipeRefreshLayout.setOnRefreshListener(listener);
        // Places the spinner with scaling, starting at the top edge and ending 24 dp down,
        // converted to pixels for the current screen density.
        swipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        recyclerView.addOnScrollListener(sOnScrollListener);
    }
    /**
     * Shows the empty-state image with the given drawable resource; if the lookup or applying the
     * resource throws, the image is hidden instead.
     */
    public void setDefaultImage(int res) {
        try{
            ImageView ivDefOrder = (ImageView) findViewById(R.id.iv_default_no_data);
            ivDefOrder.setImageResource(res);
            ivDefOrder.setVisibility(VISIBLE);
        } catch (Exception e) {
            ImageView ivDefOrder =  findViewById(R.id.iv_default_no_data);
            ivDefOrder.setVisibility(GONE);
        }
    }

    public void setDefaultImageGone() {
        ImageView ivDefOrder = (ImageView) findViewById(R.id.iv_default_no_data);
        ivDefOrder.setVisibility(GONE);
    }

    private BaseQuickAdapter mAdapter;

    /**
     * Starts load-more when scrolling comes to rest with the final row visible. For example, with
     * 20 rows and last visible position 19, 19 + 1 equals 20, so refreshData(true) runs. A list of
     * one row or none never triggers it, and nothing fires while a refresh is already spinning.
     */
    RecyclerView.OnScrollListener sOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.Adapter adapter1;
            if(adapter != null){
                adapter1 = adapter;
            } else{
                adapter1 = mAdapter;
            }
            if(newState == RecyclerView.SCROLL_STATE_IDLE &&
                    manager.findLastVisibleItemPosition() + 1 == adapter1.getItemCount()) {
                if (!swipeRefreshLayout.isRefreshing() && adapter1.getItemCount() > 1){
                    refreshData(true);
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * With isLoadMore true it turns the spinner on and asks for the next page only when no refresh
     * is showing, so repeated scroll events send one request. A pull (false) calls refreshNew
     * directly, because the layout has already shown its spinner for the pull.
     */
    public void refreshData(boolean isLoadMore) {
        if (refreshAction != null) {
            if (isLoadMore) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    refreshAction.refreshMore();
                }
            } else {
                refreshAction.refreshNew();
            }
        }
    }

    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData(false);
        }
    };
    /**
     * Clears both the callback and the pull listener. Setting a refresh action registers the pull
     * listener again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeRefreshAction();
    }

    //判断是否正在刷新数据，或者刷新动画是否还在继续
    public boolean isRefreshing(){
       // Also true while no refresh action is set, so callers see an unconfigured or detached list
       // as busy.
       return (refreshAction==null || swipeRefreshLayout.isRefreshing());
    }


    public void setRefreshing(boolean refresh){
        swipeRefreshLayout.setRefreshing(refresh);
    }

    public void disMissRefreshAnimation(){
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Scrolls only to a position inside the current adapter's data; out-of-range positions,
     * including negative ones, are ignored.
     */
    public void smoothScrollToPosition(int position){
        int size ;
        if(adapter != null){
            size = adapter.getData().size();
        } else{
            size = mAdapter.getData().size();
        }
        if (position >= 0 && position < size){
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /** Ends the refresh or load-more animation when no rows came. */
    public void notifyDataSetChanged(Boolean isLoadMore){
        notifyDataSetChanged(null, isLoadMore);
    }

    public void notifyDataSetChanged(List items , Boolean isLoadMore){
        // The spinner is stopped first so it ends even when the method returns early for empty
        // items or no adapter. Load-more appends and otherwise replaces: with 10 rows shown and a
        // page of 10, isLoadMore true gives 20 rows, and false gives 10.
        disMissRefreshAnimation();
        if (items == null || items.size()==0 || (adapter ==null && mAdapter == null))
            return;
        if (adapter != null){
            if (isLoadMore){
                adapter.refreshMore(items);
            }
            else{
                adapter.refresh(items);
            }
        } else{
            if (isLoadMore){
                mAdapter.addData(items);
            }
            else {
                mAdapter.replaceData(items);
            }
        }
    }
    public void setAdapter(BaseRecyclerViewAdapter adapter){
        // The list adapter takes precedence over a quick adapter in scrolling, range checks and
        // data updates.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setAdapter(BaseQuickAdapter adapter){
        this.mAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public BaseRecyclerViewAdapter getAdapter(){
        return adapter;
    }

    /**
     * Sets the pull actions without refreshing now; the caller starts the first load itself.
     */
    public void setRefreshAction(RefreshInterface refreshAction) {
        setRefreshAction(refreshAction, false);
    }

    /**
     * Stores the action and registers the pull listener again, since a detach or
     * removeRefreshAction clears it. With flush true it shows the spinner and calls refreshNew at
     * once, as if the user had pulled.
     */
    public void setRefreshAction(RefreshInterface refreshAction , boolean flush) {
        this.refreshAction = refreshAction;
        swipeRefreshLayout.setOnRefreshListener(listener);
        if (flush){
            swipeRefreshLayout.setRefreshing(true);
            listener.onRefresh();
        }
    }

    public void removeRefreshAction() {
        refreshAction = null;
        swipeRefreshLayout.setOnRefreshListener(null);
    }
    public void removeItemDecoration(){
        if(itemDecoration != null){
            recyclerView.removeItemDecoration(itemDecoration);
        }
    }


    /**
     * Callbacks supplied by the owner. refreshMore is called for the next page after a scroll to
     * the end. refreshNew is called for a full reload after a pull, or from setRefreshAction with
     * flush.
     */
    public interface RefreshInterface {

       public void refreshMore() ;

       public void refreshNew();


   }


}
