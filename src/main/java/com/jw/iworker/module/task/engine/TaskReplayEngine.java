/*
 * Requests a task's comment list over HTTP GET through NetService, parses the reply into
 * TaskReplayEntity and passes it to the ModelDataProcessing callback. setModelDataProcessing must
 * be called before a response arrives, since onResponse calls the callback without a null check.
 * Failed requests are only logged.
 */
package com.jw.iworker.module.task.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.entity.TaskReplayEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Task评论列表
 */
public class TaskReplayEngine {

    private Context mContext;
    private ModelDataProcessing modelDataProcessing;
    private INetService<TaskReplayEntity> service;


    public TaskReplayEngine(Context mContext) {
        this.mContext = mContext;
        service = new NetService<>(mContext);
    }

    public void connectFresh(long taskId, long mSinceTime) {
        service.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.Task_REPLAY_LIST_URL, TaskReplayEntity.class, prepareParamter(taskId, mSinceTime), new Response.Listener<TaskReplayEntity>() {
            @Override
            public void onResponse(TaskReplayEntity taskReplayEntity) {
                modelDataProcessing.processModle(taskReplayEntity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.e("volleyError[%s]",volleyError.toString());
            }
        });
    }

    private List<PostParameter> prepareParamter(long taskId, long mSinceTime) {
        List<PostParameter> postParameters = new ArrayList<>();
        // since_time is sent in seconds using integer division, e.g. 90500 ms becomes "90".
        postParameters.add(new PostParameter("since_time", String.valueOf(mSinceTime / 1000)));
        postParameters.add(new PostParameter("post_id", taskId));
        // count is 2147483647, the largest int, so the request sets no practical cap on how many
        // comments come back.
        postParameters.add(new PostParameter("count", Integer.MAX_VALUE));
        return postParameters;
    }



    public void setModelDataProcessing(ModelDataProcessing mModelDataProcessing) {
        this.modelDataProcessing = mModelDataProcessing;
    }

    /**
     * Receives each successfully parsed response; errors never reach it.
     */
    public interface ModelDataProcessing {
        void processModle(TaskReplayEntity taskReplayEntity);
    }




}
