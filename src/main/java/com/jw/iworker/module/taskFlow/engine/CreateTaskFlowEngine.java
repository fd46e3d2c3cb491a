/*
 * Submits a new task flow to the server and reports the outcome through TaskFlowDataBackImpl.
 * sendTaskForServer builds the POST body with getParameter and sends it to taskflow/update.json.
 * When there are files it goes as a multipart upload through HttpRequestHandler, otherwise as a
 * string request through the engine's NetService. On the plain path the reply's ret is read into
 * the ret field, and codes that are not positive go through continueToParse, whose verdict is
 * stored in can_Parse. Both fields keep the last reply's values for the life of the instance, and
 * the edit methods reuse the same NetService for the edit endpoints.
 */
package com.jw.iworker.module.taskFlow.engine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowFieldModel;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowNodeModel;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance can serve several requests; the only state carried between them is ret and
 * can_Parse.
 */
public class CreateTaskFlowEngine {
    private Context mContext;
    private INetService mNeTservice;
    /**
     * Starts true and is overwritten only on the plain path when ret is zero or negative; a
     * positive ret leaves the previous value in place.
     */
    private boolean can_Parse = true;
    /**
     * Last ret read on the plain path; the upload path reads ret straight from the JSON without
     * touching this field.
     */
    private int ret;
    public CreateTaskFlowEngine(Context pContext){
        super();
        this.mContext = pContext;
        // mContext is kept as well, because the plain-path error listener looks up its failure
        // text from its resources.
        mNeTservice = new NetService<>(mContext);
    }

    public void sendTaskForServer(List<FileItem> filesfinal, int mTaskFlowId, List<SendTaskFlowNodeModel> mModelFielIDs, List<SendTaskFlowFieldModel> mValueFields, boolean is_whole, int startdate, int enddate,
                                  List<Long> mCopyUserId, List<Long> mCopyGropeId, List<Long> mOrgId, final TaskFlowDataBackImpl mTaskFlowDataBackImpl) {
        // If either list is null nothing is sent and no callback fires, so the caller is never
        // told the request was skipped. The copy lists are added by getParameter only when
        // CollectionUtils.isNotEmpty accepts them.
        if (null!=mModelFielIDs&&null!=mValueFields){
            final String url = URLConstants.getUrl("taskflow/update.json");
            List<PostParameter> mParameter = getParameter(mTaskFlowId,mModelFielIDs,mValueFields,is_whole,startdate,enddate,mCopyUserId,mCopyGropeId,mOrgId);
            // On the upload path a positive ret is reported as failure and any other response as
            // success; on the plain path mTaskFlowDataBackImpl must be non-null.
            if(CollectionUtils.isNotEmpty(filesfinal)){
                HttpRequestHandler.loadFile(url, mParameter, filesfinal, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if(mTaskFlowDataBackImpl!=null){
                            // optInt yields 0 when ret is missing or not a number, so such a reply
                            // counts as success here.
                            if(jsonObject!=null&&jsonObject.optInt("ret")>0){
                                String msg = jsonObject.optString("msg");
                                // optString returns an empty string for a missing msg, which sends
                                // the generic text instead.
                                mTaskFlowDataBackImpl.failDataBack(StringUtils.isNotBlank(msg)?msg:"数据获取失败");
                            }else{
                                mTaskFlowDataBackImpl.successDataBack();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if(mTaskFlowDataBackImpl!=null){
                            // The text passed on is the VolleyError's own message, which can be
                            // null, whereas the plain path reports a string resource.
                            mTaskFlowDataBackImpl.failDataBack(volleyError.getMessage());
                        }
                    }
                });
            }else{
                mNeTservice.postStringRequest(url, mParameter, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if(jsonObject!=null){
                            try {
                                // When the reply has no ret key, neither callback is called.
                                if(jsonObject.has("ret")){
                                    ret = jsonObject.getInt("ret");
                                    // A positive ret is a server-side refusal. It is reported with
                                    // "msg" when non-blank, otherwise with a generic message; a
                                    // missing "msg" throws and is reported below.
                                    if (ret>0){
                                        if (StringUtils.isNotBlank(jsonObject.getString("msg"))){
                                            mTaskFlowDataBackImpl.failDataBack(jsonObject.getString("msg"));
                                        }else{
                                            mTaskFlowDataBackImpl.failDataBack("数据获取失败");
                                        }
                                    }else {
                                        // Zero or negative ret goes through continueToParse, and
                                        // success also needs a "data" key, so a ret of 0 without
                                        // "data" is reported as failure.
                                        can_Parse = continueToParse(ret);
                                        if (can_Parse && jsonObject.has("data")) {
                                            mTaskFlowDataBackImpl.successDataBack();
                                        }else{
                                            mTaskFlowDataBackImpl.failDataBack("数据获取失败");
                                        }
                                    }
                                }
                            }  catch (Exception e) {
                                e.printStackTrace();
                                mTaskFlowDataBackImpl.failDataBack("数据获取失败");
                            }
                        }else{
                            mTaskFlowDataBackImpl.failDataBack("数据获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Reports a fixed localized message instead of the Volley error text.
                        mTaskFlowDataBackImpl.failDataBack(mContext.getResources().getString(R.string.iw_net_connect_failed));
                    }
                });
            }

        }
    }

