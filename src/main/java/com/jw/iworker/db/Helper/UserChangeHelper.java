/*
 * Builds a detached UserChange for the JSON's "company_id", which is read as 0 when missing or
 * null. It reuses the record that DbHandler.findById finds by its company_id field, copying it out
 * with this helper's realm, or creates a new one with that company id. It then updates since_time
 * only when that key is present.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.UserChange;

import io.realm.Realm;

public class UserChangeHelper extends DbHelper {

    public static UserChange userChangeWithDictionary(JSONObject dictionary) {
        Realm realm = getRealm();
        long company_id = dictionary.getLongValue("company_id");
        UserChange userChange = (UserChange) DbHandler.findById(UserChange.class, "company_id", company_id);
        if (userChange == null) {
            userChange = new UserChange();
            userChange.setCompany_id(company_id);
        } else {
            userChange = realm.copyFromRealm(userChange);
        }
        updateUserChangeWithDict(userChange, dictionary);
        closeReadRealm(realm);

        return userChange;
    }

    private static void updateUserChangeWithDict(UserChange userChange,JSONObject jsonObject){
        // getDoubleValue stores 0 when since_time is present but null.
        if(jsonObject.containsKey("since_time")){
            userChange.setSince_time(jsonObject.getDoubleValue("since_time"));
        }
    }
}
