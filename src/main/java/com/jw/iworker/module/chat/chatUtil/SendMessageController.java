/*
 * Sends a chat message described by a MessageParam. executeSendTask fixes a uuid tag, sendMessage
 * builds the request parameters and picks the voice, location or text/image endpoint, and send
 * posts through NetworkLayerApi. A reply is stored with DbHandler and reported to the
 * SendMessageListener. mUuidTag is instance state set by executeSendTask and read by send, so
 * calling sendMessage directly reuses the tag of the previous executeSendTask, or null if none
 * ran. createSnapMessage builds the local MyMessage shown before the server replies.
 */
package com.jw.iworker.module.chat.chatUtil;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendMessageController {

    /**
     * The value given to SendMessageListener.failed; it is set only in executeSendTask.
     */
    private String mUuidTag;
    private SnapMessage.Builder mSnapMessageBuilder;

    public void executeSendTask(MessageParam param, SendMessageListener sendMessageListener) {
        // A null or empty uuid falls back to the elapsed-realtime millisecond count as a string.
        // The request's send_unique_value still comes from param.getUuid(), so in that case the
        // failure tag differs from what was sent.
        mUuidTag = (param.getUuid() == null) ? "" + SystemClock.elapsedRealtime() : (param.getUuid().length() == 0 ? "" + SystemClock.elapsedRealtime() : param.getUuid());
        sendMessage(param, sendMessageListener);
    }

    public void sendMessage(MessageParam param, final SendMessageListener sendMessageListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("link_id", param.getLinkId());
        if (StringUtils.isNotBlank(param.getUserIds())) {
            params.put("user_ids", param.getUserIds());
        }
        if (StringUtils.isNotBlank(param.getMention_user())) {
            params.put("mention_users", param.getMention_user());
        }
        // Company id read from preferences, 0 when absent.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("send_unique_value",param.getUuid());
        params.put("type", param.getType());
        // Branches are checked in order: a voice file wins over location, and location wins over
        // text/image. A param with both a voice file and lat/lng goes to the audio URL without
        // lat, lng or status.
        if (param.getVoiceFile() != null) {
            params.put("sound_length", param.getVoiceFileLength());
            send(URLConstants.getUrl(URLConstants.SEND_AUDIO_URL), params, Arrays.asList(param.getVoiceFile()), sendMessageListener);
        } else if (param.getLat() != null && param.getLng() != null) {
            params.put("lat", param.getLat());
            params.put("lng", param.getLng());
            params.put("address", param.getAddress());
            params.put("status", param.getContent());
            if (!CollectionUtils.isEmpty(param.getFiles())) {
                send(URLConstants.getUrl(URLConstants.SEND_LOCATION_URL), params, param.getFiles(), sendMessageListener);
            } else {
                send(URLConstants.getUrl(URLConstants.SEND_LOCATION_URL), params, null, sendMessageListener);
            }
        } else {
            if (StringUtils.isNotBlank(param.getContent())) {
                params.put("status", param.getContent());
            }
            // An empty file list is passed on as null rather than as an empty list.
            if (!CollectionUtils.isEmpty(param.getFiles())) {
                send(URLConstants.getUrl(URLConstants.SEND_TEXT_OR_IMAGE_URL), params, param.getFiles(), sendMessageListener);
            } else {
                send(URLConstants.getUrl(URLConstants.SEND_TEXT_OR_IMAGE_URL), params, null, sendMessageListener);
            }
        }
    }

    private void send(final String url, final Map<String, Object> params, final List<FileItem> fileItems, final SendMessageListener sendMessageListener) {
        // Copied into a local so the error callback keeps this send's tag even if executeSendTask
        // later overwrites the field.
        final String uuidTag = mUuidTag;
        NetworkLayerApi.sendChatMessage(params, url, fileItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response calls neither success nor failed.
                if ( response != null) {
                    MyMessage message = PrivateHelper.messageWithDictionary(response);
                    // The message is saved to the local database before success is called, so the
                    // listener sees it already stored.
                    DbHandler.add(message);
                    if (sendMessageListener != null) {
                        sendMessageListener.success(message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (sendMessageListener != null) {
                    // The tag is captured when the request is sent, so it belongs to this
                    // request's executeSendTask call.
                    sendMessageListener.failed(uuidTag);
                }
            }
        });
    }


    /**
     * Cancels the task unless it was already cancelled.
     */
    public void cancle(SendTask sendTask) {
        // A null task is ignored.
        if (sendTask != null && !sendTask.isCancelled()) {
            sendTask.cancel(true);
        }
    }

    /**
     * 创建Snap消息
     *
     * @param param
     * @param isImg
     * @param isVoice
     * @param isLocation
     * @param isVideo
     */
    public MyMessage createSnapMessage(MessageParam param, boolean isImg, boolean isVoice, boolean isLocation, boolean isVideo) {
        // createdAt is in seconds. The id is the millisecond time as a string with its first 6
        // digits and last digit dropped, so 1234567890123 gives "789012", which is 789012.
        // isSystem and sendStatus start at 0, and the local file path is taken from the voice
        // path. The builder stays in mSnapMessageBuilder until the next call.
        mSnapMessageBuilder = new SnapMessage()
                .new Builder()
                .setCreatedAt(System.currentTimeMillis() / 1000)
                .setId(Integer.parseInt((System.currentTimeMillis() + "").substring(6, (System.currentTimeMillis() + "").length() - 1)))
                .setLinkId(param.getLinkId())
                .setContent(param.getContent())
                .setUUid(param.getUuid())
                .setIsSystem(0)
                .setSendStatus(0)
                .setLocalImagePath(param.getLocalImagePath())
                .setLocalImageUrl(param.getLocalImageUrl())
                .setLocalFilePath(param.getLocalVoicePath())
                .setTpe(param.getType())
                .setVoiceTimeLength(param.getVoiceFileLength())
                .setImage(isImg)
                .setVoice(isVoice)
                .setLocation(isLocation, param)
                .setVideo(isVideo, param.getLoacalVideoPath(), param.getVideo_length());
        return mSnapMessageBuilder.create();
    }


}
