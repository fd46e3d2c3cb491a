/*
 * Wraps a pull-to-refresh RecyclerView of OrgNode items with a pinned group header. A pull calls
 * refreshNew on the RefreshInterface, and a scroll that stops with the last item visible calls
 * refreshMore; callers hand the fetched list back through notifyDataSetChanged, which stops the
 * spinner and replaces or appends the adapter's data. While scrolling, the header is hidden at the
 * top of the list and otherwise filled in and positioned from the adapter's header state, and a
 * tap on it expands or collapses that group. setAdapter must be called before scrolling or header
 * taps, since those paths use the adapter without a null check.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.module.addressList.adapter.MyOrgNewAdapter;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;

import java.util.List;

public class OrgSwipeRefreshLayout extends FrameLayout{
    private RecyclerView recyclerView;
    /**
     * Null until setRefreshAction, and again after removeRefreshAction or detach; refreshData does
     * nothing while it is null.
     */
    private OrgSwipeRefreshLayout.RefreshInterface refreshAction;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager manager;
    private MyOrgNewAdapter adapter;
    private View mHeaderView;
    /**
     * Copied from the first visible row on each configureHeaderView and used to lay the header out
     * at that size.
     */
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    /**
     * <br>' description: method recyclerview
     * <br>' @return RecyclerView:
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * <br>' description: method setRecyclerView
     * <br>' @param recyclerView   RecyclerView:
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public OrgSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public OrgSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrgSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    public void init(Context context){
        // The list is inflated first and the header after it, so the frame draws the header above
        // the list.
        inflate(context, R.layout.recycleview, this);
        inflate(context, R.layout.group_head, this);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView)findViewById(R.id.erp_list_group);
        manager = new LinearLayoutManager(context);


        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mHeaderView = findViewById(R.id.group_head);
        mHeaderView.setVisibility(View.GONE);
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headerViewClick();
            }
        });
        // Attached already here, but it does nothing until setRefreshAction supplies an action.
        swipeRefreshLayout.setOnRefreshListener(listener);
        // The spinner starts at offset 0 and ends 24dp down, converted to pixels for the screen
        // density.
        swipeRefreshLayout.setProgressViewOffset(true, 0, (int)TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        recyclerView.addOnScrollListener(sOnScrollListener);
    }



    /**
     * Takes the first visible row: a leaf toggles its parent's row, any other node its own row,
     * and the list then scrolls to that index.
     */
    private void headerViewClick(){
        int curPos;
        //判断显示的子还是根的position
        OrgNode node = (OrgNode) this.adapter.getDataAtPosition(this.manager.findFirstVisibleItemPosition());
        if(node.isLeaf()){
            curPos = adapter.getData().indexOf(node.getParent());
        }else{
            curPos = adapter.getData().indexOf(node);
        }
        adapter.expandOrCollapse(curPos);
        smoothScrollToPosition(curPos);
    }
    RecyclerView.OnScrollListener sOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Load-more fires only once scrolling stops with the last item on screen and no
            // refresh running; e.g. with 20 items, last visible position 19 gives 19 + 1 == 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && manager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                    && !swipeRefreshLayout.isRefreshing()) {    //最后一个完全显示出来
                // A list of one item or none never triggers load-more.
                if (adapter.getItemCount() > 1) {
                    //滚动到底部
                    refreshData(true);
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (manager.findFirstVisibleItemPosition() == 0){
                mHeaderView.setVisibility(View.GONE);
            } else {
                // The node after the first visible row is looked up and its index passed on;
                // configureHeaderView subtracts one, e.g. first visible 5 gives 6 and row 5 is
                // described.
                OrgNode node = (OrgNode) adapter.getDataAtPosition(manager.findFirstVisibleItemPosition()+1);
                int firstPos = adapter.getData().indexOf(node);
                configureHeaderView(firstPos);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * header adapter type
     */
    public interface HeaderAdapter {
        /** head view 不可用状态*/
        int PINNED_HEADER_GONE = 0;
        /** head view 显示状态*/
        int PINNED_HEADER_VISIBLE = 1;
        /** head view 往上滑动状态*/
        int PINNED_HEADER_PUSHED_UP = 2;
        /**
         *
         * <br>' description: method 处理title和悬浮headview
         * <br>' @param position  int: 对应的列表中的position
         * <br>' @return int:
         */
        int getHeaderState(int position);

        /**
         *
         * <br>' description: method 配置 的view 改变需要覆写的方法
         * <br>' @param header   View: group的布局view
         * <br>' @param position int: positon
         */
        void configureHeader(View header, int position);
    }



    public void configureHeaderView(int position) {
        // Nothing to do without a header view, an adapter or any items.
        if (mHeaderView == null || this.adapter == null || this.adapter.getItemCount() == 0) {
            return;
        }
        // The header takes the size of the first child on screen.
        this.mHeaderViewWidth = recyclerView.getChildAt(0).getWidth();
        this.mHeaderViewHeight = recyclerView.getChildAt(0).getHeight();
        // position is one past the row the header describes; a leaf is swapped for its parent's
        // index, so a leaf row shows its parent group.
        int curPos = position - 1;
        //判断显示 的 Leaf 的parent node。
        if(((OrgNode)adapter.getData().get(curPos)).isLeaf()){
            curPos = adapter.getData().indexOf(((OrgNode)adapter.getData().get(curPos)).getParent());
        }

        this.mHeaderView.setMinimumWidth(this.mHeaderViewWidth);
        // The state is asked for position, not curPos.
        int state = this.adapter.getHeaderState(position);
        switch (state) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                mHeaderView.setVisibility(View.GONE);
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                this.adapter.configureHeader(this.mHeaderView, curPos);
                this.mHeaderView.layout(0, 0, this.mHeaderViewWidth, this.mHeaderViewHeight);
                this.mHeaderView.setVisibility(VISIBLE);
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                View firstView = recyclerView.getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = this.mHeaderView.getHeight();
                int y;
                // When the first row's bottom is above the header's height, the header moves up by
                // the gap; e.g. bottom 30 and height 48 lay it out at y = -18.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                } else {
                    y = 0;
                }
                this.adapter.configureHeader(this.mHeaderView, curPos);
                // Lays the header out again only when its offset changed.
                if (this.mHeaderView.getTop() != y) {
                    this.mHeaderView.layout(0, y, this.mHeaderViewWidth, this.mHeaderViewHeight + y);
                }
                this.mHeaderView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * refresh data by isLoadMore
     * @param isLoadMore boolean: true 表示滚动到底部
     */
    private void refreshData(boolean isLoadMore){
        if(this.refreshAction == null){
            return;
        }
        if(isLoadMore){
            refreshAction.refreshMore();
        }else {
            refreshAction.refreshNew();
        }
    }

    /**
     * onDetachedFromWindow callback
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the action on detach stops later refresh calls; a reattached view needs
        // setRefreshAction again.
        removeRefreshAction();
    }

    /**
     * 是否正在刷新
     * @return boolean:
     */
    public boolean isRefreshing(){
        // Also returns true when no refresh action is set, not only while the spinner shows.
        return refreshAction == null || swipeRefreshLayout.isRefreshing();
    }

    /**
     *
     * <br>' description: method 手动刷新
     * <br>' @param isRefreshing   boolean:
     */
    public void setRefreshing(boolean isRefreshing){
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 消除刷新动画
     */
    public void disMissRefreshAnimation(){
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * <br>' description: method 直接滚动到第几个
     * <br>' @param idx   int:
     */
    public void smoothScrollToPosition(int idx){
        // Out-of-range indexes, including -1 from a failed indexOf, are ignored.
        if(idx >= 0 && idx < adapter.getData().size()){
            recyclerView.smoothScrollToPosition(idx);
        }
    }

    /**
     * 同时提供获取完的列表以及是否加载更多
     * @param temp List: 获取的列表数据
     * @param isMore boolean : 刷新的状态 true 为加载更多的
     */
    public void notifyDataSetChanged(List temp, Boolean isMore) {
        // The spinner is stopped even for a null or empty list, so an empty fetch still ends the
        // animation.
        disMissRefreshAnimation();
        if(adapter == null || temp == null || temp.size() == 0 ){
            return;
        }
        // true appends through refreshMore, false replaces the data through refresh.
        if(isMore){
            adapter.refreshMore(temp);
        }else {
            adapter.refresh(temp);
        }
    }

    /**
     * 设置适配器
     * @param adapter MyOrgNewAdapter: 列表使用的适配器
     */
    public void setAdapter(MyOrgNewAdapter adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * 获取当前使用的适配器
     * @return BaseRecyclerViewAdapter
     */
    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void setRefreshAction(OrgSwipeRefreshLayout.RefreshInterface refreshAction , boolean canRefresh) {
        this.refreshAction = refreshAction;
        swipeRefreshLayout.setOnRefreshListener(listener);
        //添加后自动刷新
        if(canRefresh){
            swipeRefreshLayout.setRefreshing(true);
            listener.onRefresh();
        }

    }

    public void removeRefreshAction(){
        this.refreshAction = null;
        // Also detaches the pull listener; setRefreshAction attaches it again.
        this.swipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * 刷新接口
     */
    public interface RefreshInterface {
        /** 刷新列表数据 */
        public void refreshNew();

        /** 加载更多 */
        public void refreshMore();
    }

    /**
     * 刷新列表监听
     */
    SwipeRefreshLayout.OnRefreshListener listener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull asks for fresh data, so refreshData(false) calls refreshNew.
            refreshData(false);
        }

    };
}
