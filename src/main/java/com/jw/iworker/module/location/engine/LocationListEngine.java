/*
 * Fetches one page of location records for the given users and turns each JSON item into a
 * LocationListModel. Flat fields are copied by hand, and nested objects go through Gson. Paging is
 * by time: a positive sinceTime asks for records after that moment; otherwise maxTime bounds the
 * page from above, and at most 10 records come back. When the query names only the current user,
 * the parsed list is also written to the local database before it reaches LocationDateBack. A null
 * response, a JSON parse error or a network error is reported through getDataFaile.
 */
package com.jw.iworker.module.location.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.AttendCompanyModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.ImageModel;
import com.jw.iworker.db.model.LocationListModel;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.AttendEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationListEngine {

    private Context mContext;
    private INetService mServer;

    public LocationListEngine(Context mContext){
        this.mContext=mContext;
        mServer=new NetService(mContext);
    }

    /**
     * mUserIds is sent verbatim as user_ids; the caching check further down expects a bracketed
     * form such as "[12]".
     */
    public void getUserLocationList(final String mUserIds,long sinceTime,long maxTime,final LocationDateBack mLocationDateBack){
        mServer.getStringRequest(URLConstants.getUrl(URLConstants.GET_LOCATION_LIST), getParameter(mUserIds,sinceTime,maxTime),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null body is treated as a failure.
                        if(response==null){
                            mLocationDateBack.getDataFaile();
                            return;
                        }

                        try {
                            // Only a response whose ret is 0 is parsed.
                            if(response.has("ret")&&response.getInt("ret")==0){
                                Gson gson=GsonBuilder.getGson();
                                // Collects ret and the parsed list, so the same data can be cached
                                // and passed to the listener.
                                AttendEntity mAttendEntity=new AttendEntity();
                                mAttendEntity.setRet(response.getInt("ret"));
                                if(!response.has("data")){
                                    return;
                                }
                                JSONObject mjsonObject=response.getJSONObject("data");
                                // getJSONArray throws JSONException if create_data is present but
                                // not an array; the catch below turns that into getDataFaile.
                                if(mjsonObject.has("create_data")&&mjsonObject.getJSONArray("create_data")!=null){
                                    JSONArray mJSONArray=mjsonObject.getJSONArray("create_data");
                                    List<LocationListModel> mListModel=new ArrayList<>();
                                    // Each element is expected to be a JSON object. Every key is
                                    // copied only when present, so an absent key leaves that field
                                    // at the model's default.
                                    for(int i=0;i<mJSONArray.length();i++){
                                        LocationListModel mLocationListModel=new LocationListModel();
                                        JSONObject jsonObject= (JSONObject) mJSONArray.get(i);
                                        if(jsonObject.has("id")){
                                            mLocationListModel.setId(jsonObject.getLong("id"));
                                        }
                                        // optJSONObject yields null both for an absent task and
                                        // for a non-object value, so a task is set only when it is
                                        // a real object.
                                        if(jsonObject.optJSONObject("task")!=null){
                                            // Nested objects are re-serialized to a string and
                                            // parsed into the db model types by the shared Gson
                                            // instance.
                                            TaskModel mTaskModel=gson.fromJson(jsonObject.optJSONObject("task").toString(),TaskModel.class);
                                            mLocationListModel.setTask(mTaskModel);
                                        }
                                        if(jsonObject.has("user")){
                                            UserModel nUserModel=gson.fromJson(jsonObject.get("user").toString(),UserModel.class);
                                            mLocationListModel.setUser(nUserModel);
                                        }
                                        if(jsonObject.has("lng")){
                                            mLocationListModel.setLng(jsonObject.getDouble("lng"));
                                        }
                                        if(jsonObject.has("lat")){
                                            mLocationListModel.setLat(jsonObject.getDouble("lat"));
                                        }
                                        if(jsonObject.has("address")){
                                            mLocationListModel.setAddress(jsonObject.getString("address"));
                                        }
                                        if(jsonObject.has("date")){
                                            mLocationListModel.setDate(jsonObject.getDouble("date"));
                                        }

                                        if(jsonObject.has("task_post_id")){
                                            mLocationListModel.setTask_post_id(jsonObject.getLong("task_post_id"));
                                        }
                                        if(jsonObject.has("post_comment_id")){
                                            mLocationListModel.setPost_comment_id(jsonObject.getLong("post_comment_id"));
                                        }
                                        if (jsonObject.has("address_id")){
                                            mLocationListModel.setAddress_id(jsonObject.getLong("address_id"));
                                        }

                                        if (jsonObject.has("company")){
                                            AttendCompanyModel mAttendCompanyModel=gson.fromJson(jsonObject.get("company").toString(),AttendCompanyModel.class);
                                            mLocationListModel.setCompany(mAttendCompanyModel);
                                        }
                                        if (jsonObject.has("customer")){
                                            CustomerModel mCustomerModel=gson.fromJson(jsonObject.get("customer").toString(),CustomerModel.class);
                                            mLocationListModel.setCustomer(mCustomerModel);
                                        }
                                        if(jsonObject.has("picture")){
                                            ImageModel mImageModel=gson.fromJson(jsonObject.get("picture").toString(),ImageModel.class);
                                            mLocationListModel.setPicture(mImageModel);
                                        }
                                        if (jsonObject.has("remarks")){
                                            mLocationListModel.setRemarks(jsonObject.getString("remarks"));
                                        }
                                        // The list keeps the server's array order.
                                        mListModel.add(mLocationListModel);
                                    }
                                    mAttendEntity.setData(mListModel);
                                }



                                // Results are cached only when user_ids is a bracketed list
                                // that holds only the current user's id, e.g. "[12]"
                                // for user 12. "[12,34]" splits into two parts and is not cached.
                                if(mUserIds.startsWith("[")&&mUserIds.endsWith("]")&&mUserIds.split(",").length==1&&mUserIds.substring(1, mUserIds.length() - 1).trim().equals(PreferencesUtils.getUserID(IworkerApplication.getContext())+"")){
                                    // The records are stored before the callback runs, so the
                                    // listener sees data that is already persisted.
                                    DbHandler.addAll(mAttendEntity.getData());
                                }

                                // The listener receives the same list instance that was just
                                // cached.
                                mLocationDateBack.locationDataList(mAttendEntity.getData());
                            }
                        } catch (JSONException e) {
                            // Any JSONException, e.g. a non-numeric id, reports failure, and
                            // records parsed up to that point are dropped.
                            mLocationDateBack.getDataFaile();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley network and HTTP errors are reported the same way as parse
                        // failures.
                        mLocationDateBack.getDataFaile();
                    }}
        );
    }

    /**
     * Exactly one time bound is sent, converted from milliseconds to seconds by integer division.
     * For example, sinceTime 90500 sends since_time 90. When sinceTime is 0 or negative, max_time
     * is sent instead, even if maxtime is 0. The page size is fixed at 10.
     */
    private List<PostParameter> getParameter(String mUserIds,long sinceTime,long maxtime){
        List<PostParameter>  parameters=new ArrayList<>();
        parameters.add(new PostParameter("user_ids",mUserIds));
        if(sinceTime>0){
            parameters.add(new PostParameter("since_time",sinceTime/1000));
        }else{
            parameters.add(new PostParameter("max_time",maxtime/1000));
        }
        parameters.add(new PostParameter("count",10));
        return parameters;
    }

    /**
     * Result callback: exactly one of these runs for each parsed or failed request.
     */
    public interface LocationDateBack{
        void locationDataList(List<LocationListModel> locationList);
        void getDataFaile();
    }

}
