/*
 * A NestedScrollView that, in match-parent mode, takes part of the inner list's vertical scroll
 * for itself. This slides a title area and then a bottom area out of view. scrollTo clamps its own
 * offset by whether the registered RecyclerView can still scroll either way. setRecyclerView must
 * be called before scrolling in that mode, since both paths read the list. With the mode off,
 * pre-scroll falls back to NestedScrollView's behaviour.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class HideTitleScrollView extends NestedScrollView {

    /**
     * The inner list whose scroll state decides the clamping range; when it is a
     * VoucherRecyclerView, setScale is also toggled on it.
     */
    private RecyclerView middle;

    /**
     * Pixel offsets: scrolling through 0..titleHeight hides the title, and up to titleHeight +
     * bottomHeight also hides the bottom area.
     */
    private int titleHeight;
    private int bottomHeight;

    private Context context;
    private boolean isMatchParent;

    public HideTitleScrollView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HideTitleScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HideTitleScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        titleHeight = dip2px(86);
        bottomHeight = dip2px(101);
    }


    /**
     * Rounds to nearest. For example, at density 2.75, 86dp gives 86 × 2.75 + 0.5 = 237.0, which
     * becomes 237px.
     */
    public int dip2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * dy > 0 means content moving up. This view takes the scroll in four cases: hiding the title
     * while below titleHeight, or showing it once the list is at its top. It also hides the bottom
     * while the list is at its end, and shows the bottom while the offset is past titleHeight.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (middle instanceof VoucherRecyclerView) {
            ((VoucherRecyclerView) middle).setScale(1);
        }
        if(isMatchParent){
            boolean hideTop = dy > 0 && this.getScrollY() < titleHeight;
            boolean showTop = dy < 0 && this.getScrollY() > 0 && !target.canScrollVertically(-1);
            boolean hideBottom = dy > 0 && !target.canScrollVertically(1) && this.getScrollY() < titleHeight + bottomHeight;
            boolean showBottom = dy < 0 && this.getScrollY() > titleHeight && this.getScrollY() <= titleHeight + bottomHeight;
            if(hideTop || showTop || hideBottom || showBottom) {
                if (middle instanceof VoucherRecyclerView) {
                    ((VoucherRecyclerView) middle).setScale(0);
                }
                int oldScrollY = this.getScrollY();
                // scrollBy goes through the overridden scrollTo, so the move is clamped and may be
                // smaller than dy.
                this.scrollBy(0, dy);

                // Reporting only the distance actually scrolled leaves the rest of dy for the inner list.
                consumed[1] = this.getScrollY() - oldScrollY;
            }
        }else{
            super.onNestedPreScroll(target,dx,dy,consumed);
        }


    }

    /**
     * In match-parent mode, y is first forced into [top, bottom]. top is titleHeight while the
     * list can still scroll back, otherwise 0. bottom grows to titleHeight + bottomHeight only
     * when the list is at its end.
     */
    @Override
    public void scrollTo(int x, int y) {
        if(isMatchParent){
            int bottom = titleHeight;
            if(!middle.canScrollVertically(1)) {
                bottom = titleHeight + bottomHeight;
            }
            int top = 0;
            if(middle.canScrollVertically(-1)) {
                top = titleHeight;
            }
            // Example with title 237 and bottom 278: while the list is mid-content, both limits
            // are 237, so y is pinned there. At the list's end the range is 237..515.
            if(y < top) {
                y = top;
            }
            if(y > bottom) {
                y = bottom;
            }
            if(y != this.getScrollY()) {
                super.scrollTo(x, y);
            }
        }
        super.scrollTo(x, y);
    }

    public void setRecyclerView(RecyclerView collect) {
        middle = collect;
    }

    /**
     * Overrides the 86dp default; the value is in pixels, not dp.
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * Overrides the 101dp default, also in pixels.
     */
    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setMatchParent(boolean isMatchParent) {
        this.isMatchParent = isMatchParent;
    }


    /**
     * Accepts any nested scroll that includes the vertical axis.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes&SCROLL_AXIS_VERTICAL)!=0;
    }
}
