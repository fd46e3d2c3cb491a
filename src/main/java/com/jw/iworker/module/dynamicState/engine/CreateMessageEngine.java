/*
 * Builds and posts new status messages of three kinds: plain text, text with file attachments, and
 * voice clips. The endpoint and parameters depend on whether a group id or an app relation is
 * given. Plain text goes through the NetService, which parses a StatusEntity and passes its data
 * to CallBackData. Attachment and voice uploads go through HttpRequestHandler.loadFile; its raw
 * JSON is mapped to StatusDetailsInfo with Gson and passed to OnDataBack. Each send method builds
 * its own parameter list but writes the shared urlStr field just before posting.
 */
package com.jw.iworker.module.dynamicState.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.StatusEntity;
import com.jw.iworker.module.dynamicState.dao.StatusDetailsInfo;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateMessageEngine {

    /**
     * This starting value is replaced by every send method before its request, so it only serves
     * as a default.
     */
    private String urlStr = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_URL);
    private List<PostParameter> prepareParamter = new ArrayList<>();
    private Context mContext;
    /**
     * Typed to StatusEntity, so postRequest parses the response into that class; only the
     * plain-text send uses it.
     */
    private INetService<StatusEntity> mServer;

    public CreateMessageEngine(Context pContext) {
        mContext = pContext;
        mServer = new NetService<StatusEntity>(mContext);
    }

    /**
     * 这个是没有附件的消息发送
     */
    public void postMessageFormServer(long groupId, final String content,
                                      boolean is_relevance, int appType, long apptyId,
                                      long group_id, final String aTuserIds, CallBackData mCallBackData) {
        // Exactly one target is picked, in this order. A non-zero groupId posts to that group with
        // group_id. Otherwise a positive apptyId ties the status to an app record by relation_type
        // and relation_id on CREATE_MESSAGE_GROUP. Otherwise it goes to the company-wide URL. For
        // example, groupId=0, apptyId=57, appType=3 sends relation_type=3 and relation_id=57 to
        // CREATE_MESSAGE_GROUP.
        List<PostParameter> parameters = new ArrayList<>();
        if (groupId != 0) {
            parameters.add(new PostParameter("group_id", groupId));
            urlStr = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_URL);
        } else if (apptyId > 0) {
            parameters.add(new PostParameter("relation_type", appType));
            parameters.add(new PostParameter("relation_id", apptyId));
            urlStr = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_GROUP);
        } else {
            urlStr = URLConstants.getUrl(URLConstants.UPDATE_ALL_COMPANY_URL);
        }
        parameters.add(new PostParameter("status", content));
        // Mentions are sent only when the id string has non-whitespace text; a null or blank
        // string leaves the key out entirely.
        if (StringUtils.isNotBlank(aTuserIds)) {
            parameters.add(new PostParameter("at_user_ids", aTuserIds));
        }
        mServer.postRequest(urlStr, StatusEntity.class, parameters, new Response.Listener<StatusEntity>() {
            @Override
            public void onResponse(StatusEntity statusEntity) {
                // Only the data part of the response reaches the caller, and neither listener
                // checks mCallBackData, so it must be non-null.
                mCallBackData.mCallBackStatus(statusEntity.getData());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The callback is told of the failure before the toast shows Volley's error
                // message.
                mCallBackData.failed();
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }

    /**
     * 发送附件
     */
    public void postFileMessageFormServer(long groupId, final String content,
                                          boolean is_relevance, int appType, long apptyId,
                                          long group_id, final String aTuserIds, List<FileItem> pFileItems
            , OnDataBack pOnDataBack) {
        // Unlike the plain-text path, at_user_ids is always added, even when null or blank, while
        // group_id is added only for a non-zero groupId.
        List<PostParameter> parameters = new ArrayList<>();
        if (groupId != 0) {
            parameters.add(new PostParameter("group_id", groupId));
        }
        parameters.add(new PostParameter("status", content));
        parameters.add(new PostParameter("at_user_ids", aTuserIds));
        // The URL is chosen in stages, and later steps override earlier ones: the group URL first,
        // then company-wide when groupId is 0, then CREATE_MESSAGE_GROUP whenever is_relevance is
        // true. For example, groupId=0 with is_relevance=true ends on CREATE_MESSAGE_GROUP with
        // group_id=0 among the parameters.
        urlStr = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_URL);
        if (groupId == 0) {
            urlStr = URLConstants.getUrl(URLConstants.UPDATE_ALL_COMPANY_URL);
        }
        if (is_relevance) {
            parameters.add(new PostParameter("relation_type", appType));
            parameters.add(new PostParameter("relation_id", apptyId));
            parameters.add(new PostParameter("group_id", groupId));
            urlStr = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_GROUP);
        }
        // The upload yields a raw JSONObject, so the body is turned back into a string and mapped
        // to StatusDetailsInfo with Gson here.
        HttpRequestHandler.loadFile(urlStr, parameters, pFileItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject statusEntity) {
                // The success toast depends on the callback: with a null pOnDataBack the upload
                // finishes silently. The failure branch below works the same way.
                if (pOnDataBack != null) {
                    pOnDataBack.onDataBack(GsonBuilder.getGson().fromJson(statusEntity.toString(), StatusDetailsInfo.class));
                    ToastUtils.showShort(R.string.is_sending_success);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (pOnDataBack != null) {
                    pOnDataBack.failed();
                    ToastUtils.showShort("发送失败");
                }
            }
        });
    }

    /**
     * 发送语音
     */
    public void postVoiceMessageFormServer(long groupId, int sound_length,
                                           boolean is_relevance, int appType, long apptyId,
                                           long group_id, List<FileItem> pFileItems, OnDataBack pOnDataBack) {
        // Voice clips always go to CREATE_VOICE_URL with sound_length; the relation pair is added
        // only when is_relevance is true.
        List<PostParameter> mParamter = new ArrayList<>();
        if (groupId != 0) {
            mParamter.add(new PostParameter("group_id", groupId));
        }
        mParamter.add(new PostParameter("sound_length", sound_length));
        urlStr = URLConstants.getUrl(URLConstants.CREATE_VOICE_URL);
        if (is_relevance) {
            mParamter.add(new PostParameter("relation_type", appType));
            mParamter.add(new PostParameter("relation_id", apptyId));
        }

        HttpRequestHandler.loadFile(urlStr, mParamter, pFileItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject statusEntity) {
                // Here the success toast shows even without a callback, unlike the attachment
                // path.
                ToastUtils.showShort(R.string.is_sending_success);
                if (pOnDataBack != null) {
                    pOnDataBack.onDataBack(GsonBuilder.getGson().fromJson(statusEntity.toString(), StatusDetailsInfo.class));
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (pOnDataBack != null) {
                    pOnDataBack.failed();
                    ToastUtils.showShort("发送失败");
                }
            }
        });
    }

    /**
     * Callback for the two upload paths; failed() runs only when Volley reports an error.
     */
    public interface OnDataBack {
        void onDataBack(StatusDetailsInfo statusDetailsInfo);

        void failed();
    }

    /**
     * Callback for the plain-text path; mCallBackStatus receives only the data field of the parsed
     * StatusEntity.
     */
    public interface CallBackData {
        void mCallBackStatus(StatusDetailsInfo statusEntity);

        void failed();
    }


}
