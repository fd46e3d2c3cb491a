/*
 * Maps a JSON comment onto a MyComment, either reusing a stored comment with the same "id" through
 * a detached copy or creating a new one. The private updater copies scalar keys only when present.
 * It delegates the author to UserHelper, the attendance record to SingleInfoHelper, and the
 * picture and file arrays to PostPicturesHelper and PostFileHelper. The Realm opened for the
 * lookup is passed to closeReadRealm after updating, and the returned object is not managed by it.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyComment;

import io.realm.Realm;
import io.realm.RealmList;

public class CommentHelper extends DbHelper {
	
	public static MyComment commentWithDictionary(JSONObject dict){
		MyComment returnData = null;
		// A missing or null "id" reads as 0, so the lookup then targets comment 0.
		long  comment_id = dict.getLongValue("id");
        Realm realm = getRealm();
        returnData = findById(realm, MyComment.class, comment_id);
 
        if(returnData == null){
            returnData = new MyComment();
            returnData.setId(comment_id);
        }else {
            returnData = realm.copyFromRealm(returnData);
        }
        updateCommentWithDictionary(returnData,dict);
        closeReadRealm(realm);
        return returnData;
	}

	
	/**
	 * Absent keys keep their stored values. link_status is read as a long, while attend_id,
	 * comment_type, handle_type and level are ints, and is_system is kept as a string.
	 */
	private static void updateCommentWithDictionary(MyComment comment,JSONObject dict){
        if (dict.containsKey("created_at")){
            comment.setCreated_at(dict.getDoubleValue("created_at"));
        }
        if(dict.containsKey("text")){
            comment.setText(dict.getString("text"));
        }
        if (dict.containsKey("attend_id")){
            comment.setAttend_id(dict.getIntValue("attend_id"));
        }
        if(dict.containsKey("link_status")){
            comment.setLink_status(dict.getLongValue("link_status"));
        }
        if(dict.containsKey("comment_type")){
            comment.setComment_type(dict.getIntValue("comment_type"));
        }
        // reply_comment_user is stored as a plain string, while the author under "user" is
        // converted into a user object below.
        if(dict.containsKey("reply_comment_user")){
            comment.setReply_comment_user(dict.getString("reply_comment_user"));
        }
        if(dict.containsKey("user")){
            JSONObject user = dict.getJSONObject("user");
            if (user != null){
                comment.setUser(UserHelper.userWithDictionary(user));
            }
        }
        if (dict.containsKey("handle_type")){
            comment.setHandle_type(dict.getIntValue("handle_type"));
        }
        if (dict.containsKey("level")){
            comment.setLevel(dict.getIntValue("level"));
        }
        if (dict.containsKey("is_system")){
            comment.setIs_system(dict.getString("is_system"));
        }
        // A null attend_record leaves the previous record in place; a non-null one replaces it.
        if (dict.containsKey("attend_record")){
            JSONObject attend_record = dict.getJSONObject("attend_record");
            if(attend_record != null){
                comment.setAttend_record(SingleInfoHelper.singleInfoWithDictionary(attend_record));
            }
        }
        // An empty pictures array replaces the stored list with an empty one, while a null value
        // keeps it; files follow the same rule.
        if (dict.containsKey("pictures")){
            JSONArray pictures = dict.getJSONArray("pictures");
            if(pictures != null){
                RealmList postPicturesRealmList = new RealmList<>();
                for(int i =0;i<pictures.size();i++){
                    postPicturesRealmList.add(PostPicturesHelper.postPicturesWithDictionary(pictures.getJSONObject(i)));
                }
                comment.setPictures(postPicturesRealmList);
            }
        }
        if (dict.containsKey("files")){
            JSONArray files = dict.getJSONArray("files");
            if(files != null){
                RealmList postFileRealmList = new RealmList<>();
                for (int i = 0;i<files.size();i++){
                    postFileRealmList.add(PostFileHelper.fileWithDictionary(files.getJSONObject(i)));
                }
                comment.setFiles(postFileRealmList);
            }
        }
	}
}
