/*
 * Fetches the reply list of one task from the server, tags each reply with the task id, stores the
 * replies in the local database and hands them to a caller callback. connectFresh builds the query
 * with prepareParamter and issues a GET through the network service. The success listener shows a
 * toast instead of calling back when the response or its data is null, and a network error only
 * shows a toast, so the callback is never told about a failure.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.module.flow.dao.FlowReplayEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentsEngine {
    private INetService iNetService;

    public CommentsEngine(Context context) {
        this.iNetService = new NetService(context);
    }


    /**
     * mSinceTime is in milliseconds. The callback is optional, but when it is null the replies are
     * neither tagged nor stored.
     */
    public void connectFresh(final long taskId, long mSinceTime, final OnServerDataBack onServerDataBack) {
        iNetService.getRequest(URLConstants.getUrl(URLConstants.Task_REPLAY_LIST_URL), FlowReplayEntity.class, prepareParamter(taskId,mSinceTime), new Response.Listener<FlowReplayEntity>() {
            @Override
            public void onResponse(FlowReplayEntity pFlowReplayEntity) {
                if (pFlowReplayEntity == null) {
                    ToastUtils.showNetErrorToast();
                } else {
                    if (pFlowReplayEntity.getData() == null) {
                        ToastUtils.showDataEmpty();
                    }else {
                        if(onServerDataBack != null){
                            // Tagging runs before the database write, so the stored rows carry the
                            // task id in link_status.
                            for(CommentModel lCommentModel : pFlowReplayEntity.getData()){
                                lCommentModel.setLink_status(taskId);
                            }
                            DbHandler.addAll(pFlowReplayEntity.getData());
                            onServerDataBack.onDataBack(pFlowReplayEntity.getData());
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> prepareParamter(long taskId, long mSinceTime) {
        List<PostParameter> postParameters = new ArrayList<PostParameter>();
        // Milliseconds become whole seconds, e.g. 1700000000123 gives "1700000000".
        postParameters.add(new PostParameter("since_time", String.valueOf(mSinceTime / 1000)));
        postParameters.add(new PostParameter("post_id", taskId));
        // A count of Integer.MAX_VALUE asks for all replies after since_time in a single page.
        postParameters.add(new PostParameter("count", Integer.MAX_VALUE));
        return postParameters;
    }
}
