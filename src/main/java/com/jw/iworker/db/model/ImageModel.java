/*
 * Stores one image as a Realm record: string references for the middle, original and thumbnail
 * versions, plus a preview size held both as raw bytes and as a JSON string. The two preview
 * fields are set separately, so nothing keeps them in agreement.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ImageModel extends RealmObject {
    /**
     * Realm key, unique for each stored image.
     */
    @PrimaryKey
    private int id;
    private String bmiddle_pic;
    private String original_pic;
    private byte[] size_preview;
    private String thumbnail_pic;
    private String size_preview_json;


    public int getId() {
        return id;
    }

    public void setId(int pId) {
        id = pId;
    }

    public String getBmiddle_pic() {
        return bmiddle_pic;
    }

    public void setBmiddle_pic(String pBmiddle_pic) {
        bmiddle_pic = pBmiddle_pic;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public void setOriginal_pic(String pOriginal_pic) {
        original_pic = pOriginal_pic;
    }

    public byte[] getSize_preview() {
        return size_preview;
    }

    public void setSize_preview(byte[] pSize_preview) {
        size_preview = pSize_preview;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String pThumbnail_pic) {
        thumbnail_pic = pThumbnail_pic;
    }

    public String getSize_preview_json() {
        return size_preview_json;
    }

    public void setSize_preview_json(String size_preview_json) {
        this.size_preview_json = size_preview_json;
    }
}
