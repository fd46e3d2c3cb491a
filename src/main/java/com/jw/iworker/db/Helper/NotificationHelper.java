/*
 * Builds a detached MyNotification from JSON. The row with the same integer id is copied out of
 * Realm, or a new object is created. Each key present in the JSON then overwrites its field and
 * absent keys keep their stored values; the sender object becomes a user through UserHelper.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyNotification;

import io.realm.Realm;

public class NotificationHelper extends DbHelper {
    public static MyNotification notificationWithDictionary(JSONObject jsonObject){
        // Precondition: "id" must be present and non-null, because the Integer from getInteger is
        // unboxed into an int here.
        int id = jsonObject.getInteger("id");
        Realm realm = getRealm();
        MyNotification deserve = (MyNotification) findById(realm,MyNotification.class,id);
        MyNotification deserveResult = null;
        if(deserve == null){
            deserveResult = new MyNotification();
            deserveResult.setId(id);
        }else {
            deserveResult = realm.copyFromRealm(deserve);
        }

        updateNotifiacationWithDict(deserveResult,jsonObject);
        closeReadRealm(realm);
        return deserveResult;
    }

    private static void updateNotifiacationWithDict(MyNotification myNotification,JSONObject jsonObject){
        if (jsonObject.containsKey("group_id")) {
            myNotification.setGroup_id(jsonObject.getInteger("group_id"));
        }
        if (jsonObject.containsKey("post_id")) {
            // getLong and getBoolean pass a JSON null through as null rather than 0 or false.
            myNotification.setPost_id(jsonObject.getLong("post_id"));
        }
        if (jsonObject.containsKey("is_system")) {
            myNotification.setIs_system(jsonObject.getBoolean("is_system"));
        }
        if (jsonObject.containsKey("title")) {
            myNotification.setTitle(jsonObject.getString("title"));
        }
        if (jsonObject.containsKey("text")) {
            myNotification.setText(jsonObject.getString("text"));
        }
        if (jsonObject.containsKey("date")) {
            myNotification.setDate(jsonObject.getString("date"));
        }
        if (jsonObject.containsKey("link_module")) {
            myNotification.setLink_module(jsonObject.getString("link_module"));
        }
        if (jsonObject.containsKey("type_name")) {
            myNotification.setType_name(jsonObject.getString("type_name"));
        }
        if (jsonObject.containsKey("sender")) {
            // The sender value is cast to JSONObject, so it must be an object or null;
            // UserHelper's result replaces the stored sender.
            myNotification.setSender(UserHelper.userWithDictionary((JSONObject) jsonObject.get("sender")));
        }
    }
}
