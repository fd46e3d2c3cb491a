/*
 * Merges a group JSON object into a detached MyGroup. The record with the JSON "id" is copied out
 * of Realm, or a new group gets that id. Each key present then overwrites its field. The member
 * and admin arrays are rebuilt entry by entry through UserHelper.userWithDictionary.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.Realm;
import io.realm.RealmList;

public class GroupHelper extends DbHelper {
	public static MyGroup groupWithDictionary(JSONObject dic){
		MyGroup myGroup = null;
		long id = dic.getLongValue("id");
		Realm realm = getRealm();
		MyGroup group = (MyGroup)findById(realm, MyGroup.class, id);
		if (group == null){
			myGroup = new MyGroup();
			myGroup.setId(id);
		}else{
			// The copy is unmanaged, so later setters need no write transaction and the object
			// survives closeReadRealm; nothing is saved until a caller writes it.
			myGroup = realm.copyFromRealm(group);
		}
		updateGroupWithDicJson(myGroup,dic);
		closeReadRealm(realm);
		return myGroup;
	}

	private static void updateGroupWithDicJson(MyGroup group,JSONObject dic){
		// A key holding JSON null sets a string field to null and a numeric field to 0, because
		// fastjson's getters map null that way. Only an absent key keeps the stored value.
		if (dic.containsKey("name")) {
		  group.setName(dic.getString("name")); 
		}
		if (dic.containsKey("description")) {
		  group.setDescription(dic.getString("description")); 
		}
		if (dic.containsKey("profile_image_url")) {
		  group.setProfile_image_url(dic.getString("profile_image_url")); 
		}
		if (dic.containsKey("company_id")) {
		  group.setCompany_id(dic.getLongValue("company_id")); 
		}
		if (dic.containsKey("messageCount")) {
		  group.setMessageCount(dic.getLongValue("messageCount")); 
		}
		if (dic.containsKey("memberCount")) {
		  group.setMemberCount(dic.getIntValue("memberCount")); 
		}
		if (dic.containsKey("is_special")) {
		  group.setIs_special(dic.getIntValue("is_special")); 
		}
		if (dic.containsKey("project_post_id")) {
		  group.setProject_post_id(dic.getLongValue("project_post_id")); 
		}
		if (dic.containsKey("is_deleted")) {
		  group.setIs_deleted(dic.getBooleanValue("is_deleted")); 
		}
		// The list is rebuilt rather than merged. A "members" array of 2 users replaces a stored
		// list of 5 with those 2, an empty array clears it, and a null value keeps the old list.
		if (dic.containsKey("members")) {
		  JSONArray dictionaries = dic.getJSONArray("members");
		  if (dictionaries != null){
		     RealmList<MyUser> list = new RealmList<MyUser>();
		     for (int i = 0; i < dictionaries.size(); i++) {
		    	 JSONObject dictionary = dictionaries.getJSONObject(i);
		    	 MyUser myUser = UserHelper.userWithDictionary(dictionary);
		    	 list.add(myUser);
		     }
		    group.setMembers(list);
		  }
		}
		// Admins follow the same replace-not-merge rule as members, and the two lists are built
		// independently, so one user may appear in both.
		if (dic.containsKey("admins")) {
		  JSONArray dicitonaries = dic.getJSONArray("admins");
		  if (dicitonaries != null){
			 RealmList<MyUser> list = new RealmList<MyUser>();
		     for (int i = 0; i < dicitonaries.size(); i++) {
		    	JSONObject dictionary = dicitonaries.getJSONObject(i);
		    	MyUser myUser = UserHelper.userWithDictionary(dictionary);
		    	list.add(myUser);
		     }
		     group.setAdmins(list);
		  }
		}
	}
}
