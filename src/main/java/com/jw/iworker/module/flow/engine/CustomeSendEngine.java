/*
 * Submits a custom flow form, either creating or editing it, as a plain POST or as a multipart
 * upload with files. Both send methods first call getPostParameter, which builds the shared
 * parameter list and also sets the mUrlString field to the create or edit endpoint. The request is
 * then sent to that field, so the parameter step must run before it. An instance therefore holds
 * the URL of its last prepared send, and results reach the caller through SendCallBack.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.CustomFlowEntity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomeSendEngine {
    private Context mContext;
    private INetService<CustomFlowEntity> server;
    /**
     * Set only by getPostParameter; it stays null until the first send prepares parameters.
     */
    private String mUrlString;

    /**
     * mSendSucess receives the parsed entity. mSendFail receives a message that may be empty or,
     * when it comes from a Volley error, whatever getMessage returns.
     */
    public interface SendCallBack{
        void mSendSucess(CustomFlowEntity mCustomFlowEntity);
        void mSendFail(String msg);
    }

    public CustomeSendEngine(Context context){
        mContext = context;
        server = new NetService<>(mContext);
    }

    /**
     * Plain POST variant. mServiceFilds is only sent when editing. The success path passes
     * whatever entity the service delivers, without checking ret.
     */
    public void sendCustomeFlowForServer(boolean isEdit,long flowId,String mAtUserIds,String mFieldsModelIds,String mFileModelData,
                                         String mContent,List<Integer> mServiceFilds,final  SendCallBack mSendCallBack){
        List<PostParameter> mListParmete = getPostParameter(isEdit,flowId,mAtUserIds,mFieldsModelIds,mFileModelData,mContent,mServiceFilds);
        server.postRequest(mUrlString, CustomFlowEntity.class,mListParmete, new Response.Listener<CustomFlowEntity>() {
            @Override
            public void onResponse(CustomFlowEntity customFlowEntity) {
                mSendCallBack.mSendSucess(customFlowEntity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error reports failure with an empty message.
                mSendCallBack.mSendFail("");
            }
        });

    }

    /**
     * Multipart variant: the parameter list and the files go through HttpRequestHandler.loadFile,
     * and the raw JSON reply is interpreted here rather than by the service.
     */
    public void sendCustomeFlowFileForServer(boolean isEdit, long flowId, String mAtUserIds, String mFieldsModelIds, String mFileModelData,
                                             String mContent, List<FileItem> filesfinal, List<Integer> mServiceFilds, final SendCallBack mSendCallBack) {
        List<PostParameter> mListParmete = getPostParameter(isEdit,flowId,mAtUserIds,mFieldsModelIds,mFileModelData,mContent,mServiceFilds);
        HttpRequestHandler.loadFile(mUrlString, mListParmete, filesfinal, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(mSendCallBack != null){
                    try {
                        // There are three outcomes. When ret is 0, the whole reply is parsed into
                        // a CustomFlowEntity and reported as success. Any other ret reports the
                        // server's msg, which optString turns into "" when it is missing. A reply
                        // without a ret key reports failure with an empty message.
                        if(jsonObject.has("ret")){
                            if(jsonObject.getInt("ret")==0){
                                mSendCallBack.mSendSucess(GsonBuilder.getGson().fromJson(jsonObject.toString(), CustomFlowEntity.class));
                            }else {
                                mSendCallBack.mSendFail(jsonObject.optString("msg"));
                            }
                        }else {
                            mSendCallBack.mSendFail("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mSendCallBack.mSendFail("");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(mSendCallBack != null){
                    mSendCallBack.mSendFail(volleyError.getMessage());
                    // The toast is shown only when a callback exists, after the callback has been
                    // told.
                    ToastUtils.showShort("文件发送失败");
                }
            }
        });

    }

    private List<PostParameter> getPostParameter(boolean isEdit, long flowId, String mAtUserIds, String mFieldsModelIds, String mFileModelData, String mContent, List<Integer> mFiles) {
        List<PostParameter> mPostParameterList = new ArrayList<>();
        // Edit mode sends post_id plus the kept attachment ids as a JSON array, e.g. [12,15].
        // Create mode sends flowId as flow_id instead and never sends attach_ids.
        if(isEdit){
            mPostParameterList.add(new PostParameter("post_id",flowId));
            mPostParameterList.add(new PostParameter("attach_ids",GsonBuilder.getGson().toJson(mFiles)));
            mUrlString = URLConstants.getUrl(URLConstants.EDIT_CUSTOME_FLOW_URL);
        }else {
            mUrlString = URLConstants.getUrl(URLConstants.CREATE_NEW_CUSTOME_FLOW_URL);
            mPostParameterList.add(new PostParameter("flow_id",flowId));

        }
        // field_ids and field_values are added only when non-null, while at_user_ids and status
        // are always added, even when null.
        if(mFieldsModelIds != null){
            mPostParameterList.add(new PostParameter("field_ids",mFieldsModelIds));
        }
        if(mFileModelData != null){
            mPostParameterList.add(new PostParameter("field_values",mFileModelData));
        }
        mPostParameterList.add(new PostParameter("at_user_ids",mAtUserIds));
        mPostParameterList.add(new PostParameter("status",mContent));
        return mPostParameterList;
    }
}
