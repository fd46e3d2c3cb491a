/*
 * Turns a JSON array of daily schedule entries into NewScheduleModel objects and finds one of them
 * by calendar day. parseFromJsonArray reads each entry's two flags, its date string, its date_time
 * in epoch milliseconds, the nested attend_shift_slice object and the attend_data array.
 * getSelectDate then matches entries by the year, month and day that date_time falls on in the
 * device's default time zone. AttendShiftSlice holds the slice name and count read from the nested
 * object.
 */
package com.jw.iworker.module.location.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewScheduleModel {

    private boolean isWorkDate;
    private boolean haveOutlierDate;
    private String date;
    private long dateTime;
    private AttendShiftSlice attendShiftSlice;
    private List<AttendData> attendDatas;

    /**
     * Builds a new list in input order and returns it empty at once for empty input; null elements
     * are skipped, so the result can be shorter than data.
     */
    public static List<NewScheduleModel> parseFromJsonArray(JSONArray data) {
        List<NewScheduleModel> list = new ArrayList<>();
        if(CollectionUtils.isEmpty(data)){
            return list;
        }
        for (int i = 0, length = data.size(); i < length; i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            if(jsonObject == null){
                continue;
            }
            NewScheduleModel newScheduleModel = new NewScheduleModel();
            newScheduleModel.setIsWorkDate(ShopSalesUtil.getBooleanValue(jsonObject, "is_work_date", false));
            newScheduleModel.setHaveOutlierDate(ShopSalesUtil.getBooleanValue(jsonObject, "have_outlier_data", false));
            newScheduleModel.setDate(ShopSalesUtil.getStringValue(jsonObject, "date", ""));
            newScheduleModel.setDateTime(ShopSalesUtil.getLongValue(jsonObject, "date_time", 0));
            // parseFromJsonObject always returns a new object, so attendShiftSlice is never null
            // after parsing, even when the key is missing.
            newScheduleModel.setAttendShiftSlice(AttendShiftSlice.parseFromJsonObject(jsonObject.getJSONObject("attend_shift_slice")));
            newScheduleModel.setAttendDatas(AttendData.parseFromJsonArray(jsonObject.getJSONArray("attend_data")));
            list.add(newScheduleModel);
        }
        return list;
    }

    /**
     * mm follows Calendar.MONTH and is zero-based, so the fifth of March is yy, mm = 2, dd = 5;
     * the first matching entry wins, and null comes back for empty input or no match.
     */
    public static NewScheduleModel getSelectDate(List<NewScheduleModel> selectDataList, int yy, int mm, int dd) {
        if(CollectionUtils.isEmpty(selectDataList)){
            return null;
        }
        for (int i = 0, length = selectDataList.size(); i < length; i++) {
            NewScheduleModel newScheduleModel = selectDataList.get(i);
            if(newScheduleModel == null ){
                continue;
            }
            Long dateTime = newScheduleModel.getDateTime();
            // A fresh Calendar in the default zone and locale per entry, so an instant near
            // midnight can land on a different day on devices in different zones.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(dateTime);
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH);
            int day = instance.get(Calendar.DATE);
            if(year == yy && month == mm && day == dd){
                return newScheduleModel;
            }
        }
        return null;
    }

    public boolean getIsWorkDate() {
        return isWorkDate;
    }

    public void setIsWorkDate(boolean isWorkDate) {
        this.isWorkDate = isWorkDate;
    }

    public boolean getHaveOutlierDate() {
        return haveOutlierDate;
    }

    public void setHaveOutlierDate(boolean haveOutlierDate) {
        this.haveOutlierDate = haveOutlierDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public AttendShiftSlice getAttendShiftSlice() {
        return attendShiftSlice;
    }

    public void setAttendShiftSlice(AttendShiftSlice attendShiftSlice) {
        this.attendShiftSlice = attendShiftSlice;
    }

    public List<AttendData> getAttendDatas() {
        return attendDatas;
    }

    public void setAttendDatas(List<AttendData> attendDatas) {
        this.attendDatas = attendDatas;
    }

    /**
     * Shift data nested in one schedule entry under attend_shift_slice.
     */
    public static class AttendShiftSlice{
        private String attendSliceName;
        private long attendTimes;

        /**
         * For a null object the result keeps a null name and zero times rather than the
         * empty-string default used when the key is absent.
         */
        public static AttendShiftSlice parseFromJsonObject(JSONObject attendShiftSlice) {
            AttendShiftSlice attendShiftSlice1 = new AttendShiftSlice();
            if(attendShiftSlice == null){
                return attendShiftSlice1;
            }
            attendShiftSlice1.setAttendSliceName(ShopSalesUtil.getStringValue(attendShiftSlice, "attend_slice_name", ""));
            attendShiftSlice1.setAttendTimes(ShopSalesUtil.getLongValue(attendShiftSlice, "attend_times", 0));
            return attendShiftSlice1;
        }

        public String getAttendSliceName() {
            return attendSliceName;
        }

        public void setAttendSliceName(String attendSliceName) {
            this.attendSliceName = attendSliceName;
        }

        public long getAttendTimes() {
            return attendTimes;
        }

        public void setAttendTimes(long attendTimes) {
            this.attendTimes = attendTimes;
        }
    }

}
