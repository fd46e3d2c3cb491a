/*
 * A Realm-stored chat message keyed by an int id. It carries text, a long creation time, sender
 * and sound links, file and picture lists, location strings, local file paths and a link to its
 * chat group. sendStatus starts at 1 rather than Java's default 0 on every instance built with
 * new.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatMessageModel extends RealmObject {
    @PrimaryKey
    private int id;
    private String text;
    /**
     * created_at is a long here, unlike the double timestamps in the other models, so convert
     * before comparing the two.
     */
    private long created_at;
    private SenderModel sender;
    private SoundModel sound;
    /**
     * The initializer only sets the starting value of a new Java object; a message read back from
     * Realm reports whatever was stored.
     */
    private int sendStatus = 1;//1  发送中   0   发送成功，2重试  3本地取图
    private int type;// 0--text  1--图片 2--音频
    private int is_system;
    private String link_id;
    private RealmList<FilesModel> files;
    private RealmList<ImageModel> pictures;


    private String address;
    /**
     * lat and lng are strings here, while BussinessModel stores doubles, so callers must parse
     * them.
     */
    private String lat;
    private String lng;
    private String localImagePath;//本地压缩图片的path,发送成功后会被url覆盖
    private String localImageUrl;
    private String localVoicePath;//本地压缩音频的path,发送成功后会被url覆盖
    /**
     * A plain String, not the primary key, so Realm does not enforce its uniqueness.
     */
    private String send_unique_value;//发送消息的唯一ID 毫秒时间戳
    /**
     * company_id is text here, while CompanyModel uses an int id.
     */
    private String company_id;
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String pAddress) {
        address = pAddress;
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

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String pLocalImagePath) {
        localImagePath = pLocalImagePath;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String pLocalImageUrl) {
        localImageUrl = pLocalImageUrl;
    }

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public void setLocalVoicePath(String pLocalVoicePath) {
        localVoicePath = pLocalVoicePath;
    }

    public String getSend_unique_value() {
        return send_unique_value;
    }

    public void setSend_unique_value(String pSend_unique_value) {
        send_unique_value = pSend_unique_value;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String pCompany_id) {
        company_id = pCompany_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long pCreated_at) {
        created_at = pCreated_at;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> pFiles) {
        files = pFiles;
    }

    public int getId() {
        return id;
    }

    public void setId(int pId) {
        id = pId;
    }

    /**
     * Pictures use ImageModel here, unlike the PicturesModel lists in the comment and business
     * models.
     */
    public RealmList<ImageModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<ImageModel> pPictures) {
        pictures = pPictures;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int pIs_system) {
        is_system = pIs_system;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String pLink_id) {
        link_id = pLink_id;
    }

    public ChatGroupListModel getPr_group() {
        return pr_group;
    }

    public void setPr_group(ChatGroupListModel pPr_group) {
        pr_group = pPr_group;
    }

    /**
     * Declared after its accessors, which Java allows; Realm still persists it as a link to
     * ChatGroupListModel.
     */
    private ChatGroupListModel pr_group;


    public SenderModel getSender() {
        return sender;
    }

    public void setSender(SenderModel pSender) {
        sender = pSender;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /**
     * Accepts any int, with no check against the codes listed on the field.
     */
    public void setSendStatus(int pSendStatus) {
        sendStatus = pSendStatus;
    }

    public SoundModel getSound() {
        return sound;
    }

    public void setSound(SoundModel pSound) {
        sound = pSound;
    }

    public String getText() {
        return text;
    }

    public void setText(String pText) {
        text = pText;
    }

    public int getType() {
        return type;
    }

    public void setType(int pType) {
        type = pType;
    }
}
