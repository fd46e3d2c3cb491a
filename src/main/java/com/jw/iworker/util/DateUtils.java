/*
 * Converts, compares, truncates and formats timestamps using java.util.Calendar and
 * SimpleDateFormat in the default time zone. Two units travel through it: long values are
 * milliseconds, while double values are seconds, which truncate(double, int), getDateTime(double)
 * and format(double, String) cut to whole seconds and multiply by 1000. Several millisecond
 * helpers divide by 1000 and reroute through that seconds path, so their output only goes down to
 * whole seconds and inputs under 1000 ms come out empty. Pattern-based formatting and parsing
 * share DATE_FORMAT_MAP, a per-pattern cache of SimpleDateFormat instances that are locked while
 * in use. Other helpers build a fresh formatter on each call.
 */
package com.jw.iworker.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DateUtils {
    private static final String TAG = "DateUtils";
    /**
     * Minute-precision dash pattern, used by getStatusFormatDate when monDay is false.
     */
    public static final String DATE_FORMAT_YYYYMD_ = "yyyy-MM-dd HH:mm";
    /**
     * 一天的毫秒数，设为86399秒（一天是24*60*60=86400s，-1s）
     */
    public static final Long ONE_DAY_TIME_MS = 86399 * 1000L;
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_Y_M_D = "yyyy-M-d";
    public static final String DATE_FORMAT_Y_M = "yyyy-M";
    public static final String DATE_FORMAT_Y_MM = "yyyy-MM";
    public static final String DATE_FORMAT_YMD_HH_MM = "yy年M月d日 HH:mm";
    public static final String DATE_FORMAT_YYYYMD_HH_MM = "yyyy年M月d日 HH:mm";
    public static final String DATE_FORMAT_YM = "yyyy年M月";
    public static final String DATE_FORMAT_MD = "M月d日";
    public static final String DATE_FORMAT_YMD = "yyyy年M月d日";
    public static final String DATE_FORMAT_YMDW = "yyyy年M月d日 EEEE";
    /**
     * Weekday name first, then an unpadded dash date.
     */
    public static final String ERP_DATE_FORMAT_YMDW = "EEEE  yyyy-M-d";
    public static final String DATE_FORMAT_MD_HH_MM = "M月d日 HH:mm";
    public static final String DATE_FORMAT_ = "yyyy年MM月dd日";
    /**
     * Holds a time-of-day pattern, hours through seconds.
     */
    public static final String DATE_FORMAT_MD_ = "HH:mm:ss";
    /**
     * Same pattern text as DATE_FORMAT; getStatusFormatDate uses this name for its date-only case.
     */
    public static final String DATE_FORMAT_YMD_ = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Hour and minute only, used by getScheduleItemTimeString.
     */
    public static final String DATE_SCHEDULE_TIME_FORMAT = "HH:mm";
    // 周期类型
    public static final String DATE_TYPE_WEEK = "date_type_week";
    /**
     * DATE_TYPE_WEEK, DATE_TYPE_MONTH and DATE_TYPE_YEAR are the only keys that getStartTime and
     * getEndTime act on; any other string returns the timestamp unchanged.
     */
    public static final String DATE_TYPE_MONTH = "date_type_month";
    public static final String DATE_TYPE_YEAR = "date_type_year";
    /**
     * SimpleDateFormat 线程不安全,因此使用ConcurrentHashMap管理
     */
    private static final ConcurrentMap<String, SimpleDateFormat> DATE_FORMAT_MAP = new ConcurrentHashMap<String, SimpleDateFormat>();


    /**
     * 判断给定时间是否已经不晚于当前时间
     * @param timeMills     时间戳，单位：ms
     * @param cutZero       是否按给定时间当天的最后时刻（23:59:59.999）计算
     * @return  true：已延期   false：未延期
     */
    public static boolean isDelay(long timeMills, boolean cutZero){
        // Moving the deadline to the last millisecond of its own day means something due today
        // counts as delayed only once that day has fully passed; the date is kept, so 10:00 on a
        // day becomes 23:59:59.999 of that same day.
        if(cutZero){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(timeMills));
            calendar.set(Calendar.HOUR_OF_DAY, 23);// 时
            calendar.set(Calendar.MINUTE, 59);// 分
            calendar.set(Calendar.SECOND, 59);// 秒
            calendar.set(Calendar.MILLISECOND, 999);// 毫秒
            timeMills = calendar.getTime().getTime();
        }
        // Equality counts as delayed, so a deadline equal to the current millisecond returns true.
        return timeMills <= System.currentTimeMillis();
    }

    public static Date getDateTime(double dateTime) {
        // Seconds in, Date out, with zero treated as no value and returned as null. Calendar.YEAR
        // matches no case in truncate, so nothing is zeroed and the result keeps whole-second
        // precision; for example, 1.9 becomes 1000 ms because the fraction is dropped before
        // multiplying.
        return dateTime == 0 ? null : truncate(dateTime, Calendar.YEAR);
    }

    public static long getDateTime(String dateTime) {
        // Parses text shaped like the output of Date.toString (day name, month name, day, time,
        // zone, year) with English names. Blank input and a parse failure both return 0, so 0
        // doubles as the failure value.
        if (StringUtils.isBlank(dateTime)) {
            return 0;
        }

        try {
            // A new formatter is built on every call, so this path uses neither the shared cache
            // nor its lock.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            Date date = simpleDateFormat.parse(dateTime);
            return date != null ? date.getTime() : 0L;
        } catch (ParseException localParseException) {
        }
        return 0;
    }

    public static long getLongDateTime(String dateTime, String format) {
        // Returns milliseconds for dateTime read with the given pattern and the English locale;
        // blank or unparsable text gives 0. A null format throws from the SimpleDateFormat
        // constructor, and that is not caught here.
        if (StringUtils.isBlank(dateTime)) {
            return 0;
        }

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            Date date = simpleDateFormat.parse(dateTime);
            return date != null ? date.getTime() : 0L;
        } catch (ParseException localParseException) {
        }
        return 0;
    }

    public static long getLongDateTime(String dateTime) {
        // Reads dates written like DATE_FORMAT_. Unpadded month and day digits still parse,
        // because when parsing, SimpleDateFormat ignores the count of pattern letters for numeric
        // fields that are not adjacent.
        return getLongDateTime(dateTime, "yyyy年MM月dd日");
    }

    public static Date getDate(double dateTime) {
        // Seconds in. Returns midnight at the start of that local day, since HOUR_OF_DAY zeroes
        // the hour, minute, second and millisecond.
        return truncate(dateTime, Calendar.HOUR_OF_DAY);
    }

    public static Date getDate(long dateTime) {
        // Milliseconds in, with the same start-of-day truncation as the seconds overload.
        return truncate(dateTime, Calendar.HOUR_OF_DAY);
    }

    /**
     * 比较两个日期类型，只比较日期
     *
     * @param dateTime1
     *            格式为秒
     * @param dateTime2
     *            格式为秒
     * @return 0,表示两个时间相等了,忽略秒毫秒 1,表示dateTime1大于dateTime2 负数,表示dateTime1小于dateTime2
     */
    public static int compareDate(double dateTime1, double dateTime2) {
        // Both sides are cut to local midnight first, so any two instants on the same calendar day
        // compare as 0; the sign of the result comes from Date.compareTo.
        return getDate(dateTime1).compareTo(getDate(dateTime2));
    }

    public static int compareDate(long dateTime1, long dateTime2) {
        // Millisecond version. For example, 09:00 and 23:30 on one day give 0, while 23:59 and
        // 00:01 of the next day give a negative result.
        return getDate(dateTime1).compareTo(getDate(dateTime2));
    }

    public static boolean containsDate(long startTime, long endTime, Date date) {
        // True when the day of date lies within the day range from startTime to endTime. Both ends
        // are inclusive and compared by day only, so times of day never matter; a null date gives
        // false.
        if (date == null) {
            return false;
        }
        return compareDate(startTime, date.getTime()) <= 0 && compareDate(date.getTime(), endTime) <= 0;
    }

    /**
     * 给定一个开始时间和结束时间，返回该时间内的所有日期
     *
     * @param startTime
     * @param endTime
     */
    public static List<Long> containsDates(long startTime, long endTime) {
        // The guard compares raw instants, so a start later than the end on the same day still
        // yields the empty list. Collections.EMPTY_LIST is raw and immutable, so callers cannot
        // add to it.
        if (startTime > endTime) {
            return Collections.EMPTY_LIST;
        }
        // Both ends are cut to midnight, so the loop steps whole days. For example, a start of
        // Monday 15:00 and an end of Wednesday 09:00 produce midnight of Monday, Tuesday and
        // Wednesday.
        Date date = getDate(startTime);
        Date endDate = getDate(endTime);
        List<Long> result = new ArrayList<Long>();
        // The do-while adds the start day even when start and end fall on the same day. dateAddDay
        // uses Calendar.add, so a day of 23 or 25 hours around a clock change still lands on the
        // next midnight.
        do {
            result.add(date.getTime());
            date = dateAddDay(date, 1);
        } while (date.getTime() <= endDate.getTime());
        return result;
    }

    /**
     * 比较两个日期类型，只比较时间
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static int compareDateTime(long dateTime1, long dateTime2) {
        // The long arguments widen to double and reach getDateTime(double), which reads them as
        // seconds, not milliseconds; a zero argument maps to null there.
        return getDateTime(dateTime1).compareTo(getDateTime(dateTime2));
    }

    /**
     * 截取指定类型之后的时间
     */
    public static Date truncate(long dateTime, int calendarType) {
        // The field named by calendarType and every smaller field are reset. HOUR_OF_DAY yields
        // the start of the day, DAY_OF_MONTH the 1st of the month at midnight, and MONTH the first
        // of January. Any other field, such as YEAR, leaves the time untouched. For example, the
        // 17th of a month at 13:45 with DAY_OF_MONTH becomes the 1st at 00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        switch (calendarType) {
            case Calendar.MILLISECOND:
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.SECOND:
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.MINUTE:
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.HOUR_OF_DAY:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.DAY_OF_MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.MONTH:
                calendar.set(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            default:
        }
        return calendar.getTime();
    }

    public static Date truncate(double dateTime, int calendarType) {
        Calendar calendar = Calendar.getInstance();

        // Seconds in. Going through Double.toString and then BigDecimal turns the value into a
        // whole number without binary rounding noise, and longValue drops any fraction, so 12.7
        // gives 12000 ms. If the conversion throws, as it does for NaN or infinity, ms stays 0 and
        // truncation starts from the epoch.
        long ms = 0;
        try {
            ms = (new BigDecimal(Double.toString(dateTime)).longValue()) * 1000;
        } catch (Exception e) {}

        calendar.setTimeInMillis(ms);
        // Same field cascade as the millisecond overload above.
        switch (calendarType) {
            case Calendar.MILLISECOND:
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.SECOND:
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.MINUTE:
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.HOUR_OF_DAY:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.DAY_OF_MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.MONTH:
                calendar.set(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            default:
        }
        return calendar.getTime();
    }

    /*
     * 格式化时间为周功能
     * @param timeToSet
     * * @return String
     */
    public static String formatWeekOfCn(Date timeToSet) {
        String mWay = "";
        // Maps the weekday of timeToSet in the default time zone to its full Chinese name. All
        // seven DAY_OF_WEEK values have a case, so the empty initial value is always replaced.
        Calendar cal = Calendar.getInstance();
        cal.setTime(timeToSet);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                mWay = "星期日";
                break;
            case Calendar.MONDAY:
                mWay = "星期一";
                break;
            case Calendar.TUESDAY:
                mWay = "星期二";
                break;
            case Calendar.WEDNESDAY:
                mWay = "星期三";
                break;
            case Calendar.THURSDAY:
                mWay = "星期四";
                break;
            case Calendar.FRIDAY:
                mWay = "星期五";
                break;
            case Calendar.SATURDAY:
                mWay = "星期六";
                break;
        }
        return mWay;
    }


    /**
     * 格式化时间为周（周日～周六）
     *
     * @param timeToSet
     * @return
     */
    public static String formatWeekOfCnHome(Date timeToSet) {
        String mWay = "";
        // Same mapping as formatWeekOfCn, but with the short two-character names.
        Calendar cal = Calendar.getInstance();
        cal.setTime(timeToSet);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                mWay = "周日";
                break;
            case Calendar.MONDAY:
                mWay = "周一";
                break;
            case Calendar.TUESDAY:
                mWay = "周二";
                break;
            case Calendar.WEDNESDAY:
                mWay = "周三";
                break;
            case Calendar.THURSDAY:
                mWay = "周四";
                break;
            case Calendar.FRIDAY:
                mWay = "周五";
                break;
            case Calendar.SATURDAY:
                mWay = "周六";
                break;
        }
        return mWay;
    }

    /*
     * 获取某天开始时间戳
     *
     * @param timestamp
     * 单位毫秒
     * @return 输入时间戳当天零点的时间戳
     */
    public static long getStartTimeOfDate(long timestamp) {
        // Only the clock fields are zeroed; the local date fields stay as they were.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 获取某天结束时间戳（23:59:59.999）
     *
     * @param timestamp
     * @return
     */
    public static long getEndTimeOfDate(long timestamp) {
        // Counterpart of getStartTimeOfDate: same day, with the clock set to its last millisecond,
        // so a range from start to end covers the whole day inclusively.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    /*
     * 根据指定时间获取本周开始的时间戳
     *
     * @param timestamp
     * 单位毫秒
     * @return 将输入参数变成该周的周一凌晨0点0分0秒的毫秒
     */
    public static long getFirstDateOfWeek(long timestamp) {
        // Weeks run Monday to Sunday here. A timestamp of 0 or below means now, because the
        // calendar then keeps its current time.
        Calendar c = Calendar.getInstance();
        if (timestamp > 0) {
            c.setTimeInMillis(timestamp);
        }
        int d = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is 1 for Sunday, so Sunday steps back d - 7 = -6 days. Any other day steps
        // back d - 2; for example, Wednesday (4) moves back 2 days to Monday.
        if (d == 1) {
            c.add(Calendar.DATE, d - 7);
        } else {
            c.add(Calendar.DATE, (d - 2) * -1);
        }
        return getStartTimeOfDate(c.getTimeInMillis());
    }

    /*
     * 获取指定时间戳，根据制定的时间，获取所在的一周的星期日的最后时间
     *
     * @param timestamp
     * @return 输入的时间转换成该周的星期日的23:59:59 millis
     */
    public static long getLastDateOfWeek(long timestamp) {
        // Non-positive timestamps again mean now. Sunday (1) already ends the week and is kept.
        // Other days move forward 8 - d days; Wednesday (4), for example, moves ahead 4 days to
        // Sunday before the clock is set to 23:59:59.999.
        Calendar c = Calendar.getInstance();
        if (timestamp > 0) {
            c.setTimeInMillis(timestamp);
        }
        int d = c.get(Calendar.DAY_OF_WEEK);
        if (d > 1) {
            c.add(Calendar.DATE, 6 - d + 2);
        }
        return getEndTimeOfDate(c.getTimeInMillis());
    }

    /**
     * 获取输入的日期毫秒数，日范围起始于00:00，结束于23:59
     *
     * @param timestamp 日期毫秒数
     * @return 日的起始时间的毫秒数
     */
    public static long getLastDateOfDay(long timestamp) {
        // Returns the start (00:00) of the given day, or of today when timestamp is 0 or negative.
        Calendar c = Calendar.getInstance();
        if (timestamp > 0) {
            c.setTimeInMillis(timestamp);
        }
        return getStartTimeOfDate(c.getTimeInMillis());
    }

    /**
     * 获取制定时间的那一年的第一个毫秒数
     *
     * @param timestamp
     * @return
     */
    public static long getFirstDateOfYear(long timestamp) {
        // Moves to January 1 of the same year, then zeroes the clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getStartTimeOfDate(calendar.getTime().getTime());
    }

    /**
     * 获取指定时间的那一年的最后一个毫秒
     *
     * @param timestamp
     * @return
     */
    public static long getEndDateOfYear(long timestamp) {
        // Setting December and adding one month lands in January of the next year. Setting day 1
        // and stepping back one day then gives December 31 of the original year, whose end of day
        // is returned.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.MONTH, 11);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getEndTimeOfDate(calendar.getTimeInMillis());
    }


    /**
     * 獲取指定時間戳 那一個月的月初時間戳
     *
     * @param timestamp
     * @return
     */
    public static long getFirstDateOfMonth(long timestamp) {
        // truncate with DAY_OF_MONTH already gives the 1st at 00:00, which getStartTimeOfDate
        // leaves as it is.
        Date firstDay = truncate(timestamp, Calendar.DAY_OF_MONTH);
        return getStartTimeOfDate(firstDay.getTime());
    }

    /**
     * 獲取指定時間戳 那一個月的月末時間戳
     *
     * @param timestamp
     * @return
     */
    public static long getLastDateOfMonth(long timestamp) {
        // Adding a month first clamps the day if needed, so January 31 becomes February 28 or 29.
        // Setting day 1 and subtracting a day then returns to the last day of the original month,
        // and the clock goes to 23:59:59.999.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return getEndTimeOfDate(c.getTimeInMillis());
    }


    /**
     * 获取指定周期类型的开始时间戳
     *
     * @param timestamp
     * @param dateType  見 example：DATE_TYPE_YEAR
     * @return
     */
    public static long getStartTime(long timestamp, String dateType) {
        // Switching on a String throws NullPointerException when dateType is null. An unknown type
        // falls through and returns timestamp unchanged.
        switch (dateType) {
            case DATE_TYPE_WEEK:
                return getFirstDateOfWeek(timestamp);
            case DATE_TYPE_MONTH:
                return getFirstDateOfMonth(timestamp);
            case DATE_TYPE_YEAR:
                return getFirstDateOfYear(timestamp);

        }
        return timestamp;
    }


    /**
     * 获取同上，获取结束时间戳
     *
     * @param timestamp
     * @param dateType
     * @return
     */
    public static long getEndTime(long timestamp, String dateType) {
        // Same dispatch as getStartTime, mapped to the matching end-of-period methods.
        switch (dateType) {
            case DATE_TYPE_WEEK:
                return getLastDateOfWeek(timestamp);
            case DATE_TYPE_MONTH:
                return getLastDateOfMonth(timestamp);
            case DATE_TYPE_YEAR:
                return getEndDateOfYear(timestamp);
        }
        return timestamp;
    }


    /**
     * 按默认日期格式格式化日期对象
     * YYYY-MM-DD
     *
     * @param date 日期对象
     * @return 格式化后的日期字符串
     * @see #format(java.util.Date, String spec)
     */
    public static String formatDate(Date date) {
        // Goes through format(Date, String), so it shares the cached DATE_FORMAT formatter.
        return format(date, DATE_FORMAT);
    }

    /**
     * 按默认日期时间格式格式化日期对象
     * YYYY-MM-DD HH:MM:SS
     *
     * @param date 日期对象
     * @return 格式化后的日期字符串
     * @see #format(java.util.Date, String spec)
     */
    public static String formatDateTime(Date date) {
        return format(date, DATE_TIME_FORMAT);
    }

    /**
     * 根据spec指定的格式格式化日期对象
     *
     * @param date 日期对象
     * @param spec 格式描述
     * @return 格式化后的日期字符串
     * @see java.text.SimpleDateFormat
     */
    public static String format(Date date, String spec) {
        // A null date gives an empty string, and a blank spec falls back to DATE_TIME_FORMAT.
        if (date == null) {
            return "";
        }
        if (StringUtils.isBlank(spec)) {
            spec = DATE_TIME_FORMAT;
        }
        // The cache is keyed by pattern only, and each formatter keeps the default locale and time
        // zone it had when it was first made.
        SimpleDateFormat sdf = DATE_FORMAT_MAP.get(spec);
        if (sdf == null) {
            sdf = new SimpleDateFormat(spec, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            DATE_FORMAT_MAP.put(spec, sdf);
        }
        // The lock is needed because SimpleDateFormat keeps working state between calls. The same
        // instance can also be in use by parse, format(String, String) and getLongForDateString
        // for that pattern.
        synchronized (sdf) {
            return sdf.format(date);
        }
    }

    public static String format(double dateTime, String spec) {
        // Seconds in; 0 becomes null in getDateTime and so comes back as an empty string.
        return format(getDateTime(dateTime), spec);
    }

    public static Date parse(String date, String spec) {
        // Parsing twin of format(Date, String). Blank text gives null, a blank spec means
        // DATE_TIME_FORMAT, and a parse failure also gives null, so callers cannot tell the two
        // nulls apart.
        if (StringUtils.isBlank(date)) {
            return null;
        }
        if (StringUtils.isBlank(spec)) {
            spec = DATE_TIME_FORMAT;
        }
        SimpleDateFormat sdf = DATE_FORMAT_MAP.get(spec);
        if (sdf == null) {
            sdf = new SimpleDateFormat(spec, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            DATE_FORMAT_MAP.put(spec, sdf);
        }
        synchronized (sdf) {
            try {
                return sdf.parse(date);
            } catch (ParseException e) {
            }
            return null;
        }
    }

    public static String format(long dateTime, String spec) {
        // Milliseconds are integer-divided by 1000 and sent through the seconds path, so
        // sub-second parts are lost and 0 to 999 ms gives an empty string. For example, 1500
        // becomes 1.0 and formats the instant at 1000 ms.
        return format(getDateTime(Double.parseDouble(String.valueOf(dateTime / 1000))), spec);
    }

    public static Long format(String dateTime, String spec) {
        // Returns milliseconds, or 0 when parsing fails. Unlike parse, it neither checks for blank
        // text nor replaces a blank spec, so spec is used as given as the cache key.
        SimpleDateFormat sdf = DATE_FORMAT_MAP.get(spec);
        if (sdf == null) {
            sdf = new SimpleDateFormat(spec, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            DATE_FORMAT_MAP.put(spec, sdf);
        }
        Date date;
        synchronized (sdf) {
            try {
                date = sdf.parse(dateTime);
                return date.getTime();
            } catch (ParseException e) {
                return 0l;
            }
        }
    }

    /**
     * @param datetime datetime
     * @param spec     指定日期的格式
     * @return 获取指定日期对象的星期几
     */
	public static String dateStringToWeek(String datetime, String spec) {
        // Parses datetime with spec to milliseconds, then prints the weekday name in the default
        // locale. A parse failure gives 0, and so the weekday of the epoch.
        Date date = new Date(format(datetime, spec));
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        return format.format(date);
    }

    /**
     * @param datetime datetime，注意格式固定
     * @return 在YYYY年MM月DD日 格式中获取星期几
     * @see #dateStringToWeek(String datetime, String spec)
     * @see #DATE_FORMAT_YMD spec的默认格式
     */
	public static String dateStringToWeek(String datetime) {
        // Fixed to the DATE_FORMAT_YMD pattern; otherwise the same as the two-argument version.
        Date date = new Date(format(datetime, DATE_FORMAT_YMD));
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        return format.format(date);
    }

    /**
     * @param datetime datetime，注意格式固定
     * @return 在yyyy-M-d 格式中获取星期几
     * @see #dateStringToWeek(String datetime, String spec)
     * @see #DATE_FORMAT_Y_M_D spec的默认格式
     */
	public static String dateDATEYMDToWeek(String datetime) {
        // Same as above, but with the dash-separated DATE_FORMAT_Y_M_D pattern.
        Date date = new Date(format(datetime, DATE_FORMAT_Y_M_D));
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        return format.format(date);
    }

    /**
     * @param datetime datetime,Long
     * @param specth   spec
     * @return 将Long型转换谓String
     */
	public static String dateStringToFormat(long datetime, String specth) {
        // Formats milliseconds directly with a fresh formatter, so unlike format(long, String) it
        // keeps sub-second precision and prints 0 as the epoch.
        Date date = new Date(datetime);
        SimpleDateFormat format = new SimpleDateFormat(specth);
        return format.format(date);
    }

	public static String dateLongToWeek(long datetime) {
        // datetime is milliseconds, so format(long, String) returns DATE_FORMAT_YMD text. That
        // text is handed to the Date(String) constructor before the weekday is printed.
        Date date = new Date(format(datetime, DATE_FORMAT_YMD));
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        return format.format(date);
    }

    public static String formatStr(String dateTime, String spec) {
        // The Date comes from the Date(String) constructor, so dateTime must be text that
        // constructor accepts. The result is reformatted with spec in the default locale.
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat(spec);
        return sdf.format(date);
    }

    public static Date dateAdd(Date date, int calendarType, int step) {
        // A null date comes back as null. Only day, year, month, hour, minute and second steps are
        // applied; any other field returns a new Date with the same instant. Calendar.add carries
        // into higher fields, so adding 1 day to the last day of a month gives the 1st of the
        // next.
        if (date == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (calendarType) {
            case Calendar.DAY_OF_MONTH:
            case Calendar.YEAR:
            case Calendar.MONTH:
                calendar.add(calendarType, step);
                break;
            case Calendar.HOUR_OF_DAY:
            case Calendar.MINUTE:
            case Calendar.SECOND:
                calendar.add(calendarType, step);
                break;
            default:
        }
        return calendar.getTime();
    }

    public static Date dateAddDay(Date date, int step) {
        return dateAdd(date, Calendar.DAY_OF_MONTH, step);
    }

    public static boolean isFirstDayOfMonth(Date date) {
        // A null date gives false; the day is read in the default time zone.
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH) == 1;
    }

    public static boolean isLastDayOfMonth(Date date) {
        // getActualMaximum accounts for month length and leap years, so February 29 counts as the
        // last day in a leap year.
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getFieldValue(Date date, int field) {
        // Reads any Calendar field as Calendar reports it; for example, MONTH is 0-based.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getFieldValue(double dateTime, int field) {
        // Seconds in, converted as in truncate(double, int); a value whose conversion fails reads
        // the field from the epoch.
        Calendar calendar = Calendar.getInstance();
        long ms = 0;
        try {
            ms = (new BigDecimal(Double.toString(dateTime)).longValue()) * 1000;
        } catch (Exception e) {}
        calendar.setTimeInMillis(ms);
        return calendar.get(field);
    }

    /**
     * 判断两个日期是否是同一天
     *
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static boolean isSameDay(double dateTime1, double dateTime2) {
        // Seconds in; both values are cut to local midnight and compared.
        return compareDate(dateTime1, dateTime2) == 0;
    }

    /**
     * 传进来的是毫秒数，判断两个日期是否是同一天
     *
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static boolean isSameDay(long dateTime1, long dateTime2) {
        return compareDate(dateTime1, dateTime2) == 0;
    }

    /**
     * 是否同一个月 传进来的是毫秒数
     *
     * @param milli1
     * @param milli2
     * @return
     */
    public static boolean isSameMonth(long milli1, long milli2) {
        // Both values are truncated to the 1st of their month at 00:00, so equality means the same
        // month of the same year.
        return truncate(milli1, Calendar.DAY_OF_MONTH).compareTo(truncate(milli2, Calendar.DAY_OF_MONTH)) == 0;
    }


    /**
     * 是否同一个年
     *
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static boolean isSameYear(double dateTime1, double dateTime2) {
        // Unlike the seconds-based isSameDay, the arguments here are milliseconds cast to long,
        // which is why callers multiply seconds by 1000. Date.getYear returns the year minus 1900
        // in the default time zone, which is enough for an equality test.
        Date date1 = new Date((long) dateTime1);
        Date date2 = new Date((long) dateTime2);
        return date1.getYear() == date2.getYear();
    }

    /**
     * 返回底部日期格式
     *
     * @param milli  Date转换成之后的毫秒数
     * @param monDay true 说明只显示日期，不显示时分
     * @return
     */
    public static String getStatusFormatDate(long milli, boolean monDay) {
        // milli goes through format(long, String), so output is to the second and values under
        // 1000 ms give an empty string.
        return format(milli, monDay ? DATE_FORMAT_YMD_ : DATE_FORMAT_YYYYMD_);
    }

    /**
     * 返回底部日期格式
     *
     * @param dataTime 秒
     * @param monDay   true 说明只显示日期，不显示时分
     * @return
     */
    public static String getStatusFormatDate(double dataTime, boolean monDay) {
        // Seconds in; 0 gives an empty string via getDateTime.
        return format(dataTime, monDay ? DATE_FORMAT_YMD_ : DATE_FORMAT_YYYYMD_);
    }

    public static String getStatusFormatDate(double dataTime) {
    	
        // dataTime is seconds, and today is the current time in whole seconds, so today * 1000 is
        // milliseconds for isSameYear. Today gives 今天 plus H:mm, other days this year give month,
        // day and time, and any other year gives the full dash date.
        double today = Double.parseDouble(String.valueOf(System.currentTimeMillis() / 1000));
        String prefix = "";
        String format = "";
        if (isSameDay(dataTime, today)) {
            prefix = "今天 ";
            format = "H:mm";
        } else if (isSameYear(dataTime * 1000, today * 1000)) {
            format = "M月d日 H:mm";
        } else {
            format = "yyyy-M-d H:mm";
        }
        return prefix.concat(format(dataTime, format));
    }
    //获取返回状态之后的日期
    public static String getStatusFormatDateNoHM(double dataTime) {
        // Same split into today, this year and other years as getStatusFormatDate(double), without
        // the time of day; today returns the literal 今天.
        double today = Double.parseDouble(String.valueOf(System.currentTimeMillis() / 1000));
        if (isSameDay(dataTime, today)) {
            return "今天";
        } else if (isSameYear(dataTime * 1000, today * 1000)) {
            return format(dataTime, DATE_FORMAT_MD);
        } else {
            return format(dataTime, DATE_FORMAT_YMD);
        }
    }
    /**
     * 创建时间
     * @param dataTime
     * @return
     */
    public static String getCreateTime(double dataTime) {
        double today = Double.parseDouble(String.valueOf(System.currentTimeMillis() / 1000));
        String prefix = "";
        // Uses the full dash pattern, with two spaces before the time, whatever the date; zero
        // seconds yields an empty string.
        String format = "yyyy-M-d  H:mm";
        return prefix.concat(format(dataTime, format));
    }

    /**
     * 仅返回日期
     * 即：**月**日
     *
     * @param dateTime
     * @return
     */
    public static String getStatusFormatDateNotTime(double dateTime) {
        double today = Double.parseDouble(String.valueOf(System.currentTimeMillis() / 1000));
        String prefix = "";
        String format = "";
        // The same-day branch returns 今天 with a trailing space directly. The other branches also
        // end in a space, which comes from their patterns.
        if (isSameDay(dateTime, today)) {
            return "今天 ";
        } else if (isSameYear(dateTime * 1000, today * 1000)) {
            format = "M月d日 ";
        } else {
            format = "yyyy-M-d ";
        }
        return prefix.concat(format(dateTime, format));
    }


    /**
     * 返回消息界面日期队功能
     *
     * @param milli
     * @return
     */
    public static String getMessageFormatDate(long milli) {
        // milli is milliseconds, and isSameYear receives it widened to double, which is the unit
        // it expects. Today shows only H:mm, this year adds month and day, and other years add the
        // year in Chinese form.
        long today = System.currentTimeMillis();
        String prefix = "";
        String format = "";
        if (isSameDay(milli, today)) {
            prefix = "";
            format = "H:mm";
        } else if (isSameYear(milli, today)) {
            format = "M月d日 H:mm";
        } else {
            format = "yyyy年M月d日 H:mm";
        }
        return prefix.concat(format(milli, format));
    }

    /*
         * 获取与本周一相差的天数
         */
    private static int getMondayPlus(Date date) {
        // Offset in days from date to the Monday of its Monday-to-Sunday week: Sunday (1) gives -6
        // and any other day gives 2 - dayOfWeek, so Friday (6) gives -4.
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);// 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        if (dayOfWeek == 1) {return -6;}
        int mondayPlus = 2 - dayOfWeek;
        return mondayPlus;
    }

    /*
     * 获取本周一的日期
     */
    public static String getCurrentMonday(Date date) {
        // Returns the Monday of the week of date as DATE_FORMAT_YMD text; the time of day is kept
        // but not printed.
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.setTime(date);
        currentDate.add(GregorianCalendar.DATE, mondayPlus);
        return format(currentDate.getTime(), DATE_FORMAT_YMD);
    }

    public static Date getCurrentOne() {
        // Monday of the current week as a Date, keeping the current time of day rather than
        // midnight.
        Date date = new Date();
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.setTime(date);
        currentDate.add(GregorianCalendar.DATE, mondayPlus);
        return currentDate.getTime();
    }
    /*
     * 给获得当前日期并格式化
     * * @param format
     * @return
     */

    public static String getNowTime(String format) {
        // Goes through format(long, String), so the text is to whole seconds.
        return format(System.currentTimeMillis(), format);
    }
    /*
     * 获取星期日的日期
     */

    public static String getSundayDate(Date date) {
        // The Monday offset plus 6 days gives the Sunday that closes a Monday-to-Sunday week. For
        // a Sunday the offsets -6 and 6 cancel, and the same day is returned.
        int mondayPlus = getMondayPlus(date);
        int SunPlus = +0;
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.setTime(date);
        currentDate.add(GregorianCalendar.DATE, mondayPlus + SunPlus + 6);
        return format(currentDate.getTime(), DATE_FORMAT_YMD);
    }

    public static Date getTimeSundayDate(Date date) {
        // Date form of getSundayDate, keeping the time of day of date.
        int mondayPlus = getMondayPlus(date);
        int SunPlus = +0;
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.setTime(date);
        currentDate.add(GregorianCalendar.DATE, mondayPlus + SunPlus + 6);
        return currentDate.getTime();
    }

    /**
     * 獲取時間的形式
     *
     * @param date
     * @return
     */
    public static String getScheduleItemTimeString(long date) {
    	
        // date is milliseconds, printed as HH:mm through format(long, String); values under 1000
        // ms print as an empty string.
        return DateUtils.format(date, DateUtils.DATE_SCHEDULE_TIME_FORMAT);
    }

    /**
     * 根据Data的String，format形式，获取其时间戳
     *
     * @param dateString
     * @param format
     * @return
     */
    public static long getLongForDateString(String dateString, String format) {
        // Blank text or a blank pattern gives 0, and so does a parse failure, which leaves date at
        // its initial 0. It shares the cached formatter, and its lock, with format and parse.
        if (StringUtils.isBlank(dateString) || StringUtils.isBlank(format)) {
            return 0;
        }
        SimpleDateFormat sdf;
        sdf = DateUtils.DATE_FORMAT_MAP.get(format);
        if (sdf == null) {
            sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            DateUtils.DATE_FORMAT_MAP.put(format, sdf);
        }
        long date = 0;
        synchronized (sdf) {
            try {
                date = sdf.parse(dateString).getTime();
            } catch (ParseException e) {
            }
        }
        return date;
    }

    /*
         * 将double时间转换为ms时间戳（long）
         */
    public static long mDoubletoLong(double a) {
        // Seconds to milliseconds. The multiplication happens in double before the whole-number
        // cut, so 1.5 seconds gives 1500, and any leftover fraction of a millisecond is dropped.
        return new BigDecimal(Double.toString(a * 1000)).longValue();
    }

    public static double mLongtoDouble(Long a) {
        // Returns the same whole number as a double; the BigDecimal step leaves the value
        // unchanged.
        return new BigDecimal(Long.toString(a)).longValue();
    }

    /**
     * 日程提醒时间详情转换
     *
     * @param date   秒
     * @param monDay true 说明只显示日期，不显示时分
     * @return
     */
    public static String mDetailTime(double date, boolean monDay) {
        // date is seconds. The fraction is dropped, and the product in milliseconds is passed to
        // DateFormat.format, which reads a Number as milliseconds. monDay picks the date-only
        // pattern.
        BigDecimal te = new BigDecimal(Double.toString(date));
        return monDay ? new SimpleDateFormat("yyyy-M-d").format(Long.valueOf(te.longValue() * 1000))
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(te.longValue() * 1000));
    }

    /**
     * 请假时间详情转换
     *
     * @param date
     * @param i    为真，则调用第一个条件，表示第一种形式日期格式转换
     * @return
     */
    public static String mLeaveDetailTime(double date, boolean i) {
        // Same conversion as mDetailTime, with i choosing the date-only pattern.
        BigDecimal te = new BigDecimal(Double.toString(date));
        return i ? new SimpleDateFormat("yyyy-M-d").format(Long.valueOf(te.longValue() * 1000))
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(te.longValue() * 1000));
    }

    public static String getUsedTimeString(double beginTime, double overTime, int flg) {
        StringBuilder strBuilder;
        // Both times are seconds. The prefix is 总用时 when flg is 1 and 已用时 otherwise, followed by a
        // colon padded with HTML non-breaking-space entities. An overTime of 0 short-circuits to
        // zero days, hours and minutes.
        strBuilder = new StringBuilder(flg == 1 ? "总用时" : "已用时");
        strBuilder.append("&nbsp;").append(":").append("&nbsp;");
        if (overTime == 0) {
            return strBuilder.append("0天0小时0分").toString();
        }
        // The difference is cut to an int number of seconds and split into days, hours and
        // minutes, with leftover seconds dropped; for example, 90061 seconds gives 1天1小时1分.
        int totalTime = (int) (overTime - beginTime);

        strBuilder.append(totalTime / (24 * 3600)).append("天");
        int hour = totalTime % (24 * 3600);
        strBuilder.append(hour / 3600).append("小时");
        strBuilder.append((hour % 3600) / 60).append("分");
        return strBuilder.toString();
    }

    /**
     * 获取日期格式为 YMD(2016年12月12日)
     * @param dataTime 秒
     * @return
     */
    public static String getDoubleDateToStringYMD(double dataTime) {
        if (dataTime == 0) {
            // Seconds in; 0 means now, taken in whole seconds, before formatting as year, month
            // and day.
            dataTime = System.currentTimeMillis() / 1000;
        }
        String prefix = "";
        String format = "yyyy年M月d日";
        return prefix.concat(format(dataTime, format));
    }


    /**
     * 获取时间戳(ms)对应的小时
     * @param t long
     * @return
     */
    public static int getHourForTime(long t) {
        // t is milliseconds, boxed into a Long that DateFormat.format reads as an instant. The
        // result is the hour 0 to 23 in the default time zone; a failed parse gives 0, which is
        // also a valid hour.
        SimpleDateFormat simple = new SimpleDateFormat("HH");
        String time = simple.format(t);
        int i = 0;
        try {
            i = Integer.parseInt(time);
        } catch (Exception e) {

        }
        return i;
    }

    public static int getMinForTime(long t) {
        // Minute 0 to 59, obtained the same way as in getHourForTime.
        SimpleDateFormat simple = new SimpleDateFormat("mm");
        String time = simple.format(t);

        int i = 0;
        try {
            i = Integer.parseInt(time);
        } catch (Exception e) {

        }
        return i;
    }


    /**
     * 毫秒转换为秒
     * @param longSecond
     */
    public static long millisTimeConverSecondTime(long longSecond){
        // Positive millisecond values are divided down to whole seconds, while 0 and negative
        // values come back unchanged, so -1500 stays -1500.
        if(longSecond>0){
            return longSecond/1000;
        }
        return longSecond;
    }

    /**
     * 毫秒转换为秒
     * @param longSecondStr
     */
    public static long millisTimeConverSecondTime(String longSecondStr){
        long longSecond = 0;
        // Text that Long.parseLong rejects, including null, prints a stack trace and returns 0. A
        // parsed value follows the same rule as the long overload.
        try{
            longSecond = Long.parseLong(longSecondStr);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

        if(longSecond>0){
            return longSecond/1000;
        }
        return longSecond;
    }



    /**
     * 获取零点钟的时间戳
     *
     * @return
     */
    public static long getDateOnZeroClock() {
        // Formats now as yyyy-MM-dd and parses it back, which lands on local midnight; the result
        // is in seconds, not milliseconds.
        String todayFormat = format(System.currentTimeMillis(), DateUtils.DATE_FORMAT);
        long todayTimeStamp = DateUtils.format(todayFormat, DateUtils.DATE_FORMAT);
        return todayTimeStamp / 1000;
    }


    /**
     * 获取指定的年月中的日期
     *
     * @param year  年
     * @param month 月，Calendar对象传入时候按照月的标准，这里传入的是一个0～11的int，0代表1月
     * @return
     */
    public static List<DateModel> getDateModelsInMoth(int year, int month) {
        //年份小于1970时返回null
        if (year < 1970) {return null;}
        // Past the guard for years before 1970, this builds a Sunday-first grid for one month with
        // a 0-based month. The month's own days come first in order. Previous-month days are then
        // added at the front and next-month days at the end, so the list starts on a Sunday and
        // ends on a Saturday.
        List<DateModel> list = new ArrayList<>();

        //获取今天
        Calendar calendarNow = Calendar.getInstance();
        // Today's day, month and year decide which cell gets the today flag below.
        int dayNow = calendarNow.get(Calendar.DAY_OF_MONTH);//今天的日子,毕竟每个月都有天，依据dayNow进行对应的月份今天的标记,即依据dayNow，monthNow, yearNow和循环year参数
        //即是yearNow月monthNow下的dayNow天
        int monthNow = calendarNow.get(Calendar.MONTH);//今天的月份
        int yearNow = calendarNow.get(Calendar.YEAR);//今天的年

        // Resolves to the 1st of the requested month. firstWeek is its weekday with Sunday as 1,
        // so firstWeek - 1 leading cells are needed.
        Calendar firstCal = Calendar.getInstance();
        firstCal.set(Calendar.DATE, 1);
        firstCal.set(Calendar.YEAR, year);
        firstCal.set(Calendar.MONTH, month);
        int firstDayToMonth = firstCal.getActualMinimum(Calendar.DAY_OF_MONTH);//获取本月的第一天
        firstCal.set(Calendar.DATE, firstDayToMonth);
        int firstWeek = firstCal.get(Calendar.DAY_OF_WEEK);//获取之前日期是周几，其中周日为1

        // Same approach for the last day; 7 minus its weekday is the number of trailing cells
        // needed to reach Saturday.
        Calendar lastCal = Calendar.getInstance();
        lastCal.set(Calendar.DATE, 1);
        lastCal.set(Calendar.YEAR, year);
        lastCal.set(Calendar.MONTH, month);
        int lastDayToMonth = lastCal.getActualMaximum(Calendar.DAY_OF_MONTH);//获得本月最后一天
        lastCal.set(Calendar.DATE, lastDayToMonth);
        int lastWeek = lastCal.get(Calendar.DAY_OF_WEEK);//获取之前设置日期是周几，周日为1

        //遍历本月的每一天
        for (int i = firstDayToMonth; i <= lastDayToMonth; i++) {
            // Each day gets its own Calendar from getInstance, so its time of day is the current
            // time, not midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);//设置年，月，天
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, i);

            DateModel dateModel = new DateModel(calendar);
            if (i == firstDayToMonth) {
                dateModel.setMonthStart(true);
            }
            if (i == lastDayToMonth) {
                dateModel.setMonthEnd(true);
            }
            // All three parts must match, so the same day number in another month is never marked
            // as today.
            if (i == dayNow && month == monthNow && year == yearNow) {
                dateModel.setIsToday(true);
            }


            list.add(dateModel);
        }

        // For example, a month starting on a Wednesday (4) needs three cells from the previous
        // month. A month - 1 of -1 resolves leniently to December of the year before.
        if (firstWeek > 1) {//说明前面有不是这个月的日子
            Calendar preCal = Calendar.getInstance();
            preCal.set(Calendar.DATE, 1);
            preCal.set(Calendar.YEAR, year);
            preCal.set(Calendar.MONTH, month - 1);
            int preLastDay = preCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            preCal.set(Calendar.DATE, preLastDay);//获得前一个月的最后一天

            // Each cell is inserted at index 0 while counting down from the previous month's last
            // day, so the prepended days end up in ascending order.
            for (int i = 0; i < firstWeek - 1; i++) {
                Calendar preSingleDay = Calendar.getInstance();
                preSingleDay.set(Calendar.YEAR, year);
                preSingleDay.set(Calendar.MONTH, month - 1);
                preSingleDay.set(Calendar.DATE, preLastDay - i);
                list.add(0, new DateModel(preSingleDay));//将上个月的日期添加到最开始
            }
        }

        // For example, a month ending on a Friday (6) gets one extra cell, the 1st of the next
        // month. A month + 1 of 12 rolls into January of the following year.
        if (lastWeek < 7) {
            for (int i = 0; i < 7 - lastWeek; i++) {
                Calendar lastSingleDay = Calendar.getInstance();
                lastSingleDay.set(Calendar.YEAR, year);
                lastSingleDay.set(Calendar.MONTH, month + 1);
                lastSingleDay.set(Calendar.DATE, i + 1);
                list.add(new DateModel(lastSingleDay));
            }
        }
        return list;
    }

    /**
     * 获取指定年月的随后(随前)几个月给出的日期的年月
     * 此方法先将日期设为该月的第一天(为防止各月天数不同，例如闰年2月有29天)
     *
     * @param year  传入的calendar的年，这里是正常的西方年份
     * @param month 传入的月，与Calendar中的月份一致（0～11）
     * @param mount "+"号表示月份加多少个，"-"号表示月份减去多少个，减多少个时当月份小于1月，会自动顺数为12月，往前减一年，而大于12个月，会往后顺一年
     * @return int[0]是年份，int[1]是月份,其中月份是+1后的结果，即12月，给出的就是12
     */
    public static int[] addMonth(int year, int month, int mount) {
        // month is 0 to 11 as in Calendar, but the returned month is 1 to 12. For example, year Y
        // with month 11 and mount 1 gives {Y + 1, 1}, and month 0 with mount -13 gives {Y - 2,
        // 12}.
        int[] array = new int[2];
        
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int tempMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);//可能有的年的2月只有28天，所以最低天为1，这样不会出现2016-3-31的加一个月变成2016-4-31这种情况
        calendar.set(Calendar.DATE, tempMonth);
        calendar.add(Calendar.MONTH, mount);
        array[0] = calendar.get(Calendar.YEAR);
        array[1] = calendar.get(Calendar.MONTH) + 1;
        return array;
    }


    /**
     * 消息列表上时间显示规则
     * @param timeSec Date转换成之后的毫秒数
     * @return
     */
    public static String getMessageListDate(long timeSec) {
        // timeSec is milliseconds, as its doc says. Both it and now are cut to local midnight
        // before comparing.
        long today = System.currentTimeMillis();
        
        Date dateTIme = getDate(timeSec);
        Date todayTime = getDate(today);

        String prefix = "";
        String format = "";
        int dateTimeMonth = dateTIme.getMonth();
        int todayTimeMonth = todayTime.getMonth();
        int dateTimeYear = dateTIme.getYear();
        int todayTimeYear = todayTime.getYear();

        // Within the current month, the same day shows H:mm. A one-day gap shows 昨天 alone, because
        // formatNewDate returns an empty string for the empty format. Gaps under 7 show the
        // weekday name alone, and anything else shows the full Chinese date. Later days of the
        // month give a negative gap and so take the weekday branch.
        if (dateTimeMonth == todayTimeMonth && dateTimeYear == todayTimeYear) {

            if (dateTIme.compareTo(todayTime) == 0) {//如果是同一天
                format = "H:mm";
            } else if (todayTime.getDate() - dateTIme.getDate() == 1) {//首先判断如果是昨天
                prefix = "昨天";
            } else if (todayTime.getDate() - dateTIme.getDate() < 7) {
                prefix = formatWeekOfCn(dateTIme);
            } else {//其余按照正常日期格式显示
                format = "yyyy年M月d日";
            }
        } else if (dateTimeYear == todayTimeYear) {//同年不同月
            format = "yyyy年M月d日";
        } else {
            format = "yyyy年M月d日";//不同年
        }
        return prefix.concat(formatNewDate(timeSec, format));
    }


    /**
     * @param beginDateTimeStamp
     * @param spec
     * @return
     */
    public static String formatNewDate(long beginDateTimeStamp, String spec) {
        // Milliseconds are cut to whole seconds and passed through getDateTime, so values under
        // 1000 ms and a blank spec both give an empty string.
        Double beginDateTime = Double.parseDouble(String.valueOf(beginDateTimeStamp / 1000));
        String resultFormat = "";
        if (StringUtils.isBlank(spec)) {
            return resultFormat;
        }
        resultFormat = format(getDateTime(beginDateTime), spec);
        return resultFormat;
    }

    /**
     * 获取指定格式的今天的时间
     *
     * @param spec
     * @return
     */
    public static String getToday(String spec) {
        
        // Fresh formatter in the default locale and time zone, formatting the current moment to
        // the precision of the pattern.
        SimpleDateFormat format = new SimpleDateFormat(spec);
        Date currentTime = new Date();
        return format.format(currentTime);
    }

    /**
     * 获取指定的 今天+加数，的日期，统一以String表示
     *
     * @param number 正号代表之后几天，负号代表之前几天
     * @param spec   指定输出的格式
     * @return
     */
    public static String getTimeFormToday(int number, String spec) {
        
        // number shifts by calendar days, so the current clock time is carried into the result.
        SimpleDateFormat format = new SimpleDateFormat(spec);
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, number);
        return format.format(calendar.getTime());
    }

    /**
     * Calendar类中的DATE_OF_WEEK是从周日--周六 ，对应其中的1--7
     * 而我们期望为1---7为周一--周天（继续沿用国人日历概念）
     * 所以需要调整Calendar中的周天为7而不是1
     *
     * @param WeekFromCalendar
     * @return
     */
    public static int getChinaDayOfWeekFromWest(int WeekFromCalendar) {
        // Monday (2) becomes 1 and so on down the week, Saturday (7) becomes 6 and Sunday (1)
        // becomes 7, so Monday-first numbering runs from 1 to 7.
        return WeekFromCalendar == 1 ? 7 : (WeekFromCalendar == 7) ? 6 : WeekFromCalendar - 1;
    }

    /**
     * 根据类型获取日期显示格式
     * @param type  类型
     * @return
     */
    public static String getTypeOfTime(int type) {
        // Types 1 to 3 pick month, day or minute precision in Chinese form; any other type keeps
        // the padded full-date default.
        String  format = "yyyy年MM月dd日";

        switch(type){
            case 1:
                format = "yyyy年M月";
                break;
            case 2:
                format = "yyyy年M月d日";
                break;
            case 3:
                format = "yyyy年M月d日 HH:mm";
                break;
        }

        return format;
    }
    /**
     * 根据类型获取日期发送格式
     * @param type  类型
     * @return
     */
    public static String getDateSendType(int type) {
        // Same type codes as getTypeOfTime, mapped to dash patterns; any other type falls back to
        // yyyy-M-d.
        String  format = "yyyy-M-d";

        switch(type){
            case 1:
                format = "yyyy-M";
                break;
            case 2:
                format = "yyyy-MM-dd";
                break;
            case 3:
                format = "yyyy-MM-dd HH:mm";
                break;
        }

        return format;
    }
}
