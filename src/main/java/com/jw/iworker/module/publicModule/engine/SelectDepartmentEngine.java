/*
 * Wraps two requests that share one NetService built from the constructor's context.
 * getDepartmentFromServer fetches GET_ORG_LIST_URL, the same URL GetOrgListEngine reads as
 * OrgInfo, and parses it here as DepartmentEntity. getGroupFromServer fetches SELECT_GROUP_URL for
 * a user id, parsed as TaskSelectGroupEntity. Each passes its parsed object to its own callback
 * interface, and both error listeners are empty.
 */
package com.jw.iworker.module.publicModule.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.DepartmentEntity;
import com.jw.iworker.entity.TaskSelectGroupEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentEngine {
    private INetService iNetService;

    public SelectDepartmentEngine(Context context) {
        iNetService = new NetService(context);
    }

    /**
     * Sends no parameters, and the callback must not be null because it is called without a check.
     */
    public void getDepartmentFromServer(final SelectDepartmentCallBack mSelectDepartmentCallBack){
        iNetService.getRequest(URLConstants.getUrl(URLConstants.GET_ORG_LIST_URL), DepartmentEntity.class
                , null, new Response.Listener<DepartmentEntity>(){

                    @Override
                    public void onResponse(DepartmentEntity mDepartmentEntity) {
                        mSelectDepartmentCallBack.selectDepartmentBack(mDepartmentEntity);
                    }




        }, new Response.ErrorListener(){
            // An error produces neither a toast nor a callback, so a caller waiting on
            // selectDepartmentBack gets no signal.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });


    }




        public void getGroupFromServer(long id,final SelectGroupCallBack mSelectGroupCallBack){
            List<PostParameter> parameters = new ArrayList<>();
            // The id is sent as user_id.
            parameters.add(new PostParameter("user_id",id));
            iNetService.getRequest(URLConstants.getUrl(URLConstants.SELECT_GROUP_URL), TaskSelectGroupEntity.class, parameters, new Response.Listener<TaskSelectGroupEntity>() {
                @Override
                public void onResponse(TaskSelectGroupEntity mTaskSelectGroupEntity) {
                    mSelectGroupCallBack.selectGroupBack(mTaskSelectGroupEntity);
                }
            }, new Response.ErrorListener() {
                // As with departments, a failed group request calls nothing and shows nothing.
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });


    }
    public interface SelectDepartmentCallBack{
        void selectDepartmentBack(DepartmentEntity mDepartmentEntity);
    }
    public interface SelectGroupCallBack{
        void selectGroupBack(TaskSelectGroupEntity mTaskSelectGroupEntity);
    }
    }
