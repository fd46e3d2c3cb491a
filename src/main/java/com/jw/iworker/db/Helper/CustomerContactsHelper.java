/*
 * Turns a JSON contact into a CustomerContacts, either copying a stored contact with the same "id"
 * or creating one, then overwriting the fields whose keys are present. Custom fields are built by
 * CustomerFieldsHelper.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.CustomerContacts;

import io.realm.Realm;
import io.realm.RealmList;

public class CustomerContactsHelper extends DbHelper {
	
	/**
	 * As in the other lookups, a missing id reads as 0, and the result is detached from the Realm
	 * that is closed before returning.
	 */
	public static CustomerContacts contactsWithDictionary(JSONObject dict){
		CustomerContacts returnData = null;
		long contacts_id = dict.getLongValue("id");
        Realm realm = getRealm();
        returnData = findById(realm, CustomerContacts.class, contacts_id);
 
        if(returnData == null){
            returnData = new CustomerContacts();
            returnData.setId(contacts_id);
        }else {
            returnData = realm.copyFromRealm(returnData);
        }
		updateContactsWithDictionary(returnData,dict);
		closeReadRealm(realm);
		return returnData;
	}
	
	private static void updateContactsWithDictionary(CustomerContacts contact,JSONObject dict){
        if(dict.containsKey("position")){
            contact.setPosition(dict.getString("position"));
        }
        if (dict.containsKey("name")){
            contact.setName(dict.getString("name"));
        }
        if(dict.containsKey("phone")){
            contact.setPhone(dict.getString("phone"));
        }
        if(dict.containsKey("email")){
            contact.setEmail(dict.getString("email"));
        }
        // is_main is read as an int, so a JSON null sets it to 0.
        if (dict.containsKey("is_main")){
            contact.setIs_main(dict.getIntValue("is_main"));
        }
        if(dict.containsKey("fields")){
            JSONArray fields = dict.getJSONArray("fields");
            // Unlike in BusinessHelper, an empty fields array is ignored here, so the stored
            // fields survive an empty list. Only a non-empty array replaces them; for example, two
            // elements give a new two-item list.
            if(fields != null && fields.size()>0){
                RealmList customerFieldsRealmList = new RealmList<>();
                for(int i = 0;i<fields.size();i++){
                    customerFieldsRealmList.add(CustomerFieldsHelper.CustomerFieldSourceDictionary(fields.getJSONObject(i)));
                }
                contact.setFields(customerFieldsRealmList);
            }
        }
	}
}
