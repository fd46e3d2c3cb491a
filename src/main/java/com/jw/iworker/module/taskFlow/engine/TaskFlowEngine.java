/*
 * Loads approval (task flow) lists and single templates from the server through NetService, parses
 * the JSON replies and reports results through callbacks. getTaskFlow picks an endpoint with
 * getUrl and builds paging parameters with prepareParams. On success it stores the parsed items
 * and one link record per item in the local database, then reports how many items the given
 * adapter does not already hold. getTaskFlowModelForService fetches one template by id and passes
 * either the parsed model or a failure message to a TaskFlowCallBackForServer. The only state is
 * the NetService built from the constructor's context, which both request methods share.
 */
package com.jw.iworker.module.taskFlow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.TaskFlowListModel;
import com.jw.iworker.db.model.TaskFlowListReplaceModel;
import com.jw.iworker.db.model.TaskFlowModel;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.module.taskFlow.ui.adapter.TaskFlowListAdapter;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.OnNetDataBack;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.CreateTaskFlowParse;
import com.jw.iworker.net.parse.TaskFlowParse;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaskFlowEngine {

    private NetService mNetService;

    public TaskFlowEngine(Context pContext) {
        mNetService = new NetService(pContext);
    }

    /**
     * 根据类型获取审批列表
     */
    public void getTaskFlow(final String pSinceTime, final boolean hasMore, final TaskFlowEnum.Type pTaskFlowType,
                            final long postId, final OnNetDataBack onNetDataBack, final MySwipeRefreshLayout pSwipeRefreshLayout,
                            final TaskFlowListAdapter taskFlowListAdapter) {
        // When hasMore is true the time pages back to older items as max_time; otherwise it
        // fetches newer items as since_time. The refresh animation is stopped on success and on
        // error, but onNetDataBack hears nothing on error.
        mNetService.getStringRequest(getUrl(pTaskFlowType),
                prepareParams(pTaskFlowType, pSinceTime, hasMore, postId),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (pSwipeRefreshLayout != null) {
                            pSwipeRefreshLayout.disMissRefreshAnimation();
                        }
                        List<TaskFlowListModel> lTaskFlowListModels = TaskFlowParse.parseTaskFlow(pTaskFlowType, jsonObject);
                        //将数据存入本地数据库
                        if (onNetDataBack != null && lTaskFlowListModels != null) {
                            // Storage and the count only run when there is both a callback and a
                            // parsed list. The list is written again after the loop, once each
                            // item carries its type name.
                            DbHandler.addAll(lTaskFlowListModels);
                            List<TaskFlowListReplaceModel> taskFlowListReplaceModels = new ArrayList<>();
                            for (TaskFlowListModel lTaskFlowListModel : lTaskFlowListModels) {
                                lTaskFlowListModel.setType(pTaskFlowType.name());
                                TaskFlowListReplaceModel taskFlowListReplaceModel = new TaskFlowListReplaceModel();
                                // Mixes the task flow id with the type number so that one id under
                                // two types gives two keys. For example, id 5 with type 2 gives
                                // 5*2*(5+2)+5 = 75, and with type 3 it gives 5*3*8+5 = 125.
                                taskFlowListReplaceModel.setId(lTaskFlowListModel.getId() * pTaskFlowType.typeInt * (lTaskFlowListModel.getId() + pTaskFlowType.typeInt) + lTaskFlowListModel.getId());
                                taskFlowListReplaceModel.setTask_flow_id(lTaskFlowListModel.getId());
                                taskFlowListReplaceModel.setTask_flow_type(pTaskFlowType.typeInt);
                                taskFlowListReplaceModels.add(taskFlowListReplaceModel);
                            }
                            DbHandler.addAll(taskFlowListReplaceModels);
                            DbHandler.addAll(lTaskFlowListModels);
                            // Each model is turned into a MyTaskFlow by a Gson JSON round trip so
                            // that the adapter can compare it with its own items. The callback
                            // gets the number of new items: 10 parsed with 3 already shown reports
                            // 7. A null adapter leaves the count at 0, so the full size is
                            // reported.
                            int refreshCount = 0;
                            for (TaskFlowListModel taskFlowListModel : lTaskFlowListModels) {
                                if (taskFlowListAdapter != null && taskFlowListAdapter.contains(GsonBuilder.getGson().fromJson(GsonBuilder.getGson().toJson(taskFlowListModel), MyTaskFlow.class))) {
                                    refreshCount++;
                                }
                            }
                            if (onNetDataBack != null)
                                onNetDataBack.OnNetDataBack(lTaskFlowListModels.size() - refreshCount);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (pSwipeRefreshLayout != null) {
                            pSwipeRefreshLayout.disMissRefreshAnimation();
                        }
                    }
                });
    }

    /**
     * 根据单据模板Id 拿到模板数据
     */
    public void getTaskFlowModelForService(int template_id, final TaskFlowCallBackForServer mTaskFlowCallBackForServer) {
        // The request carries only template_id, built by getParameList.
        mNetService.getStringRequest(URLConstants.getUrl("taskflow/show_template.json"), getParameList(template_id), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // If the body or the parsed model is null, the failure callback is called.
                TaskFlowModel taskFlowModel = null;
                if (jsonObject != null) {
                    CreateTaskFlowParse createTaskFlowParse = new CreateTaskFlowParse();
                    taskFlowModel = createTaskFlowParse.parseCreateTaskFlow(jsonObject);
                }
                if (taskFlowModel != null) {
                    mTaskFlowCallBackForServer.successForServer(taskFlowModel);
                } else {
                    mTaskFlowCallBackForServer.failureForServer("网络连接不给力");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error sends the same message as a parse failure, so the caller cannot
                // tell the two apart.
                mTaskFlowCallBackForServer.failureForServer("网络连接不给力");
            }
        });
    }

    private List<PostParameter> getParameList(int template_id) {
        List<PostParameter> parameList = new ArrayList<>();
        parameList.add(new PostParameter("template_id", template_id));
        return parameList;
    }

    /**
     * In the shown paths, each template request ends in exactly one of these two calls.
     */
    public interface TaskFlowCallBackForServer {
        void successForServer(TaskFlowModel data);

        void failureForServer(String mString);
    }

    /**
     * 根据类型不同获取不同的URL
     */
    public String getUrl(TaskFlowEnum.Type pTaskFlowType) {
        // UN_DEAL and the three contact types each have their own endpoint. Every other type falls
        // through to the general task flow URL.
        return pTaskFlowType == TaskFlowEnum.Type.UN_DEAL ? URLConstants.getUrl(URLConstants.WAIT_DEAL_TASK_FLOW_URL) :
                pTaskFlowType == TaskFlowEnum.Type.CONTANT_CUSTONER ? URLConstants.getUrl(URLConstants.CUSTOMER_TASK_FLOE_URL) :
                        pTaskFlowType == TaskFlowEnum.Type.CONTANT_PROJECT ? URLConstants.getUrl(URLConstants.PROJECT_TASK_FLOE_URL) :
                                pTaskFlowType == TaskFlowEnum.Type.CONTANT_BUSINESS ? URLConstants.getUrl(URLConstants.BUSSINESS_TASK_FLOE_URL) :
                                        URLConstants.getUrl(URLConstants.TASK_FLOW_URL);
    }

    /**
     * postId is sent only for the customer, project and business types, and UN_DEAL sends an empty
     * ids value. Other types get just the time and the count.
     */
    private List<PostParameter> prepareParams(TaskFlowEnum.Type pTaskFlowType, String time, boolean hasMore, long postId) {
        List<PostParameter> list = new ArrayList<>();
        if (hasMore) {
            //向上加载
            list.add(new PostParameter("max_time", time));
        } else {
            //向下刷新
            list.add(new PostParameter("since_time", time));
        }
        // The page size is fixed at 10 items per request.
        list.add(new PostParameter("count", 10));

        if (pTaskFlowType == TaskFlowEnum.Type.UN_DEAL) {
            list.add(new PostParameter("ids", ""));
        } else if (pTaskFlowType == TaskFlowEnum.Type.CONTANT_CUSTONER
                || pTaskFlowType == TaskFlowEnum.Type.CONTANT_PROJECT
                || pTaskFlowType == TaskFlowEnum.Type.CONTANT_BUSINESS) {
            list.add(new PostParameter("post_id", postId));
        }
        return list;
    }

}
