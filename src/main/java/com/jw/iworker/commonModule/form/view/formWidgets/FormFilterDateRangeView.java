/*
 * A filter widget that offers three radio choices: any date, this month, or a custom range. The
 * checked button sets `curSelectedDateType` and shows the start/end date picker only for the
 * custom choice. `getResultValues` turns the choice into a string: null for any date, the
 * start-of-month milliseconds for this month, and "start,end" milliseconds for a custom range. The
 * views are created in `initWidgetView`, so it must run before `getResultValues`.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.filter.view.filterWidgets.StartEndDateSelectView;
import com.jw.iworker.util.DateUtils;

import java.util.Calendar;

/**
 * 控件的布局在tools_widget_filter_date_range_layout.xml文件中。
 * 日期范围分别对应FormFilterDateRangeView的DATE_RANGE_TYPE_*。
 */
public class FormFilterDateRangeView extends BaseFormView<String> implements RadioGroup.OnCheckedChangeListener {

    private RadioButton mRbAll;
    private TextView mTvTitle;//标题
    private RadioGroup mRgContainer;
    /**
     * The start/end picker is shown only in custom mode. It is fed and read as "yyyy-MM-dd"
     * strings.
     */
    private StartEndDateSelectView mViewStartEndTime;

    /**
     * `curSelectedDateType` holds one of these three values.
     */
    public static int DATE_RANGE_TYPE_ALL = 1;//不限日期
    public static int DATE_RANGE_TYPE_MONTH = 2;//本月
    public static int DATE_RANGE_TYPE_CUSTOM = 3;//自定义

    private int curSelectedDateType = DATE_RANGE_TYPE_ALL;


    public FormFilterDateRangeView(Context context) {
        super(context);
    }

    public FormFilterDateRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormFilterDateRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean widgetModel) {
        View view = inflate(getContext(), R.layout.tools_widget_filter_date_range_layout, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mTvTitle = (TextView) view.findViewById(R.id.filter_date_range_title_tv);
        // `widgetModel` is used here without a null check.
        mTvTitle.setText(widgetModel.getName());

        mRgContainer = (RadioGroup) view.findViewById(R.id.filter_date_range_rg_container);
        mRbAll = (RadioButton) view.findViewById(R.id.filter_date_range_all_rb);
        if (mRgContainer.getChildCount() > 0) {
            for (int i = 0; i < mRgContainer.getChildCount(); i++) {
                if (mRgContainer.getChildAt(i) instanceof RadioButton) {
                    ((RadioButton) mRgContainer.getChildAt(i)).setTextColor(createColorStateList(Color.parseColor("#666666"), Color.WHITE));
                }
            }
        }

        mViewStartEndTime = (StartEndDateSelectView) view.findViewById(R.id.filter_date_start_end_time_select_view);

        // The listener is attached before "all" is checked, so that first check goes through
        // `onCheckedChanged` and hides the date picker.
        mRgContainer.setOnCheckedChangeListener(this);
        mRbAll.setChecked(true);
    }

    @Override
    protected String getResultValues() {
        String start = mViewStartEndTime.getStartTime();
        Long startDateMillis;
        Long endDateMillis;


        if (curSelectedDateType == DATE_RANGE_TYPE_ALL) {
            // "Any date" produces no value at all.
            return null;
        } else if (curSelectedDateType == DATE_RANGE_TYPE_MONTH) {
            // Gives only a start, the local midnight of the 1st of this month, with no end bound.
            startDateMillis = Long.parseLong(getCurMonthTimeInMillis());
            return startDateMillis + "";
        }

        // With start S and end E, the result is "S,E". With only an end, it is "0,E". With only a
        // start, it is "S". With neither, it is "".
        if (curSelectedDateType == DATE_RANGE_TYPE_CUSTOM) {
            StringBuffer time = new StringBuffer();
            startDateMillis = -1l;
            endDateMillis = -1l;
            String startTime = mViewStartEndTime.getStartTime();
            String endTime = mViewStartEndTime.getEndTime();

            if (!TextUtils.isEmpty(startTime)) {
                startDateMillis = DateUtils.format(startTime, "yyyy-MM-dd");
            }

            if (!TextUtils.isEmpty(endTime)) {
                // The end date is pushed to 23:59:59 so that the whole last day falls inside the
                // range.
                endTime += " 23:59:59";
                endDateMillis = DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss");
            }

            if (startDateMillis != -1l) {
                time.append(Long.toString(startDateMillis));
            }
            if (endDateMillis != -1l) {
                // Puts 0 before the comma when no start was given, so the end always sits in the
                // second field.
                time.append(startDateMillis == -1 ? 0 : "");
                time.append("," + Long.toString(endDateMillis));
            }

            return time.toString();
        }

        return null;
    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    public void setViewData(String data) {
        //do nothing
    }

    @Override
    protected void backAction(String result) {
        //do nothing
    }

    /**
     * 获取本月的起始的时间戳
     */
    private String getCurMonthTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the date as it is. Setting day 1 and clearing the time fields
        // gives the local start of the current month.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTimeInMillis();

        return Long.toString(time);
    }

    private ColorStateList createColorStateList(int normal, int pressed) {
        // `ColorStateList` uses the first state set that matches, so the checked entry must come
        // before the empty catch-all set. If reversed, the default would always match.
        int[] colors = new int[]{pressed, normal};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.filter_date_range_all_rb: {
                mViewStartEndTime.setVisibility(GONE);
                curSelectedDateType = DATE_RANGE_TYPE_ALL;
                break;
            }
            case R.id.filter_date_range_this_month_rb: {
                mViewStartEndTime.setVisibility(GONE);
                curSelectedDateType = DATE_RANGE_TYPE_MONTH;
                break;
            }
            case R.id.filter_date_range_custom_rb: {
                mViewStartEndTime.setVisibility(VISIBLE);
                curSelectedDateType = DATE_RANGE_TYPE_CUSTOM;
                // Each time custom is checked, both ends reset to today's date and any earlier
                // picks are dropped.
                String currentDateString = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
                mViewStartEndTime.setStartTime(currentDateString);
                mViewStartEndTime.setEndTime(currentDateString);
                break;
            }
            default: {
                break;
            }
        }
    }
}
