/*
 * Realm record of one picture attachment: an id plus three picture strings at thumbnail, middle
 * and original size, with plain getters and setters. It also implements Serializable, so instances
 * can go through Java serialization.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.List;

public class Pictures extends RealmObject implements Serializable {
    private String bmiddle_pic;
    private int id;
    private String original_pic;
    @Ignore
    private List<Integer> size_preview;
    private String thumbnail_pic;

    public String getBmiddle_pic() {
        return bmiddle_pic;
    }

    public void setBmiddle_pic(String bmiddle_pic) {
        this.bmiddle_pic = bmiddle_pic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public void setOriginal_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    public List<Integer> getSize_preview() {
        return size_preview;
    }

    public void setSize_preview(List<Integer> size_preview) {
        this.size_preview = size_preview;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }
}
