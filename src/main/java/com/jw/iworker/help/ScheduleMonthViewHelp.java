/*
 * Lays out a month grid of day cells in a LinearLayout and keeps it in step with schedule data
 * supplied from outside. A selected date must be set with setSelectCalcalendar, and a listener
 * with setChangMonthListner, before anything else runs. initData works out the visible date range
 * and asks the listener for data. generateContentView then builds the cells, and updateCalendar
 * copies schedule entries onto them by position. When data arrives, refreshCalcalendarDatas
 * rebuilds the grid and fills it in that same order.
 */
package com.jw.iworker.help;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.jw.iworker.db.model.New.ScheduleIndex;
import com.jw.iworker.module.mySchedule.bean.ScheduleMonthCurrent;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.DateWidgetDayCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ScheduleMonthViewHelp {
	
	public interface ChangMonthListner {

		void selectDateWidget(ScheduleIndex scheduleIndex);
		
		void CallBaskRefresh(long statTime, long endTime, boolean refreshView);

		void CallBaskToDetail(Calendar selectCalcalendar);
    }

	private ArrayList<DateWidgetDayCell> mDateDell = new ArrayList<DateWidgetDayCell>();

	private LinearLayout mConView;

	private List<ScheduleIndex> mData = Collections
			.synchronizedList(new ArrayList<ScheduleIndex>());

	private Calendar mCalToday = Calendar.getInstance();

	private Calendar mCalCalendar = Calendar.getInstance();

	private Calendar mCalSelected;

	private int mScrrenWidth;
	
	private float iDayCellSize;
	
	private Context mCtx;
	
	private long mFirstDateOfView;
	
	private long mEndDateOfView;

	private int mRowNum = 0;

	private int mColNum = 7;
	
	private ChangMonthListner mChangMonthListner;
	
	private ScheduleMonthCurrent mScheduleHolidayModle;

	/**
	 * A tap inside the selected month only moves the highlight and reports the day. A tap on a
	 * padding day from the next or previous month moves the selection there, rebuilds the grid for
	 * that month and asks for its data.
	 */
	private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
		@Override
		public void OnClick(DateWidgetDayCell item) {
			long startTime = item.getDate().getTimeInMillis();
			if (DateUtils.isSameMonth(startTime,
					mCalSelected.getTimeInMillis())) {

				int size = mDateDell.size();
				DateWidgetDayCell dateWidgetCell;
				for (int i = 0; i < size; i++) {
					dateWidgetCell = mDateDell.get(i);
					if (item.getId() == dateWidgetCell.getId()) {
						item.setSelected(true);
					} else {
						dateWidgetCell.setSelected(false);
					}
				}
				// updateCalendar reports the cell that is now selected through selectDateWidget,
				// so the selection flags must be set before it runs.
				mCalSelected.setTimeInMillis(startTime);
				updateCalendar();
				mChangMonthListner.CallBaskToDetail(mCalSelected);

			} else {
				mCalSelected.setTimeInMillis(startTime);
				// initData already calls CallBaskRefresh with false. The call after
				// generateContentView repeats it with true, once the new grid exists.
				initData();
				generateContentView();
				//调取服务器事物
				mChangMonthListner.CallBaskRefresh(mFirstDateOfView, mEndDateOfView, true);
			}
		}
	};

	public ScheduleMonthViewHelp(Context ctx, LinearLayout conView, int screenWidth) {
		mCtx = ctx;
		mScrrenWidth = screenWidth;
		mConView = conView;
		// Cells are one seventh of the screen width plus one pixel. For example, 1080 / 7 + 1
		// gives about 155.29.
		iDayCellSize = ((float)mScrrenWidth) /((float) mColNum)  + 1f ;
	}

	public void initData() {

		Calendar cal = Calendar.getInstance();
		cal.setTime(mCalSelected.getTime());

		cal.set(Calendar.DAY_OF_MONTH, 1);
		int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
		// 该月最大天数
		int calMaxDate = mCalSelected.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 加上第一行中该月第一天之前的天数
		if (day_of_week > 1) {
			// Adds the leading days of the first row. DAY_OF_WEEK counts Sunday as 1, so a month
			// of 31 days starting on a Wednesday (4) needs 31 + 3 = 34 slots.
			calMaxDate += day_of_week - 1;
		}
		/*
		 * 计算行数
		 */
		if(calMaxDate%mColNum >0){
			// Rounds up to whole weeks. For example, 34 % 7 = 6, so there are 34 / 7 + 1 = 5 rows.
			mRowNum = calMaxDate / mColNum +1;
		}else{
			mRowNum = calMaxDate / mColNum;
		}
		/*
		 * 设置第一天的初始数值
		 */
		cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - 1));
		// At this point cal has stepped back to the Sunday on or before the first of the month. In
		// the example it moves back 3 days.
		mFirstDateOfView =  cal.getTimeInMillis();
		// The end of the view is the first day plus rows × 7 days (35 days in the example), so it
		// is the start of the day after the last cell.
		cal.add(Calendar.DAY_OF_MONTH, (mColNum * mRowNum));
		/*
		 * 视图最后一天的毫秒值
		 */
		mEndDateOfView = cal.getTimeInMillis();
		//调取服务器事物
		mChangMonthListner.CallBaskRefresh(mFirstDateOfView, mEndDateOfView, false);
	}

	public void generateContentView() {

		mConView.removeAllViews();
		mDateDell.clear();

		mCalCalendar.setTimeInMillis(mFirstDateOfView);

		for (int i = 0; i < mRowNum; i++) {
			LinearLayout layout = ViewUtils.createLayout(LinearLayout.HORIZONTAL, mCtx);
			for (int j = 0; j < mColNum; j++) {
				DateWidgetDayCell cell = new DateWidgetDayCell(mCtx, iDayCellSize,
						iDayCellSize + 10f);
				// The id equals the cell's index in mDateDell. The click handler relies on this to
				// find the tapped cell.
				cell.setId(i * mColNum + j);
				cell.setItemClick(mOnDayCellClick);

				// The yyyyMMdd key is matched against the holiday model's workday and holiday
				// lists.
				String selDate = DateUtils.format(mCalCalendar.getTime(),"yyyyMMdd");

				int curDay = mCalCalendar.get(Calendar.DAY_OF_WEEK);
				int curYear = mCalCalendar.get(Calendar.YEAR);
				int curMonth = mCalCalendar.get(Calendar.MONTH);
				int curDate = mCalCalendar.get(Calendar.DATE);
				/*
				 * 是否是今天
				 */
				boolean isToday = DateUtils.isSameDay(mCalCalendar.getTimeInMillis(), mCalToday.getTimeInMillis());
				int selMonth = mCalSelected.get(Calendar.MONTH);
				/*
				 * 是否是周六日
				 */
				boolean isRestday = curDay == 7 || 1 == curDay;
				if(null!=mScheduleHolidayModle){
					if(CollectionUtils.isNotEmpty(StringUtils.converStringToList(mScheduleHolidayModle.getWorkdays()))){
						if(mScheduleHolidayModle.getWorkdays().contains(selDate)){
							isRestday= false;
						}
					}
					if(CollectionUtils.isNotEmpty(StringUtils.converStringToList(mScheduleHolidayModle.getHolidays()))){
						if(mScheduleHolidayModle.getHolidays().contains(selDate)){
							isRestday = true;
						}
					}
				}
				cell.setDate(curYear, curMonth, curDate, isToday, selMonth,
						curDay, isRestday, "");

				/* 设置是否是选择的那天 */
				if (DateUtils.isSameDay(mCalSelected.getTimeInMillis(),
						mCalCalendar.getTimeInMillis())) {
					cell.setSelected(true);
				} else {
					cell.setSelected(false);
				}
				mDateDell.add(cell);
				layout.addView(cell);
				mCalCalendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			mConView.addView(layout);
		}
		mConView.setBackgroundColor(Color.WHITE);
		mConView.invalidate();

	}

	public void updateCalendar() {

		mCalCalendar.setTimeInMillis(mFirstDateOfView);

		DateWidgetDayCell dateWidgetCell;

		ScheduleIndex indexS = null;
		int size = mDateDell.size();
		// Cell i takes mData entry i, so the list must be ordered day by day from
		// mFirstDateOfView. When mData is empty, each cell gets a fresh ScheduleIndex. When mData
		// is shorter than the grid, or an entry is null, the cell gets null.
		for (int i = 0; i < size; i++) {
			dateWidgetCell = mDateDell.get(i);
			indexS = null;
			if(!CollectionUtils.isEmpty(mData)){
				if(i <= mData.size()-1 && mData.get(i) != null){
					indexS = mData.get(i);
				}
			}else{
				indexS = new ScheduleIndex();
			}
			dateWidgetCell.setDataShedule(indexS);
			
			if(dateWidgetCell.getSelected()){
				if(mChangMonthListner!=null){
					mChangMonthListner.selectDateWidget(dateWidgetCell.getSchduleInex());
				}
			}
			
			mCalCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		mConView.setBackgroundColor(Color.WHITE);
		mConView.invalidate();
	}

	public void setChangMonthListner(ChangMonthListner changMonthListner) {
		mChangMonthListner = changMonthListner;
	}

	public void setSelectCalcalendar(Calendar currentCal) {
		this.mCalSelected = currentCal;
		
	}

	public void refreshCalcalendarUi() {
		//生成新日历
		initData();
		generateContentView();
		
	}
	
	public void refreshCalcalendarDatas(ScheduleMonthCurrent scheduleIndex) {
		
		// Null input clears the schedule entries but keeps the previous holiday model.
		// generateContentView must come before updateCalendar because updateCalendar walks the
		// cells it creates.
		if(scheduleIndex == null){
			mData.clear();
			generateContentView();
			updateCalendar();
			return;
		}
		mScheduleHolidayModle = scheduleIndex;
		if(CollectionUtils.isEmpty(scheduleIndex.getSheduleIndex())){
			mData.clear();
			generateContentView();
			updateCalendar();
			return ;
		}
			mData.clear();
			mData.addAll(scheduleIndex.getSheduleIndex());
			
			generateContentView();
			updateCalendar();
	}
	
	public void recycleBitmap() {
		DateWidgetDayCell.recycleBitmap();
	}

	public void setObjsToNull() {
		// No other method can be called after this, because they all dereference these fields.
		mConView = null;
		mDateDell = null;
		mData = null;
		mCalToday = null;
		mCalCalendar = null;
		mCalSelected = null;
	}

}
