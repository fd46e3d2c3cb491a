/*
 * Horizontal page picker: prev and next buttons, a RecyclerView with one numbered TextView per
 * page, and a "current/total" label. totalPage sets the adapter's item count and curPosition
 * (0-based) marks the highlighted page. Every change of position goes through setCurPosition,
 * which calls refresh to update the label, the prev button, the list binding and the scroll.
 * Prev/next clicks and the button clicks handled in onClick let the listener act first, then read
 * back its getCurrentIndex, so the listener decides the final position.
 */
package com.jw.iworker.commonModule.iWorkerTools.toolsWidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

public class PagerViews extends FrameLayout implements View.OnClickListener {

    private TextView mTvPrev;
    private TextView mTvNext;
    private TextView mTvShowIndex;
    private RecyclerView mRvMainContainer;
    private BaseListAdapter baseListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based index of the highlighted page; refresh compares it against totalPage.
     */
    private int curPosition;
    private int totalPage;
    private int pageSize = 1;
    private OnPageClickListener listener;

    public PagerViews(Context context) {
        super(context);
        init();
    }

    public PagerViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = View.inflate(getContext(), R.layout.widget_pager_view, null);
        addView(inflate);
        mTvPrev = inflate.findViewById(R.id.pager_view_prev_tv);
        mTvNext = inflate.findViewById(R.id.pager_view_next_tv);
        mTvShowIndex = inflate.findViewById(R.id.pager_view_show_index_tv);
        mRvMainContainer = inflate.findViewById(R.id.pager_view_main_container);
        // The adapter's count is getTotalPage(), so the list shows one item per page and is
        // rebuilt whenever refresh calls notifyDataSetChanged.
        baseListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                TextView textView = new TextView(getContext());
                return new PageViewHolder(textView);
            }

            @Override
            protected int getDataCount() {
                return getTotalPage();
            }
        };
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvMainContainer.setLayoutManager(linearLayoutManager);
        mRvMainContainer.setAdapter(baseListAdapter);
        // The listener handles the move itself. The widget then copies back the listener's current
        // index instead of subtracting one on its own.
        mTvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPrevBtnClick();
                    int currentIndex = listener.getCurrentIndex();
                    setCurPosition(currentIndex);
                }
            }
        });
        // Same pattern as prev: the position comes from the listener after onNextBtnClick, not
        // from adding one here.
        mTvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextBtnClick();
                    int currentIndex = listener.getCurrentIndex();
                    setCurPosition(currentIndex);
                }
            }
        });
    }

    /**
     * 设置总页数
     *
     * @param totalPage 总页数
     */
    public void setTotalPage(int totalPage) {
        // Stores the count only and does not call refresh, so the list and label keep their old
        // state until setCurPosition or refresh runs. The two-argument overload does both.
        this.totalPage = totalPage;
    }

    /**
     * 设置总页数
     *
     * @param totalPage   总页数
     * @param curPosition 当前的位置(从0开始)
     */
    public void setTotalPage(int totalPage, int curPosition) {
        setTotalPage(totalPage);
        setCurPosition(curPosition);
    }

    /**
     * 页面滚动条滚动到指定的位置
     *
     * @param curPosition 从零开始
     */
    public void setCurPosition(int curPosition) {
        // Every position change goes through here, so assigning the field and then refreshing
        // keeps the label, buttons and highlight in step.
        this.curPosition = curPosition;
        refresh();
    }

    private void showIndex(int position) {
        if (position >= 0 && position < getTotalPage()) {
            // Shows the 1-based page over the total. Position 0 with 5 pages gives "1/5"; a
            // position outside 0 to 4 hides the label and clears its text.
            mTvShowIndex.setText(String.valueOf((position + 1) + "/" + getTotalPage()));
            mTvShowIndex.setVisibility(VISIBLE);
        } else {
            mTvShowIndex.setVisibility(GONE);
            mTvShowIndex.setText("");
        }
    }

    /**
     * 获取当前页面的位置(从0开始)
     *
     * @return 获取当前索引
     */
    public int getCurPosition() {
        return curPosition;
    }

    /**
     * 获取总页数
     *
     * @return 获取总页数
     */
    public int getTotalPage() {
        return totalPage;
    }

    /**
     * 刷新界面
     */
    public void refresh() {
        showIndex(curPosition);
//第一页置灰
        if (curPosition == 0 || getTotalPage() <= 0) {
            mTvPrev.setEnabled(false);
            mTvPrev.setBackgroundColor(getResources().getColor(R.color.grey3_999999));
        } else {
            mTvPrev.setEnabled(true);
            mTvPrev.setBackgroundColor(getResources().getColor(R.color.blue1_4a90e2));
        }

        // Rebinding every item is what moves the larger text from the old current page to the new
        // one.
        baseListAdapter.notifyDataSetChanged();
        pageViewSetCenter();
    }

    /**
     * 设置当前的页面居中
     */
    private void pageViewSetCenter() {
        // Scrolling is skipped when there are no pages or the position is past the last page, and
        // also before layout, when no item is visible (-1).
        if (getTotalPage() <= 0 || curPosition >= getTotalPage()) {
            return;
        }
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisible == -1 || lastVisible == -1) {
            return;
        }
        // getChildAt takes an index among the attached children, not an adapter position, so the
        // first visible position is subtracted. For example, curPosition 5 with firstVisible 3
        // gives child 2.
        View firstView = mRvMainContainer.getChildAt(curPosition - firstVisible);
        View lastView = mRvMainContainer.getChildAt(lastVisible - curPosition);
        if (firstView == null || lastView == null) {
            return;
        }
        int leftDistance = mRvMainContainer.getChildAt(curPosition - firstVisible).getLeft();
        int rightDistance = mRvMainContainer.getChildAt(lastVisible - curPosition).getLeft();
        // Scrolls horizontally by half the difference between the two children's left edges; a
        // negative value scrolls left.
        mRvMainContainer.scrollBy((leftDistance - rightDistance) / 2, 0);
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to hold an Integer page index; a view with no tag is
        // ignored. The listener's getCurrentIndex then overrides the position set just before.
        Integer position = (Integer) v.getTag();
        if (position != null) {
            setCurPosition(position);
            if (listener != null) {
                listener.onItemClick(position, v);
                int currentIndex = listener.getCurrentIndex();
                setCurPosition(currentIndex);
            }
        }
    }

    /**
     * 设置每一个页面可以点击响应的事件
     */

    public void setOnPageItemClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Item holder that styles a bare TextView as a page chip in code: grey background, 4dp side
     * margins, 14dp horizontal padding and centred text.
     */
    private class PageViewHolder extends BaseViewHolder {

        public PageViewHolder(View itemView) {
            super(itemView);
            TextView item = (TextView) itemView;
            item.setBackgroundColor(Color.parseColor("#FFE7E7E7"));
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = ViewUtils.dip2px(4);
            layoutParams.rightMargin = ViewUtils.dip2px(4);
            item.setLayoutParams(layoutParams);
            int padding = ViewUtils.dip2px(14);
            item.setPadding(padding, 0, padding, 0);
            item.setTextColor(Color.BLACK);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
        }

        /**
         * Sets the tapped page first and then notifies the listener. Unlike the prev and next
         * buttons, it does not read back getCurrentIndex.
         */
        @Override
        protected void onItemClick(View v, int position) {
            PagerViews.this.setCurPosition(position);
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            if (itemView instanceof TextView) {
                TextView item = (TextView) itemView;
                item.setText(String.valueOf(position + 1));
                // The current page is drawn with 18sp dark text and every other page with 14sp
                // grey text, so rebinding after a position change moves the emphasis.
                if (position == curPosition) {
                    item.setTextColor(getResources().getColor(R.color.black_333));
                    item.setTextSize(18);
                } else {
                    item.setTextColor(getResources().getColor(R.color.black_999));
                    item.setTextSize(14);
                }
            }
        }
    }

    public interface OnPageClickListener {
        void onPrevBtnClick();

        void onNextBtnClick();

        void onItemClick(int position, View view);

        int getCurrentIndex();
    }
}
