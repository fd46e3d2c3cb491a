/*
 * Sends one chat message to the server and hands the reply to the caller as a
 * SingleChatMessageEntity. sendMessage builds the shared parameters, then picks one of three
 * shapes: a voice upload, a location post, or a text post that becomes a file upload when files
 * are attached. Uploads go through HttpRequestHandler.loadFile and plain posts through the
 * INetService. Both report through the OnDataBack callback, using failed() for errors.
 */
package com.jw.iworker.module.chat.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.SingleChatMessageEntity;
import com.jw.iworker.module.chat.socket.MessageParam;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SendMessageEngine {
    private INetService iNetService;
    private Context mContext;

    public SendMessageEngine(Context pContext){
        mContext = pContext;
        iNetService = new NetService(mContext);
    }


    /**
     * Fields common to every shape are added first, so each branch below only appends its own
     * fields to the same list.
     */
    public void sendMessage(MessageParam pMessageParam, final OnDataBack pOnDataBack){
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        lPostParameters.add(new PostParameter("link_id",pMessageParam.getLinkId()));
        // user_ids is sent only when it holds non-blank text.
        if(StringUtils.isNotBlank(pMessageParam.getUserIds())){
            lPostParameters.add(new PostParameter("user_ids",pMessageParam.getUserIds()));
        }
        lPostParameters.add(new PostParameter("company_id",PreferencesUtils.getCompanyID(mContext)));
        lPostParameters.add(new PostParameter("send_unique_value",pMessageParam.getUuid()));
        lPostParameters.add(new PostParameter("type",pMessageParam.getType()));

        // A voice file takes priority: when one is present, no location, text or image files on
        // the same param are sent. The file goes as a one-item list together with sound_length.
        if(pMessageParam.getVoiceFile() != null){
            lPostParameters.add(new PostParameter("sound_length",pMessageParam.getVoiceFileLength()));
            sendFile(URLConstants.getUrl(URLConstants.SEND_AUDIO_URL),lPostParameters,Arrays.asList(pMessageParam.getVoiceFile()),pOnDataBack);
        }else if(pMessageParam.getLat() != null && pMessageParam.getLng() != null){
            lPostParameters.add(new PostParameter("lat",pMessageParam.getLat()));
            lPostParameters.add(new PostParameter("lng",pMessageParam.getLng()));
            lPostParameters.add(new PostParameter("address",pMessageParam.getAddress()));
            lPostParameters.add(new PostParameter("status",pMessageParam.getContent()));
            sendText(URLConstants.getUrl(URLConstants.SEND_LOCATION_URL),lPostParameters,pOnDataBack);
        }else{
            // Blank content is left out, so an image-only message carries no status field.
            if(StringUtils.isNotBlank(pMessageParam.getContent())) {
                lPostParameters.add(new PostParameter("status",pMessageParam.getContent()));
            }
            // A non-empty file list turns the same URL from a plain post into a multipart upload.
            if(!CollectionUtils.isEmpty(pMessageParam.getFiles())){
                sendFile(URLConstants.getUrl(URLConstants.SEND_TEXT_OR_IMAGE_URL),lPostParameters,pMessageParam.getFiles(),pOnDataBack);
            }else{
                sendText(URLConstants.getUrl(URLConstants.SEND_TEXT_OR_IMAGE_URL),lPostParameters,pOnDataBack);
            }
        }

    }

    /**
     * Uploads files with the given parameters. Here a delivered reply counts as success without
     * looking at ret or data: the success toast shows and the whole JSON object is parsed into
     * SingleChatMessageEntity for the callback.
     */
    private void sendFile(String url, List<PostParameter> pPostParameterList, List<FileItem> files, final OnDataBack pOnDataBack) {
        HttpRequestHandler.loadFile(url,
                pPostParameterList, files,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ToastUtils.showShort(R.string.is_sending_success);
                        if(pOnDataBack != null){
                            pOnDataBack.onDataBack(GsonBuilder.getGson().fromJson(jsonObject.toString(),SingleChatMessageEntity.class));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if(pOnDataBack != null){
                            pOnDataBack.failed();
                        }
                    }
                });
    }


    /**
     * Posts a message that has no files. The callback gets the entity only when the reply is
     * non-null, has ret 0 and carries data; every other outcome, including a network error, goes
     * to failed().
     */
    private void sendText(String url,List<PostParameter> pPostParameterList, final OnDataBack pOnDataBack) {
        iNetService.postRequest(url,SingleChatMessageEntity.class,pPostParameterList, new Response.Listener<SingleChatMessageEntity>() {
            @Override
            public void onResponse(SingleChatMessageEntity o) {
                if(o != null && o.getData()!=null && o.getRet() == 0){
                    if(pOnDataBack != null){
                        pOnDataBack.onDataBack(o);
                    }
                }else{
                    if(pOnDataBack != null){
                        pOnDataBack.failed();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                if(pOnDataBack != null){
                    pOnDataBack.failed();
                }
            }
        });
    }


    /**
     * Result callback for sendMessage: onDataBack receives the server's message entity, and
     * failed() signals a failure without details. Callers may pass null to ignore the result.
     */
    public interface OnDataBack{
        public void onDataBack(SingleChatMessageEntity pSingleChatMessageEntity);

        void failed();
    }
}
