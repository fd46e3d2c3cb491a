/*
 * Submits a user's survey answers for one post as a single POST to SURVEY_URL, with every
 * SurveyAnswer's parameters placed after post_id. The caller's listener gets the parsed BaseEntity
 * on success and the VolleyError itself on failure, so it must check the type of what it receives.
 */
package com.jw.iworker.module.dynamicState.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.dynamicState.dao.SurveyAnswer;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyEngine {

    private INetService mInetService;

    public SurveyEngine(Context pContext) {
        this.mInetService = new NetService(pContext);
    }

    public void survey(int pPostId, final Response.Listener listener, HashMap<Integer, SurveyAnswer> surveyAnsweHashMap) {


        mInetService.postRequest(URLConstants.getUrl(URLConstants.SURVEY_URL), BaseEntity.class,
                prepareParams(pPostId, surveyAnsweHashMap),
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity pBaseEntity) {
                        listener.onResponse(pBaseEntity);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onResponse(volleyError);
                        ToastUtils.showNetErrorToast();

                    }
                }
        );


    }

    /**
     * Map keys are ignored, and each answer's parameters are appended in the HashMap's iteration
     * order, which is not defined. The map must be non-null; an empty map sends only post_id.
     */
    private List<PostParameter> prepareParams(int post_id, HashMap<Integer, SurveyAnswer> surveyAnsweHashMap) {
        List<PostParameter> list = new ArrayList<>();

        list.add(new PostParameter("post_id", post_id));
        for (SurveyAnswer surveyAnswer : surveyAnsweHashMap.values()) {
            list.addAll(surveyAnswer.getParams());
        }
        return list;
    }

}
