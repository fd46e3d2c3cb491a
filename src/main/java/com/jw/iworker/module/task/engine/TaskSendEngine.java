/*
 * Builds the form fields for creating or editing a task and posts them to the task service, either
 * as a plain request or as a multipart upload with files. prepareParamter must run before any send
 * call, because it fills the shared postParameters list and may switch mURlStr to the edit
 * endpoint; the send methods only read that state. Each send reports back through OnDataBack with
 * the reply parsed as a TaskSendEntity or with a failure message, and does nothing when the
 * callback is null.
 */
package com.jw.iworker.module.task.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.TaskSendEntity;
import com.jw.iworker.module.flow.dao.TaskParam;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskSendEngine {
    private Context mContext;
    /**
     * Starts as the create endpoint; prepareParamter replaces it with the edit endpoint when the
     * task already has a post id, and nothing here sets it back.
     */
    private String mURlStr = URLConstants.getUrl(URLConstants.SEND_COMMON_TASK);
    /**
     * Null until prepareParamter builds it; all three send methods read it.
     */
    private List<PostParameter> postParameters;
    private INetService<TaskSendEntity> service;

    public TaskSendEngine(Context context) {
        this.mContext = context;
        service = new NetService<>(mContext);
    }

    public void connectTaskFresh(final OnDataBack mOnDataBack){
        // NetService parses the reply straight into a TaskSendEntity, unlike the file uploads
        // below, which run the raw JSONObject through Gson.
        service.postRequest(mURlStr, TaskSendEntity.class, postParameters, new Response.Listener<TaskSendEntity>() {
            @Override
            public void onResponse(TaskSendEntity response) {
                if (mOnDataBack!=null){
                    mOnDataBack.onDataBack(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mOnDataBack!=null){
                    // Uses Volley's own error message and falls back to a fixed text when that
                    // message is blank.
                    mOnDataBack.failed(StringUtils.isNotBlank(error.getMessage())?error.getMessage():"发送失败");
                }
            }
        });
    }

    public void connectFileTaskFresh(List<FileItem> pFileItems, final OnDataBack mOnDataBack){
        // Uploads the files together with the prepared fields to the same create or edit URL as
        // connectTaskFresh; every error gives one fixed message and the Volley error is not passed
        // on.
        HttpRequestHandler.loadFile(mURlStr, postParameters, pFileItems,  new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(mOnDataBack != null){
                    mOnDataBack.onDataBack(GsonBuilder.getGson().fromJson(response.toString(),TaskSendEntity.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mOnDataBack != null){
                    mOnDataBack.failed("文件发送失败");
                }
            }
        });
    }

    public void sendVoiceTask(List<FileItem> pFileItems, final OnDataBack mOnDataBack){
        // Same upload as connectFileTaskFresh, but always to the voice-task endpoint, whatever
        // prepareParamter stored in mURlStr.
        HttpRequestHandler.loadFile(URLConstants.getUrl(URLConstants.SEND_VOICE_TASK), postParameters, pFileItems,  new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(mOnDataBack != null){
                    mOnDataBack.onDataBack(GsonBuilder.getGson().fromJson(response.toString(),TaskSendEntity.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mOnDataBack != null){
                    mOnDataBack.failed("文件发送失败");
                }
            }
        });
    }

    public List<PostParameter> prepareParamter(TaskParam mTaskParam){
        // Replaces any earlier list, so each call starts a fresh set of fields for one task.
        postParameters = new ArrayList<>();
        postParameters.add(new PostParameter("status",mTaskParam.getText()));
        postParameters.add(new PostParameter("priority",mTaskParam.getPriority()));
        // Start and end times are sent divided by 1000, not as stored.
        postParameters.add(new PostParameter("startdate",String.valueOf(mTaskParam.getStartTime()/1000)));
        postParameters.add(new PostParameter("enddate",String.valueOf(mTaskParam.getEndTime()/1000)));
        postParameters.add(new PostParameter("project", mTaskParam.getProjectPostId()));
        postParameters.add(new PostParameter("customer", mTaskParam.getCustomerPostId()));
        postParameters.add(new PostParameter("is_whole", String.valueOf(mTaskParam.isAllDay())));
        postParameters.add(new PostParameter("assign_users", getAssignUsersStr(mTaskParam.getSetAssignUsers())));
        postParameters.add(new PostParameter("at_user_ids", mTaskParam.getAtUserIds()));
        postParameters.add(new PostParameter("send_sms", String.valueOf(mTaskParam.isSendSms())));
        postParameters.add(new PostParameter("remind1",mTaskParam.getFirstRemind()));
        postParameters.add(new PostParameter("remind2",mTaskParam.getSecondRemind()));
        postParameters.add(new PostParameter("sound_length", mTaskParam.getSoundLength()));
        postParameters.add(new PostParameter("is_sms_remind", String.valueOf(mTaskParam.isSmsRemind())));
        postParameters.add(new PostParameter("address",mTaskParam.getTaskAddress()));
        postParameters.add(new PostParameter("lng",mTaskParam.getLongitude().doubleValue()));
        postParameters.add(new PostParameter("lat",mTaskParam.getLatitude().doubleValue()));
        postParameters.add(new PostParameter("limit_day",mTaskParam.getLimiteDay()));
        postParameters.add(new PostParameter("task_type",mTaskParam.getTaskTypeName()));
        // relation_type and link_type are fixed codes, and relation_id and link_data both carry
        // the same business post id.
        postParameters.add(new PostParameter("relation_type", 2));
        postParameters.add(new PostParameter("relation_id",mTaskParam.getBusinessPostId()));
        postParameters.add(new PostParameter("link_type", 3));
        postParameters.add(new PostParameter("link_data",mTaskParam.getBusinessPostId()));
        // linked_flow is sent only when a flow id is set, meaning any nonzero value.
        if(mTaskParam.getFlowPostId()!=0){
            postParameters.add(new PostParameter("linked_flow",mTaskParam.getFlowPostId()));
        }
        // A positive post id marks an edit: the URL switches to the edit endpoint, and the
        // existing post id and the attachment ids (serialized by Gson as JSON) are added.
        if(mTaskParam.getPostId()>0){
            mURlStr = URLConstants.getUrl(URLConstants.EDIT_COMMON_TASK);
            postParameters.add(new PostParameter("post_id",mTaskParam.getPostId()));
            postParameters.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(mTaskParam.getmFileid())));
        }
        return postParameters;
    }

    /**
     * Returns an empty string unless isNotEmpty accepts the list; otherwise it returns the ids as
     * JSON array text, so 3 and 7 become [3,7].
     */
    private String getAssignUsersStr(List<Long> mAssignUsers) {
        String userStr = "";
        if (CollectionUtils.isNotEmpty(mAssignUsers)) {
            JSONArray mJArray = new JSONArray();
            for (Long userId : mAssignUsers) {
                mJArray.put(userId);
            }
            userStr = mJArray.toString();
        }
        return userStr;
    }

    /**
     * Callback for the send methods: onDataBack gets the parsed reply, and failed gets a message
     * to show.
     */
    public interface OnDataBack {
        void onDataBack(TaskSendEntity entity);
        void failed(String error);
    }
}
