/*
 * Builds PostPicture objects from server JSON and picks which image URL to show.
 * postPicturesWithDic maps an array element by element through postPicturesWithDictionary. That
 * method starts from a detached copy of the stored picture with the same id, or a new one, then
 * merges only the present keys. getSmallPic and getBigPic read a picture's three size URLs and
 * fall back across them when some are blank.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;

public class PostPicturesHelper extends DbHelper {

    public static RealmList postPicturesWithDic(JSONArray jsonArray){

        RealmList realmList = new RealmList();
        PostPicture myPostPicture ;
        for (int i = 0;i < jsonArray.size();i++){

            JSONObject jsonObject = jsonArray.getJSONObject(i);
            myPostPicture = postPicturesWithDictionary(jsonObject);
            realmList.add(myPostPicture);
        }
        return realmList;
    }
    public static PostPicture postPicturesWithDictionary(JSONObject jsonObject) {

        PostPicture myPostPicture = null;
        PostPicture findPicture = null;
        // Ids are read as int, so a missing id becomes 0 and is looked up as 0.
        int picId = jsonObject.getIntValue("id");
        Realm realm = getRealm();
        findPicture = findById(realm,PostPicture.class, picId);
        if (findPicture == null){
            myPostPicture = new PostPicture();
            myPostPicture.setId(picId);
        }else {
            myPostPicture = realm.copyFromRealm(findPicture);
        }
        updatePostPicturesWithDic(myPostPicture,jsonObject);
        closeReadRealm(realm);
        return myPostPicture;
    }

    private static void updatePostPicturesWithDic(PostPicture myPostPicture, JSONObject jsonObject) {

        // Keys absent from the JSON keep the stored values, so a partial update does not erase
        // earlier URLs.
        if (jsonObject.containsKey("thumbnail_pic") ){
            String thumbnail_pic = jsonObject.getString("thumbnail_pic");
            myPostPicture.setThumbnail_pic(thumbnail_pic);
        }
        if (jsonObject.containsKey("bmiddle_pic") ){
            String bmiddle_pic = jsonObject.getString("bmiddle_pic");
            myPostPicture.setBmiddle_pic(bmiddle_pic);
        }
        if (jsonObject.containsKey("original_pic") ){
            String original_pic = jsonObject.getString("original_pic");
            myPostPicture.setOriginal_pic(original_pic);
        }
        if (jsonObject.containsKey("filename") ){
            String filename = jsonObject.getString("filename");
            myPostPicture.setFilename(filename);
        }
        if(jsonObject.containsKey("size_preview_json")){
            String previewJson = jsonObject.getString("size_preview_json");
            myPostPicture.setSize_preview_json(previewJson);
        }


    }

    /**
     * Prefers the thumbnail, then the middle size, then the original, skipping blank values. With
     * a blank thumbnail and middle m.jpg it returns m.jpg; when all three are blank it returns
     * null.
     */
    public static String getSmallPic(PostPicture postPicture){
        String big_pic = postPicture.getOriginal_pic();
        String mid_pic = postPicture.getBmiddle_pic();
        String small_pic = postPicture.getThumbnail_pic();
        if(StringUtils.isNotBlank(small_pic)){
            return small_pic;
        }else if (StringUtils.isNotBlank(mid_pic)){
            return  mid_pic;
        }else if (StringUtils.isNotBlank(big_pic)){
            return big_pic;
        }
        return null;
    }
    /**
     * Uses the same fallback as getSmallPic in reverse order: original first, then middle, then
     * thumbnail. A picture with only a thumbnail therefore still yields that thumbnail.
     */
    public static String getBigPic(PostPicture postPicture){
        String big_pic = postPicture.getOriginal_pic();
        String mid_pic = postPicture.getBmiddle_pic();
        String small_pic = postPicture.getThumbnail_pic();
        if (StringUtils.isNotBlank(big_pic)){
            return big_pic;
        }else if(StringUtils.isNotBlank(mid_pic)){
            return  mid_pic;
        }else if (StringUtils.isNotBlank(small_pic)){
            return small_pic;
        }
        return null;
    }

}
