/*
 * Builds a detached SendBackBaseConfig keyed by its name string rather than a numeric id.
 * findByElement looks for a record whose "name" equals the JSON name. A copy of that record is
 * used when one is found; otherwise a new config holding that name is created.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.SendBackBaseConfig;

import io.realm.Realm;

public class SendBackBaseConfigHelper extends DbHelper{


    public static SendBackBaseConfig backBaseConfigWithDictionary(JSONObject object){
        String name = object.getString("name");
        SendBackBaseConfig config;
        Realm realm = getRealm();
        SendBackBaseConfig findConfig = findByElement(realm, SendBackBaseConfig.class, "name", name);
        if(null == findConfig){
            config = new SendBackBaseConfig();
            config.setName(name);
        }else{
            config = realm.copyFromRealm(findConfig);
        }
        updateBackBaseWithDictJson(config, object);
        closeReadRealm(realm);
        return config;
    }


    private static void updateBackBaseWithDictJson(SendBackBaseConfig config, JSONObject object){
        // Both flags use getBoolean, which yields a boxed value that is null for a JSON null.
        if (object.containsKey("is_show")) {
            config.setIs_show(object.getBoolean("is_show"));
        }
        if (object.containsKey("must_input")) {
            config.setMust_input(object.getBoolean("must_input"));
        }



    }

}
