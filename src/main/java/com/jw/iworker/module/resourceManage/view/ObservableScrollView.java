/*
 * onScrollChanged first copies the new vertical offset to the bound view, keeping that view's own
 * horizontal offset, and then notifies the listener; if either link is null, that step is skipped.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jw.iworker.module.resourceManage.listener.ScrollViewListener;

/**
 * A ScrollView that reports its scroll changes to a ScrollViewListener and scrolls a bound
 * relation ScrollView to the same vertical position, so two columns move together.
 */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener<ObservableScrollView> scrollViewListener;
    private ObservableScrollView relationScrollView;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener<ObservableScrollView> scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void bindRelationScrollView(ObservableScrollView relationScrollView) {
        this.relationScrollView = relationScrollView;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The offset check stops a loop when two views are bound to each other: A at 100 moves B
        // to 100, and B's callback finds A already at 100 and does nothing.
        if (relationScrollView != null && relationScrollView.getScrollY() != y) {
            relationScrollView.scrollTo(relationScrollView.getScrollX(), y);
        }
        if (scrollViewListener != null) {
            // Copied scrolls also reach the bound view's own listener, with that view as the
            // source.
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
