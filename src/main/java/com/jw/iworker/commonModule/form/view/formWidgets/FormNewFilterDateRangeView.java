/*
 * Builds a date-range filter widget with three parts: a title or a send/execute time-type toggle,
 * a row of range tabs, and start/end date pickers that show only for the custom tab. The tabs come
 * from the "tabs" array in the item's data_property. initWidgetView must run before any other
 * method, because it inflates the layout and sets every view field. Each tab key is turned into a
 * display label, and the selected label is kept in currentTitle. getResultMap then maps that label
 * back to its key under "range", adding the picked dates for custom. Time-type clicks update
 * timeType and pass it to the registered listener. Helper methods compute day-start values through
 * DateUtils.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.filter.view.filterWidgets.DateRangeRadioGroup;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FormNewFilterDateRangeView extends BaseFormView<String> implements View.OnClickListener{
    /**
     * Created on the first date-field tap and reused afterwards; only its callback is swapped on
     * each tap.
     */
    private WheelViewHelper mWheelSelectDateHelper;

    /**
     * Keys as they appear in data_property "tabs" and in the "range" result; each pairs with the
     * label of the same name below.
     */
    public static String ALL_KEY = "all";
    public static String THIS_WEEK_KEY = "week";
    public static String LAST_WEEK_KEY = "lastweek";
    public static String THIS_MONTH_KEY = "month";
    public static String LAST_MONTH_KEY = "lastmonth";
    public static String THIS_YEAR_KEY = "year";
    public static String LAST_7DAY_KEY = "nearly_7days";
    public static String LAST_30DAY_KEY = "nearly_30days";
    public static String CUSTOM_KEY = "custom";

    /**
     * Display labels shown on the tabs; currentTitle holds one of these, and getResultMap matches
     * on them.
     */
    public static final String ALL = "全部";
    public static final String THIS_WEEK = "本周";
    public static final String LAST_WEEK = "上周";
    public static final String THIS_MONTH = "本月";
    public static final String LAST_MONTH = "上月";
    public static final String THIS_YEAR = "本年";
    public static final String LAST_7DAY = "近7天";
    public static final String LAST_30DAY = "近30天";
    public static final String CUSTOM = "自定义";

    private TextView mTvTitle;
    private DateRangeRadioGroup mDateRangeView;
    private RadioButton mRbAll;
    private RadioButton mRbSendTimeType;
    private RadioButton mRbEndTimeType;
    private RadioGroup mRgDateTypeContainer;
    private RadioGroup mRgContainer;
    private boolean isAllowSetDateType;
    //0 - send time, 1 - execute time
    private int timeType = 0;
    private ContentRelativeLayout mSelectStartDateView;
    private ContentRelativeLayout mSelectEndDateView;
    private LinearLayout mStartEndDateSelectLayout;

    private OnTimeTypeChangeListener onTimeTypeChangeListener;
    /**
     * Label of the selected tab, or null if the tab list is empty; getResultMap reads it to build
     * the result.
     */
    private String currentTitle;
    private String last30DayStartTimeInMillis;
    private String value;

    public FormNewFilterDateRangeView(Context context) {
        super(context);
    }

    public FormNewFilterDateRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormNewFilterDateRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void initWidgetView(TemplateViewItemBean item) {
        View inflate = View.inflate(getContext(), R.layout.tools_widget_new_filter_date_range_layout, null);
        addView(inflate, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRgDateTypeContainer = (RadioGroup) inflate.findViewById(R.id.filter_date_range_date_type_container_rg);
        mRbSendTimeType = (RadioButton) inflate.findViewById(R.id.filter_date_range_send_time_rb);
        mRbEndTimeType = (RadioButton) inflate.findViewById(R.id.filter_date_range_execute_time_rb);
        // Send time starts checked, matching the initial timeType of 0.
        mRbSendTimeType.setChecked(true);
        mRbSendTimeType.setOnClickListener(this);
        mRbEndTimeType.setOnClickListener(this);
        // Text turns blue when a button is checked and dark grey otherwise; see
        // createColorStateList.
        ColorStateList rbColorStateList = getRbColorStateList();
        if (rbColorStateList != null) {
            mRbSendTimeType.setTextColor(rbColorStateList);
            mRbEndTimeType.setTextColor(rbColorStateList);
        }
        mTvTitle = (TextView) inflate.findViewById(R.id.filter_date_range_title_tv);
        mTvTitle.setText(item.getName());

        /*
        ["all","week","lastweek","month","lastmonth","year","nearly_7days", "nearly_30days","custom"]
          // 全部 本周 上周 本月 上月 本年 近7天 近30天 自定义 ,
          */
        mDateRangeView = (DateRangeRadioGroup) inflate.findViewById(R.id.date_range_radio_group);
        mStartEndDateSelectLayout = (LinearLayout) inflate.findViewById(R.id.date_range_select_date_layout);
        mSelectStartDateView = (ContentRelativeLayout) inflate.findViewById(R.id.date_range_start_date_layout);
        mSelectEndDateView = (ContentRelativeLayout) inflate.findViewById(R.id.date_range_end_date_layout);
        mSelectStartDateView.clearLeftRightMargin();
        mSelectStartDateView.setBottomLineLong();
        mSelectEndDateView.clearLeftRightMargin();
        mSelectEndDateView.setBottomLineLong();
        mSelectStartDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDatePopwindow(mSelectStartDateView);
            }
        });
        mSelectEndDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDatePopwindow(mSelectEndDateView);
            }
        });
        // The first title becomes the current selection, matching setChecked(0) below; with no
        // titles, currentTitle stays null and the result map stays empty.
        final String[] itemTitles = getTitles(item);
        if(itemTitles.length > 0) {
            currentTitle = itemTitles[0];
        }
        mDateRangeView.setItemText(itemTitles);
        mDateRangeView.setChecked(0);
        // If custom is the only or first tab, the date pickers must show from the start, both
        // prefilled with today.
        if(CUSTOM.equals(currentTitle)) {
            mStartEndDateSelectLayout.setVisibility(VISIBLE);
            String today = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
            mSelectStartDateView.setRightTextViewText(today);
            mSelectEndDateView.setRightTextViewText(today);
        }
        mDateRangeView.setOnItemClickListener(new DateRangeRadioGroup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View item) {
                // Hide the pickers first, so that leaving the custom tab collapses them; they are
                // shown again only when custom is picked.
                mStartEndDateSelectLayout.setVisibility(GONE);
                // Guards against a position with no matching title; currentTitle then keeps its
                // old value.
                if(position >= itemTitles.length) {
                    return;
                }
                String title = itemTitles[position];
                currentTitle = title;
                // Each time custom is chosen, both dates reset to today and any earlier picks are
                // dropped.
                if(CUSTOM.equals(title)) {
                    mStartEndDateSelectLayout.setVisibility(VISIBLE);
                    long currentTimeMillis = System.currentTimeMillis();
                    String format = DateUtils.format(currentTimeMillis, "yyyy-MM-dd");
                    mSelectStartDateView.setRightTextViewText(format);
                    mSelectEndDateView.setRightTextViewText(format);
                }
            }
        });
    }

    /**
     * Turns data_property JSON into display labels, keeping the order of its "tabs" array. A blank
     * string, a null parse or an empty or missing array falls back to the default set. Unknown
     * keys are skipped and duplicates are kept, so ["month","foo","month"] gives two "本月" entries.
     * If every key is unknown, the result is an empty array rather than the default set.
     */
    private String[] getTitles(TemplateViewItemBean itemBean) {
        String data_property = itemBean.getData_property();
        if(StringUtils.isBlank(data_property)) {
            return getDefaultTitle();
        }
        JSONObject baseObj = JSONObject.parseObject(data_property);
        if(baseObj == null) {
            return getDefaultTitle();
        }
        JSONArray tabs = baseObj.getJSONArray("tabs");
        if(CollectionUtils.isEmpty(tabs)) {
            return getDefaultTitle();
        }
        int size = tabs.size();
        List<String> list = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            String tabStr = tabs.getString(i);
            if(ALL_KEY.equals(tabStr)) {
                list.add(ALL);
            } else if(THIS_WEEK_KEY.equals(tabStr)) {
                list.add(THIS_WEEK);
            } else if(LAST_WEEK_KEY.equals(tabStr)) {
                list.add(LAST_WEEK);
            } else if(THIS_MONTH_KEY.equals(tabStr)) {
                list.add(THIS_MONTH);
            } else if(LAST_MONTH_KEY.equals(tabStr)) {
                list.add(LAST_MONTH);
            } else if(THIS_YEAR_KEY.equals(tabStr)) {
                list.add(THIS_YEAR);
            } else if(LAST_7DAY_KEY.equals(tabStr)) {
                list.add(LAST_7DAY);
            } else if(LAST_30DAY_KEY.equals(tabStr)) {
                list.add(LAST_30DAY);
            } else if(CUSTOM_KEY.equals(tabStr)) {
                list.add(CUSTOM);
            }
        }
        String[] strings = new String[list.size()];
        list.toArray(strings);
        return strings;
    }

    /**
     * Default tab order when no usable "tabs" config exists; the first entry, near 30 days,
     * becomes the initial selection.
     */
    private String[] getDefaultTitle() {
        return new String[]{LAST_30DAY, THIS_MONTH, LAST_MONTH, THIS_YEAR, CUSTOM};
    }

    /**
     * The callback is replaced on every call, so a picked date goes only to the field that was
     * just tapped. The date comes back as a string, is parsed to a long and is shown again as
     * yyyy-MM-dd.
     */
    private void showSelectDatePopwindow(final ContentRelativeLayout mSelectDateView) {
        if (mWheelSelectDateHelper == null) {
            // The cast needs the widget to be built with an Activity context; any other context
            // throws ClassCastException here.
            Activity ac = (Activity) getContext();
            mWheelSelectDateHelper = new WheelViewHelper(ac, ac.getWindow().getDecorView());
            mWheelSelectDateHelper.setTime("", 3, 1);
        }
        mWheelSelectDateHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String time, int position) {
                long longDateTime = DateUtils.getLongDateTime(time);
                String str = DateUtils.format(longDateTime, "yyyy-MM-dd");
                mSelectDateView.setRightTextViewText(str);
            }

            @Override
            public void dismissCallBack() {

            }
        });
        mWheelSelectDateHelper.showSelectDialog();
    }

    /**
     * Resolves colors through the application context, not this view's context.
     */
    private ColorStateList getRbColorStateList() {
        return createColorStateList(IworkerApplication.getContext().getResources().getColor(R.color.black_333),
                IworkerApplication.getContext().getResources().getColor(R.color.blue1_4a90e2));
    }

    @Override
    public String getResultValues() {
        JSONObject resultMap = getResultMap();
        if(CollectionUtils.isNotEmpty(resultMap)) {
            return resultMap.toJSONString();
        }
        return "";
    }

    /**
     * 本年时间
     * @return
     */
    private String getThisYearTimeInMillis() {
        // clear() resets every field, so setting only YEAR leaves January 1 at 00:00 of the
        // current year. The format-then-parse round trip turns that date into the long DateUtils
        // gives for the start of the day.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        cal.clear();// 清除信息
        cal.set(Calendar.YEAR, year);
        // 一年的第一天
        Date yearFirstDay = cal.getTime();
        long startTime = DateUtils.format(DateUtils.format(yearFirstDay, "yyyy-MM-dd"), "yyyy-MM-dd");
        return String.valueOf(startTime);
    }

    /**
     * Builds "start,end" from yyyy-MM-dd strings, with the end taken at 23:59:59 of its day. With
     * only a start, the result is just that value with no comma. With only an end, a 0 stands in
     * for the start, giving "0,end". With neither, it returns "".
     */
    private String handleStartAndEndDate(String startDate, String endDate) {
        // -1 marks a date that was not given; it relies on DateUtils never parsing a real date to
        // -1.
        Long start = -1l;
        Long end = -1l;
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(startDate)) {
            start = DateUtils.format(startDate, "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(endDate)) {
            //结束时间默认为23点59.59
            end = DateUtils.format(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
        if (start != -1) {
            buffer.append(Long.toString(start));
        }
        if (end != -1) {
            buffer.append(start == -1 ? 0 : "").append("," + Long.toString(end));
        }
        return buffer.toString();
    }

    /**
     * Start is the first day of the previous month. End is the last day of that month, truncated
     * to its day start, plus 60*60*24-1 (86399).
     */
    private String getLastMonthTimeInMillis() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DATE, 1);
        long startTime = DateUtils.format(DateUtils.format(cal.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        Calendar cale = Calendar.getInstance();
        cale.setTime(new Date());
        cale.add(Calendar.MONTH, -1);
        // The maximum comes from cal, which is already set to the first of the previous month, so
        // the day count is that month's. Run in March, cal is February 1, and the maximum is 28 or
        // 29.
        cale.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        long endTime = DateUtils.format(DateUtils.format(cale.getTimeInMillis(),"yyyy-MM-dd"),"yyyy-MM-dd") + 60 * 60 * 24 - 1;
        return Long.toString(startTime) + "," + Long.toString(endTime);
    }

    /**
     * 获取当月起始时间
     *
     * @return
     */
    private String getCurMonthTimeInMillis() {
        // Adding zero months changes nothing; only the day is moved to the 1st. The hour, minute
        // and second settings are then overridden by the yyyy-MM-dd round trip.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long startTime = DateUtils.format(DateUtils.format(cal.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        return Long.toString(startTime);
    }

    /**
     * 创建颜色选择器
     *
     * @param normalColor  未选中状态颜色
     * @param checkedColor 选中状态颜色
     * @return
     */
    private ColorStateList createColorStateList(int normalColor, int checkedColor) {
        // ColorStateList takes the first state set that matches, so the empty set must come last
        // as the fallback for unchecked buttons. Swapping the order would make every button use
        // normalColor.
        int[] colors = new int[]{checkedColor, normalColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * Goes back 30 calendar days from now and truncates to the start of that day. Run on the 31st
     * of a 31-day month, it gives the 1st of the same month.
     */
    public String getLast30DayStartTimeInMillis() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -30);
        long startTime = DateUtils.format(DateUtils.format(cal.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        return Long.toString(startTime);
    }

    @Override
    protected void backAction(String s) {

    }

    /**
     * Calling this before initWidgetView throws NullPointerException, since both views are null
     * until then. Only one is visible at a time: the time-type toggle when allowed, otherwise the
     * title.
     */
    public void setAllowSetDateType(boolean isAllowSetDateType) {
        this.isAllowSetDateType = isAllowSetDateType;
        mRgDateTypeContainer.setVisibility(this.isAllowSetDateType ? VISIBLE : GONE);
        mTvTitle.setVisibility(this.isAllowSetDateType? GONE : VISIBLE);
    }

    /**
     * Fires straight away with the current timeType, so a new listener starts in sync without
     * waiting for a click; passing null just clears it.
     */
    public void setOnTimeTypeChangeListener(OnTimeTypeChangeListener listener) {
        onTimeTypeChangeListener = listener;
        if(onTimeTypeChangeListener != null) {
            onTimeTypeChangeListener.onTimeTypeChange(timeType);
        }
    }

    @Override
    public void onClick(View view) {
        // A click from any other view leaves timeType unchanged, but the listener is still
        // notified.
        switch (view.getId()) {
            case R.id.filter_date_range_send_time_rb:
                timeType = 0;
                break;
            case R.id.filter_date_range_execute_time_rb:
                timeType = 1;
                break;
        }
        if(onTimeTypeChangeListener != null) {
            onTimeTypeChangeListener.onTimeTypeChange(timeType);
        }
    }

    public interface OnTimeTypeChangeListener {
        void onTimeTypeChange(int type);
    }

    /**
     * Uses the display label to pick the key. For custom it also adds "start" and "end" as the
     * yyyy-MM-dd text shown in the date fields, for example {"range":"custom","start":…,"end":…}.
     * An unknown or null title leaves the map empty.
     */
    public JSONObject getResultMap() {
        JSONObject map = new JSONObject();
        if(ALL.equals(currentTitle)) {
            map.put("range", ALL_KEY);
        } else if(THIS_WEEK.equals(currentTitle)) {
            map.put("range", THIS_WEEK_KEY);
        } else if(LAST_WEEK.equals(currentTitle)) {
            map.put("range", LAST_WEEK_KEY);
        } else if(THIS_MONTH.equals(currentTitle)) {
            map.put("range", THIS_MONTH_KEY);
        } else if(LAST_MONTH.equals(currentTitle)) {
            map.put("range", LAST_MONTH_KEY);
        } else if(THIS_YEAR.equals(currentTitle)) {
            map.put("range", THIS_YEAR_KEY);
        } else if(LAST_7DAY.equals(currentTitle)) {
            map.put("range", LAST_7DAY_KEY);
        } else if(LAST_30DAY.equals(currentTitle)) {
            map.put("range", LAST_30DAY_KEY);
        } else if(CUSTOM.equals(currentTitle)) {
            map.put("range", CUSTOM_KEY);
            map.put("start", mSelectStartDateView.getText());
            map.put("end", mSelectEndDateView.getText());
        }
        return map;
    }

    @Override
    public void setViewData(String data) {
    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach means the widget no longer holds on to it or calls it
        // after leaving the window.
        onTimeTypeChangeListener = null;
    }
}
