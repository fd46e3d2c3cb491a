/*
 * Holds one media attachment as a Realm record keyed by id, with a sound length, a file type code
 * and a sound URL, each set and read through plain accessors.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MediaModel extends RealmObject{
    @PrimaryKey
    private long id;//业务id
    private int sound_len;//声音长度
    /**
     * The type is a String, so the voice code in the note is matched as the text "3", not as an
     * int.
     */
    private String file_type;//3：语音
    private String sound_url;//语音路径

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
