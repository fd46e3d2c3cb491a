/*
 * A chat message stored by Realm. It combines message content (`text`, `type`, `sender`, `files`,
 * `pictures`, location, voice and video fields, `created_at`) with per-device state: local file
 * paths, `sendStatus` and `isLocalRead`. Fields are declared between their accessors, and no
 * method does more than read or assign one field. The constructor gives new instances a starting
 * send state. `send_unique_value` is what ties a sending placeholder to the copy later stored
 * under a different `id`.
 */
package com.jw.iworker.db.model.New;

import com.jw.iworker.module.imchat.bean.PostVideo;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyMessage extends RealmObject implements RealmModel {

    /**
     * Instances built in code start with `sendStatus` 1 and `isLocalRead` false. Every other field
     * keeps its Java default: 0, 0.0, false or null.
     */
    public MyMessage(){
        sendStatus =1;
        isLocalRead = false;
    }

    /**
     * The placeholder and the server copy have different ids, so they are stored as two separate
     * rows. Removing or merging them is up to callers.
     */
    @PrimaryKey
    private long id;

    private String text;

    private String link_id;

    /**
     * `un_read` and `isLocalRead` are stored separately, and nothing here keeps them consistent.
     */
    private int un_read;

    private int type;

    private String address;

    /**
     * Unset coordinates read as 0.0, so these fields alone cannot tell "no location" apart from a
     * real point at 0,0.
     */
    private double lat;

    private double lng;

    private String source;

    private String metion_users;

    /**
     * The local paths are plain strings. Nothing here checks that the file exists or clears the
     * path when the file goes away.
     */
    private String localFilePath;

    private String localVideoPath;

    public boolean isLocalRead() {
        return isLocalRead;
    }

    public void setLocalRead(boolean localRead) {
        isLocalRead = localRead;
    }

    public PostVideo getVideo() {
        return video;
    }

    public void setVideo(PostVideo video) {
        this.video = video;
    }

    private boolean isLocalRead;

    /**
     * `video` holds a single `PostVideo` reference, while attachments in `files` and `pictures`
     * are lists.
     */
    private PostVideo video;




    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    private String localImagePath;

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    private String localImageUrl;



    private String localVoicePath;

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public void setLocalVoicePath(String localVoicePath) {
        this.localVoicePath = localVoicePath;
    }

    public String getSend_unique_value() {
        return send_unique_value;
    }

    public void setSend_unique_value(String send_unique_value) {
        this.send_unique_value = send_unique_value;
    }

    /**
     * Not unique: the sending placeholder and the server's copy share it (their ids differ).
     */
    private String send_unique_value;

    /**
     * `company_id` is a `String` here but a `long` in `MyGroup`, so comparing the two needs a
     * conversion.
     */
    private String company_id;
    private long created_at;

    /**
     * `files` and `pictures` stay null on an unmanaged instance until set, so callers must
     * null-check them before iterating.
     */
    private RealmList<PostFile> files;

    private RealmList<PostPicture> pictures;

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    private int is_system;

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /**
     * Any int is accepted; there is no range check against the constructor's starting value of 1.
     */
    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    private int sendStatus;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSound_len() {
        return sound_len;
    }

    public void setSound_len(int sound_len) {
        this.sound_len = sound_len;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    /**
     * These duplicate the same-named fields of `MyMedia`. The message stores its own copy rather
     * than linking a `MyMedia` row.
     */
    private int sound_len;
    private String sound_url;

    /**
     * `sender` is a single `MyUser` link and is null until assigned.
     */
    private MyUser sender;

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    private int soundId;

    public String getSoundType() {
        return soundType;
    }

    public void setSoundType(String soundType) {
        this.soundType = soundType;
    }

    private String soundType;


    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public RealmList<PostFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<PostFile> files) {
        this.files = files;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmList<PostPicture> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        this.pictures = pictures;
    }

    public MyUser getSender() {
        return sender;
    }

    public void setSender(MyUser sender) {
        this.sender = sender;
    }

    /**
     * Mentioned users are kept in one `String`, not a `RealmList`, so any list format is whatever
     * callers encode.
     */
    public String getMetion_users() {
        return metion_users;
    }

    public void setMetion_users(String metion_users) {
        this.metion_users = metion_users;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

}
