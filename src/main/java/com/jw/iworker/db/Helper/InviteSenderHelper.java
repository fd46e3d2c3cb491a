/*
 * Merges an invitation sender JSON object into a detached InviteSenderModel. The stored sender
 * with the JSON "id" is copied out of Realm, or a new one is created with that id. Then the name,
 * screen name, both image URLs and the email are overwritten for each key present. InviteHelper
 * calls it for an invite's "sender" object.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.InviteSenderModel;

import io.realm.Realm;

public class InviteSenderHelper extends DbHelper {
	public static InviteSenderModel inviteSenderWithDic(JSONObject object){
		InviteSenderModel senderModel;
		long id = object.getLongValue("id");
		Realm realm = getRealm();
		InviteSenderModel model = (InviteSenderModel)findById(realm,InviteSenderModel.class,id);
		if (null == model){
			senderModel = new InviteSenderModel();
			senderModel.setId(id);
		}else{
			// The unmanaged copy stays editable and readable after the Realm is released just
			// below.
			senderModel = realm.copyFromRealm(model);
		}
		updateInviteSenderWithDict(senderModel,object);
		UserHelper.closeReadRealm(realm);
		return senderModel;
	}

	private static void updateInviteSenderWithDict(InviteSenderModel sender, JSONObject object){
		// A key holding JSON null sets the field to null, because getString returns null for it;
		// only an absent key keeps the stored value.
		if (object.containsKey("name")) {
		  sender.setName(object.getString("name")); 
		}
		if (object.containsKey("screen_name")) {
		  sender.setScreen_name(object.getString("screen_name")); 
		}
		if (object.containsKey("profile_image_url")) {
		  sender.setProfile_image_url(object.getString("profile_image_url")); 
		}
		if (object.containsKey("init_image_url")) {
		  sender.setInit_image_url(object.getString("init_image_url")); 
		}
        if(object.containsKey("email")){
         sender.setEmail(object.getString("email"));
        }
	}
}
