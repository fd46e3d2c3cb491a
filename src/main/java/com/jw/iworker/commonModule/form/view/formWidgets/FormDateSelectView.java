/*
 * Shows a date form field and lets the user pick a date on a wheel dialog, keeping it as display
 * text and reporting it as seconds since the epoch. initWidgetView first shows today's date or the
 * template's default. parseDateWidgetConfig then reads item_config for the precision (year to
 * minute), the allowed year range and the default time type. Each tap builds a WheelViewHelper;
 * confirming sets mDate, refreshes the display, runs detailItemValControl and
 * ToolsControlsConfigCenter.eventHandle, and notifies onValueListener. setViewData and backAction
 * take seconds strings, and getResultValues parses mDate back with the precision's pattern.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;

/**
 * 日期模块
 *
 */
public class FormDateSelectView extends NormalFromView<String> implements View.OnClickListener {
    private static String DATE_PRECISION_YEAR = "year";
    private static String DATE_PRECISION_MONTH = "month";
    private static String DATE_PRECISION_DAY = "day";
    private static String DATE_PRECISION_HOUR = "hour";
    private static String DATE_PRECISION_MINUTE = "minute";

    /**
     * This field has no initializer, so it is 0; a range_date_type of 0 selects the fixed year
     * range.
     */
    private static int DATE_TYPE_FIXED_TIME;
    private static int DATE_TYPE_DYNAMIC_TIME = 1;

    /**
     * Default time types read from default_time_type: 1 fills in the current time and 5 leaves the
     * field empty.
     */
    private static int TIME_TYPE_CURRENT_TIME = 1;
    private static int TIME_TYPE_LATER_TIME = 2;
    private static int TIME_TYPE_EARLIER_TIME = 3;
    private static int TIME_TYPE_DYNAMIC_TIME = 4;


    /**
     * 时间选择类型
     */
    private static int TIME_TYPE_EMPTY_TIME = 5;

    private static String FIELD_DATE_PRECISION = "date_precision";
    private static String FIELD_RANGE_DATE_TYPE = "range_date_type";
    private static String FIELD_PREVIOUS_YEAR_RANGE = "previous_year_range";
    private static String FIELD_AFTER_YEAR_RANGE = "after_year_range";

    /**
     * 默认数据为空的时候设置的文案
     */
    public static final String DATA_EMPTY_SHOW = "";
    /**
     * 默认时间字段
     */
    private static String DEFAULT_TIME_TYPE = "default_time_type";
    private static String DEFAULT_TIME_VALUE = "default_time_value";

    /**
     * Precision key from the config, starting at day; it picks both the display pattern and the
     * wheel mode.
     */
    private String curDatePercision = DATE_PRECISION_DAY;
    /**
     * Years before and after the current one that are allowed on the wheel. A side left at 0 is
     * passed to the wheel as 0, and when both are 0 no range is passed at all.
     */
    private int curPreYearRange = 0;
    private int curAfterYearRange = 0;

    private WheelViewHelper mWheelTimeHelper;

    /**
     * Displayed date text in the current pattern. null means empty, which getResultValues reports
     * as null.
     */
    private String mDate;
    /**
     * 默认选择的时间
     */
    private int defaultTimeType = 1;

    public FormDateSelectView(Context context) {
        super(context);
    }

