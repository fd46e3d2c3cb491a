/*
 * Shows one resource's day as a vertical timeline where 1 step is one hour and y = step ×
 * itemHeight, and lets the user long-press and drag to pick a free time range in half-hour units.
 * initConfig must come first: it stores the ResourceItemBean whose itemHeight every step
 * calculation divides by, and builds the occupied blocks. Touches go through dispatchTouchEvent: a
 * 500 ms long press starts drag mode and shows reserveView, moves grow the block downward while
 * checkIsOccupy blocks entry into booked ranges, and release reports the start and end as
 * "HH:mm:ss" strings. Taps on occupied blocks are passed on so their click listeners open the
 * booked record.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.hybrid.util.ActivityUtil;
import com.jw.iworker.module.resourceManage.bean.ResourceDetailBean;
import com.jw.iworker.module.resourceManage.listener.OnDragTimeSelectedListener;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 所有的时间公式：
 *  1 step = 1.0份 = 1 个小时
 *  0.5 step = 0.5 = 30分钟
 *
 * y = step * itemHeiht;
 * 以下方法和属性都是基于step 表示
 * </pre>
 */
public class SingleTargetTimeView extends FrameLayout{
    /**
     * Pixels a finger may move before the pending long press is cancelled and the gesture counts
     * as a scroll.
     */
    private static final int TOUCH_SLOP = 20;
    private int mDownY;

    private int mLastX;

    /**
     * Set once the finger passes TOUCH_SLOP before drag mode starts; later MOVE events are then
     * not consumed.
     */
    private boolean isMoved;
    private boolean isReleased;
    /**
     * True from a successful long press until removeLongCallback; only in this state do MOVE
     * events resize the block.
     */
    private boolean isDragStatus;
    /**
     * When false, the long-press runnable returns at once, so no drag can start.
     */
    private boolean isAllowAction = true;


    private ResourceItemBean resourceItemBean;
    private OnDragScrollListener onDragScrollListener;
    private OnDragTimeSelectedListener onSelectedTimeListener;

    private Paint linePaint;
    private TextView reserveView;
    private FrameLayout.LayoutParams revesvrLayoutParams;
    private Runnable mLongPressRunnable;

    private int mStartY;
    private int curMoveY;
    private int curRawY;

    /**
     * -1 means no drag start is fixed yet; getDragYpointOutStep and checkIsOccupy both test for
     * it, and removeLongCallback restores it.
     */
    private double startStep = -1;
    private double endStep;

    /**
     * Kept in step with occoupViews: entry i holds the half-hour-aligned [start, end) steps of
     * block i.
     */
    private List<View> occoupViews = new ArrayList<View>();
    private List<double[]> occupyStepArr = new ArrayList<double[]>();


    public SingleTargetTimeView(Context context) {
        super(context);
        init();
    }

    public SingleTargetTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleTargetTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setWillNotDraw(false);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#cccccc"));
        linePaint.setStrokeWidth(1);

        reserveView = new TextView(getContext());
        revesvrLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        reserveView.setLayoutParams(revesvrLayoutParams);
        reserveView.setTextColor(Color.WHITE);
        reserveView.setGravity(Gravity.CENTER);

