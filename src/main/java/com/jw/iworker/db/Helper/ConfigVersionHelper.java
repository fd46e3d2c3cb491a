/*
 * Keeps one ConfigVersion per company, matched on its company_id field through findByKey rather
 * than by an id, and updates its since_time from JSON.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.ConfigVersion;

import io.realm.Realm;

public class ConfigVersionHelper extends DbHelper {

    public static ConfigVersion configVersionWithDictionary(JSONObject dict){
        ConfigVersion returnData = null;
        // company_id is read with getIntValue and widened to long; a missing key gives 0.
        long company_id = dict.getIntValue("company_id");
        Realm realm = getRealm();
        returnData = findByKey(realm, ConfigVersion.class,"company_id", company_id);

        if(returnData == null){
            returnData = new ConfigVersion();
            returnData.setCompany_id(company_id);
        }else {
            returnData = realm.copyFromRealm(returnData);
        }
        updateConfigVersionWithDict(returnData,dict);
        closeReadRealm(realm);
        return returnData;
    }

    /**
     * Only since_time is mapped; without that key the returned object keeps its stored or default
     * value.
     */
    private static void updateConfigVersionWithDict(ConfigVersion config,JSONObject dict){
        if(dict.containsKey("since_time")){
            config.setSince_time(dict.getDoubleValue("since_time"));
        }
    }
}
