/*
 * Builds a pull-to-refresh list screen where the subclass supplies the item view holders, the data
 * in mListData and the page loading in onRefresh(int). initView wires an adapter that asks the
 * subclass for each item holder and takes its item count from mListData. It then sets the layout
 * manager, the refresh listener, the list header, the fixed header above the list and the divider.
 * initData makes sure mListData exists and starts a refresh, and after loading a subclass fills
 * mListData and calls notifyDataSetChanged, which redraws the list and ends the spinner.
 */
package com.jw.iworker.module.erpSystem.dashBoard.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.HeaderAndFooterSpanSizeLoopup;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:列表的基类
 */
public abstract class BaseListFragment<T> extends BaseAllFragment implements PullRecycler.OnRecyclerRefreshListener{

    /**
     * Created in setAdapter during initView; getAdapter returns null before then, so
     * notifyDataSetChanged and the grid span lookup must run after it.
     */
    private BaseListAdapter mAdapter;
    protected List<T> mListData;
    protected PullRecycler mPullRecycler;
    private RecyclerView.LayoutManager mLayoutManager;
    private FrameLayout mFlFixedHeaderContainer;


    @Override
    protected int getResourceId() {
        return R.layout.frg_base_list;
    }

    @Override
    protected abstract int getFragmentTag();

    @Override
    public void initView(View v) {
        //获取头部
        mFlFixedHeaderContainer = (FrameLayout) v.findViewById(R.id.act_base_list_fixed_header_container);
        //获取列表
        mPullRecycler = (PullRecycler) v.findViewById(R.id.swipeRefreshLayout);
        //添加adapter
        mPullRecycler.setAdapter(setAdapter());
        //通知列表数据改变
        notifyDataSetChanged();
        //刷新设置layoutManager
        mLayoutManager = getLayoutManager();
        mPullRecycler.setLayoutManager(mLayoutManager);
        // Only a GridLayoutManager gets a span lookup; the default LinearLayoutManager is left as
        // is.
        checkRecyclerSpanSize(mLayoutManager);
        //添加列表刷新事件
        mPullRecycler.setRecyclerListener(this);
        //添加列表头部
        mPullRecycler.addHeaderView(addListHeadView());
        //设置头部复杂内容
        setFixedHeadView();
        //是否添加item 分割线
        if (addItemDecoration() != null) {
            // addItemDecoration is called twice, once for the check and once here, so the
            // decoration added comes from the second call; returning null skips the divider.
            mPullRecycler.addItemDecoration(addItemDecoration());
        }
    }


    @Override
    public void initData() {
        // A list that a subclass has already set is kept.
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        // Shows the spinner before the first load; notifyDataSetChanged or onRefreshCompleted
        // hides it.
        mPullRecycler.setSwipeRefreshing(true);
        mPullRecycler.onRefresh();

    }

    private void checkRecyclerSpanSize(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new HeaderAndFooterSpanSizeLoopup(getAdapter(), gridLayoutManager.getSpanCount()));
        }
    }

    /**
     * 移除header
     */
    protected void removeFixedHeadView() {
        mFlFixedHeaderContainer.removeAllViews();
    }

    /**
     * 移除列表头部
     */
    protected void removeListHeadView() {
        mPullRecycler.removeHeaderView();
    }

    /**
     * 设置复杂头部
     */
    private void setFixedHeadView() {
        if (addFixedHeadView() != null) {
            // The container holds the view from the second call to addFixedHeadView, not the one
            // checked for null.
            mFlFixedHeaderContainer.addView(addFixedHeadView());
        }
    }

    /**
     * 可以为空
     * 分割线
     */
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return new DividerItemDecoration(getActivity(), 1);
    }

    /**
     * 添加头部,fragment需要重写逻辑
     */
    protected View addListHeadView() {
        return null;
    }

    protected View addFixedHeadView() {
        return null;
    }

    /**
     * gridlayout or linear
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
    /**
     * item view
     */
    protected abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent);

    /**
     * 设置列表的adapter
     */
    private BaseListAdapter setAdapter() {
        mAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return onCreateItemViewHolder(parent);
            }

            @Override
            protected int getDataCount() {
                return getListDataCount();
            }
        };
        return mAdapter;
    }

    protected int getListDataCount() {
        // Backs the adapter's getDataCount, so the number of rows follows mListData; an empty list
        // gives 0.
        return CollectionUtils.isEmpty(mListData) ? 0 : mListData.size();
    }

    public PullRecycler getPullRecycler() {
        return mPullRecycler;
    }

    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        // Also called in initView right after the adapter is set, which ends any refresh state
        // before initData starts the first one.
        getAdapter().notifyDataSetChanged();
        //结束下拉刷新
        onRefreshCompleted();
    }

    public void onRefreshCompleted() {
        getPullRecycler().onRefreshCompleted();
    }

    @Override
    public abstract void onRefresh(int page);
}
