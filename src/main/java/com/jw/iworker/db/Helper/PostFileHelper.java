/*
 * Converts server JSON for attached files into PostFile objects, one at a time or as a list.
 * fileWithDic walks the array in order and calls fileWithDictionary for each element. That method
 * starts from a detached copy of any stored file with that id, or creates one, then merges the
 * present keys and releases the Realm before returning.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.PostFile;

import io.realm.Realm;
import io.realm.RealmList;

public class PostFileHelper extends DbHelper {

    public static RealmList fileWithDic(JSONArray jsonArray){

        RealmList realmList = new RealmList();
        PostFile postFile;
        // Each element opens and releases its own Realm, so the cost grows with the array length;
        // an empty array yields an empty list.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            postFile = fileWithDictionary(jsonObject);
            realmList.add(postFile);
        }
        return realmList;
    }

    //这里的fileId是id，不是file_id
    public static PostFile fileWithDictionary(JSONObject jsonObject){

        PostFile myFile = null;
        PostFile findFile = null;
        long fileId = jsonObject.getLongValue("id");
        Realm realm = getRealm();
        findFile = findById(realm,PostFile.class, fileId);
        if (findFile == null){
            myFile = new PostFile();
            myFile.setId(fileId);
        }else {
            myFile = realm.copyFromRealm(findFile);
        }
        upDatePostFileWithDictJson(myFile,jsonObject);
        closeReadRealm(realm);
        return myFile;

    }

    private static  void upDatePostFileWithDictJson(PostFile myFile, JSONObject jsonObject) {


        // Only keys present in the JSON overwrite fields; absent keys keep the values copied from
        // the stored file.
        if (jsonObject.containsKey("filename") ){
            String filename = jsonObject.getString("filename");
            myFile.setFilename(filename);
        }
        if (jsonObject.containsKey("filesize") ){
            float fileSize = jsonObject.getFloatValue("filesize");
            myFile.setFilesize(fileSize);
        }
        if (jsonObject.containsKey("file_original") ){
            String fileOriginal = jsonObject.getString("file_original");
            myFile.setFile_original(fileOriginal);
        }
        if (jsonObject.containsKey("data_attach_type") ){
            int data_attach_type = jsonObject.getIntValue("data_attach_type");
            myFile.setData_attach_type(data_attach_type);
        }

    }


}
