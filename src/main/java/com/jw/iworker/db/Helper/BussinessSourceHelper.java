/*
 * Produces a MyBusinessSource from JSON. The "id" (0 when missing) selects a stored record to copy
 * or a new one to create, and the keys present then overwrite its fields. BusinessHelper calls it
 * for the nested "business_source" object.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyBusinessSource;

import io.realm.Realm;

public class BussinessSourceHelper extends DbHelper {
	
	public static MyBusinessSource businessSourceWithDictionary(JSONObject dict){
		MyBusinessSource returnData = null;
		long  bussiness_id = dict.getLongValue("id");
        Realm realm = getRealm();
        returnData = findById(realm, MyBusinessSource.class, bussiness_id);
 
        if(returnData == null){
            returnData = new MyBusinessSource();
            returnData.setId(bussiness_id);
        }else {
            // The detached copy lets the updater change fields outside a write transaction and
            // stays usable once the Realm is closed.
            returnData = realm.copyFromRealm(returnData);
        }
        updateBusinessSourceWithDictJson(returnData,dict);
        closeReadRealm(realm);
        return returnData;
	}
	
	/**
	 * Maps the same seven keys as the phase updater, minus leave_year. Absent keys keep their
	 * stored values, while a JSON null gives null, 0 or 0L.
	 */
	private static void updateBusinessSourceWithDictJson(MyBusinessSource businessSource,JSONObject dict){
         if (dict.containsKey("name")){
             businessSource.setName(dict.getString("name"));
         }
         if(dict.containsKey("grade")){
             businessSource.setGrade(dict.getIntValue("grade"));
         }
         if(dict.containsKey("state")){
             businessSource.setState(dict.getIntValue("state"));
         }
         if(dict.containsKey("company_id")){
             businessSource.setCompany_id(dict.getLongValue("company_id"));
         }
         if (dict.containsKey("type")){
             businessSource.setType(dict.getString("type"));
         }
         if(dict.containsKey("default_value")){
             businessSource.setDefault_value(dict.getString("default_value"));
         }
         if(dict.containsKey("is_used")){
             businessSource.setIs_used(dict.getIntValue("is_used"));
         }
	}
}
