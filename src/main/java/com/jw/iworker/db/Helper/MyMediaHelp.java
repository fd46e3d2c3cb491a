/*
 * Parses a voice-attachment JSON object into a MyMedia. It reuses the stored record with the same
 * "id" as a detached copy, or creates a new one, then applies sound_len, sound_url and file_type
 * when they are present. MyPostHelper calls it for a post's "media" object.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyMedia;

import io.realm.Realm;

/**
 *写入的动态中的语音附件
 */
public class MyMediaHelp extends DbHelper {
    @SuppressWarnings("all")
    public static MyMedia mediaWithDictionary(JSONObject dict){
        long id = dict.getLongValue("id");
        Realm realm = getRealm();
        MyMedia myMedia = (MyMedia) findById(realm, MyMedia.class, id);
        MyMedia media;
        if (myMedia == null) {
            media = new MyMedia();
            media.setId(id);
        } else {
            // The copy keeps its previously stored fields for any keys the JSON omits.
            media = realm.copyFromRealm(myMedia);
        }
        updataMediaDictionary(media,dict);
        closeReadRealm(realm);
        return media;
    }

    private static void updataMediaDictionary(MyMedia media,JSONObject dict){
        if(dict.containsKey("sound_len")){
            int sound_len = dict.getIntValue("sound_len");
            media.setSound_len(sound_len);
        }

        if(dict.containsKey("sound_url")){
            String sound_url = dict.getString("sound_url");
            media.setSound_url(sound_url);
        }

        if(dict.containsKey("file_type")){
            String file_type = dict.getString("file_type");
            media.setFile_type(file_type);
        }
    }
}
