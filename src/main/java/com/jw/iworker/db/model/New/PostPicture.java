package com.jw.iworker.db.model.New;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A picture of a post, comment or message in its three sizes, parsed by PostPicturesHelper;
 * the id is the primary key. mongoId is the id the upload service gave the picture.
 */
public class PostPicture extends RealmObject implements Serializable {
    @PrimaryKey
    private int id;
    private String thumbnail_pic;
    private String bmiddle_pic;
    private String original_pic;
    private String filename;
    private String size_preview_json;
    private String mongoId;

    /**
     * Reads each object of the array into a new unmanaged PostPicture by its JSON keys.
     */
    public static RealmList<PostPicture> parseFromJsonArray(JSONArray array) {
        RealmList<PostPicture> list = new RealmList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object != null) {
                    list.add(object.toJavaObject(PostPicture.class));
                }
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    public String getBmiddle_pic() {
        return bmiddle_pic;
    }

    public void setBmiddle_pic(String bmiddle_pic) {
        this.bmiddle_pic = bmiddle_pic;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public void setOriginal_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSize_preview_json() {
        return size_preview_json;
    }

    public void setSize_preview_json(String size_preview_json) {
        this.size_preview_json = size_preview_json;
    }

    public String getMongoId() {
        return mongoId;
    }

    public void setMongoId(String mongoId) {
        this.mongoId = mongoId;
    }
}
