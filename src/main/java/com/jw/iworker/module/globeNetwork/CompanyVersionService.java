/*
 * Checks the company version with the server each time the wakeful alarm starts this
 * IntentService. onHandleIntent runs on the service's worker thread, posts the stored company id
 * to news/company_version.json, and reads data.company_version from the returned map. The stored
 * version is passed in from preferences for comparison. The wakeful intent is completed right
 * after the request is queued, since the response arrives later through a callback.
 */
package com.jw.iworker.module.globeNetwork;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyVersionService extends IntentService {
    private static final String NAME = "com.jw.iworker.module.globeNetwork.CompanyVersionService";
    /**
     * onHandleIntent only sends a request while this is true; both response callbacks set it to
     * true.
     */
    private boolean mHasLastRequestFinish = true;


    /**
     * The system instantiates services through the public no-argument constructor; NAME names the
     * worker thread.
     */
    public CompanyVersionService() {
        super(NAME);
    }

    public CompanyVersionService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(mHasLastRequestFinish){
            checkWhetherGetCompanyInformation(this, PreferencesUtils.getCompanyVersion());
        }
        // Releases the wake lock taken by the receiver's startWakefulService; it runs once the
        // request is queued, not after the response.
        CompanyVersionAlarmReceiver.completeWakefulIntent(intent);
    }

    /**
     * 检查是否要更新公司信息
     * @param context
     */
    private void checkWhetherGetCompanyInformation(Context context, final String companyVersion){
        INetService iNetService = new NetService<>(context);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("company_id", PreferencesUtils.getCompanyID(context)));
        iNetService.getMapRequest(URLConstants.getUrl("news/company_version.json"), parameters, new Response.Listener<Map>() {
            @Override
            public void onResponse(Map map) {
                mHasLastRequestFinish = true;
                if (map != null) {
                    // Expects a response shaped like {"data": {"company_version": "..."}}.
                    String version = (String)((Map)map.get("data")).get("company_version");
                    if (version != null){
                        // A blank stored version skips the comparison entirely.
                        if(!StringUtils.isBlank(companyVersion)){
                            // Versions are compared as decimal longs, so "12" is newer than "9"
                            // even though it sorts lower as text.
                            if(Long.parseLong(version) > Long.parseLong(companyVersion)){
                            }
                        }
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mHasLastRequestFinish = true;
            }
        });
    }
}
