/*
 * Declares the two sides of the attendance screen's model/view split. AttendanceModel obtains a
 * location through AMap and makes Volley-style requests, each reporting back through a success
 * listener and an error listener. AttendanceIView receives the results: location, rules,
 * addresses, records and other UI changes. A caller is expected to pass each model result to the
 * matching view update method.
 */
package com.jw.iworker.module.location.ui.contract;

import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.location.model.AttendData;
import com.jw.iworker.module.location.model.AttendanceAddressModel;
import com.jw.iworker.module.location.model.AttendanceRecordModel;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.List;
import java.util.Map;

public class NewAttendanceContract {

    /**
     * Every request takes a parameter map plus raw Response.Listener and Response.ErrorListener
     * types, so response parsing is left to the caller.
     */
    public interface AttendanceModel {

        /**
         * 通过高德定位工具获取定位
         */
        void getLocation(CallBack<AMapLocation> callback, boolean nMustFixLoc);

        /**
         * 获取考勤规则
         *
         * @param requestMap       请求参数
         * @param listener         返回成功
         * @param errorListener    返回失败
         */
        void getAttendanceRules(Map<String, Object> requestMap, Response.Listener listener,
                               Response.ErrorListener errorListener);

        /**
         * 考勤打卡
         *
         * @param requestMap       请求参数
         * @param listener         返回成功
         * @param errorListener    返回失败
         */
        void postAttendanceInfo(Map<String, Object> requestMap, Response.Listener listener,
                                Response.ErrorListener errorListener);

        /**
         * 更新考勤打卡结果
         *
         * @param params           请求参数
         * @param listener         返回成功
         * @param errorListener    返回失败
         */
        void updateAttendRecord(Map<String, Object> params, Response.Listener listener,
                                Response.ErrorListener errorListener);

        /**
         * 获取用户考勤地址
         *
         * @param requestMap       请求参数
         * @param listener         返回成功
         * @param errorListener    返回失败
         */
        void getAttendanceAddress(Map<String, Object> requestMap, Response.Listener listener,
                                     Response.ErrorListener errorListener);

        /**
         * 获取考勤记录
         */
        void getAttendanceRecords(Map<String, Object> requestMap, Response.Listener listener,
                                Response.ErrorListener errorListener);

    }

    public interface AttendanceIView extends IView {

        /**
         * Receives the AMapLocation produced through AttendanceModel.getLocation.
         */
        void updateLocation(AMapLocation aMapLocation);

        /**
         * Reports success or failure through the flag, with error text and the list of AttendData
         * for the rule rows.
         */
        void updateAttendanceRules(boolean success, String error, List<AttendData> mAttendDatas);

        /**
         * 考勤地址
         *
         * @param data      所有考勤地址
         */
        void updateAttendanceAddress(List<AttendanceAddressModel> data);

        /**
         * 考勤记录
         */
        void updateAttendanceRecords(List<AttendanceRecordModel> attendanceRecords);

        void updateOtherUi(int type);


    }

}
