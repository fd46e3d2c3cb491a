/*
 * Converts an invitation JSON object into a detached MyInvite, reusing the stored record with the
 * same "id" when one exists. Top-level keys fill the title, text, date and sender. The nested
 * "invitation" object supplies the ids, names, time and state. The try/finally makes sure the
 * Realm reaches closeReadRealm even if the lookup or the parsing throws.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyInvite;

import io.realm.Realm;

public class InviteHelper extends DbHelper {
	public static MyInvite inviteWithDictionary(JSONObject dic){
		MyInvite invite = null;
		long id = dic.getLongValue("id");
		Realm realm = getRealm();
		try {
		MyInvite model = (MyInvite)findById(realm,MyInvite.class,id);
		if (null == model){
			invite = new MyInvite();
			invite.setId(id);
		}else{
			invite = realm.copyFromRealm(model);
		}
		updateInviteWithDictJson(invite,dic);
		} finally {
			closeReadRealm(realm);
		}
		return invite;
	}

	private static void updateInviteWithDictJson(MyInvite invite, JSONObject dic){
		if (dic.containsKey("title")) {
		  invite.setTitle(dic.getString("title")); 
		}
		if (dic.containsKey("text")) {
		  invite.setText(dic.getString("text")); 
		}
		if (dic.containsKey("date")) {
		  // "date" is read as a string and parsed, so "1500000000" becomes 1.5E9. A null or
		  // non-numeric value throws, and the exception propagates after the finally block has
		  // run.
		  invite.setDate(Double.parseDouble(dic.getString("date")));
		}
		// The sender is resolved through InviteSenderHelper, which does its own lookup by the
		// sender's "id". A JSON null sender keeps the stored one.
		if (dic.containsKey("sender")) {
		  JSONObject dictionary = dic.getJSONObject("sender");
		  if (null != dictionary){
			  invite.setSender(InviteSenderHelper.inviteSenderWithDic(dictionary));
		  }
		}
		// The nested invitation's fields are flattened onto the invite itself. A null "invitation"
		// value changes none of them.
		if (dic.containsKey("invitation")) {
		  JSONObject dictionary = dic.getJSONObject("invitation");
		  if (null != dictionary){
			if (dictionary.containsKey("invite_id")) {
				invite.setInviteId(dictionary.getLongValue("invite_id")); 
			}
			if (dictionary.containsKey("company_id")) {
				invite.setCompanyId(dictionary.getLongValue("company_id")); 
			}
			if (dictionary.containsKey("company_name")) {
				invite.setCompanyName(dictionary.getString("company_name")); 
			}
			if (dictionary.containsKey("fullname")) {
				invite.setFullname(dictionary.getString("fullname")); 
			}
			if (dictionary.containsKey("data")) {
				invite.setInviteTime(dictionary.getDoubleValue("data")); 
			}
			if (dictionary.containsKey("state")) {
				invite.setInviteState(dictionary.getIntValue("state")); 
			}
		  }
		}
	}
}