        // Runs 500 ms after ACTION_DOWN unless a release or a move beyond the slop removed it
        // first.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if(!isAllowAction){
                    return;
                }
                if(!isReleased && !isMoved){
                    // Removing before adding keeps reserveView from being added twice and makes it
                    // the last child, so it draws over the occupied blocks.
                    removeView(reserveView);
                    addView(reserveView);
                    // A long press inside a booked half hour leaves the view attached but with
                    // zero height and no drag mode.
                    if(checkIsOccupy(mDownY)){
                        return;
                    }
                    isDragStatus = true;
                    double[] ds = getDragYpointOutStep(mDownY);
                    startStep = ds[0];
                    endStep = ds[1];
                    setTargetBlock(startStep, endStep);
                }
            }
        };
    }
    //根据point算出起止step，按0.5的步长对齐
    private double[] getDragYpointOutStep(int ypoint){
        // With itemHeight 88 and ypoint 1210: step 13.75, floor 13, fraction 0.75, so a new start
        // is 13.5 and the end is 14. Once startStep is set, only the end moves, so the block
        // stretches from the fixed start down to the half hour under the finger.
        double[] ds = new double[2];
        double step = ypoint * 1.0 /resourceItemBean.getItemHeight();
        double forceStep = Math.floor(step);
        double decimalNum = getFloatDecimalNum(step);

        if(startStep == -1){
            if(decimalNum < 0.5){
                ds[0] = forceStep;
            }else{
                ds[0] = forceStep + 0.5;
            }
        }else{
            ds[0] = startStep;
        }
        if(decimalNum < 0.5){
            ds[1] = forceStep + 0.5;
        }else{
            ds[1] = forceStep + 1;
        }
        return ds;
    }

    //获取step的小数部分
    private double getFloatDecimalNum(double num){
        return num - Math.floor(num);
    }


    private void setTargetBlock(double startStep, double endStep) {
        // Steps become pixels; with itemHeight 88, steps 13.5 to 14 give topMargin 1188 and height
        // 44.
        double top = startStep * resourceItemBean.getItemHeight();
        int y = (int) top;
        int h = (int)(endStep * resourceItemBean.getItemHeight() - top);
        // 设置高度，与Y坐标
        revesvrLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        revesvrLayoutParams.topMargin = y;
        reserveView.setLayoutParams(revesvrLayoutParams);
        // Kept so the scroll listener learns where the selected block begins.
        mStartY = y;
    }

    private void dragAction(){
        // Only positions below the press point and inside the view count, so dragging upward or
        // past the bottom leaves the block unchanged.
        if(curMoveY > mDownY && curMoveY < this.getMeasuredHeight()){
            if(checkIsOccupy(curMoveY)){
                return;
            }
            double[] ds = getDragYpointOutStep(curMoveY);
            startStep = ds[0];
            endStep = ds[1];
            setTargetBlock(startStep, endStep);
            if(onDragScrollListener != null){
                int i = 0;
                if(resourceItemBean != null){
                    i = resourceItemBean.getPosition();
                }
                // Passes the item position, the block top, the finger y in this view and its raw
                // screen y, in that order.
                onDragScrollListener.onDragScroll(i, mStartY, curMoveY, curRawY);
            }
        }
    }

    private boolean checkIsOccupy(int curMoveY) {
        // The half-hour slot under y is compared with every booked range.
        double[] ds = getOneStepOutPoint(curMoveY);
        if(ds[0] == ds[1]){
            return false;
        }
        boolean isOccupy = false;

        for(double[] occupy : occupyStepArr){
            // The slot lies inside a booked range, for example slot 14 to 14.5 within 13.5 to
            // 15.5.
            if(ds[0] >= occupy[0]
                    && ds[1] <= occupy[1]){
                isOccupy = true;
                break;
            }
            //如果在drag中，开始点没有被占用，但是突然进入了占用区域
            if(startStep != -1){
                // Stops a drag from crossing a booked block: with startStep 12 and a block from
                // 13.5, any slot at 13.5 or later is refused, even one past the block's end.
                if(startStep < occupy[0] && ds[0] >= occupy[0]){
                    isOccupy = true;
                    break;
                }
            }
        }
        return isOccupy;
    }

    /**
     * Unlike getDragYpointOutStep, ignores startStep and always returns the single half-hour slot
     * holding y; y 1210 with itemHeight 88 gives 13.5 to 14.
     */
    private double[] getOneStepOutPoint(int curMoveY) {
        double[] ds = new double[2];
        double step = curMoveY * 1.0 /resourceItemBean.getItemHeight();
        double forceStep = Math.floor(step);
        double decimalNum = getFloatDecimalNum(step);

        if(decimalNum < 0.5){
            ds[0] = forceStep;
        }else{
            ds[0] = forceStep + 0.5;
        }
        if(decimalNum < 0.5){
            ds[1] = forceStep + 0.5;
        }else{
            ds[1] = forceStep + 1;
        }
        return ds;
    }

    public void initConfig(ResourceItemBean config){
        // Null is ignored and the earlier config is kept.
        if(config != null){
            this.resourceItemBean = config;
            reserveView.setBackgroundColor(config.getDragBgColor());
            drawOccupyBlock();
        }
    }

    public ResourceItemBean getConfig(){
        return resourceItemBean;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAction(canvas);
    }

    private void drawAction(Canvas canvas) {
        drawRightLine(canvas);
    }

    /**
     * The two step lists are cleared before each rebuild, so the occupy checks use only the
     * current items.
     */
    public void drawOccupyBlock(){
        occupyStepArr.clear();
        occoupViews.clear();
        if(this.resourceItemBean != null && this.resourceItemBean.getOccupyItems() != null && this.resourceItemBean.getOccupyItems().size() > 0){
            List<ResourceDetailBean.OccupyBean> oc = this.resourceItemBean.getOccupyItems();
            for(ResourceDetailBean.OccupyBean o : oc){
                // Time to pixels is hour × itemHeight plus minutes/60 × itemHeight; 13:30 with
                // itemHeight 88 is 1144 + 44 = 1188.
                int t = (int)(DateUtils.getHourForTime(o.getStartTime()) * resourceItemBean.getItemHeight() +
                        DateUtils.getMinForTime(o.getStartTime())/60.f * resourceItemBean.getItemHeight());
                int endt = (int)(DateUtils.getHourForTime(o.getEndTime()) * resourceItemBean.getItemHeight() +
                        DateUtils.getMinForTime(o.getEndTime())/60.f * resourceItemBean.getItemHeight());
                int b = endt;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, b - t);
                TextView tv = new TextView(getContext());
                tv.setSingleLine(true);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setBackgroundColor(resourceItemBean.getOccupyBgColor());
                String title = "";
                // The "name: " prefix appears only when a title exists; with no title the block
                // shows empty text.
                String prefix = o.getBuildName() != null ? o.getBuildName() + ": " : "";
                if(o.getTitle() != null){
                    title = prefix + o.getTitle();
                }
                tv.setText(title);
                tv.setGravity(Gravity.CENTER);
                lp.topMargin = t;
                tv.setBackgroundResource(R.drawable.bg_resource_occupy);
                this.addView(tv, lp);
                // If dataId does not parse as a long, the block gets no click listener but is
                // still shown and still counts as occupied.
                try {
                    final long dataId = Long.parseLong(o.getDataId());
                    final String objectKey = o.getObjectKey();
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ToolsAllTemplateDetailActivity.class);
                            intent.putExtra("object_key", objectKey);
                            intent.putExtra("data_id", dataId);
                            ActivityUtil.toActivity(getContext(), intent);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                occoupViews.add(tv);
                double[] ds = calculateOccoupStep(t, endt);
                occupyStepArr.add(ds);
            }
        }
    }

    /** 计算占用的时间对应为步长对应的时间
     * 1  0.5   得到step的left 和 right
     * for example:
     *  13.5  到 15.5 步长为 13.5 到 15.5
     *  13  到 15 步长为 13 到 15 (0.5 步长)
     */
    private double[] calculateOccoupStep(int left, int right) {
        // The start snaps down to a half hour, and any non-zero end fraction rounds up to the next
        // half hour. With itemHeight 88, pixels 1188 to 1364 give 13.5 to 15.5; an end at 15:10
        // also gives 15.5, and one at 15:45 gives 16.
        double[] ds = new double[2];
        // The block edges are in pixels, so dividing by itemHeight gives steps.
        double step = left * 1.0 /resourceItemBean.getItemHeight();//在第step个item
        double floor = Math.floor(step);
        double decimalNum = getFloatDecimalNum(step);
        double offset = decimalNum >= 0.5 ? 0.5 : 0;
        ds[0] = floor + offset;

        double endStep = right * 1.0 /resourceItemBean.getItemHeight();
        double floor1 = Math.floor(endStep);
        double decimalNum1 = getFloatDecimalNum(endStep);

        // A zero-length block still takes a half-hour slot: 1188 to 1188 with itemHeight 88
        // becomes 13.5 to 14.
        if(step == endStep){//如果无法超过step， 直接跳过到下一step
            if(offset == 0){
                ds[1] = floor1 +0.5;
            }else{
                ds[1] = floor1 +1;
            }

        }else{
            ds[1] = floor1 + (decimalNum1 == 0 ? 0 : (decimalNum1 <= 0.5 ? 0.5 : 1));
        }
        return ds;
    }

    private void drawRightLine(Canvas canvas) {
        if(resourceItemBean != null){
            // The "<=" draws timeIntervalNum + 1 lines, one per hour boundary; 24 intervals give
            // lines at 0 through 24 × itemHeight.
            for(int i = 0; i <= resourceItemBean.getTimeIntervalNum();i++){
                canvas.drawLine(0, i * resourceItemBean.getItemHeight(), getMeasuredWidth(),
                        i * resourceItemBean.getItemHeight(), linePaint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on a booked block goes to the children so its click listener can fire;
                // no long press is scheduled.
                if(isTouchPointInOccoupView(ev.getRawX(), ev.getRawY())){
                    return super.dispatchTouchEvent(ev);
                }
                mLastX = x;
                mDownY = y;
                this.isReleased = false;
                this.isMoved = false;
                this.postDelayed(mLongPressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                if(this.isMoved){
                    // Once the gesture is a scroll, returning false stops this view from consuming
                    // further moves.
                    return false;
                }
                if ((Math.abs(mLastX - x) > TOUCH_SLOP
                        || Math.abs(mDownY - y) > TOUCH_SLOP) && !isDragStatus) {
                    isMoved = true;
                    //移动了就取消监听
                    removeLongCallback();
                }
                if(isDragStatus){
                    curRawY = (int) ev.getRawY();
                    // Keeps scrolling parents from taking the gesture while the block is being
                    // resized.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    curMoveY = y;
                    dragAction();
                }

                // MOVE is consumed here without reaching children.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.isReleased = true;
                // Runs before the occupied-view check, so a drag released over a booked block is
                // still reported.
                removeLongCallback();
                if(isTouchPointInOccoupView(ev.getRawX(), ev.getRawY())){
                    return super.dispatchTouchEvent(ev);
                }
                break;
        }
        return true;
    }

    /**
     * Takes raw screen coordinates and compares them with each block's on-screen rectangle, edges
     * included.
     */
    private boolean isTouchPointInOccoupView(float x, float y){
        for(View view : occoupViews){
            //view相对屏幕左上角（0,0）的坐标点
            int[] location = new int[2] ;
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            if (y>= top && y <= bottom &&
                    x >= left && x <= right) {
                return true;
            }
        }
        return false;
    }

    public void reset(){
        this.removeAllViews();
    }

    public void refresh(){
        drawOccupyBlock();
    }

    /**
     * Called on a move beyond the slop, where isReleased is false and the pending press is only
     * cancelled, and on release or cancel, where the selection is also reported.
     */
    private void removeLongCallback(){
        removeCallbacks(mLongPressRunnable);
        if(this.isReleased){
            // The block is collapsed, not removed; its layout params still belong to reserveView
            // after setTargetBlock.
            revesvrLayoutParams.height = 0;
            this.requestLayout();
            // A release with no drag leaves startStep at -1, so no selection is reported.
            if(onSelectedTimeListener != null && startStep != -1) {
                int position = 0;
                if(resourceItemBean != null){
                    position = resourceItemBean.getPosition();
                }
                String startTime = stepConverTime(startStep);
                String endTime =  stepConverTime(endStep);
                // A block ending at step 24 would read "24:00:00", so the end is kept inside the
                // same day.
                if(endTime.equals("24:00:00")){
                    endTime = "23:59:59";
                }
                onSelectedTimeListener.onTimeSelected(position, startTime, endTime);
            }
        }
        curMoveY = 0;
        isDragStatus = false;
        // Clearing the start makes the next long press choose a new start.
        startStep = -1;
    }


    //根据步长 转成字符串 类似 12:00:00
    private String stepConverTime(double step){
        // Step 13.5 gives hour 13 and minute 30, so "13:30:00"; 9 gives "09:00:00". Both parts are
        // zero-padded to two digits.
        double d = getFloatDecimalNum(step);
        int h = (int) Math.floor(step * 1.0);
        int min = (int)(d * 60);
        String times = Integer.toString(h);
        String timems = Integer.toString(min);
        times = times.length() < 2 ? "0" + times : times;
        timems = timems.length() < 2 ? "0" + timems : timems;
        return times +":" +timems+":00";
    }

    public void setIsAllowAction(boolean isAllow){
        isAllowAction = isAllow;
    }

    public interface OnDragScrollListener{
        void onDragScroll(int pos, int dragStartY, int curMoveY, int rawY);
    }


    /**
     * Per-row settings: itemHeight is the pixel height of one hour, 44 dp by default, and
     * timeIntervalNum is the number of hour rows, 24 by default.
     */
    public static class ResourceItemBean{
        //第几个item
        private int position;
        //一个小时的px值
        private int itemHeight = ViewUtils.dip2px(44);
        //时间总个数
        private int timeIntervalNum = 24;
        //选中后item条目显示内容
        private String title;
        //drag模式下背景色
        private int dragBgColor;
        //占用时间块 背景色
        private int occupyBgColor;
        //占用时间块 bean
        private List<ResourceDetailBean.OccupyBean> occupyItems;


        public int getOccupyBgColor() {
            return occupyBgColor;
        }

        public void setOccupyBgColor(int occupyBgColor) {
            this.occupyBgColor = occupyBgColor;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        public int getTimeIntervalNum() {
            return timeIntervalNum;
        }

        public void setTimeIntervalNum(int timeIntervalNum) {
            this.timeIntervalNum = timeIntervalNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDragBgColor() {
            return dragBgColor;
        }

        public void setDragBgColor(int dragBgColor) {
            this.dragBgColor = dragBgColor;
        }

        public List<ResourceDetailBean.OccupyBean> getOccupyItems() {
            return occupyItems;
        }

        public void setOccupyItems(List<ResourceDetailBean.OccupyBean> occupyItems) {
            this.occupyItems = occupyItems;
        }
    }


    public void setOnDragScrollListener(OnDragScrollListener onDragScrollListener) {
        this.onDragScrollListener = onDragScrollListener;
    }

    public void setOnDragTimeSelectedListener(OnDragTimeSelectedListener onSelectedTimeListener){
        this.onSelectedTimeListener = onSelectedTimeListener;
    }
}
