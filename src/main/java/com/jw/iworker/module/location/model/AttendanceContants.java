/*
 * Shared keys, request codes and status codes for the attendance screens and records; the class
 * holds no state except LIMIT_TIME.
 */
package com.jw.iworker.module.location.model;

public class AttendanceContants {

    /**
     * Request codes 100 to 104, counting RQUEST_OUT_ATTENDANCE below, are all distinct, so no code
     * matches two requests.
     */
    public static final int REQUEST_TAKE_PICTURE = 101;
    public static final int REQUEST_SELECT_STAFF = 102;
    public static final int REQUEST_ATTEND_RECORD_TRAIL = 103;
    public static final int REQUEST_SET_CUSTOMER_ADDRESS = 104;
    public static final String LOCATION = "location";
    public static final String LOCATION_TIME = "location_tome";
    /**
     * Evaluates to 300, and unlike the other values it lacks final, so any code can reassign it at
     * runtime.
     */
    public static int LIMIT_TIME = 5*60;

    public static final String ATTENDANCE_RECORDS = "attendance_records";
    public static final String RESULT_SELECT_STAFF = "result_select_user";

    public static final String ATTENDANCE_RECORD = "attendance_record";
    public static final String ATTENDANCE_ADDRESS_MODEL = "attendance_address_model";

    /**
     * Attendance states are strings from -1 to 8, so compare them with equals, not ==.
     */
    public static final String ATTENDANCE_STATE_WIHTOUT_ATTEND = "-1";//未考勤
    public static final String ATTENDANCE_STATE_NORMAL = "1";//正常
    public static final String ATTENDANCE_STATE_LEAVE_EARLY = "2";//早退
    public static final String ATTENDANCE_STATE_LATE = "3";//迟到
    public static final String ATTENDANCE_STATE_NOT_ATTEND = "4";//未打卡
    public static final String ATTENDANCE_STATE_LEAVE = "5";//请假
    public static final String ATTENDANCE_STATE_OUTING = "6";//外勤
    public static final String ATTENDANCE_STATE_OVER_TIME = "7";//加班
    public static final String ATTENDANCE_STATE_ADDITIONAL_CARD = "8";//补卡

    public static final int RQUEST_OUT_ATTENDANCE = 100;


    //0 考勤点 1.签到 2签退 3外勤 4门店 5门店签到，6门店签退
    public static final int RECORD_TYPE_OLD = 0;
    /**
     * These codes line up with attend_type in AttendanceRecordModel, where an unread attend_type
     * becomes 0, the same as RECORD_TYPE_OLD.
     */
    public static final int RECORD_TYPE_SIGN = 1;
    public static final int RECORD_TYPE_SING_OUT = 2;
    public static final int RECORD_TYPE_OUTSIDE = 3;
    public static final int RECORD_TYPE_STORE = 4;
    public static final int RECORD_TYPE_STORE_SIGN = 5;
    public static final int RECORD_TYPE_STORE_SIGN_OUT = 6;
}
