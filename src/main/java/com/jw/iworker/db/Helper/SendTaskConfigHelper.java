/*
 * Builds a detached SendTaskConfig keyed by the JSON "id" read as a string, so a numeric id such
 * as 5 is matched as "5" through findByElement on the id field. A found record is copied;
 * otherwise a new config holds that id. is_show and must_input are overwritten only when present,
 * and a JSON null gives false.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.SendTaskConfig;

import io.realm.Realm;

public class SendTaskConfigHelper extends DbHelper {


    public static SendTaskConfig sendTaskConfigWithDictionary(JSONObject object){
        String name = object.getString("id");
        SendTaskConfig config;
        Realm realm = getRealm();
        SendTaskConfig findConfig = findByElement(realm, SendTaskConfig.class, "id", name);
        if(null == findConfig){
            config = new SendTaskConfig();
            config.setId(name);
        }else{
            config = realm.copyFromRealm(findConfig);
        }
        updateSendTaskConfigWithDictJson(config, object);
        closeReadRealm(realm);
        return config;
    }


    private static void updateSendTaskConfigWithDictJson(SendTaskConfig config, JSONObject object){
        if (object.containsKey("is_show")) {
            config.setIs_show(object.getBooleanValue("is_show"));
        }
        if (object.containsKey("must_input")) {
            config.setMust_input(object.getBooleanValue("must_input"));
        }

    }

}
