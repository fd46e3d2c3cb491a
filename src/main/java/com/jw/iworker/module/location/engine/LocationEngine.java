/*
 * Submits the user's current location to the server and looks up company locations near a
 * coordinate. A submission whose model carries attached files goes through the multipart upload in
 * HttpRequestHandler; otherwise it is a plain form post through INetService. Both paths send to
 * the same CREATE_NEW_LOCATION endpoint with fields from prepareParamter, which also adds the task
 * id fixed when the engine is built. Outcomes reach callers through AttendBack, and the company
 * lookup returns its parsed entity through ServerCallback.
 */
package com.jw.iworker.module.location.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.CompanyLoactionEntity;
import com.jw.iworker.entity.LocationModelEntity;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocationEngine {

    private Context mContext;
    private INetService server;
    /**
     * Optional task id fixed at construction; when non-null, every location this engine submits
     * carries it as task_post_id.
     */
    private String taskId;

    public LocationEngine(Context mContext,String taskId){
        this.mContext=mContext;
        server=new NetService(mContext);
        this.taskId=taskId;
    }

    /**
     * A null model is ignored, and neither callback runs.
     */
    public void sentLoactionForServer(final LocationOptionModel locationOptionModel, final AttendBack mAttendBack){
        if(locationOptionModel==null){
            return;
        }
        // With attached files the multipart path takes over, and the plain post below is skipped;
        // both paths send the same form fields.
        if(CollectionUtils.isNotEmpty(locationOptionModel.getFileItem())){
            sendPhoneLocationForServer(locationOptionModel,mAttendBack);
            return;
        }

        // Success shows a toast and calls attendSuccess; the parsed LocationModelEntity is not
        // read. mAttendBack must be non-null on this path because both listeners call it directly.
        server.postRequest(URLConstants.getUrl(URLConstants.CREATE_NEW_LOCATION),LocationModelEntity.class,prepareParamter(locationOptionModel),
                new Response.Listener<LocationModelEntity>() {
                    @Override
                    public void onResponse(LocationModelEntity mLocationModelEntity) {
                        ToastUtils.showShort("提交定位成功");
                        mAttendBack.attendSuccess();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showShort("提交定位失败");
                        mAttendBack.attendFail();
                    }}
        );
    }

    /**
     * Uploads the model's files together with the same form fields. Any successful response counts
     * as success, since the returned JSON is not inspected. A null mAttendBack is allowed here and
     * simply gets no result.
     */
    public void sendPhoneLocationForServer(final LocationOptionModel locationOptionModel, final AttendBack mAttendBack) {
            HttpRequestHandler.loadFile(URLConstants.getUrl(URLConstants.CREATE_NEW_LOCATION),
                    prepareParamter(locationOptionModel),locationOptionModel.getFileItem(), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if(mAttendBack!=null)
                            mAttendBack.attendSuccess();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if(mAttendBack!=null)
                            mAttendBack.attendFail();
                        }
                    });


    }


    /**
     * Builds the submission form. The address is joined as address plus "," plus detail address,
     * e.g. "Main St" and "Room 3" give "Main St,Room 3". Remarks are sent only when not blank. The
     * model's id goes out as customer_id when type is 1 and as address_id when type is 3; for any
     * other type, no id is sent.
     */
    private List<PostParameter> prepareParamter(LocationOptionModel locationOptionModel){
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("lng",locationOptionModel.getLng()));
        parameterList.add(new PostParameter("lat",locationOptionModel.getLat()));
        parameterList.add(new PostParameter("address",locationOptionModel.getAddress()+","+locationOptionModel.getDetailAddress()));
        if(StringUtils.isNotBlank(locationOptionModel.getNode()))
        parameterList.add(new PostParameter("remarks",locationOptionModel.getNode()));
        if(taskId!=null){
            parameterList.add(new PostParameter("task_post_id",taskId));
        }
        if(locationOptionModel.getType()==1){
            parameterList.add(new PostParameter("customer_id",locationOptionModel.getId()));

        }else if(locationOptionModel.getType()==3){
            parameterList.add(new PostParameter("address_id",locationOptionModel.getId()));
        }

        return parameterList;
    }

    /**
     * GET request with the coordinate; on success, the parsed CompanyLoactionEntity is handed
     * straight to mServerCallback.
     */
    public void getLocationCompany(double lng, double lat, final int distance, final ServerCallback mServerCallback){

        server.getRequest(URLConstants.getUrl(URLConstants.GET_LOCATION_COMPANY),CompanyLoactionEntity.class,prepareCompanyParamter(lng,lat,distance),
                new Response.Listener<CompanyLoactionEntity>() {
                    @Override
                    public void onResponse(CompanyLoactionEntity mCompanyLoactionEntity) {
                        mServerCallback.dataCallback(mCompanyLoactionEntity);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }}
        );

    }

    private List<PostParameter> prepareCompanyParamter(double lng,double lat,int distance){
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("lng",lng));
        parameterList.add(new PostParameter("lat",lat));
        return parameterList;
    }

    /**
     * Receives the parsed company-location response from getLocationCompany.
     */
    public interface ServerCallback{
        void dataCallback(CompanyLoactionEntity companyLocation);
    }

    /**
     * Receives the result of a location submission: attendSuccess when the server accepts it,
     * attendFail on a network or server error.
     */
    public interface AttendBack{
        void attendSuccess();
        void attendFail();
    }
}
