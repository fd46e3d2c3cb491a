/*
 * Draws one day of a month calendar grid as a custom view and reports taps or Enter presses on it
 * through a callback. A caller builds the cell with a fixed pixel size, then sets its date with
 * setDate and its per-day counts with setDataShedule before it is drawn. onDraw paints in layers:
 * the background fill, the selected bitmap or today frame, the small type icons along the top, the
 * day number with its status points, and the bottom divider. The icon and background bitmaps are
 * static and shared by every cell, so building any cell of a new size replaces them for all cells,
 * and recycleBitmap releases them for all cells.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.ScheduleIndex;
import com.jw.iworker.util.FileUtils;

import java.util.Calendar;

public class DateWidgetDayCell extends View
{
    /**
     * Callback fired by doItemClick, which runs on a touch release and on the Enter or D-pad
     * centre key.
     */
    public  interface OnItemClick
    {
        void OnClick(DateWidgetDayCell item);
    }
    /**
     * Length in milliseconds of the fade-in started on touch down; it is public and mutable, so
     * changing it affects every later touch on every cell.
     */
    public static int ANIM_ALPHA_DURATION=500;
    private static final String TAG="DateWidgetDayCell";
    private ScheduleIndex mScheduleNewData;
    /**
     * Alpha out of 255 applied to the day number of days outside the shown month; 51 is about 20
     * percent opacity.
     */
    private int iAlphaInactiveMonth=51;
    private int iDateYear=0;
    private int iDateMonth=0;
    private int iDateDay=0;
    private int iDayOfWeek=0;
    private OnItemClick itemClick=null;
    private  Paint pt;
    private RectF rect = new RectF();
    private  String sDate = "";
    private boolean bSelected = false;
    private boolean bIsActiveMonth = false;
    private boolean bToday = false;
    /**
     * True between a touch down and its up or cancel; IsViewFocused treats this as focus so the
     * pressed cell redraws as focused.
     */
    private boolean bTouchedDown = false;
    private boolean mIsRestDay=false;
    private   String mIsHolidayName;
    private float mTextSize;
    private float mMarginBottom;
    private float mRoundDocR;
    private float mLineWidth;
    private float mLineMargin;
    private Resources mResources;
    private float density;

    //  背景颜色
    public static final int iColorBkg=Color.WHITE;
    public static final int iColorBkgHoliday=0xffAAAAAA;
    //  日期文字颜色
    public static final int iColorText=0xff3D3D3D;
    //  选中的背景的结束颜色
    public static final int iColorBkgSelectedDark=0xff7389A5;
    //  选中的背景的开始颜色
    public static final int iColorBkgSelectedLight=0xff0071E3;
    //  今日 背景颜色
    public static final int iColorBkgToday=Color.WHITE;
    //    选中的文字颜色
    public static final int iColorTextSelected=Color.WHITE;
    //    今日的文字颜色
    public static final int iColorTextToday=Color.WHITE;
    //    选中byTouched 或 KEYEVENT后的文字颜色(获取焦点)
    public static final int iColorTextFocused=0xff221100;
    //    日期文字透明颜色
    public static final int iColorTextAlpha=0x33293649;
    //   日期焦点背景色1
    public static final int iColorBkgFocusLight=0xffFF0000;
    //   日期焦点背景色2
    public static final int iColorBkgFocusDark=0xff00FF00;
    private static final int mColorBlack= Color.BLACK;
    private static final int mColorWhite=Color.WHITE;
    private static final int mColorGray=Color.GRAY;
    private static final int mColorLineWhite=0xFFE9E9EC;
    private static final int mColorLineGray=0xFF9FA2AC;
    public static final int iColorRoundBg=0xFF293649;
    private static final int mIsHolidayTextColor = 0xFFA0A0A0;

    public static final int mColorBlue_Top=0xFF61A7ED;
    public static final int mColorBlue_Bottom=0xFF0071E3;
    private static final int mColorBlue_Center=0xFF2E86E8;

    /**
     * Compared by drawItemPoint with both the task state and the task-flow state of the day's data
     * to choose the point colour.
     */
    public static final int TASK_STATE_HAS_UNCOMPLETE = 0;
    public static final int TASK_STATE_HAS_ALL_COMPLETE = 1;
    public static final int TASK_STATE_HAS_OVERTIME = 2;

    /**
     * Only this bitmap's null, recycled and size state is checked in the constructor, so it
     * decides whether the whole shared set is decoded again.
     */
    private static Bitmap sNormalBitmap=null;
    private static Bitmap sSelectBitmap;
    private static Bitmap sCrrentDayBitmap;
    private static Bitmap sBottomLineBitmap;
    private static Bitmap sSmallDayWorkPlanBitmap;
    private static Bitmap sSmallWeekWorkPlanBitmap;
    private static Bitmap sSmallMonthWorkPlanBitmap;
    private static Bitmap sSmallAttendBitmap;
    private static Bitmap sTaskPointBitmap;
    private static Bitmap sTaskPointWhiteBitmap;
    private static Bitmap sTaskPointGrayBitmap;
    private static Bitmap mBluePointBit;
    private static Bitmap mGreenPointBit;
    private static Bitmap mRedPointBit;
    private static Bitmap mLeaveBit;
    private static Bitmap mTaskFlowBit;

    /**
     * These values equal Calendar.SUNDAY and Calendar.SATURDAY, so they can be compared with a
     * Calendar day-of-week value.
     */
    public static final int DEFALT_SUNDAY = 1;
    public static final int DEFALT_SATURDAY = 7;


    /**
     * Reads all sizes from dimension resources, so they are already in pixels for the current
     * screen density. showWidth and showHeight are truncated to int both for the layout params and
     * for the shared bitmap sizes, so a cell of 40.9 by 50.2 is laid out and checked as 40 by 50.
     */
    public DateWidgetDayCell(Context context, float showWidth, float showHeight)
    {
        super(context);
        mResources = context.getResources();
        density = mResources.getDisplayMetrics().density;
        mTextSize = mResources.getDimension(R.dimen.font_size_14sp);
        mMarginBottom = mResources.getDimension(R.dimen.activity_8dp);
        mRoundDocR = mResources.getDimension(R.dimen.item_red_point);
        mLineWidth = mResources.getDimension(R.dimen.activity_two);
        mLineMargin = mResources.getDimension(R.dimen.zero);
        pt=new Paint();
        setFocusable(true);

        setLayoutParams( new LinearLayout.LayoutParams((int)showWidth, (int)showHeight));
        // Shared bitmaps are decoded once and reused by all cells of the same size
        if (sNormalBitmap==null||sNormalBitmap.isRecycled()||sNormalBitmap.getWidth()!=(int)showWidth||sNormalBitmap.getHeight()!=(int)showHeight){
            sNormalBitmap=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_jw_schdule_nomal_bg),(int)showWidth, (int)showHeight, false);
            sSelectBitmap=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_jw_schdule_select_bg),(int)showWidth, (int)showHeight, false);
            sCrrentDayBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_jw_schedule_current_day_bg),(int)showWidth, (int)showHeight, false);
            // The divider is scaled to the cell width and one pixel high, matching drawLine, which
            // places it on the last pixel row.
            sBottomLineBitmap =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_jw_schedule_line),(int)showWidth, 1, false);
            // Point and logo bitmaps keep their resource size; only the background bitmaps are
            // scaled to the cell.
            sTaskPointBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_jw_schedule_black_point));
            sTaskPointWhiteBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_jw_schedule_white_point));
            sTaskPointGrayBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_jw_schedule_gray_point));
            mGreenPointBit=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.iworker_schedule_green_point));
            mBluePointBit=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.iworker_schedule_blue_point));
            mRedPointBit=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.iworker_schedule_red_point));
            sSmallAttendBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_jw_attend_small_logo));
            sSmallDayWorkPlanBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_jw_day_workplan_small_logo));
            sSmallWeekWorkPlanBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_jw_week_workplan_small_logo));
            sSmallMonthWorkPlanBitmap=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_jw_month_workplan_small_logo));
            mTaskFlowBit=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.iworker_schedule_taskflow_point));
            mLeaveBit=Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.iworker_schedule_leave_point));
        }

    }

    /**
     * Stores the day's counts and states without redrawing, so callers must invalidate the cell
     * themselves for a change after it is shown to appear; null means no icons and no points.
     */
    public void setDataShedule(ScheduleIndex scheduleIndex){
        this.mScheduleNewData= scheduleIndex;
    }

    public ScheduleIndex getSchduleInex(){
        return mScheduleNewData;
    }

    public boolean getSelected()
    {
        return bSelected;
    }
    /**
     * Redraws only when the value actually changes, so setting the same state repeatedly costs no
     * redraw.
     */
    public  void setSelected(boolean selected)
    {
        if(this.bSelected !=  selected)
        {
            this.bSelected = selected;
            invalidate();
        }
    }

    /**
     * Stores the values without redrawing. The day becomes the text drawn, for example 5 gives
     * "5". The cell counts as part of the shown month only when month equals activeMonth, so both
     * must use the same numbering. getDate passes month straight into Calendar.MONTH, which counts
     * from zero.
     */
    public  void setDate(int year, int month,int day, boolean bToday, int activeMonth,int dayOfWeek,boolean isRestDay,String isHolidayName)
    {

        this.iDateYear = year;
        this.iDateMonth = month;
        this.iDateDay = day;
        this.sDate = Integer.toString(day);
        this.bIsActiveMonth = this.iDateMonth == activeMonth;
        this.bToday = bToday;
        this.iDayOfWeek =dayOfWeek;
        mIsRestDay = isRestDay;
        mIsHolidayName = isHolidayName;
    }
    public void setItemClick(OnItemClick item)
    {
        this.itemClick=item;
    }

    /**
     * ascent is negative above the baseline, so negating it and adding descent gives the full
     * glyph height; for ascent -14 and descent 4 this returns 18. It reads the shared paint, so it
     * only matches the day number after drawDayNumber has set the text size.
     */
    private int getTextHeight()
    {
        float top = -pt.ascent();
        float bottom =   pt.descent();

        return (int) (top + bottom);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean res=super.onKeyDown(keyCode,event);
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                doItemClick();
                break;
        }

        return res;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean res=super.onKeyUp(keyCode,event);
        return res;
    }
    public void doItemClick()
    {
        if(itemClick!=null)
            itemClick.OnClick(this);
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }
    /**
     * clear() first resets hour, minute and the other fields, so the result is midnight of the
     * cell's date rather than carrying the current time.
     */
    public  Calendar getDate()
    {
        Calendar Date = Calendar.getInstance();
        Date.clear();
        Date.set(Calendar.YEAR, this.iDateYear);
        Date.set(Calendar.MONTH, this.iDateMonth);
        Date.set(Calendar.DAY_OF_MONTH, this.iDateDay);
        return Date;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        rect.set(0, 0, w, h);
        boolean hasFocus = IsViewFocused();
        drawDayView(canvas, hasFocus);
        drawItemBg(canvas, rect);
        drawTypeLogo(canvas);
        drawDayNumber(canvas,hasFocus);
        drawLine(canvas);

    }

    /**
     * Draws the shared one-pixel divider on the bottom row; the colour set here is ignored for an
     * opaque bitmap but left on the shared paint.
     */
    private void drawLine(Canvas canvas){
        pt.setColor(mColorLineGray);
        canvas.drawBitmap(sBottomLineBitmap,rect.left,rect.height()-1,pt);
    }

    /**
     * A selected cell gets the blue gradient fill. A cell that is only focused or pressed gets no
     * fill at all. Any other cell is filled with getColorBkg, which here is white both for today
     * and for other days. The shader is cleared afterwards because the same paint draws the day
     * number next and would otherwise be tinted by the gradient.
     */
    private void drawDayView(Canvas canvas,boolean bHasFocus)
    {
        LinearGradient resBK=null;
        if(bSelected||bHasFocus)
        {
            if(bSelected)
                resBK = getSelectRectGradient();
            if(resBK!=null)
            {
                pt.setShader(resBK);
                canvas.drawRect(rect, pt);
            }
            pt.setShader(null);
        }
        else
        {
            pt.setColor(getColorBkg(bToday));
            canvas.drawRect(rect,pt);
        }
    }

    /**
     * Draws a black frame of mLineWidth along all four edges of a selected cell, using its own
     * paint so the shared one is untouched.
     */
    private void drawSelectRect(Canvas canvas){
        if (bSelected) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(mLineWidth);
            canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);//top

            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);//right

            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);//left

            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);//bottom

        }
    }
    /**
     * Vertical gradient over the cell: the top blue holds for the upper half, then fades to the
     * darker blue at the bottom; CLAMP keeps the end colours past the rectangle.
     */
    private LinearGradient getSelectRectGradient(){
        return new LinearGradient(rect.left,rect.top,rect.left,rect.bottom,new int[]{mColorBlue_Top,mColorBlue_Top,mColorBlue_Bottom},new float[]{0.0f,0.5f,1.0f},Shader.TileMode.CLAMP);
    }
    /**
     * Same vertical layout as the selection gradient: grey at the top, fading to the light line
     * colour by the middle.
     */
    private LinearGradient getLineLinearVerticalGradient(){
        return new LinearGradient(rect.left,rect.top,rect.left,rect.bottom,new int[]{mColorLineGray,mColorLineWhite,mColorLineWhite},new float[]{0.0f,0.5f,1.0f},Shader.TileMode.CLAMP);
    }
    /**
     * Horizontal counterpart: light colour across the left half, fading to grey at the right edge.
     */
    private LinearGradient getLineLinearHorizontalGradient(){
        return new LinearGradient(rect.left,0,rect.right,0,new int[]{mColorLineWhite,mColorLineWhite,mColorLineGray},new float[]{0.0f,0.5f,1.0f},Shader.TileMode.CLAMP);
    }
    /**
     * The selected bitmap is drawn over the gradient from drawDayView. Today gets a 2-pixel stroke
     * inset by 2 pixels so the frame stays inside the cell bounds and is not clipped.
     */
    private void drawItemBg(Canvas canvas,RectF rect)
    {
        if (bSelected){
            canvas.drawBitmap(sSelectBitmap,rect.left,rect.top,null);
        }

        if (bToday) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(0xFF0085CB);
            canvas.drawRect(rect.left + 2, rect.top + 2, rect.right - 2, rect.bottom - 2, paint);
        }

    }

    /**
     * The status point takes one colour, chosen in priority order: red if either task or task-flow
     * state is overtime, else green if either is all complete, else blue if either is uncomplete.
     * Its x is centred using the black point's width, so the coloured points are assumed to be the
     * same size. Leave and task-flow markers are centred at one quarter and three quarters of the
     * width; for a 100-pixel cell that is x 25 and x 75.
     */
    private void drawItemPoint(Canvas canvas,int centerx, int bottomy)
    {
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        int left = centerx-(sTaskPointBitmap.getWidth()>>1);
        int top =bottomy-4;
        float width = rect.width();
        if (mScheduleNewData!=null){
            if (mScheduleNewData.getAll_task_state()==TASK_STATE_HAS_OVERTIME || mScheduleNewData.getAll_taskflow_state()==TASK_STATE_HAS_OVERTIME){
                canvas.drawBitmap(mRedPointBit,left,top,paint);
            }else if (mScheduleNewData.getAll_task_state()==TASK_STATE_HAS_ALL_COMPLETE|| mScheduleNewData.getAll_taskflow_state()==TASK_STATE_HAS_ALL_COMPLETE){
                canvas.drawBitmap(mGreenPointBit,left,top,paint);
            }
            else if (mScheduleNewData.getAll_task_state()==TASK_STATE_HAS_UNCOMPLETE|| mScheduleNewData.getAll_taskflow_state()==TASK_STATE_HAS_UNCOMPLETE){
                canvas.drawBitmap(mBluePointBit,left,top,paint);
            }
            if (mScheduleNewData.getLeave() >0){
                canvas.drawBitmap(mLeaveBit,width/4*1f-mLeaveBit.getWidth()/2,top,paint);
            }
            if (mScheduleNewData.getTaskflow()>0){
                canvas.drawBitmap(mTaskFlowBit,width/4*3f-mTaskFlowBit.getWidth()/2,top,paint);
            }

        }
    }

    /**
     * The width is split into four equal slots, and each icon is centred in its slot, 10 pixels
     * below the top. Attendance uses slot 0 and day, week and month plans use slots 1 to 3. For a
     * 100-pixel cell a slot is 25, and a 15-pixel day icon gets offset (25-15)>>1 = 5, so it is
     * drawn at x 30. Each icon appears only when its count is positive.
     */
    public void drawTypeLogo(Canvas canvas){
        if (mScheduleNewData!=null){
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);

            final float smallItemWidth = (int) rect.width()>>2;
            final float top=rect.top+10;
            if (mScheduleNewData.getDay()>0){
                int width = ((int) (smallItemWidth-DateWidgetDayCell.sSmallDayWorkPlanBitmap.getWidth()))>>1;
                canvas.drawBitmap(DateWidgetDayCell.sSmallDayWorkPlanBitmap,smallItemWidth+width,top,paint);
            }
            if (mScheduleNewData.getWeek()>0){
                int width = ((int) (smallItemWidth-DateWidgetDayCell.sSmallWeekWorkPlanBitmap.getWidth()))>>1;
                canvas.drawBitmap(DateWidgetDayCell.sSmallWeekWorkPlanBitmap,smallItemWidth*2+width,top,paint);
            }
            if (mScheduleNewData.getMonth()>0){
                int width = ((int) (smallItemWidth-DateWidgetDayCell.sSmallMonthWorkPlanBitmap.getWidth()))>>1;
                canvas.drawBitmap(DateWidgetDayCell.sSmallMonthWorkPlanBitmap,smallItemWidth*3+width,top,paint);
            }
            if (mScheduleNewData.getAttend()>0){
                int width = ((int) (smallItemWidth-DateWidgetDayCell.sSmallAttendBitmap.getWidth()))>>1;
                canvas.drawBitmap(DateWidgetDayCell.sSmallAttendBitmap,width,top,paint);
            }
        }

    }

    /**
     * The paint is fully reset here because it is shared with the background and divider drawing.
     */
    public void drawDayNumber(Canvas canvas,boolean bHasFocus)
    {

        pt.setTypeface(Typeface.SANS_SERIF);
        pt.setAntiAlias(true);

        pt.setShader(null);
        pt.setFakeBoldText(true);

        pt.setTextSize(mTextSize);

        int textWidth = (int) pt.measureText(sDate);


        int Xpos = (int)rect.right - textWidth;
        int Ypos = (int)rect.bottom -(int) pt.ascent();

        float textYPos =(int) rect.height()- getTextHeight();

        int textXPos = (int)rect.width() - (int) pt.measureText(sDate);
        textYPos=(int)rect.height()-getTextHeight();
        // setColor also sets the paint alpha from the colour, so the inactive-month alpha below
        // must come after it or it would be overwritten.
        pt.setColor(getTextColor( ));

        // Points are drawn only when the day has tasks or task flows. They are placed half a text
        // height plus 10 pixels below the vertical centre, so they sit under the number.
        if(mScheduleNewData!=null&&(mScheduleNewData.getTask()>0||mScheduleNewData.getTaskflow()>0)){
            drawItemPoint(canvas,(int)rect.width()/2,(int)rect.height()/2+getTextHeight()/2+10);
        }
        if (!bIsActiveMonth) {
            pt.setAlpha(iAlphaInactiveMonth);
        }
        pt.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment x is the horizontal middle, and y is the baseline, so the digits
        // sit just above the vertical centre of the cell.
        canvas.drawText(sDate,rect.width() / 2,rect.height() / 2,pt);

    }

    public boolean IsViewFocused()
    {
        return isFocused() || bTouchedDown;
    }
    /**
     * Returning true for down is what keeps the up or cancel of the same gesture coming to this
     * view. Only up fires the click, so a cancelled gesture never does. Other actions, such as
     * moves, return false.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean bTouched = false;

        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.bTouchedDown = true;
            invalidate();
            startAlphaAnimIn(this);
            bTouched = true;
        }

        if(event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            this.bTouchedDown = false;
            invalidate();
            bTouched=true;
        }
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            this.bTouchedDown = false;
            invalidate();
            doItemClick();
            bTouched=true;
        }


        return bTouched;
    }

    /**
     * Fades the view from half to full opacity over ANIM_ALPHA_DURATION, giving the press
     * feedback.
     */
    public static void startAlphaAnimIn(View view)
    {
        AlphaAnimation anim = new AlphaAnimation(0.5F, 1.0F);
        anim.setDuration(ANIM_ALPHA_DURATION);
        anim.startNow();
        view.startAnimation(anim);
    }

    public  int getiDateMonth()
    {
        return iDateMonth;
    }
    /**
     * Changes only the month used by getDate; bIsActiveMonth keeps the value computed in setDate.
     */
    public void setiDateMonth(int iDateMonth)
    {
        this.iDateMonth = iDateMonth;
    }

    /**
     * Today takes precedence over selection. onDraw only calls this for unselected cells, where
     * both possible results are white.
     */
    private int getColorBkg(boolean isToday)
    {
        if(isToday)
            return 	iColorBkgToday;

        if(bSelected)
            return iColorBkgSelectedLight;
        return iColorBkg;
    }
    /**
     * Only an unselected rest day that is not today gets the grey holiday colour; every other case
     * uses the normal text colour.
     */
    private int getTextColor()
    {
        if(bSelected)
            return iColorText;
        if(bToday)
            return iColorText;
        if(mIsRestDay)
            return mIsHolidayTextColor;
        return iColorText;
    }
    /**
     * White for selected or today cells, otherwise the normal text colour.
     */
    private int getCircleColor(){
         if(bSelected||bToday)
            return mColorWhite;
        return iColorText;
    }

    /**
     * Releases every shared bitmap for all cells at once. The constructor decodes the set again
     * only when sNormalBitmap is null, recycled or of another size.
     */
    public static void recycleBitmap(){
        FileUtils.recycleBitmap(sBottomLineBitmap);
        FileUtils.recycleBitmap(sCrrentDayBitmap);
        FileUtils.recycleBitmap(sNormalBitmap);
        FileUtils.recycleBitmap(sSelectBitmap);
        FileUtils.recycleBitmap(sSmallAttendBitmap);
        FileUtils.recycleBitmap(sSmallDayWorkPlanBitmap);
        FileUtils.recycleBitmap(sSmallMonthWorkPlanBitmap);
        FileUtils.recycleBitmap(sSmallWeekWorkPlanBitmap);
        FileUtils.recycleBitmap(sTaskPointBitmap);
        FileUtils.recycleBitmap(sTaskPointGrayBitmap);
        FileUtils.recycleBitmap(sTaskPointWhiteBitmap);
        FileUtils.recycleBitmap(mBluePointBit);
        FileUtils.recycleBitmap(mGreenPointBit);
        FileUtils.recycleBitmap(mRedPointBit);
        FileUtils.recycleBitmap(mTaskFlowBit);
        FileUtils.recycleBitmap(mLeaveBit);
    }

}
