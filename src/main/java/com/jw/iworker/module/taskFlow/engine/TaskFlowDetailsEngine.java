/*
 * Fetches one task flow's details by post id with a GET to STATUSES_DETAIL_URL. It stamps ids onto
 * the nodes and their assignees, stores the model through DbHandler, then hands the entity to the
 * caller's listener. Every failure ends in a toast, and the listener is called only on success.
 */
package com.jw.iworker.module.taskFlow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.TaskFlowDetailsModel;
import com.jw.iworker.entity.TaskFlowDetailsEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowDetailsEngine {
    private NetService mNetService;
    public TaskFlowDetailsEngine(Context pContext){
        mNetService = new NetService<>(pContext);
    }

    /**
     * pListener is raw-typed and receives the whole TaskFlowDetailsEntity, not just the model.
     */
    public void getTaskFlowDetails(final long pPostId,final Response.Listener pListener) {
        mNetService.getRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL), TaskFlowDetailsEntity.class, prepareParams(pPostId), new Response.Listener<TaskFlowDetailsEntity>() {
            @Override
            public void onResponse(TaskFlowDetailsEntity pBaseEntity) {
                if (pBaseEntity == null) {
                    ToastUtils.showNetErrorToast();
                } else if (pBaseEntity.getRet() == 0 && pBaseEntity.getData() != null) {
                    TaskFlowDetailsModel lTaskFlowDetailsModel = pBaseEntity.getData();
                    // For post id 500 with three nodes, the nodes get ids 500, 501 and 502, and
                    // every assignee of node 1 gets 501.
                    for(int i=0;i<lTaskFlowDetailsModel.getNodes().size();i++){
                        //以 postId 加节点序号作为节点及其指定人的 ID，用于映射对应的节点
                        lTaskFlowDetailsModel.getNodes().get(i).setId(pPostId+i);
                        if(lTaskFlowDetailsModel.getNodes().get(i).getOptional_assign()!=null){
                            // Optional assignees get the post id itself, so those of every node
                            // share one id.
                            lTaskFlowDetailsModel.getNodes().get(i).getOptional_assign().setId(pPostId);
                        }

                        for(int j=0;j<lTaskFlowDetailsModel.getNodes().get(i).getAssigns().size();j++){
                            lTaskFlowDetailsModel.getNodes().get(i).getAssigns().get(j).setId(pPostId+i);
                        }
                    }
                    // Ids are set before saving so the stored rows carry them; the listener runs
                    // only after the save.
                    DbHandler.add(lTaskFlowDetailsModel);
                    pListener.onResponse(pBaseEntity);
                } else {
                    // A ret other than 0 or missing data shows the server's msg, with a fixed text
                    // when msg is null.
                    ToastUtils.showShort(pBaseEntity.getMsg()==null?"返回消息错误":pBaseEntity.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> prepareParams(long pPostId) {
        List<PostParameter> parameters = new ArrayList<PostParameter>();
        parameters.add(new PostParameter("post_id", pPostId));
        return parameters;
    }
}
