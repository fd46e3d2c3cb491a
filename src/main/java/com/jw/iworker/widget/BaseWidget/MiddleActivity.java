/*
 * Base for paged list screens: it supplies a shared layout with swipe refresh, a status layout and
 * a search bar, and leaves the adapter and data loading to subclasses. initEvent applies an
 * optional title from the intent and asks the subclass for its adapter; initSwipe must be called
 * separately to connect reload and refresh to getDataForService. Pull-to-refresh and reload both
 * fetch page 1, while load-more fetches currentPage. currentPage is never changed here, so unless
 * a subclass advances it, load-more repeats the same page.
 */
package com.jw.iworker.widget.BaseWidget;

import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

/**
 * Comments:列表页中间件
 */
public abstract class MiddleActivity extends BaseActivity {

    public static final String INTENT_ASSOCIATED_STRING = "extra_intent_associated_string";
    protected BaseRecyclerViewAdapter adapter;

    protected ListStatusLayout mListStatusLayout;
    protected LinearLayout jumpSearchLy;
    protected MySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page counters start at 1; pages is not read anywhere in this class.
     */
    protected int currentPage = 1;
    protected int pages = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list_middle;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        jumpSearchLy = (LinearLayout) findViewById(R.id.home_search_layout);
    }

    @Override
    protected void initEvent() {
        if (getIntent().hasExtra("title")) {
            setText(getIntent().getStringExtra("title"));
        }
        // mListStatusLayout comes from initView, so initView must run before initEvent or the
        // adapter is built with null.
        adapter = setAdapter(mListStatusLayout);
        setLeftDefault();
    }

    protected abstract BaseRecyclerViewAdapter setAdapter(ListStatusLayout mListStatusLayout);

    protected void initSwipe() {
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                mListStatusLayout.setStatus(4);
                getDataForService(1);
            }
        });
        /** 设置刷新动作 */
        mSwipeRefreshLayout.setRefreshAction(refreshInterface, true);
    }

    /**
     * A field initializer, so the listener already exists when initSwipe hands it to the refresh
     * layout.
     */
    MySwipeRefreshLayout.RefreshInterface refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {

        @Override
        public void refreshNew() {
            getDataForService(1);
        }

        @Override
        public void refreshMore() {
            getDataForService(currentPage);
        }
    };

    protected abstract void getDataForService(int currentPage);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
