/*
 * Requests a user list from SELECT_OUT_USER_URL for the current company and passes the parsed
 * SelectListUserEntity to a ModelDataProcessing callback. getParcelable reads the company id on
 * every call, so each request uses the value current at that moment. Network errors only show a
 * toast and never reach the callback.
 */
package com.jw.iworker.module.publicModule.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.SelectListUserEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectDGOUserEngine {
    private Context mContext;
    /**
     * Typed to SelectListUserEntity, so the response listener receives that type directly.
     */
    private INetService<SelectListUserEntity> mServer;

    public SelectDGOUserEngine(Context context) {
        mContext = context;
        mServer = new NetService<SelectListUserEntity>(context);

    }

    public void getSelectOutSideFromServer(final ModelDataProcessing mModelDataProcessing) {
        mServer.getRequest(URLConstants.getUrl(URLConstants.SELECT_OUT_USER_URL), SelectListUserEntity.class, getParcelable(), new Response.Listener<SelectListUserEntity>() {
            @Override
            public void onResponse(SelectListUserEntity mSelectOutUserEntity) {
                // The callback must not be null; it receives the entity without any check.
                mModelDataProcessing.processModle(mSelectOutUserEntity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Request parameters for the outside user list: the current company id.
     */
    public List<PostParameter> getParcelable() {
        List<PostParameter> lPostParameters = new ArrayList<>();
        // The company id is read through PreferencesUtils with the context kept from the
        // constructor.
        lPostParameters.add(new PostParameter("company_id", PreferencesUtils.getCompanyID(mContext)));
        return lPostParameters;
    }

    /**
     * Callers implement this to receive the parsed response; processModle is its only method.
     */
    public interface ModelDataProcessing {
        void processModle(SelectListUserEntity mSelectOutUserModel);
    }

}
