/*
 * Draws a line chart inside a horizontal scroller: a coloured background with grid lines and x
 * labels, a smoothed white curve, a dot per point, and a pop-up for the chosen point drawn by
 * LineChartRenderer. Callers set the column size with setOneChart and the points with
 * setDrawPoints, which rescales each point's y in place and redraws. They also set the matching
 * data items with setListShowData, so index i of both lists describes the same point.
 * setOnTouchEvent flips the points' choose flags, and each onDraw rereads those flags to find the
 * chosen index, report it and draw its pop-up.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */

public class MyLineChartView<T> extends View {
    private int mWidth;
    private int mHeight;
    private Context mContext;
    /**
     * Index of the chosen point, or -1 for none. drawPoint rewrites it from the points' choose
     * flags on every draw, so the flags, not this field, carry the selection between draws.
     */
    private int choosePosition = -1;
    /**
     * Pixel width of one column; vertical grid lines and the auto-scroll offset are multiples of
     * it.
     */
    float oneChartWidth;
    float oneChartHeight;
    private List<T> listShowData;

    private ArrayList<PointValue> drawPoints = new ArrayList<>();
    private float maxY;
    private float minY;
    private Paint mBackgroundPaint;
    private String backgroundColor = "#8AC1F2";
    private OnChooseCallBack chooseCallBack;
    private LineChartRenderer renderer;
    private HorizontalScrollView horizontalScrollView;
    /**
     * Cleared after the first auto-scroll and never set again, so that scroll happens at most once
     * per view instance.
     */
    private boolean first = true;

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }
     /**
      * Ignores -1, so it cannot clear a selection. Otherwise it stores the index, marks that point
      * as chosen and unmarks the rest; other negative values mark point 0.
      */
     public void setChoosePosition(int choosePosition){
         if(choosePosition == -1){
             return;
         }
         this.choosePosition = choosePosition;
         if(drawPoints != null && drawPoints.size() != 0){
             if(choosePosition<0){
                 choosePosition = 0;
             }else if(choosePosition>drawPoints.size()){
                 choosePosition = drawPoints.size();
             }

             for(int i =0;i<drawPoints.size();i++){
                 drawPoints.get(i).setChoose(i == choosePosition);
             }
         }
     }


    public MyLineChartView(Context context) {
        super(context);
        init(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The renderer keeps this view and reads its points and width on each draw.
        renderer = new LineChartRenderer(mContext,this);
        mBackgroundPaint = getPointPaint(Color.parseColor(backgroundColor));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the raw spec sizes; the background, guide lines and the renderer's horizontal
        // clamp use these rather than getWidth().
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the curve and dots paint over the background. drawPoint must run before
        // drawChoosePoint because it recomputes the choosePosition the pop-up reads.
        drawLine(canvas);
        if (drawPoints == null) {
            return;
        }
        drawSmoothLine(canvas);
        drawPoint(canvas);
        drawChoosePoint(canvas);
    }

    /**
     * 绘制背景颜色
     *
     * @param canvas
     */
    public void drawLine(Canvas canvas) {
        if (drawPoints == null) {
            return;
        }
        RectF r1 = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRect(r1, mBackgroundPaint);

        Paint linePaint = getPointPaint(Color.parseColor("#60ffffff"));
        Paint titlePaint = getPointPaint(Color.parseColor("#80FFFFFF"));
        float titleSize = getResources().getDimension(R.dimen.font_size_14sp);
        titlePaint.setTextSize(titleSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // At least seven columns get vertical lines at oneChartWidth, 2*oneChartWidth and so on;
        // with fewer than seven points the extra columns have lines but no label. Each label is
        // centred on its point's x, about 8dp above the bottom edge.
        int length = drawPoints.size()<7?7:drawPoints.size();
        int paddingY = dp2px(16);
        for (int i = 1; i <= length; i++) {
            if (i - 1 < drawPoints.size()) {
                PointValue pointValue = drawPoints.get(i - 1);
                canvas.drawText(pointValue.getxAxisName(), pointValue.getXSize(), mHeight - paddingY / 2, titlePaint);
            }
            canvas.drawLine(oneChartWidth * i, 0, oneChartWidth * i, mHeight, linePaint);
        }
        // Two horizontal guide lines, 30dp in from the top and bottom edges.
        canvas.drawLine(0, dp2px(30), mWidth, dp2px(30), linePaint);
        canvas.drawLine(0, mHeight - dp2px(30), mWidth, mHeight - dp2px(30), linePaint);
    }


    /**
     * 绘制点
     *
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        int length = drawPoints.size();
        int scrollX = 0;
        // Reset so that a draw with no flagged point leaves -1 and no pop-up; if several points
        // are flagged, the highest index wins.
        choosePosition = -1;
        for (int index = 0; index < length; index++) {
            PointValue pointValue = drawPoints.get(index);
            Paint pointOutPaint = getPointPaint(Color.WHITE);
            Paint pointPaint = null;
            float radius = 0;
            boolean isChoosePoint = pointValue.isChoose();
            // A chosen dot is larger (12dp white ring around a 9dp fill) than a normal one (7dp
            // around 4dp), and uses the second fill colour.
            float radiusOut = dp2px(!isChoosePoint ? 7 : 12);
            radius = dp2px(!isChoosePoint ? 4 : 9);
            if (!isChoosePoint) {
                pointPaint = getPointPaint(Color.parseColor("#4A90E2"));
            } else {
                pointPaint = getPointPaint(Color.parseColor("#FDA737"));
            }
            float startX = pointValue.getXSize();
            float startY = pointValue.getYSize();
            canvas.drawCircle(startX,startY,radiusOut,pointOutPaint);
            canvas.drawCircle(startX,startY,radius,pointPaint);
            if(pointValue.isChoose()){
                choosePosition = index;
            }
        }
        // One-time scroll that brings the chosen column into view. It runs only with more than
        // seven points and an attached scroll view; index 0 never triggers it. With 20 points:
        // index 5 scrolls to 0, index 10 to 7 columns (chosen point fourth from the left), and
        // index 18 (past length-4 = 16) to 13 columns, showing the last seven.
        if(choosePosition>0&&length>7&&first&&horizontalScrollView!=null){
            first = false;
            if(choosePosition<7){
                scrollX = 0;
            }else{
                if(choosePosition>length-4){
                    scrollX = (int) ((length-7)*oneChartWidth);
                }else{
                    scrollX = (int) ((choosePosition-3)*oneChartWidth);
                }
            }
            horizontalScrollView.setScrollX(scrollX);
        }
    }


    private void drawChoosePoint(Canvas canvas) {
        if(choosePosition == -1){
            return;
        }
        // No pop-up when the data list is missing or shorter than the chosen index, so the list
        // must be as long as drawPoints for every point to show one.
        if(listShowData == null||listShowData.size()<=choosePosition){
            return;
        }
        // Fires on every draw while a point is chosen, not only when the choice changes, so
        // handlers see repeated calls for the same index.
        if (chooseCallBack != null) {
            chooseCallBack.choosePoint(choosePosition);
        }

        renderer.drawChoosePoint(canvas,listShowData.get(choosePosition),choosePosition);
    }

    /**
     * 选择每个点之后回调
     */
    public interface OnChooseCallBack {
        void choosePoint(int position);
    }

    public void  setChooseCallBack(OnChooseCallBack onChooseCallBack) {
        this.chooseCallBack = onChooseCallBack;
    }

    /**
     * 设置其中一个的宽高
     * @param oneChartWidth
     * @param oneChartHeight
     */
    public void setOneChart(int oneChartWidth,int oneChartHeight){
        // Until this is called both sizes are 0, so every grid line is drawn at x = 0 and any
        // auto-scroll offset is 0.
        this.oneChartWidth = oneChartWidth;
        this.oneChartHeight = oneChartHeight;
    }

    /**
     * 每个点对应参考数据，主要是每个点的成交额，客单价，成交单数等数据
     * @param list
     */
    public void setListShowData(List<T> list){
        // Kept by reference and read on each draw; this does not redraw by itself.
        listShowData = list;
    }

    public ArrayList<PointValue> getDrawPoints() {
        // The live list, which the renderer indexes by the chosen position.
        return drawPoints;
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView){
        this.horizontalScrollView = horizontalScrollView;
    }
    private int dp2px(float dpValue){
        return ViewUtils.dip2px(dpValue);
    }
    private int px2dp(int px){
        return ViewUtils.px2dip(px);
    }

    /**
     * 点PointValue包含x,y，和x的标题，以及点击的对应的数据
     * @param pointValues
     */
    public void setDrawPoints(ArrayList<PointValue> pointValues) {
        // Same as the two-argument form with -1, which leaves every point's choose flag as it
        // already is.
        setDrawPoints(pointValues,-1);
    }

    /**
     * 设置点
     * @param pointValues
     * @param choosePosition
     */
    public void setDrawPoints(ArrayList<PointValue> pointValues,int choosePosition){
        // Takes the list by reference and rewrites each point's y in place, so passing
        // already-scaled points scales them again. setChoosePosition runs against the new list.
        drawPoints = pointValues;
        setChoosePosition(choosePosition);
        for(int i=0;i<pointValues.size();i++){
            PointValue pointValue = pointValues.get(i);
            if(i == 0){
                maxY = pointValue.getY();
                minY = pointValue.getY();
            }else{
                if(maxY < pointValue.getY()){
                    maxY = pointValue.getY();
                }
                if(pointValue.getY() != 0&&minY > pointValue.getY()){
                    minY = pointValue.getY();
                }
            }
        }
        // Division is in floating point, so this adds exactly 10 (95 → 105), and the bottom of the
        // scale is fixed at 0. Each y becomes y / (maxY / 200dp in px). With 200dp = 600 px: tempy
        // = 105/600 = 0.175, and y 95 becomes about 542.9. A y of 0 stays 0 and negatives clamp to
        // 0.
        maxY = (maxY/10+1)*10;
        minY = 0;
        float tempy = ((maxY-minY)/ (ViewUtils.dip2px(200)));
        for(int i=0;i<drawPoints.size();i++){
            PointValue pointValue = drawPoints.get(i);
            float value = pointValue.getY()==0?minY:pointValue.getY();
            value = (value- minY)/ tempy;
            if(value<0){
                value = 0;
            }
            pointValue.setY(value);
        }
        invalidate();

    }
    /**
     * 描绘曲线
     */
    private void drawSmoothLine(Canvas canvas) {

        Paint mSmoothPaint = new Paint();
        mSmoothPaint.setStrokeWidth(dp2px(4));
        mSmoothPaint.setColor(Color.WHITE);
        mSmoothPaint.setAntiAlias(true);
        mSmoothPaint.setDither(true);
        mSmoothPaint.setStyle(Paint.Style.STROKE);

        // Each segment is a cubic whose two control points sit at the horizontal midpoint, one at
        // the start y and one at the end y, giving flat tangents at every point.
        int length = drawPoints.size();
        Path path = new Path();
        // With 15 or more points the curve is two paths. The first runs from point 0 to point 15
        // (to point 14 when there are exactly 15), and the second continues from point 15 to the
        // end, so they meet at point 15.
        if (length >= 15)
            for (int index = 0; index < 15; index++) {
                PointValue pointValue = drawPoints.get(index);
                if (index == 0) {
                    path.moveTo(pointValue.getXSize(), pointValue.getYSize());
                }
                if (index != length - 1) {
                    PointValue pointValueNext = drawPoints.get(index + 1);
                    path.cubicTo(pointValue.getXSize() + (pointValueNext.getXSize() - pointValue.getXSize()) / 2, pointValue.getYSize(), pointValue.getXSize() + (pointValueNext.getXSize() - pointValue.getXSize()) / 2, pointValueNext.getYSize(), pointValueNext.getXSize(), pointValueNext.getYSize());
                }
            }
        canvas.drawPath(path, mSmoothPaint);
        path.reset();
        if (length >= 15)
            for (int index = 0; index < length - 15; index++) {
                PointValue pointValue = drawPoints.get(index + 15);
                if (index == 0) {
                    path.moveTo(pointValue.getXSize(), pointValue.getYSize());
                }
                if (index != length - 15 - 1) {
                    PointValue pointValueNext = drawPoints.get(index + 15 + 1);
                    path.cubicTo(pointValue.getXSize() + (pointValueNext.getXSize() - pointValue.getXSize()) / 2, pointValue.getYSize(), pointValue.getXSize() + (pointValueNext.getXSize() - pointValue.getXSize()) / 2, pointValueNext.getYSize(), pointValueNext.getXSize(), pointValueNext.getYSize());
                }
            }
        else
            for (int index = 0; index < length; index++) {
                PointValue pointValue = drawPoints.get(index);
                if (index == 0) {
                    path.moveTo(pointValue.getXSize(), pointValue.getYSize());
                }
                if (index != length - 1) {
                    PointValue pointValueNext = drawPoints.get(index + 1);
                    path.cubicTo(pointValue.getXSize() + (pointValueNext.getXSize() - pointValue.getXSize()) / 2, pointValue.getYSize(), pointValue.getXSize() + (pointValueNext.getXSize() - pointValue.getXSize()) / 2, pointValueNext.getYSize(), pointValueNext.getXSize(), pointValueNext.getYSize());
                }
            }
        canvas.drawPath(path, mSmoothPaint);
        path.reset();
    }

    /**
     * 绘制点的paint
     *
     * @param color
     * @return
     */
    private Paint getPointPaint(int color) {
        Paint mAxisPaint;
        mAxisPaint = new Paint();
        mAxisPaint.setAntiAlias(true);
        mAxisPaint.setDither(true);
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setColor(color);
        return mAxisPaint;
    }

    /**
     * 当点击扫描判断是否在点上
     * @param downX
     * @param downY
     */
    public void setOnTouchEvent(float downX, float downY) {
        // Compares downX/downY against each point's getXSize/getYSize using isNearByPoint and sets
        // every flag to the result. A touch near no point clears the selection. Redraws only when
        // some flag changed.
        boolean isTouch = false;
        for(int i=0;i<drawPoints.size();i++){
            PointValue pointValue = drawPoints.get(i);
            boolean isTouchThis = pointValue.isNearByPoint(downX,downY,pointValue.getXSize(),pointValue.getYSize());
            if(pointValue.isChoose() != isTouchThis){
                isTouch = true;
                pointValue.setChoose(isTouchThis);
            }
        }

        if(isTouch){
            invalidate();
        }
    }

}
