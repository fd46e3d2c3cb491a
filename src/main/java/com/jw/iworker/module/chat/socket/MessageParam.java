/*
 * Carries everything needed to send one chat message: text, type, link id, uuid, recipients,
 * attachments, voice data, location, and the local paths used by the pending snapshot.
 * SendMessageController passes it to the send engine and also reads uuid, content, local paths,
 * type, voice length and location from it to build the local placeholder. Recipients live in a
 * HashSet, so duplicate ids collapse into one; files live in an ArrayList that keeps insertion
 * order.
 */
package com.jw.iworker.module.chat.socket;

import com.jw.iworker.net.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Because the class is Serializable, serializing an instance also needs FileItem, and the set and
 * list implementations it holds, to be serializable.
 */
public class MessageParam implements Serializable {
    private String address;
    private String lat;
    private String lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String pAddress) {
        address = pAddress;
    }

    /**
     * Replaces the list reference outright, so later addFile calls append to the caller's list.
     */
    public void setFiles(List<FileItem> pFiles) {
        files = pFiles;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String pLat) {
        lat = pLat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String pLng) {
        lng = pLng;
    }

    /**
     * Replaces the set reference, whereas setUserIds(List) merges ids into the current set.
     */
    public void setUserIds(Set<Integer> pUserIds) {
        userIds = pUserIds;
    }

    private Set<Integer> userIds;
    private FileItem voiceFile;
    private int voiceFileLength;
    private List<FileItem> files;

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

    private  String localImageUrl;
    private String localImagePath;
    private  String localVoicePath;
    private int type;
    private String linkId;
    private String content;
    private String uuid;
    private int msgId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public MessageParam() {
        userIds = new HashSet<>();
        files = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: an existing {5} plus setUserId(5, 8) yields {5, 8}. A null or
     * empty array changes nothing.
     */
    public void setUserId(Integer... ids) {
        if (!ArrayUtils.isEmpty(ids)) {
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

    public void addFile(FileItem file) {
        // Null files are ignored, so this path never puts null into the list.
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
     * Adds to the existing ids; call clearUserIds first to replace them.
     */
    public void setUserIds(List<Integer> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            userIds.addAll(ids);
        }
    }

    public String getUserIds() {
        // Joins the ids with commas, so {3, 7} gives "3,7", in set iteration order; an empty set
        // gives an empty string.
        return CollectionUtils.isEmpty(userIds) ? "" : StringUtils.join(userIds, ",");
    }

    /**
     * Returns the live set, so changes made through it affect this object.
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

    private boolean heartbeat;

    public boolean isHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(boolean heartbeat) {
        this.heartbeat = heartbeat;
    }
}
