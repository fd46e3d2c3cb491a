/*
 * Carries the state of one attachment upload as a serializable bean: the FileItem to send, option
 * flags, progress and the identifiers kept for it. It has no logic; each value is what the last
 * setter stored, and unset fields keep the Java defaults false, 0, 0.0 and null.
 */
package com.jw.iworker.module.documenCenter.ui.bean;

import com.jw.iworker.io.base.FileItem;

import java.io.Serializable;

public class IUpLoadModel implements Serializable {
    /**
     * Serializing this model also serializes fileItem, so FileItem must be Serializable or writing
     * fails with NotSerializableException.
     */
    private FileItem fileItem;
    private int attachmentTag;
    private boolean isChooseImg; //choose from img list
    private boolean compress;
    private boolean callback;
    private boolean hasUpLoad;
    private double prs;
    private int state;
    /**
     * key and mongoId are plain strings left null until their setters run; nothing here checks or
     * links them.
     */
    private String key;
    private String mongoId;

    public boolean isChooseImg() {
        return isChooseImg;
    }

    public void setChooseImg(boolean chooseImg) {
        isChooseImg = chooseImg;
    }

    public int getAttachmentTag() {
        return attachmentTag;
    }

    public void setAttachmentTag(int attachmentTag) {
        this.attachmentTag = attachmentTag;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public boolean isCallback() {
        return callback;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public boolean isHasUpLoad() {
        return hasUpLoad;
    }

    public void setHasUpLoad(boolean hasUpLoad) {
        this.hasUpLoad = hasUpLoad;
    }

    public double getPrs() {
        return prs;
    }

    public void setPrs(double prs) {
        this.prs = prs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMongoId() {
        return mongoId;
    }

    public void setMongoId(String mongoId) {
        this.mongoId = mongoId;
    }
}
