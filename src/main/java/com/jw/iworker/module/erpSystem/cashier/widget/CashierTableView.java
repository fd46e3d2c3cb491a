/*
 * Draws table grid lines over a header row and a pull-to-refresh list. A caller puts a horizontal
 * LinearLayout of column cells into the head container with addHeadColumnView and supplies rows
 * through setAdapter. After the children draw, dispatchDraw paints any chosen outer borders, a
 * line under the header and one vertical line per header cell, so the list is divided into columns
 * at the header's cell edges. The flags and paint set through the setters are read on every draw
 * pass, so changes to them show at the next redraw.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;
import com.jw.iworker.widget.pullRecycler.WrapContentLinearLayoutManager;

public class CashierTableView extends FrameLayout{

    /**
     * Each flag adds one outer border in drawNearbyLine. All start false, so no outer border is
     * drawn until setAllowDrawLineFlag sets one.
     */
    private boolean leftLineFlag,topLineFlag,rightLineFlag,bottomLineFlag;//需要绘制的线
    /**
     * When true, vertical column lines stop at the header row's height; when false they run the
     * full height of this view, down through the list.
     */
    private boolean isOnlyDrawHeadViewVerticalLine;//仅绘制头表格的垂直的线条
    private boolean headViewBottomLineFlag = true;//绘制 头部底部 分隔线
    private int separatorWidth = 1;//分割线线的宽度
    private int separatorColor = 0XFFDDDDDD;//分割线的颜色
    private View rootView;
    private PullRecycler recyclerView;
    private Paint linePaint;
    private FrameLayout headContainerView;

    public CashierTableView(Context context) {
        super(context);
        init();
    }

    public CashierTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CashierTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflated without a parent and added below with MATCH_PARENT, so the inflated root fills
        // this view whatever its own layout attributes say.
        rootView = View.inflate(getContext(), R.layout.widget_cashier_linkage_table_view,null);
        headContainerView = rootView.findViewById(R.id.widget_cashier_table_view_head_container);
        recyclerView = rootView.findViewById(R.id.widget_cashier_table_view_recycler);
        // 1 = vertical orientation
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The paint is built from the field defaults here; the setters later change this same
        // paint object, which every draw call uses.
        linePaint = new Paint();
        linePaint.setStrokeWidth(separatorWidth);
        linePaint.setColor(separatorColor);
        // FrameLayout is created with drawing turned off; clearing that flag lets this view take
        // part in drawing as well as its children.
        setWillNotDraw(false);
    }

    /** <em>重点注意:</em>这里需要注意的是,Head Column View的宽度最好设置为match_parent,
     * 因为该table view会跟作为Head部分的表头和作为Column 部的RecyclerView的布局宽组同步为一样的大小. 否则会出现列不是别对齐
     * 如果你不想该{@link LinearLayout}的宽度为match_parent,可以在父容器直接设置padding方式, 这样子会保证该@{@link LinearLayout}
     * 的宽度跟RecyclerView 的Item Column 视图保持一致. */
    public void addHeadColumnView(LinearLayout headColumnRootView){
        // A null header is ignored and leaves any existing header in place.
        if (headColumnRootView == null){
            return;
        }
        if (headColumnRootView instanceof LinearLayout){
            if (headColumnRootView.getOrientation() == LinearLayout.HORIZONTAL){
                // Only one header row is kept: the old one is removed first, which drawLine relies
                // on when it checks for exactly one child and reads child 0.
                headContainerView.removeAllViews();
                headContainerView.addView(headColumnRootView);
                refresh();
                invalidate();
            }else {
                throw new IllegalStateException("The Head Column View Orientation Attribute must be HORIZONTAL");
            }
        }else {
            throw new IllegalStateException("The Head Column View must be a LinearLayout");
        }
    }

    public void setAdapter(BaseListAdapter adapter){
       if (adapter != null){
            recyclerView.setAdapter(adapter);
       }
    }

    private void drawLine(Canvas canvas){
        drawNearbyLine(canvas);
        // Column lines are drawn only when exactly one header row is present; with none, only the
        // outer borders appear, and a header row with no cells also skips the line under the
        // header.
        if (headContainerView.getChildCount() == 1){
            LinearLayout headColumnRootView = (LinearLayout) headContainerView.getChildAt(0);
            if (headColumnRootView.getOrientation() == LinearLayout.HORIZONTAL){
                int count = headColumnRootView.getChildCount();
                if (count == 0){
                    return;
                }
                drawTitleTableBottomLine(canvas);
                for (int index = 0;index< count;index++){
                    View childView = headColumnRootView.getChildAt(index);
                    // Each vertical line sits at a cell's right edge in the header row's own
                    // coordinates, used directly as x here, so the lines match the cells only when
                    // the row starts at this view's left edge. The last line is moved to this
                    // view's full width so it closes the table: cells ending at 100, 250 and 400
                    // in a 500-wide view give lines at x=100, 250 and 500.
                    float endX = index == count - 1? getWidth() : childView.getRight();
                    canvas.drawLine(endX,0,endX,isOnlyDrawHeadViewVerticalLine?headColumnRootView.getHeight():getHeight(),linePaint);
                }
            }
        }
    }

    private void drawTitleTableBottomLine(Canvas canvas){
        if (headViewBottomLineFlag){
            // The head container's height is used as y, so the line sits just below the header row
            // and runs across the full width.
            float lastHeight = headContainerView.getHeight();
            float stopX = getWidth();
            canvas.drawLine(0,lastHeight,stopX,lastHeight,linePaint);
        }
    }

    private void drawNearbyLine(Canvas canvas){
        if (leftLineFlag){
            canvas.drawLine(0,0,0,getHeight(),linePaint);
        }

        if (topLineFlag){
            canvas.drawLine(0,0,getWidth(),0,linePaint);
        }

        if (rightLineFlag){
            // Right and bottom lines use width-1 and height-1 so they fall on the last pixel
            // column or row inside the view's bounds.
            canvas.drawLine(getWidth() - 1,0,getWidth() - 1,getHeight(),linePaint);
        }

        if (bottomLineFlag){
            canvas.drawLine(0,getHeight() - 1,getWidth(),getHeight() - 1,linePaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);//分发的时候绘制而不是OnDraw方法的时候绘制,避免被蔽挡住.
        // Sizes are read here on each pass, so the lines follow the header and the view size after
        // any relayout.
        drawLine(canvas);
    }

    private void refresh(){
        removeAllViews();// 重新刷新一次...才会重新调用ViewGroup的dispatchDraw()
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Flags are only stored; the borders change on the next draw pass.
     */
    public void setAllowDrawLineFlag(boolean leftLineFlag, boolean topLineFlag, boolean rightLineFlag, boolean bottomLineFlag){
        this.leftLineFlag = leftLineFlag;
        this.topLineFlag = topLineFlag;
        this.rightLineFlag = rightLineFlag;
        this.bottomLineFlag = bottomLineFlag;
    }

    public void setSeparatorWidth(int separatorWidth){
        // Zero or negative widths are ignored and the current stroke width is kept.
        if (separatorWidth > 0){
            this.separatorWidth = separatorWidth;
            linePaint.setStrokeWidth(this.separatorWidth);
            invalidate();
        }
    }

    public void setSeparatorColor(int separatorColor){
        this.separatorColor = separatorColor;
        // Unlike setSeparatorWidth this does not invalidate, so the new color appears on the next
        // redraw.
        linePaint.setColor(separatorColor);
    }

    public void enablePullToRefresh(boolean enable){
        recyclerView.enablePullToRefresh(enable);
    }

    public void enableLoadMore(boolean enable){
        recyclerView.enableLoadMore(enable);
    }

    public void setOnRecyclerRefreshListener(PullRecycler.OnRecyclerRefreshListener onRecyclerRefreshListener){
        if (onRecyclerRefreshListener != null){
            recyclerView.setRecyclerListener(onRecyclerRefreshListener);
        }
    }

    public void onRefreshComplete(){
        recyclerView.onRefreshCompleted();
    }

    public void setOnlyDrawHeadViewVerticalLine(boolean onlyDrawHeadViewVerticalLine) {
        isOnlyDrawHeadViewVerticalLine = onlyDrawHeadViewVerticalLine;
    }

    public void setHeadViewBottomLineFlag(boolean headViewBottomLineFlag) {
        this.headViewBottomLineFlag = headViewBottomLineFlag;
    }

    /**
     * Pads single-digit positive numbers with a leading zero: 7 gives "07", while 0, 12 and -3
     * come back unchanged as "0", "12" and "-3".
     */
    public static String genrateRowNo(int rowNo){
        if (rowNo > 0 && rowNo < 10){
            return "0" + rowNo;
        }
        return Integer.toString(rowNo);
    }

}
