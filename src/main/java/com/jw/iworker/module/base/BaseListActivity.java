/*
 * Base list screen built on PullRecycler. initView wires the adapter, layout manager, divider,
 * headers and status view. initData creates an empty mListData and starts a refresh, and onRefresh
 * receives an action code. The default adapter asks onCreateItemViewHolder for rows and
 * getListDataCount for the row count, so subclasses fill mListData and can then call
 * notifyDataSetChanged and the refresh helpers. The status layout's reload button restarts loading
 * as a pull refresh.
 */
package com.jw.iworker.module.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.HeaderAndFooterSpanSizeLoopup;
import com.jw.iworker.widget.pullRecycler.PullRecycler;
import com.jw.iworker.widget.pullRecycler.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装recycler加载的list
 */
public abstract class BaseListActivity<T> extends BaseActivity implements PullRecycler.OnRecyclerRefreshListener {
    protected FrameLayout mFlFixedHeaderContainer;
    protected PullRecycler mPullRecycler;
    private RecyclerView.LayoutManager mLayoutManager;
    private BaseListAdapter mAdapter;
    /**
     * Action codes passed to onRefresh; the reload handler in initEvent sends ACTION_PULL.
     */
    public static final int ACTION_FREE = 0;
    public static final int ACTION_PULL = 1;
    public static final int ACTION_LOAD_MORE = 2;
    protected List<T> mListData;
    protected ListStatusLayout mListStatusLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_base_list_activity;
    }

    @Override
    protected void initView() {
        mFlFixedHeaderContainer = (FrameLayout) findViewById(R.id.act_base_list_fixed_header_container);
        mPullRecycler = (PullRecycler) findViewById(R.id.swipeRefreshLayout);
        // The adapter is created before the layout manager because checkRecyclerSpanSize reads it
        // through getAdapter.
        mAdapter = setAdapter();
        mPullRecycler.setAdapter(mAdapter);
        setLeftDefault();
        setText(getMiddleTitleText());
        mLayoutManager = getLayoutManager();
        mPullRecycler.setLayoutManager(mLayoutManager);
        checkRecyclerSpanSize(mLayoutManager);
        mPullRecycler.setRecyclerListener(this);
        RecyclerView.ItemDecoration itemDecoration = addItemDecoration();
        mPullRecycler.addItemDecoration(itemDecoration);
        View header = addListHeadView();
        mPullRecycler.addHeaderView(header);
        setFixedHeadView();
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
    }

    @Override
    protected void initEvent() {
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // The status view is switched before the refresh starts, then the list reloads as
                // a pull refresh.
                mListStatusLayout.setStatus(4);
                onRefresh(ACTION_PULL);
            }
        });
    }

    private void checkRecyclerSpanSize(RecyclerView.LayoutManager manager) {
        // Only a GridLayoutManager gets a span lookup, built from the adapter and the grid's span
        // count. Other layout managers are left unchanged.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            HeaderAndFooterSpanSizeLoopup headerAndFooterSpanSizeLoopup = new HeaderAndFooterSpanSizeLoopup(getAdapter(), gridLayoutManager.getSpanCount());
            gridLayoutManager.setSpanSizeLookup(headerAndFooterSpanSizeLoopup);
        }
    }

    @Override
    protected void initData() {
        // The list is created here, not in initView, so getListDataCount returns 0 until initData
        // runs. A fresh list also discards any earlier data.
        mListData = new ArrayList<>();
        // Shows the refresh spinner and triggers the refresh directly, because no user pull starts
        // the first load.
        mPullRecycler.setSwipeRefreshing(true);
        mPullRecycler.onRefresh();
    }

    /**
     * 移除固定头布局
     */
    protected void removeFixedHeadView() {
        mFlFixedHeaderContainer.removeAllViews();
    }

    /**
     * 移除列表中的头布局
     */
    protected void removeListHeadView() {
        mPullRecycler.removeHeaderView();
    }

    /**
     * 设置固定的头，添加后不滑动
     */
    public void setFixedHeadView() {
        // addFixedHeadView is called twice and only the second result is added. An override that
        // builds a new view on each call therefore builds one that is thrown away.
        if (addFixedHeadView() != null) {
            mFlFixedHeaderContainer.addView(addFixedHeadView());
        }
    }

    /**
     * 列表分割线，默认纵向
     */
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return new DividerItemDecoration(this, 1);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    protected BaseListAdapter setAdapter() {
        return new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return onCreateItemViewHolder(parent);
            }

            @Override
            protected int getDataCount() {
                return getListDataCount();
            }
        };
    }

    protected int getListDataCount() {
        // Counts rows from mListData, or 0 while it is null. Subclasses can override this to count
        // rows from another source.
        return mListData != null ? mListData.size() : 0;
    }


    protected abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent);

    @Override
    public abstract void onRefresh(int action);

    public PullRecycler getPullRecycler() {
        return mPullRecycler;
    }

    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void setSwipeRefreshing(boolean isrefreshing) {
        getPullRecycler().setSwipeRefreshing(isrefreshing);
    }

    public void onRefreshCompleted() {
        getPullRecycler().onRefreshCompleted();
    }

    public void enableLoadMore(boolean isenabled) {
        getPullRecycler().enableLoadMore(isenabled);
    }

    public void enablePullToRefresh(boolean isenabled) {
        getPullRecycler().enablePullToRefresh(isenabled);
    }

    protected void checkListDataIsEmpty() {
        mListStatusLayout.checkListDataSetStatus(mListData, 1);
    }

    protected void checkListDataIsException(Exception e) {
        mListStatusLayout.checkListDataIsException(e, mListData);
    }

    /**
     * add list header you want
     */
    @Nullable
    protected View addListHeadView() {
        return null;
    }

    /**
     * add fixed header you want
     */
    @Nullable
    protected View addFixedHeadView() {
        return null;
    }

    /**
     * activity module mark
     */
    @IntegerRes
    @Override
    protected abstract int getActivityTag();

    /**
     * 页面的标题
     */
    protected abstract String getMiddleTitleText();
}