    public FormDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        // Keeps a bean that was already set and takes the argument only when none is set. initDate
        // must run before parseDateWidgetConfig, which reformats the mDate that initDate sets.
        if(this.templateViewItemBean == null){
            this.templateViewItemBean = templateViewItemBean;
        }
        initDate();
        getBaseStyleContentLayout().setOnClickListener(this);
        parseDateWidgetConfig();
    }

    private void initDate() {
        // The default value is in seconds since the epoch, so it is multiplied by 1000; for
        // example "86400" becomes 86400000 ms. A value that fails to parse leaves today's date.
        mDate = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日");
        String value = templateViewItemBean.getDefault_value();
        if (StringUtils.isNotBlank(value)) {
            try {
                mDate = DateUtils.format(Long.parseLong(value)*1000, "yyyy年M月d日");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getBaseStyleContentLayout().setTitle(templateViewItemBean.getName());
        getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
    }

    private void parseDateWidgetConfig() {
        JSONObject itemConfigObject = JSONObject.parseObject(getFormWidgetModel().getItem_config());
        if (itemConfigObject != null
                && itemConfigObject.size() > 0) {
            if (itemConfigObject.containsKey(FIELD_DATE_PRECISION)) {
                curDatePercision = itemConfigObject.getString(FIELD_DATE_PRECISION);
                if (StringUtils.isNotBlank(mDate)) {
                    // Reads the day-pattern text back into milliseconds and reformats it with the
                    // precision's pattern, so month precision keeps only the year and month.
                    mDate = DateUtils.format(DateUtils.format(mDate, "yyyy年M月d日").longValue(), getShowDateFormat());
                }
            }

            if (itemConfigObject.containsKey(FIELD_RANGE_DATE_TYPE)) {
                Integer type = itemConfigObject.getInteger(FIELD_RANGE_DATE_TYPE);
                if(type != null) {
                    // Year ranges are read only for the fixed type. If a key exists but holds
                    // null, unboxing throws, and the catch keeps whatever fields were read before
                    // it.
                    if (type == DATE_TYPE_FIXED_TIME) {
                        try {
                            if (itemConfigObject.containsKey(FIELD_PREVIOUS_YEAR_RANGE)) {
                                curPreYearRange = itemConfigObject.getInteger(FIELD_PREVIOUS_YEAR_RANGE);
                            }
                            if (itemConfigObject.containsKey(FIELD_AFTER_YEAR_RANGE)) {
                                curAfterYearRange = itemConfigObject.getInteger(FIELD_AFTER_YEAR_RANGE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (itemConfigObject.containsKey(DEFAULT_TIME_TYPE)) {
                defaultTimeType = itemConfigObject.getIntValue(DEFAULT_TIME_TYPE);
                // The empty type clears mDate and the display, so getResultValues then returns
                // null.
                if (defaultTimeType == TIME_TYPE_EMPTY_TIME) {
                    mDate = null;
                    getBaseStyleContentLayout().setValue(DATA_EMPTY_SHOW);
                }
            }
        }
    }

    @Override
    protected void backAction(String resultData) {
        // resultData is in seconds. If it does not parse, the throw comes before any assignment
        // and the view stays unchanged. The text here always uses the day pattern, whatever the
        // precision.
        try {
            mDate = DateUtils.format(Long.parseLong(resultData) *1000, "yyyy年M月d日");
            getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
            detailItemValControl(resultData, mDate);
            if (onValueListener != null) {
                onValueListener.onValueChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所选时间（秒）
     *
     * @return
     */
    @Override
    protected String getResultValues() {
        if (mDate == null) {
            return null;
        }
        // With the current-time default, blank or "0" text also counts as empty.
        if (defaultTimeType == TIME_TYPE_CURRENT_TIME
                && (StringUtils.isBlank(mDate) || "0".equals(mDate))) {
            return null;
        }
        // Parses the display text with the precision's pattern and divides the milliseconds by
        // 1000, dropping any remainder, to give seconds.
        return Long.toString(DateUtils.format(mDate, getShowDateFormat())/1000);
    }

    /**
     * 日期补零
     *
     * @param day
     * @return
     */
    private String strFillZeroAction(int day) {
        String str = "" + day;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Pads one-digit numbers with a leading zero: 7 gives "07" and 12 stays "12".
        if (str.length() == 1) {
            return "0" + day;
        }
        return str;
    }

    /**
     * from的点击自动调用
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A new helper is built on every tap and bound to the root view; the context must be an
        // Activity for the cast.
        mWheelTimeHelper = new WheelViewHelper((Activity) getContext(), view.getRootView());
        mWheelTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String time, int position) {

            }

            @Override
            public void dismissCallBack() {

            }
        });
        mWheelTimeHelper.setSureLayout(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming takes the wheel's text as mDate and passes its seconds form, together
                // with the text, to detailItemValControl. It then closes the dialog and runs the
                // configured event handling before notifying the listener.
                mDate = mWheelTimeHelper.getSelectCallBackString();
                getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
                detailItemValControl( Long.toString(DateUtils.format(mDate, getShowDateFormat())/1000), mDate);
                mWheelTimeHelper.disSelectDialog();
                //处理点击事件
                ToolsControlsConfigCenter.eventHandle(getFormWidgetModel(), getBackResultModel());
                if (onValueListener != null) {
                    onValueListener.onValueChange();
                }
            }
        });
        // Only a positive range sets a bound. If the current year is Y, with a previous range of
        // 10 and an after range of 0, the wheel gets Y-10 and 0.
        if (curPreYearRange > 0
                || curAfterYearRange > 0) {
            String curYearStr = DateUtils.dateStringToFormat(System.currentTimeMillis(), "yyyy");
            int curYearInt = Integer.parseInt(curYearStr);
            int minYear = 0;
            int maxYear = 0;
            if (curPreYearRange > 0) {
                minYear = curYearInt - curPreYearRange;
            }
            if (curAfterYearRange > 0) {
                maxYear = curYearInt + curAfterYearRange;
            }
            mWheelTimeHelper.setStartEndYearYear(minYear, maxYear);
        }
        // The wheel starts at mDate in the mode chosen by getDatePrecisionConfigInt.
        mWheelTimeHelper.setTime(mDate,getDatePrecisionConfigInt(), 1);
        mWheelTimeHelper.showSelectDialog();
    }

    /**
     * Maps precision names to wheel modes 1 (year) through 5 (minute). Anything else, including
     * null, gives 3, the day mode.
     */
    private int getDatePrecisionConfigInt() {
        if (DATE_PRECISION_YEAR.equals(curDatePercision)) {
            return 1;
        }
        if (DATE_PRECISION_MONTH.equals(curDatePercision)) {
            return 2;
        }
        if (DATE_PRECISION_DAY.equals(curDatePercision)) {
            return 3;
        }
        if (DATE_PRECISION_HOUR.equals(curDatePercision)) {
            return 4;
        }
        if (DATE_PRECISION_MINUTE.equals(curDatePercision)) {
            return 5;
        }
        return 3;
    }

    @Override
    public void setViewData(String value) {
        // Blank values and some "0" cases are fully handled by the default type. Otherwise the
        // value is read as seconds and formatted with the precision's pattern, and a parse failure
        // blanks the display but leaves mDate as it was.
        if (setViewDateWithDefaultType(value)) {
            return;
        }
        try {
            mDate = DateUtils.format(Long.valueOf(Long.parseLong(value) * 1000).longValue(), getShowDateFormat());
            getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
        } catch (Exception e) {
            formBaseStyleLayout.setValue("");
        }
    }

    /**
     * Returns true when the value has been handled. Blank input always returns true: the empty
     * type clears the field, the current type shows today, and other types leave everything as is.
     * "0" is cleared for the empty and current types; for other types it falls through, so
     * setViewData formats it as epoch second 0.
     */
    private boolean setViewDateWithDefaultType(String value) {
        if (StringUtils.isBlank(value)) {
            if (defaultTimeType == TIME_TYPE_EMPTY_TIME) {
                mDate = null;
                getBaseStyleContentLayout().setValue(DATA_EMPTY_SHOW);
                return true;
            }
            if (defaultTimeType == TIME_TYPE_CURRENT_TIME) {
                mDate = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日");
                getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
            }
            return true;
        }
        if ("0".equals(value)) {
            if (defaultTimeType == TIME_TYPE_EMPTY_TIME) {
                mDate = null;
                getBaseStyleContentLayout().setValue(DATA_EMPTY_SHOW);
                return true;
            }
            if (defaultTimeType == TIME_TYPE_CURRENT_TIME) {
                mDate = null;
                getBaseStyleContentLayout().setValue(DATA_EMPTY_SHOW);
                return true;
            }
        }
        return false;
    }

    /**
     * Display pattern for each precision; unknown values fall back to the day pattern.
     */
    private String getShowDateFormat() {
        if (DATE_PRECISION_YEAR.equals(curDatePercision)) {
            return "yyyy年";
        }
        if (DATE_PRECISION_MONTH.equals(curDatePercision)) {
            return "yyyy年M月";
        }
        if (DATE_PRECISION_DAY.equals(curDatePercision)) {
            return "yyyy年M月d日";
        }
        if (DATE_PRECISION_MINUTE.equals(curDatePercision)) {
            return "yyyy年M月d日 HH:mm";
        }
        return "yyyy年M月d日";
    }

    @Override
    public boolean validForm() {
        return true;
    }
}
