/*
 * Sends evaluation results for a post or task to the server and closes the owning activity when
 * the server accepts them. Each method builds its own parameter list, posts it through
 * HttpRequestHandler and reacts in the callback. On success it shows a short confirmation toast
 * and finishes the activity; on failure it shows the network error toast and leaves the activity
 * open. The activity comes from BaseEngine, so the engine must be built with the screen it should
 * close.
 */
package com.jw.iworker.module.task.engine;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScoreEngine extends BaseEngine {


    public ScoreEngine(BaseActivity activity) {
        super(activity);
    }


    /**
     * Posts post_id, point and content to the evaluation audit endpoint, with the score sent as a
     * double.
     */
    public void updateData(long postId, double point, String desc){
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id",postId));
        parameters.add(new PostParameter("point",point));
        parameters.add(new PostParameter("content",desc));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl(URLConstants.EVALUATION_AUDIT), parameters, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("处理成功");
                activity.finish();
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * The whole evaluation is sent as one pre-serialised string under the "json" key.
     */
    public void evaluateTask(String datas){
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("json",datas));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl(URLConstants.EVALUATION_TASK_AUDIT), parameters, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("处理成功");
                Intent intent = new Intent();
                // The result is set before finish so that a caller that started this screen for a
                // result receives RESULT_OK. The intent carries no extras.
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Uses the same endpoint and "json" parameter as evaluateTask. No result is set, and a failure
     * leaves the activity open and shows a network error toast.
     */
    public void evaluateWorkplan(String datas){
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("json",datas));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl(URLConstants.EVALUATION_TASK_AUDIT), parameters, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("处理成功");
                activity.finish();
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
}
