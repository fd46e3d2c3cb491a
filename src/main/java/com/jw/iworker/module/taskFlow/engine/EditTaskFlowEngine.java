/*
 * Sends edits of an existing task flow and reports each result as a TaskFlowDetailsEntity.
 * editFinishField posts a caller-built parameter list to taskflow/assign_finish.json behind a
 * progress dialog and shows its own failure toasts. editAllTaskFlowToService turns a
 * SendAllTaskFLowModel into parameters with getParameter and posts them to taskflow/edit.json, as
 * a multipart upload when the model holds local files. EditNodeForService sends only post_id and
 * nodes to taskflow/edit_assign.json. A ret of 0 means success, and outcomes reach the caller
 * through TaskFLowDataCallBack.
 */
package com.jw.iworker.module.taskFlow.engine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.TaskFlowDetailsEntity;
import com.jw.iworker.module.taskFlow.model.SendAllTaskFLowModel;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于多任务流程的重新编辑
 */
public class EditTaskFlowEngine  {
    /**
     * Used by every non-upload request in this engine; uploads go through the static
     * HttpRequestHandler.loadFile instead.
     */
    private INetService mNetservice;
    private Context context;
    public EditTaskFlowEngine(Context context){
        this.context = context;
        this.mNetservice = new NetService<>(context);
    }
/**************************************************************************************************/
    public void editFinishField(FragmentActivity pFragmentActivity, List<PostParameter> pPostParameterList,
                                List<FileItem> pFileItems, final TaskFLowDataCallBack pTaskFLowDataCallBack){
        // The dialog is shown before the request and each listener below dismisses it first, so
        // toasts and callbacks run after it closes.
        final MaterialDialog lPromptManager = PromptManager.showIndeterminateProgressDialog(pFragmentActivity,"正在请求中");
        // Null or empty files choose the typed POST, which parses straight into
        // TaskFlowDetailsEntity; any file switches to a multipart upload that returns raw JSON.
        if(pFileItems == null || pFileItems.size() == 0){
            mNetservice.postRequest(URLConstants.getUrl("taskflow/assign_finish.json"), TaskFlowDetailsEntity.class, pPostParameterList, new Response.Listener<TaskFlowDetailsEntity>() {
                @Override
                public void onResponse(TaskFlowDetailsEntity taskFlowDetailsEntity) {
                    PromptManager.dismissDialog(lPromptManager);
                    // Failure only shows a fixed toast; the callback hears about success alone,
                    // and a null callback is tolerated.
                    if(taskFlowDetailsEntity == null || taskFlowDetailsEntity.getRet()!=0){
                        ToastUtils.showShort(R.string.is_sending_failed);
                    }else{
                       if(pTaskFLowDataCallBack!=null){
                           pTaskFLowDataCallBack.DataSucessBack(taskFlowDetailsEntity);
                       }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pVolleyError) {
                    PromptManager.dismissDialog(lPromptManager);
                    // Network errors likewise only show a toast; the callback is not called.
                    ToastUtils.showNetErrorToast();
                }
            });
        }else{
            HttpRequestHandler.loadFile(URLConstants.getUrl("taskflow/assign_finish.json"), pPostParameterList,
                    pFileItems, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject pJSONObject) {
                    PromptManager.dismissDialog(lPromptManager);
                    if(pJSONObject == null) {
                        ToastUtils.showShort(R.string.is_sending_failed);
                        return;
                    }
                    try {
                        // A reply without ret is treated as ret 0 and so counts as success; the
                        // typed path instead needs the parsed entity's ret to be 0.
                        int ret = 0;
                        if(pJSONObject.has("ret")){
                            ret = pJSONObject.getInt("ret");
                        }
                        if (ret == 0) {
                            // The JSON is turned back into text and parsed by Gson, so the
                            // callback gets the same entity type as on the typed path.
                            TaskFlowDetailsEntity lTaskFlowDetailsEntity = GsonBuilder.getGson().fromJson(pJSONObject.toString(),TaskFlowDetailsEntity.class);
                            if(pTaskFLowDataCallBack!=null){
                                pTaskFLowDataCallBack.DataSucessBack(lTaskFlowDetailsEntity);
                            }

                        }else{
                            // A missing "msg" throws here and is caught below, where the generic
                            // failure toast is shown; the dialog is already dismissed.
                            ToastUtils.showShort(pJSONObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.is_sending_failed);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pVolleyError) {
                    PromptManager.dismissDialog(lPromptManager);
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }
    /**************************************************************************************************/

    public void editAllTaskFlowToService(SendAllTaskFLowModel sendAllTaskFLowModel
            , final TaskFLowDataCallBack taskFLowDataCallBack){
        // sendAllTaskFLowModel must be non-null here, because getmListFile is called before
        // getParameter's null check runs.
        if(CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getmListFile())){
            HttpRequestHandler.loadFile(URLConstants.getUrl("taskflow/edit.json"), getParameter(sendAllTaskFLowModel), sendAllTaskFLowModel.getmListFile(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // A null reply on the upload path ends without any callback.
                            if(jsonObject!=null){
                                TaskFlowDetailsEntity taskFlowDetailsEntity = GsonBuilder.getGson().fromJson(jsonObject.toString(),TaskFlowDetailsEntity.class);
                                if(taskFlowDetailsEntity!=null && taskFlowDetailsEntity.getRet() ==0){
                                    // Only this success branch and the error listener check
                                    // taskFLowDataCallBack for null; the failure branches call it
                                    // directly.
                                    if(taskFLowDataCallBack!=null){
                                        taskFLowDataCallBack.DataSucessBack(taskFlowDetailsEntity);
                                    }
                                }else if(taskFlowDetailsEntity!=null && StringUtils.isNotBlank(taskFlowDetailsEntity.getMsg())){
                                    taskFLowDataCallBack.DataForFail(taskFlowDetailsEntity.getMsg());
                                }else{
                                    // When ret is not 0 and msg is blank or missing, the
                                    // network-failure string is reported even though the server
                                    // answered.
                                    taskFLowDataCallBack.DataForFail(IworkerApplication.getInstance()
                                            .getContext().getString(R.string.iw_net_connect_failed));
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if(taskFLowDataCallBack!=null){
                        taskFLowDataCallBack.DataForFail(IworkerApplication.getInstance()
                                .getContext().getString(R.string.iw_net_connect_failed));
                    }
                }
            });
        }else{
            // On this path the callback is used without null checks, so it must be non-null.
            mNetservice.postRequest(URLConstants.getUrl("taskflow/edit.json"), TaskFlowDetailsEntity.class,
                    getParameter(sendAllTaskFLowModel), new Response.Listener<TaskFlowDetailsEntity>() {
                @Override
                public void onResponse(TaskFlowDetailsEntity taskFlowDetailsEntity) {
                    if(taskFlowDetailsEntity!=null && taskFlowDetailsEntity.getRet() ==0){
                        taskFLowDataCallBack.DataSucessBack(taskFlowDetailsEntity);
                    }else if(taskFlowDetailsEntity!=null && StringUtils.isNotBlank(taskFlowDetailsEntity.getMsg())){
                        taskFLowDataCallBack.DataForFail(taskFlowDetailsEntity.getMsg());
                    }else{
                        taskFLowDataCallBack.DataForFail(IworkerApplication.getInstance()
                                .getContext().getString(R.string.iw_net_connect_failed));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    taskFLowDataCallBack.DataForFail(IworkerApplication.getInstance()
                            .getContext().getString(R.string.iw_net_connect_failed));
                }
            });
        }

    }
    //获取流程编辑全部参数
    private List<PostParameter> getParameter(SendAllTaskFLowModel sendAllTaskFLowModel) {

        // A null model yields an empty list, and the request is still sent with no parameters.
        List<PostParameter> mPostParameterList = new ArrayList<PostParameter>();
        if(sendAllTaskFLowModel!=null){
            mPostParameterList.add(new PostParameter("post_id",sendAllTaskFLowModel.getPost_id()));
            // attach_ids carries the JSON of getmSerViceFile, alongside the local files that go in
            // the multipart body.
            mPostParameterList.add(new PostParameter("attach_ids",
                    GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getmSerViceFile())));
            mPostParameterList.add(new PostParameter("nodes",
                    GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getNodes())));
            mPostParameterList.add(new PostParameter("fields",
                    GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getFields())));
            // is_whole is passed as whatever getIs_whole returns, whereas the create engine sends
            // the text true or false.
            mPostParameterList.add(new PostParameter("is_whole", sendAllTaskFLowModel.getIs_whole()));
            mPostParameterList.add(new PostParameter("startdate", sendAllTaskFLowModel.getStartdate()));
            mPostParameterList.add(new PostParameter("enddate", sendAllTaskFLowModel.getEnddate()));
            // Each copy list is added only when CollectionUtils.isNotEmpty accepts it, so its key
            // is otherwise left out, the same as on the create path.
            if(CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getCopy_users_user())){
                mPostParameterList.add(new PostParameter("copy_users_user",
                        GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getCopy_users_user())));
            }
            if(CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getCopy_users_group())){
                mPostParameterList.add(new PostParameter("copy_users_group",
                        GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getCopy_users_group())));
            }
            if(CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getCopy_users_org())){
                mPostParameterList.add(new PostParameter("copy_users_org",
                        GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getCopy_users_org())));
            }
        }

        return mPostParameterList;
    }
    /**************************************************************************************************/

    public void EditNodeForService(SendAllTaskFLowModel sendAllTaskFLowModel,
                                   final TaskFLowDataCallBack taskFLowDataCallBack){
        // Sends only post_id and nodes through getNodeParameter; success and failure follow the
        // same ret and msg rules as the typed edit path, and the callback must be non-null.
        mNetservice.postRequest(URLConstants.getUrl("taskflow/edit_assign.json"), TaskFlowDetailsEntity.class,
                getNodeParameter(sendAllTaskFLowModel), new Response.Listener<TaskFlowDetailsEntity>() {
            @Override
            public void onResponse(TaskFlowDetailsEntity taskFlowDetailsEntity) {
                if(taskFlowDetailsEntity!=null && taskFlowDetailsEntity.getRet() ==0){
                    taskFLowDataCallBack.DataSucessBack(taskFlowDetailsEntity);
                }else if(taskFlowDetailsEntity!=null && StringUtils.isNotBlank(taskFlowDetailsEntity.getMsg())){
                    taskFLowDataCallBack.DataForFail(taskFlowDetailsEntity.getMsg());
                }else{
                    taskFLowDataCallBack.DataForFail(IworkerApplication.getInstance()
                            .getContext().getString(R.string.iw_net_connect_failed));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors report this fixed literal rather than the string resource the
                // other methods use.
                taskFLowDataCallBack.DataForFail("网络不给力");
            }
        });
    }
    //获取流程编辑节点参数
    private List<PostParameter> getNodeParameter(SendAllTaskFLowModel sendAllTaskFLowModel) {

        // A null model gives an empty list, and the request still goes out.
        List<PostParameter> mPostParameterList = new ArrayList<PostParameter>();
        if(sendAllTaskFLowModel!=null){
            mPostParameterList.add(new PostParameter("post_id",sendAllTaskFLowModel.getPost_id()));
            mPostParameterList.add(new PostParameter("nodes",
                    GsonBuilder.getGson().toJson(sendAllTaskFLowModel.getNodes())));
        }

        return mPostParameterList;
    }

    /**
     * 回调接口
     */
    public interface TaskFLowDataCallBack{
        /**
         * Receives the entity parsed from the server reply.
         */
        void DataSucessBack(TaskFlowDetailsEntity taskFlowDetailsEntity);
        /**
         * Gets the server's msg when present, otherwise a failure text chosen by the calling
         * method.
         */
        void DataForFail(String message);
    }
}
