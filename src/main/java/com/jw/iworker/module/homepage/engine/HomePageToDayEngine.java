/*
 * Sends the workbench "today" request for a user and passes the parsed HomePageToDayEntity to a
 * ModelDataProcessing callback. The caller builds the engine, registers the callback with
 * setModelDataProcessing, and then calls connect. A network error only shows the error toast, and
 * the callback is not called.
 */
package com.jw.iworker.module.homepage.engine;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.HomePageToDayEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台今日接口
 *
 */
public class HomePageToDayEngine {
    private FragmentActivity mcontext;
    private INetService<HomePageToDayEntity> service;
    private ModelDataProcessing mModelDataProcess;


    public HomePageToDayEngine(FragmentActivity context) {
        this.mcontext = context;
        service = new NetService<HomePageToDayEntity>(context);
    }

    /**
     * Sends a POST request and parses the body as HomePageToDayEntity.
     */
    public void connect(int mUserId) {
        service.postRequest(URLConstants.getUrl(""), HomePageToDayEntity.class, prepareParamter(mUserId), new Response.Listener<HomePageToDayEntity>() {
            @Override
            public void onResponse(HomePageToDayEntity mHomePageToDayEntity) {
                // Not checked for null, so setModelDataProcessing must be called before a response
                // arrives.
                mModelDataProcess.processModle(mHomePageToDayEntity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();

            }
        });
    }

    /**
     * The only parameter is the user id, sent under the key "mUserId".
     */
    private List<PostParameter> prepareParamter(int mUserId) {
        List<PostParameter> postParameters = new ArrayList<PostParameter>();
        PostParameter postParameter = new PostParameter("mUserId", mUserId);
        postParameters.add(postParameter);
        return postParameters;
    }

    /**
     * Replaces any earlier callback. Only the latest one receives responses.
     */
    public void setModelDataProcessing(ModelDataProcessing mModelDataProcessing) {
        this.mModelDataProcess = mModelDataProcessing;
    }

    /**
     * Implemented by the screen that shows the today data. It receives the entity exactly as
     * parsed.
     */
    public interface ModelDataProcessing {
        void processModle(HomePageToDayEntity mHomePageToDayEntity);
    }
}
