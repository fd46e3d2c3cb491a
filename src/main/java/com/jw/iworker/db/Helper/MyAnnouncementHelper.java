/*
 * Turns an announcement JSON object into a detached MyAnnouncement, starting from the stored
 * record with the same "id" when one exists. Scalar keys overwrite their fields only when present.
 * The nested user, pictures and files go through UserHelper, PostPicturesHelper and
 * PostFileHelper. Unlike pictures, files are cleared when their key is missing, so the result
 * carries exactly the files of the latest JSON.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyAnnouncement;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.Realm;
import io.realm.RealmList;

public class MyAnnouncementHelper extends DbHandler {
	
	public static MyAnnouncement postWithDictionary(JSONObject dic){
		MyAnnouncement myPost = null;
		// A missing "id" gives 0 from getLongValue, so such JSON looks up and reuses the record
		// with id 0.
		long id = dic.getLongValue("id");
		Realm realm = getRealm();
		MyAnnouncement post = (MyAnnouncement)MyPostHelper.findById(realm,MyAnnouncement.class,id);
		if (null == post){
			myPost = new MyAnnouncement();
			myPost.setId(id);
		}else{
			// The unmanaged copy can be edited by updateAnnouncement without a write transaction,
			// and it outlives the Realm released right after.
			myPost = realm.copyFromRealm(post);
		}
		updateAnnouncement(myPost,dic);
		MyPostHelper.closeReadRealm(realm);
		return myPost;
	}

	private static void updateAnnouncement(MyAnnouncement post, JSONObject dic){
		// This reapplies the id read above. It cannot change the value, since both come from
		// getLongValue("id") on the same object.
		if (dic.containsKey("id")) {
			post.setId(dic.getLongValue("id")); 
		}
		if (dic.containsKey("created_at")) {
			post.setCreated_at(dic.getLongValue("created_at")); 
		}
		if (dic.containsKey("text")) {
			post.setText(dic.getString("text")); 
		}
		if (dic.containsKey("is_media")) {
			post.setIs_media(dic.getIntValue("is_media")); 
		}
		if (dic.containsKey("comments")) {
			post.setComments(dic.getIntValue("comments")); 
		}
		if (dic.containsKey("source")) {
			post.setSource(dic.getString("source")); 
		}
		if (dic.containsKey("lastreply")) {
			post.setLastreply(dic.getLongValue("lastreply")); 
		}
		if (dic.containsKey("apptype")) {
			post.setApptype(dic.getIntValue("apptype")); 
		}
		if (dic.containsKey("groupid")) {
			post.setGroupid(dic.getLongValue("groupid")); 
		}
		// A null "user" keeps the stored author rather than clearing it.
		if (dic.containsKey("user")) {
			JSONObject dictionary = dic.getJSONObject("user");
			if (null != dictionary){
				MyUser myUser = UserHelper.userWithDictionary(dictionary);
				post.setUser(myUser);
			}
		}
		// Boolean flags read a JSON null as false, so a present but null "if_can_delete" revokes
		// the permission rather than keeping the stored one.
		if (dic.containsKey("group_can_view")) {
			post.setGroup_can_view(dic.getBooleanValue("group_can_view")); 
		}
		if (dic.containsKey("relation_type")) {
			post.setRelation_type(dic.getIntValue("relation_type")); 
		}
		if (dic.containsKey("if_can_praise")) {
			post.setIf_can_praise(dic.getBooleanValue("if_can_praise")); 
		}
		if (dic.containsKey("praises")) {
			post.setPraises(dic.getIntValue("praises")); 
		}
		if (dic.containsKey("annouce_id")) {
			post.setAnnouce_id(dic.getLongValue("annouce_id")); 
		}
		if (dic.containsKey("message")) {
			post.setMessage(dic.getString("message")); 
		}
		if (dic.containsKey("content")) {
			post.setContent(dic.getString("content")); 
		}

		if (dic.containsKey("state")) {
			post.setState(dic.getIntValue("state")); 
		}
		if (dic.containsKey("updatetime")) {
			post.setUpdatetime(dic.getLongValue("updatetime")); 
		}
		if (dic.containsKey("check_user_id")) {
			post.setCheck_user_id(dic.getLongValue("check_user_id")); 
		}
		if (dic.containsKey("audit_agree_type")) {
			post.setAudit_agree_type(dic.getString("audit_agree_type")); 
		}
		if (dic.containsKey("if_can_delete")) {
			post.setIf_can_delete(dic.getBooleanValue("if_can_delete")); 
		}
		if (dic.containsKey("if_can_audit")) {
			post.setIf_can_audit(dic.getBooleanValue("if_can_audit")); 
		}
		
		// The picture list is rebuilt, not merged. A "pictures" array of 3 replaces any stored
		// list with those 3, and an empty array clears it. A null value or an absent key keeps the
		// stored pictures.
		if (dic.containsKey("pictures")) {
			JSONArray dictionaries = dic.getJSONArray("pictures");
			if (dictionaries != null){
				RealmList<PostPicture> list = new RealmList<PostPicture>();
				for (int i = 0; i < dictionaries.size(); i++) {
					JSONObject dictionary = dictionaries.getJSONObject(i);
					PostPicture pic = PostPicturesHelper.postPicturesWithDictionary(dictionary);
					list.add(pic);
				}
				post.setPictures(list);
			}
		}
		// A "files" key holding null keeps the stored files, because the null array skips this
		// block without reaching the else branch.
		if (dic.containsKey("files")) {
			JSONArray dictionaries = dic.getJSONArray("files");
			if (dictionaries != null){
				RealmList<PostFile> lists = new RealmList<PostFile>();
				for (int i = 0; i < dictionaries.size(); i++) {
					JSONObject dictionary = dictionaries.getJSONObject(i);
					PostFile file = PostFileHelper.fileWithDictionary(dictionary);
					lists.add(file);
				}
				post.setFiles(lists);
			}
		}else{
			// With no "files" key the list becomes null, so a record that had 2 files comes back
			// with none.
			post.setFiles(null);
		}
	}
}
