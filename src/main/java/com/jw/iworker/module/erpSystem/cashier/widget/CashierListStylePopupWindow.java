/*
 * Base for cashier popups whose whole content is one list. addContentView builds a PullRecycler
 * from the subclass's layout manager and adapter, switches off load-more and pull-to-refresh, and
 * gives it full width and a fixed height converted from dp. Subclasses supply the three hooks and
 * afterwards use notifyDataSetChanged and setListMargins.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

public abstract class CashierListStylePopupWindow extends CashierBasePopupWindow {

    protected PullRecycler pullRecycler;
    private BaseListAdapter adapter;

    public CashierListStylePopupWindow(Context context) {
        super(context);
    }

    public CashierListStylePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashierListStylePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View addContentView() {
        pullRecycler = new PullRecycler(mContext);
        pullRecycler.setLayoutManager(getLayoutManager());
        // getAdapter is called once here; notifyDataSetChanged refreshes this stored instance.
        adapter = getAdapter();
        pullRecycler.setAdapter(adapter);
        pullRecycler.enableLoadMore(false);
        pullRecycler.enablePullToRefresh(false);

        // The subclass height is in dp and converted to pixels, so returning 300 gives dip2px(300)
        // pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(getRecylerViewHeight()));
        pullRecycler.setLayoutParams(layoutParams);

        setFocusable(true);// 设置PopupWindow可获得焦点
        setTouchable(true); // 设置PopupWindow可触摸
        setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        return pullRecycler;
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract BaseListAdapter getAdapter();

    protected abstract int getRecylerViewHeight();

    /**
     * 刷新list.adapter重新加载数据
     */
    protected void notifyDataSetChanged(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置listView布局的边距
     */
    protected void setListMargins(int left, int top, int right, int bottom){
        // Requires addContentView to have run; the cast holds because that method set FrameLayout
        // params, and requestLayout applies the changed margins in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pullRecycler.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        pullRecycler.requestLayout();
    }
}
