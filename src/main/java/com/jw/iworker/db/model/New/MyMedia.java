/*
 * A media record stored by Realm, holding an id, a length and a URL for a voice or video clip, and
 * a file type string, all read and written through plain accessors.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

import java.io.Serializable;

public class MyMedia  extends RealmObject implements Serializable {

    private long id;


    private int sound_len;
    /**
     * 语音或者视频地址
     */
    private String sound_url;

    /**
     * 文件类型
     */
    private String file_type;

    public MyMedia(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }
}
