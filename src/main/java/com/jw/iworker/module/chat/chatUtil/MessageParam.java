/*
 * Carries everything needed to send one chat message and to show it locally before the server
 * answers. It holds text, link id, voice, video and file attachments, recipients, mentions,
 * location and local media paths. SendMessageController.sendMessage reads it to build request
 * parameters and choose an endpoint, and createSnapMessage reads it to build the local MyMessage.
 * The recipient set, file list and mention list start empty, and most of their setters append
 * rather than replace.
 */
package com.jw.iworker.module.chat.chatUtil;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息类实体
 *
 */

public class MessageParam implements Serializable {
    private String content;
    private String linkId;
    private FileItem voiceFile;
    private FileItem videoFile;
    private int voiceFileLength;
    private String uuid;
    /**
     * A set, so adding the same id twice keeps one copy. It is sent as a comma-joined string
     * through getUserIds.
     */
    private Set<Integer> userIds = new HashSet<>();
    /**
     * Attachments sent with text, image or location messages. addFile and addFiles append, while
     * setFiles swaps the list itself.
     */
    private List<FileItem> files = new ArrayList<>();
    private String localImageUrl;
    private String localImagePath;
    private String localVoicePath;
    /**
     * Sent as the "type" request parameter and copied into the local snap message.
     */
    private int type;

    /**
     * Declared as List<Object> but filled only from a List<Long>, and serialized to JSON array
     * text by getMention_user.
     */
    private List<Object> mention_user = new ArrayList<Object>();

    private String lat;
    private String lng;
    private String address;
    private String localFilePath;
    private long video_length;
    private String loacalVideoPath;
    private boolean heartbeat;

    private int msgId;

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }

    public String getLoacalVideoPath() {
        return loacalVideoPath;
    }

    public void setLoacalVideoPath(String loacalVideoPath) {
        this.loacalVideoPath = loacalVideoPath;
    }

    public FileItem getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(FileItem videoFile) {
        this.videoFile = videoFile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Replaces the list reference, so later addFile calls append to the list passed in here.
     */
    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Unlike the List overload further down, this replaces the whole set instead of adding to it.
     */
    public void setUserIds(Set<Integer> userIds) {
        this.userIds = userIds;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public void setLocalVoicePath(String localVoicePath) {
        this.localVoicePath = localVoicePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns "" when empty so that sendMessage's blank check leaves out mention_users. Otherwise
     * it returns JSON array text, for example ids 12 and 34 give [12,34].
     */
    public String getMention_user() {
        if (CollectionUtils.isEmpty(mention_user)) {
            return "";
        } else {
            return new JSONArray(mention_user).toJSONString();
        }

    }

    /**
     * Appends rather than replaces: calling with [1] and then [2] leaves [1,2]. Null or empty
     * input is ignored.
     */
    public void setMention_user(List<Long> mention_user) {
        if (!CollectionUtils.isEmpty(mention_user)) {
            this.mention_user.addAll(mention_user);
        }
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    /**
     * Adds each given id to the set; a null array is ignored.
     */
    public void setUserId(Integer... ids) {
        if (ids != null) {
            for (Integer id : ids) {
                userIds.add(id);
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FileItem getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(FileItem voiceFile) {
        this.voiceFile = voiceFile;
    }

    public int getVoiceFileLength() {
        return voiceFileLength;
    }

    public void setVoiceFileLength(int voiceFileLength) {
        this.voiceFileLength = voiceFileLength;
    }

    /**
     * A null file is ignored.
     */
    public void addFile(FileItem file) {
        if (file != null) {
            files.add(file);
        }
    }

    public void addFiles(List<FileItem> files) {
        if (!CollectionUtils.isEmpty(files)) {
            this.files.addAll(files);
        }
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void clearUserIds() {
        userIds.clear();
    }

    /**
     * Appends to the current set, whereas the Set overload replaces it. Null or empty input is
     * ignored.
     */
    public void setUserIds(List<Integer> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            userIds.addAll(ids);
        }
    }

    /**
     * Joins the ids with commas, so {3,7} gives "3,7" in HashSet iteration order. An empty set
     * gives "", so sendMessage leaves out user_ids.
     */
    public String getUserIds() {
        if (CollectionUtils.isEmpty(userIds)) {
            return "";
        }
        return StringUtils.join(userIds, ",");
    }

    /**
     * Returns the live set, so changes made through it affect later sends.
     */
    public Set<Integer> getSetUserId() {
        return userIds;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public boolean isHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(boolean heartbeat) {
        this.heartbeat = heartbeat;
    }
}
