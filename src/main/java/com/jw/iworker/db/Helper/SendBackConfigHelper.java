/*
 * Turns a send-back configuration JSON object into a detached SendBackConfig, matched by its
 * "type" string through findByElement. The record is copied when found, or else created with that
 * type. The update then applies is_must_check, the users list and the back_base_config list. Each
 * base config entry is resolved by SendBackBaseConfigHelper against its own name, and the Realm is
 * closed after all nested parsing.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.SendBackBaseConfig;
import com.jw.iworker.db.model.New.SendBackConfig;

import io.realm.Realm;
import io.realm.RealmList;

public class SendBackConfigHelper extends DbHelper{


    public static SendBackConfig configWithDictionary(JSONObject object){
        String type = object.getString("type");
        SendBackConfig config;
        Realm realm = getRealm();
        SendBackConfig findConfig = findByElement(realm, SendBackConfig.class, "type", type);
        if(null == findConfig){
            config = new SendBackConfig();
            config.setType(type);
        }else{
            config = realm.copyFromRealm(findConfig);
        }
        updateConfigWithDictJson(config, object);
        closeReadRealm(realm);
        return config;
    }


    private static void updateConfigWithDictJson(SendBackConfig config, JSONObject object){
        if (object.containsKey("is_must_check")) {
            config.setIs_must_check(object.getInteger("is_must_check"));
        }
        if (object.containsKey("users")) {
            JSONArray array = object.getJSONArray("users");
            // An empty or null users array leaves the existing users unchanged. Null elements are
            // skipped, so the list set here holds only parsed users.
            if(null != array && array.size() > 0){
                RealmList users = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    if(null != temp){
                        users.add(UserHelper.userWithDictionary(temp));
                    }
                }
                config.setUsers(users);
            }
        }

        if(object.containsKey("back_base_config")) {
            JSONArray array = object.getJSONArray("back_base_config");
            // Unlike users, an empty back_base_config array still replaces the list with an empty
            // one.
            if (null != array) {
                RealmList<SendBackBaseConfig> configs = new RealmList<SendBackBaseConfig>();
                for (int i = 0; i < array.size(); i++) {
                    SendBackBaseConfig baseConfig = SendBackBaseConfigHelper.backBaseConfigWithDictionary(array.getJSONObject(i));
                    configs.add(baseConfig);
                }
                config.setBack_base_config(configs);
            }

        }

    }

}
