/*
 * Stores a length and a URL for a voice item, keyed by the URL string itself. A write with an
 * existing URL updates that row instead of adding another.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 语音内容
 */
public class SoundModel extends RealmObject {
    private int sound_len;

    @PrimaryKey
    private String sound_url;


    public int getSound_len() {
        return sound_len;
    }

    public void setSound_len(int pSound_len) {
        sound_len = pSound_len;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String pSound_url) {
        sound_url = pSound_url;
    }
}
