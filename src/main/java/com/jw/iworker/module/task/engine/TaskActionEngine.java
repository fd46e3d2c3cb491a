/*
 * Sends a task action to the server, chosen by an integer type, and reports the outcome through
 * ActionCallBack. connectFresh always adds the post id. It routes type 2 (finish) and type 3 (undo
 * finish) to one endpoint with a finished flag, and type 1 to the delete endpoint. Any other type
 * sends nothing and never calls back. Both request paths use NetService and forward the Volley
 * error message on failure.
 */
package com.jw.iworker.module.task.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.entity.TaskActionEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;

import java.util.ArrayList;
import java.util.List;

public class TaskActionEngine {
    private Context mContext;
    private int type;
    private long post_id;
    public interface ActionCallBack{
        public void dataCallBack(TaskModel mModel);
        public void dataBackFail(String msg);
    }
    public TaskActionEngine(Context context){
        this.mContext=context;
    }
    /**
     * The three checks are separate ifs, but the types are distinct values, so at most one request
     * is made per call.
     */
    public void connectFresh(int type,long post_id,final ActionCallBack mActionCallBack){
        List<PostParameter> postParameters=new ArrayList<>();
        this.type=type;
        this.post_id=post_id;
        postParameters.add(new PostParameter("post_id",post_id));
        if(type==2){
            //完成
            postParameters.add(new PostParameter("finished","true"));
            taskFinishOrRestartFresh(postParameters,mActionCallBack);
        }

        if(type==3){
            //取消完成
            postParameters.add(new PostParameter("finished","false"));
            taskFinishOrRestartFresh(postParameters,mActionCallBack);
        }

        if(type==1){
            // The delete outcome is passed to the callback; success carries no task model.
            taskDeleteTODO(postParameters,mActionCallBack);
        }

    }

    private void taskFinishOrRestartFresh(List<PostParameter> mPostParameters, final ActionCallBack mActionCallBack){
        INetService<TaskActionEntity> service=new NetService<TaskActionEntity>(mContext);
        service.postRequest(URLConstants.getUrl(URLConstants.Task_RESTART_RESTART_URL), TaskActionEntity.class, mPostParameters, new Response.Listener<TaskActionEntity>() {
            @Override
            public void onResponse(TaskActionEntity taskActionEntity) {
                // A null parsed entity produces neither callback, so the caller hears nothing. On
                // this path the callback is called without a null check, so it must not be null.
                if(taskActionEntity!=null){
                    mActionCallBack.dataCallBack(taskActionEntity.getData());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // getMessage may return null, so dataBackFail can receive null.
                mActionCallBack.dataBackFail(volleyError.getMessage());
            }
        });
    }

    private void taskDeleteTODO(List<PostParameter> mPostParameters, final ActionCallBack callBack){
        INetService service=new NetService<>(mContext);
        // No response class is passed and the listener ignores the body, so only success or
        // failure matters here.
        service.postRequest(URLConstants.getUrl(URLConstants.Task_DELETE_URL), null, mPostParameters, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                if(callBack!=null){
                    callBack.dataCallBack(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(callBack!=null){
                    callBack.dataBackFail(volleyError.getMessage());
                }
            }
        });
    }
}
