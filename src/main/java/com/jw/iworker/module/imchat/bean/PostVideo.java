/*
 * Realm-persisted, serializable record of a video attachment, holding its id, attachment type,
 * file type, file name, length and URL, each behind a plain getter and setter pair.
 */
package com.jw.iworker.module.imchat.bean;

import io.realm.RealmObject;

import java.io.Serializable;

public class PostVideo extends RealmObject implements Serializable {

    private long id;
    private int data_attach_type;
    private String file_type;
    private String filename;
    /**
     * The length is held as a string, so callers format or parse it themselves.
     */
    private String video_len;
    private String video_url;
    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public PostVideo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getData_attach_type() {
        return data_attach_type;
    }

    public void setData_attach_type(int data_attach_type) {
        this.data_attach_type = data_attach_type;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getVideo_len() {
        return video_len;
    }

    public void setVideo_len(String video_len) {
        this.video_len = video_len;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
