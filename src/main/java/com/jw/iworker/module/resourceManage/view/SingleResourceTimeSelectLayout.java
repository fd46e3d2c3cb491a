/*
 * Shows a scrollable day schedule for a single resource: a left column of time titles beside a
 * view where occupied blocks are shown and a time range can be dragged. init inflates the child
 * views, and setConfigAndData must then be called to size both columns, feed them titles and
 * occupancy, and scroll to the first visible row. A drag near the bottom of the screen
 * auto-scrolls the ScrollView. onDraw adds two vertical separator lines.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jw.iworker.R;
import com.jw.iworker.module.resourceManage.bean.ResourceDetailBean;
import com.jw.iworker.module.resourceManage.listener.OnDragTimeSelectedListener;
import com.jw.iworker.util.ViewUtils;

public class SingleResourceTimeSelectLayout extends FrameLayout {
    private ResourceTimeSelectWidgetConfig config;
    private TimeSelectLeftTimeView leftTimeTextView;
    private SingleTargetTimeView singleTargetTimeView;
    private ScrollView scrollView;
    private Paint linePaint;
    private ResourceDetailBean resourceBean;

    public SingleResourceTimeSelectLayout(Context context) {
        super(context);
        init();
    }

    public SingleResourceTimeSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleResourceTimeSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Does nothing but store the config when it is null. Otherwise resourceBean must be non-null,
     * because its occupancy list is read.
     */
    public void setConfigAndData(final ResourceTimeSelectWidgetConfig config, ResourceDetailBean resourceBean) {
        this.config = config;
        if (config != null) {
            {
                // Both columns get the same height, item height × title count, so their rows line
                // up. For example, 24 × 44dp gives 1056dp.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getTimeIntervalItemHeight() * config.getTimeIntervalTitles().size());
                leftTimeTextView.setLayoutParams(params);
            }
            {
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getTimeIntervalItemHeight() * config.getTimeIntervalTitles().size());
                singleTargetTimeView.setLayoutParams(params);
            }

            // The raw title size is converted from dp here, so 12 becomes 12dp in pixels.
            leftTimeTextView.setTextSize(ViewUtils.dip2px(config.getTimeIntervalTitleSize()));
            leftTimeTextView.setTitleTexts(config.getTimeIntervalTitles(), config.getTimeIntervalItemHeight());

            // Clears earlier state in the target view before the new item settings are applied.
            singleTargetTimeView.reset();
            this.resourceBean = resourceBean;
            SingleTargetTimeView.ResourceItemBean itemBean = new SingleTargetTimeView.ResourceItemBean();
            itemBean.setOccupyBgColor(config.getOccupyBlockViewBgColor());
            // The interval count equals the number of titles, which keeps the drag area's rows
            // matched to the time column.
            itemBean.setTimeIntervalNum(config.getTimeIntervalTitles().size());
            itemBean.setDragBgColor(config.getDragBlockViewBgColor());
            itemBean.setOccupyItems(resourceBean.getOccupyBeanList());
            singleTargetTimeView.initConfig(itemBean);

            // The scroll is posted so it runs after the new heights are laid out; scrolling right
            // away could be clamped to the old content height.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, config.getFirstVisibleTimeIntervalPos() * config.getTimeIntervalItemHeight());
                }
            });
        }
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.widget_single_resource_select_layout, null);
        leftTimeTextView = (TimeSelectLeftTimeView) view.findViewById(R.id.mutilResourceLeftTimeTextLayout);
        singleTargetTimeView = (SingleTargetTimeView) view.findViewById(R.id.time_action_container);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        addView(view);
        setBackgroundColor(Color.WHITE);
        // FrameLayout skips onDraw by default, and without this line the separator lines would
        // never be drawn.
        setWillNotDraw(false);

        // Display height in pixels, read once and used as the reference for auto-scroll during a
        // drag.
        final int height = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // 拖动接近屏幕底部时自动向下滚动
        singleTargetTimeView.setOnDragScrollListener(new SingleTargetTimeView.OnDragScrollListener() {
            @Override
            public void onDragScroll(int l, int t, int r, int b) {
                //判断y值
                if (height - b <= 100) {
                    scrollView.smoothScrollBy(0, 60);
                }
            }
        });

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#cccccc"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first line sits at the right edge of the time column. Both lines start 10dp from the
        // top and run to the bottom of this layout.
        int itemWidth = leftTimeTextView.getRight();
        int rightLEf = singleTargetTimeView.getRight() + leftTimeTextView.getRight() + 1;
        canvas.drawLine(itemWidth, ViewUtils.dip2px(10), itemWidth, getMeasuredHeight(), linePaint);
        canvas.drawLine(rightLEf, ViewUtils.dip2px(10), rightLEf, getMeasuredHeight(), linePaint);
    }

    /**
     * A null listener is ignored, so this call cannot clear a listener that was set before.
     */
    public void setOnDragTimeSelectedListener(OnDragTimeSelectedListener listener) {
        if (listener != null) {
            singleTargetTimeView.setOnDragTimeSelectedListener(listener);
        }
    }

    /**
     * Drops the bean and clears the target view, but keeps the config, so setConfigAndData can be
     * called again.
     */
    public void reset() {
        resourceBean = null;
        singleTargetTimeView.reset();
    }

    /**
     * Passes the flag straight to the target view, which decides whether dragging is accepted.
     */
    public void setActionStatus(boolean isAllowAction) {
        singleTargetTimeView.setIsAllowAction(isAllowAction);
    }


}
