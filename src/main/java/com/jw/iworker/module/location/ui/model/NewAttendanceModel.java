/*
 * Implements the attendance model contract for regular sign-ins. Location requests go to a
 * location helper built from the given context. Each data call hands its parameter map and Volley
 * listeners unchanged to a matching NetworkLayerApi request, so results reach the caller only
 * through those listeners.
 */
package com.jw.iworker.module.location.ui.model;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.location.ui.contract.NewAttendanceContract;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.Map;

public class NewAttendanceModel implements NewAttendanceContract.AttendanceModel {

    private GdLocationUtils locationUtils ;

    public NewAttendanceModel(Context context) {
        // The helper is created once per model and reused for every location request.
        locationUtils = new GdLocationUtils(context);
    }

    @Override
    public void getLocation(CallBack<AMapLocation> callBack, boolean isLoading) {
        // The isLoading flag is passed straight through, and the callback receives the
        // AMapLocation result.
        locationUtils.getListModel(callBack, isLoading);
    }

    @Override
    public void getAttendanceAddress(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        NetworkLayerApi.getAttendAddressList(params, listener, errorListener);
    }

    @Override
    public void getAttendanceRules(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        // The rules request takes the same map and listeners; reading the JSON body is left to the
        // presenter's listener.
        NetworkLayerApi.getAttendSignList(params, listener, errorListener);
    }

    @Override
    public void getAttendanceRecords(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        NetworkLayerApi.getAttendRecordList(params, listener, errorListener);
    }

    @Override
    public void postAttendanceInfo(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        // Sends the sign-in itself; the presenter has already put coordinates, address text and
        // device token into params.
        NetworkLayerApi.attendSignAction(params, listener, errorListener);
    }

    @Override
    public void updateAttendRecord(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        NetworkLayerApi.updateAttendRecord(params, listener, errorListener);
    }
}