    /**
     * 判断返回码是否可继续解析，token 过期时发送广播
     */
    private boolean continueToParse(int code) {
        boolean is_canParse = true;
        // Example: 0 returns true; -3 returns false with no side effect; 21315 sends the
        // token-expired broadcast and returns false.
        if(code==0){
            is_canParse = true;
        }else if(code!=21315){
            is_canParse = false;
        }else{
            Intent intent = new Intent();
            intent.setAction("public.receiver.action.token.expired");
            // The broadcast goes out through the application's base context rather than mContext.
            IworkerApplication.getInstance().getBaseContext()
                    .sendBroadcast(intent);
            is_canParse = false;
        }

        return is_canParse;
    }
    //获取创建流程到json
    private List<PostParameter> getParameter(int mTaskFlowId,List<SendTaskFlowNodeModel> mNodesId, List<SendTaskFlowFieldModel> mFieldsId, boolean is_whole, int startdate, int enddate, List<Long> mCopyUserId ,List<Long> mCopyGropeId,List<Long> mOrgId) {
        // Parameter order is template_id, nodes, fields, is_whole, startdate, enddate, then
        // whichever copy lists apply.
        List<PostParameter> mListParameter = new ArrayList<PostParameter>();
        mListParameter.add(new PostParameter("template_id", mTaskFlowId));
        // nodes and fields travel as single Gson JSON strings, not as one form field per element.
        mListParameter.add(new PostParameter("nodes",
                GsonBuilder.getGson().toJson(mNodesId)));
        mListParameter.add(new PostParameter("fields",
                GsonBuilder.getGson().toJson(mFieldsId)));
        // Sent as the literal text true or false.
        mListParameter.add(new PostParameter("is_whole", is_whole?"true":"false"));
        mListParameter.add(new PostParameter("startdate", startdate));
        mListParameter.add(new PostParameter("enddate", enddate));
        // A copy list that CollectionUtils.isNotEmpty rejects leaves its key out of the request
        // entirely rather than sending an empty array.
        if(CollectionUtils.isNotEmpty(mCopyUserId)){
            mListParameter.add(new PostParameter("copy_users_user",
                    GsonBuilder.getGson().toJson(mCopyUserId)));
        }
        if(CollectionUtils.isNotEmpty(mCopyGropeId)){
            mListParameter.add(new PostParameter("copy_users_group",
                    GsonBuilder.getGson().toJson(mCopyGropeId)));
        }
        if(CollectionUtils.isNotEmpty(mOrgId)){
            mListParameter.add(new PostParameter("copy_users_org",
                    GsonBuilder.getGson().toJson(mOrgId)));
        }
        // Logs only the six fixed parameters; nodes and fields are serialized a second time for
        // this, and the copy lists are not logged.
        Log.d("template_id:",String.valueOf(mTaskFlowId));
        Log.d("nodes:",GsonBuilder.getGson().toJson(mNodesId));
        Log.d("fields:",GsonBuilder.getGson().toJson(mFieldsId));
        Log.d("is_whole:",is_whole?"true":"false");
        Log.d("startdate:",String.valueOf(startdate));
        Log.d("enddate:",String.valueOf(enddate));
        return mListParameter;
    }
    /*
         *发送返回数据的接口
     */
    public interface  TaskFlowDataBackImpl{
        /**
         * No payload reaches the caller on success.
         */
        void successDataBack();
        /**
         * Depending on the path, the message is the server's msg, a generic text, a string
         * resource or a Volley message.
         */
        void failDataBack(String memessage);
    }
    /**************************************编辑流程****************************************/

    /**
     * 编辑流程
     * @param filesfinal 流程附件
     * @param mTaskFlowId 流程ID
     * @param mModelFielIDs nodes数据模型
     * @param mValueFields field数据模型
     * @param is_whole 是否整体编辑
     * @param startdate 开始时间
     * @param enddate 结束时间
     *
     */
    public void editAllTaskFlowToService(List<FileItem> filesfinal, int mTaskFlowId, List<SendTaskFlowNodeModel> mModelFielIDs,
                                         List<SendTaskFlowFieldModel> mValueFields, boolean is_whole, int startdate, int enddate,
                                         List<Long> mCopyUserId, List<Long> mCopyGropeId, List<Long> mOrgId, final TaskFlowDataBackImpl mTaskFlowDataBackImpl) {
        // Builds the same body as sendTaskForServer, but posts it to taskflow/edit.json as a plain
        // request with no null check on the lists.
        List<PostParameter> mParameter = getParameter(mTaskFlowId,mModelFielIDs,mValueFields,is_whole,startdate,enddate,mCopyUserId,mCopyGropeId,mOrgId);

        mNeTservice.postStringRequest(URLConstants.getUrl("taskflow/edit.json"), mParameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }
    /**
     * 修改节点的参数
     */
    public void editNodeToService(){
        List<PostParameter> mParameter = new ArrayList<PostParameter>();
        mNeTservice.postStringRequest(URLConstants.getUrl("taskflow/edit_assign.json"), mParameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }
}
