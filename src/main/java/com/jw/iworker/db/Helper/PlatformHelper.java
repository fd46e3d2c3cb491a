/*
 * Turns server JSON into platform and platform-info objects, reusing any stored record with the
 * same id. Each public method opens a Realm through the inherited getRealm and looks the id up
 * with findById. It then takes a detached copy with copyFromRealm, or builds a fresh object
 * holding only the id. The matching private updater copies over just the keys present in the JSON,
 * and the Realm goes to closeReadRealm before the unmanaged object is returned; nothing is written
 * back here.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.db.model.New.MyPlatformInfo;

import io.realm.Realm;

public class PlatformHelper extends DbHelper {

    public static MyPlatform platformWithDictionary(JSONObject jsonObject){

        // fastjson's getIntValue reads a missing id as 0, so such input is looked up and stamped
        // with id 0.
        int platformId = jsonObject.getIntValue("id");
        MyPlatform myPlatformWithID = null;
        Realm realm = getRealm();
        MyPlatform calendar = findById(realm,MyPlatform.class, platformId);
        if (calendar == null){
            myPlatformWithID = new MyPlatform();
            myPlatformWithID.setId(platformId);
        }else {
            // copyFromRealm yields an unmanaged copy, so the updater can change its fields outside
            // a write transaction, and the object stays usable after closeReadRealm.
            myPlatformWithID = realm.copyFromRealm(calendar);
        }
        updatePlatformWithDictJson(myPlatformWithID,jsonObject);
        closeReadRealm(realm);
        return myPlatformWithID;

    }

    private static void updatePlatformWithDictJson(MyPlatform myPlatform, JSONObject jsonObject) {

        // Every field is guarded by containsKey, so keys absent from the JSON keep the stored
        // values, while a key present with a null value overwrites them (null for strings, 0 for
        // numbers).
        if (jsonObject.containsKey("type") )
            myPlatform.setType(jsonObject.getIntValue("type"));
        if (jsonObject.containsKey("title") )
            myPlatform.setTitle(jsonObject.getString("title"));
        if (jsonObject.containsKey("sumary") )
            myPlatform.setSumary(jsonObject.getString("sumary"));
        if (jsonObject.containsKey("cover_url") )
            myPlatform.setCover_url(jsonObject.getString("cover_url"));
        if (jsonObject.containsKey("date") )
            myPlatform.setDate(jsonObject.getDoubleValue("date"));
        if (jsonObject.containsKey("filesize") )
            myPlatform.setFilesize(jsonObject.getString("filesize"));
        if (jsonObject.containsKey("deleted") )
            myPlatform.setDeleted(jsonObject.getIntValue("deleted"));
        if (jsonObject.containsKey("content") )
            myPlatform.setContent(jsonObject.getString("content"));
        if (jsonObject.containsKey("document") ){
            // Joins filename, url and filesize of the document with commas
            StringBuilder builder = new StringBuilder();
            JSONObject document = jsonObject.getJSONObject("document");
            // A document key whose value is null leaves the stored document unchanged.
            if (document != null){
                if (document.containsKey("filename") ){
                    String filename = document.getString("filename");
                    builder.append(filename).append(",");
                }
                if (document.containsKey("url") ){
                    String url = document.getString("url");
                    builder.append(url).append(",");
                }
                if (document.containsKey("filesize") ){
                    String filesize = document.getString("filesize");
                    builder.append(filesize).append(",");
                }
                // Drops the trailing comma, so filename a.pdf, url u and filesize 12 give
                // a.pdf,u,12. The parts carry no labels, so a missing filename makes the url the
                // first element, and an empty document object stores an empty string.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                myPlatform.setDocument(builder.toString());
            }
        }

    }

    public static MyPlatformInfo platforminfoWithDictionary(JSONObject jsonObject){

        // Info ids are read as long, unlike platform ids; the lookup, copy and merge steps
        // otherwise mirror platformWithDictionary.
        long plarformId = jsonObject.getLongValue("id");
        MyPlatformInfo platformInfo = null;
        Realm realm = getRealm();
        MyPlatformInfo findPlatformInfo = findById(realm,MyPlatformInfo.class, plarformId);
        if (findPlatformInfo == null){
            platformInfo = new MyPlatformInfo();
            platformInfo.setId(plarformId);
        }else {
            platformInfo = realm.copyFromRealm(findPlatformInfo);
        }
        updatePlatformInfoWithDictJson(platformInfo,jsonObject);
        closeReadRealm(realm);
        return  platformInfo;

    }

    private static void updatePlatformInfoWithDictJson(MyPlatformInfo platformInfo, JSONObject jsonObject) {

        if (jsonObject.containsKey("message") )
            platformInfo.setMessage(jsonObject.getString("message"));
        if (jsonObject.containsKey("title") )
            platformInfo.setTitle(jsonObject.getString("title"));
        if (jsonObject.containsKey("date") )
            platformInfo.setDate(jsonObject.getDoubleValue("date"));
        if (jsonObject.containsKey("avatar") )
            platformInfo.setAvatar(jsonObject.getString("avatar"));
        if (jsonObject.containsKey("number") )
            platformInfo.setNumber(jsonObject.getIntValue("number"));

    }
}
