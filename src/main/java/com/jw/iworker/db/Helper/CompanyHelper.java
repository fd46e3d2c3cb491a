/*
 * Converts a JSON company into a MyCompany. The "id" picks a stored company to copy or a new one
 * to create, then each key present overwrites the matching field before the Realm is passed to
 * closeReadRealm.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyCompany;

import io.realm.Realm;

public class CompanyHelper extends DbHelper {

	public static MyCompany companyWithDictionary(JSONObject dict){
		MyCompany returnData = null;
		long company_id = dict.getLongValue("id");
        Realm realm = getRealm();
        returnData = findById(realm, MyCompany.class, company_id);
 
        if(returnData == null){
            returnData = new MyCompany();
            returnData.setId(company_id);
        }else {
            // The detached copy can be edited without affecting the stored record.
            returnData = realm.copyFromRealm(returnData);
        }
        updateCompanyWithDict(returnData,dict);
        closeReadRealm(realm);
        return returnData;
	}

	
	/**
	 * The three is_ flags use getBoolean, which returns a Boolean that is null when the key holds
	 * JSON null, unlike the getBooleanValue calls elsewhere. The numeric keys use getIntValue, so
	 * a JSON null gives 0.
	 */
	private static void updateCompanyWithDict(MyCompany company ,JSONObject dict){
        if(dict.containsKey("name")){
            company.setName(dict.getString("name"));
        }
        if(dict.containsKey("description")){
            company.setDescription(dict.getString("description"));
        }
        if (dict.containsKey("avatar")){
            company.setAvatar(dict.getString("avatar"));
        }
        if(dict.containsKey("is_creator")){
            company.setIs_creator(dict.getBoolean("is_creator"));
        }
        if (dict.containsKey("is_default")){
            company.setIs_default(dict.getBoolean("is_default"));
        }
        if(dict.containsKey("is_vip")){
            company.setIs_vip(dict.getBoolean("is_vip"));
        }
        if(dict.containsKey("points")){
            company.setPoints(dict.getIntValue("points"));
        }
        if(dict.containsKey("number")){
            company.setNumber(dict.getIntValue("number"));
        }
        if(dict.containsKey("company_type_id")){
            company.setCompany_type_id(dict.getIntValue("company_type_id"));
        }
        if(dict.containsKey("company_type_name")){
            company.setCompany_type_name(dict.getString("company_type_name"));
        }
        // all_model is kept as a raw string and is not parsed here.
        if (dict.containsKey("all_model")){
            company.setAll_model(dict.getString("all_model"));
        }
	}
}
