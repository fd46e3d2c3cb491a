/*
 * Attendance helpers: they pick a status message from the cached company attendance setup, show a
 * two-button dialog, test whether a timestamp lies on the current local day, ask the server for a
 * day count and turn a leave span into a day figure. In getStartEndProportion, calLeaveDays counts
 * whole working days and getTimeRate adds the share of a working day between the two clock times.
 * Both read weekend flags and the schedule from the MyBaseAll record passed in. Calendar work uses
 * the device's default time zone.
 */
package com.jw.iworker.module.location;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.AttendBaseDataHelper;
import com.jw.iworker.db.model.New.AttendBaseData;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AttendBaseDataUtils {



    /**
     * Only the first cached MyBaseAll row is checked. The out-of-range message comes back only
     * when its attendance data parses to an object with at least one company address; no rows, a
     * null row, empty JSON or an empty address list all give the address-not-set message.
     */
    public static String isCompayAddressNull(){

        List<MyBaseAll> all = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(all)) {
            MyBaseAll baseAll = all.get(0);
            if (baseAll != null) {
                String attendBaseData1 = baseAll.getAttendBaseData();
                if (!TextUtils.isEmpty(attendBaseData1)) {
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(attendBaseData1);
                    if (jsonObject != null) {
                        AttendBaseData attendBaseData = AttendBaseDataHelper.attendBaseDataWithDic(jsonObject);
                        if (attendBaseData != null && attendBaseData.getCompanyAddresses() != null && attendBaseData.getCompanyAddresses().size() > 0) {
                            return "当前位置不在考勤范围内，下拉刷新";
                        }
                    }
                }
            }
        }
        return  "未设置考勤地址";
    }

    /**
     * positiveText and nagetiveText are string resource ids. Any exception while building or
     * showing the dialog is swallowed and null is returned, so callers must check the result.
     */
    public static MaterialDialog dialogShow(Activity activity, String title, int positiveText, int nagetiveText, MaterialDialog.ButtonCallback callback)

    {
        MaterialDialog materialDialog = null;
        try {
            materialDialog = new MaterialDialog.Builder(activity)
                    .title(title)
                    .theme(Theme.LIGHT)
                    .positiveText(positiveText )
                    .negativeText(nagetiveText)
                    .callback(callback)
                    .show();
        } catch (Exception e) {
        }
        return materialDialog;
    }



    private static boolean isTheDay(long timestamp,Date today){
        // Both bounds are inclusive, so 00:00:00.000 and 23:59:59.999 of the given day both count
        // as that day.
        if (timestamp >= dayBegin(today).getTime() && timestamp <= dayEnd(today).getTime()) {
            return true;
        }
        return false;
    }
    
    /**
     * Compared against the device clock, so the answer changes at local midnight.
     */
    public static boolean isToday(long timestamp) {
        return isTheDay(timestamp, Calendar.getInstance().getTime());
    }

    /**
     * 获取指定日期的开始时间
     */
    private static Date dayBegin(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * 获取指定日期的末尾时间
     */
    private static Date dayEnd(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    /**
     * Millisecond timestamps are sent as whole seconds by integer division, so 1500 ms becomes 1.
     * The callback gets the response's data value as a string, and it is not called on a null
     * response or a network error.
     */
    public static void getDayCount(String flow_type, long start_date, long end_date, boolean is_whole,final CallBack<String> back) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("flow_type", flow_type);
        params.put("start_date", start_date / 1000);
        params.put("end_date", end_date / 1000);
        params.put("is_whole", is_whole ? 1 : 0);
        params.put("company_id",GlobalVariableUtils.getCompanyId());
        NetworkLayerApi.getDayCount(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(jsonObject!=null){
                    if(back!=null){
                        back.callBack(jsonObject.getString("data"));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });


    }

    /**
     * The whole-day count comes from calLeaveDays and the fraction from getTimeRate, using only
     * the HH:mm part of each instant. With a schedule of 09:00-12:00 and 13:00-18:00, Monday 09:00
     * to Tuesday 18:00 gives 1 whole day plus a rate of 1.0, so 2.0 before formatting.
     */
    public static String getStartEndProportion(long start_time,long end_time, MyBaseAll globalVariableUtils) {

         long leader_num =calLeaveDays(start_time,end_time,globalVariableUtils);
        long timeStr = getDateTime(DateUtils.format(start_time ,"HH:mm"));
        long timeEnd = getDateTime(DateUtils.format(end_time,"HH:mm"));
        // Equal clock times mean the span is a whole number of days, so the fraction is skipped;
        // Monday 09:00 to Wednesday 09:00 returns "2".
        if(timeStr == timeEnd) {
            return String.valueOf(Math.max(leader_num, 0));
        }
        double timProportion = getTimeRate(timeStr,timeEnd,globalVariableUtils);


        // A negative sum, such as the -1 that calLeaveDays gives for a span of only skipped
        // weekend days, is raised to 0 before the helper keeps two decimals.
        return String.valueOf(ErpNumberHelper.getKeepDecimalNumDouble(Math.max(leader_num+timProportion, 0),2));
    }

    /**
     * Expects the schedule JSON to hold time1 to time4 as HH:mm, marking two working spans,
     * time1-time2 and time3-time4; missing or unreadable entries count as 0 seconds. Returns the
     * fraction of the day's working time between the two clock times, or 0 without a record or
     * schedule.
     */
    private static double getTimeRate(long timeStr,long timeEnd,MyBaseAll globalVariableUtils){
        if(globalVariableUtils ==null || StringUtils.isBlank(globalVariableUtils.getSchedule())){
            return 0;
        }
        JSONObject jsonObjectSchedule = JSONObject.parseObject(globalVariableUtils.getSchedule());


        long t1 =getDateTime(jsonObjectSchedule.getString("time1"));
        long t2 =getDateTime(jsonObjectSchedule.getString("time2"));
        long t3 =getDateTime(jsonObjectSchedule.getString("time3"));
        long t4 =getDateTime(jsonObjectSchedule.getString("time4"));

        // Working seconds per day, with the gap between the spans left out; the example schedule
        // gives 10800 + 18000 = 28800.
        long totalTime =t2-t1+t4-t3;
        if(timeStr >=t4 || timeEnd <=t1){
            return 0;
        }

        long start = Math.min(Math.max(timeStr,t1),t4);
        long end = Math.min(Math.max(timeEnd,t1),t4);
        // A start inside the gap (after t2, up to t3) and an end inside it are both moved to t2,
        // so gap time never counts.
        start = start <= t3 ? Math.min(start,t2):start;
        end = end >= t2 && end<=t3 ? Math.min(end,t2):end;
        if(start == end){
            return 0;
        }
        // A start later than the end means the span wraps past the working day, so the rest of the
        // start day and the beginning of the end day are added; 14:00 to 10:00 gives 4h/8h + 1h/8h
        // = 0.625.
        if(start> end){
            return getTimeRate(start,t4,globalVariableUtils) + getTimeRate(t1,end,globalVariableUtils);
        }

        // A span that runs across the gap has the gap left out; 09:00 to 18:00 gives 3h + 5h =
        // 28800 seconds, a rate of 1.0.
        long time = start <= t2 && end >= t3 ? t2 - start +end -t3 : end -start;
        return 1.0*time/totalTime;

    }

    /**
     * Converts HH:mm to seconds since midnight, so "09:30" gives 30*60 + 9*3600 = 34200. Null, a
     * missing colon or non-numeric parts give 0.
     */
    private static long getDateTime(String timeStr){
        try {
            String[] split = timeStr.split(":");
            return Integer.parseInt(split[1]) * 60 + 60 * 60 * Integer.parseInt(split[0]);
        }catch (Exception e){
            return 0;
        }
    }



    private static long calLeaveDays(long start_time,long end_time,MyBaseAll globalVariableUtils) {
        Date start = new Date(start_time) ;
        Date end = new Date(end_time) ;
        return calLeaveDays(start,end,globalVariableUtils);
    }

    /**
     * Steps one calendar day at a time from start while start is not later than end, counts each
     * day that is not a skipped weekend day, then subtracts one. Each step keeps start's clock
     * time, so the end day counts only when end's clock time is not earlier; Monday 09:00 to
     * Tuesday 18:00 counts 2 and returns 1. A null record returns 0, and a start after the end or
     * a range of only skipped days returns -1.
     */
    private static long calLeaveDays(Date start, Date end,MyBaseAll globalVariableUtils) {
        Calendar cal = Calendar.getInstance();
        long day = 0;
        if(globalVariableUtils == null){
            return 0;
        }

        boolean isSaturday = globalVariableUtils.isSaturday();
        boolean isSunday = globalVariableUtils.isSunday();


        while( start.compareTo(end) != 1) {
            cal.setTime(start);
            int week = cal.get(Calendar.DAY_OF_WEEK)-1; //java的一周起始天是周日
            // Sundays are skipped only when isSunday is set and Saturdays only when isSaturday is
            // set; a skipped day moves start forward without being counted.
            if((week == 0 && isSunday)||(week == 6&&isSaturday)){
                cal.add(Calendar.DAY_OF_MONTH, 1);
                start = cal.getTime();
                continue;
            }

            day++;
            cal.add(Calendar.DAY_OF_MONTH, 1);
            start = cal.getTime();
        }
        return day-1;
    }

}
