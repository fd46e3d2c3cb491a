/*
 * Loads a custom flow template layout from the server by template id and passes the parsed entity
 * to a DataCallBack. Success and failure both go through the same callback method, and the error
 * path passes null.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.CustomFlowEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;

import java.util.ArrayList;
import java.util.List;

public class CustomEngine {
    private Context context;
    private INetService<CustomFlowEntity> service;

    public CustomEngine(Context context){
        this.context = context;
        service = new NetService<>(context);
    }
    /**
     * One callback serves both outcomes, so implementers must handle the null argument that a
     * request error produces.
     */
    public  interface DataCallBack{
        void getDataFromServer(CustomFlowEntity pCustomFlowEntity);
    }

    /**
     * 获取用户模版布局
     */
    public void getModleForServer(long flowId,final DataCallBack mDataCallBack){
        List<PostParameter> mListString = new ArrayList<>();
        // The flowId argument is sent under the name template_id.
        mListString.add(new PostParameter("template_id",flowId));
        service.getRequest(URLConstants.getUrl(URLConstants.SELECT_CUSTOME_FLOW_URL), CustomFlowEntity.class,mListString, new Response.Listener<CustomFlowEntity>() {
            @Override
            public void onResponse(CustomFlowEntity mCustomFlowEntity) {
                // mDataCallBack is used without a null check, so callers must pass one.
                mDataCallBack.getDataFromServer(mCustomFlowEntity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mDataCallBack.getDataFromServer(null);
            }
        });
    }
}
