/*
 * Keeps one picture's URLs at thumbnail, middle and original size, plus its file name, stored in
 * Realm under a unique id.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A picture of the older models in its three sizes (as PostPicture of the newer ones).
 */
public class PicturesModel extends RealmObject implements Serializable {
    /**
     * Because id is the primary key, two pictures with the same id cannot coexist; saving with
     * Realm's update-style copy replaces the stored row's URLs with the new ones.
     */
    @PrimaryKey
    private long id;
    private String thumbnail_pic;
    private String bmiddle_pic;
    private String original_pic;
    /**
     * The file name is kept apart from the URLs and stays null until it is set.
     */
    private String filename;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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
}
