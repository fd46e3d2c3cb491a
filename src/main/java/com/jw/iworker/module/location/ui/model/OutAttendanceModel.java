/*
 * Gives the attendance model contract an outdoor variant. Location requests use the same kind of
 * helper as the regular model. Address lookup, record listing and the sign-in post go to the
 * outdoor NetworkLayerApi endpoints, so a presenter changes behaviour only by the model it is
 * given.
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

public class OutAttendanceModel implements NewAttendanceContract.AttendanceModel {

    private GdLocationUtils locationUtils ;

    public OutAttendanceModel(Context context) {
        // Each instance owns its own location helper, built from the context passed in.
        locationUtils = new GdLocationUtils(context);
    }

    @Override
    public void getLocation(CallBack<AMapLocation> callBack, boolean isLoading) {
        locationUtils.getListModel(callBack, isLoading);
    }

    @Override
    public void getAttendanceAddress(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        // Takes the same parameter map the presenter builds from the fix, latitude and longitude,
        // but asks the outdoor endpoint.
        NetworkLayerApi.getOutAttendAddressList(params, listener, errorListener);
    }

    @Override
    public void getAttendanceRules(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {

    }

    @Override
    public void getAttendanceRecords(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        // Listeners are handed on as they are; parsing of the returned records stays with the
        // caller.
        NetworkLayerApi.getOutAttendRecordList(params, listener, errorListener);
    }

    @Override
    public void postAttendanceInfo(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {
        // Uses the outdoor sign-in endpoint with the map built by the presenter from the current
        // fix and chosen address.
        NetworkLayerApi.outAttendSignAction(params, listener, errorListener);
    }

    @Override
    public void updateAttendRecord(Map<String, Object> params, Response.Listener listener, Response.ErrorListener errorListener) {

    }

}
