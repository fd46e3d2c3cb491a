/*
 * Stores server endpoints from a JSON response into preferences: the API base URL, the socket URL
 * and the file server URL, each only when its key is present. A null object stores nothing.
 */
package com.jw.iworker.io.parse;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

public class ClientApi {
    public static void parse(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }

        if(jsonObject.containsKey("api_url")){
            // A non-blank path from Configuration.getSuperPath takes precedence over the response,
            // so "api_url" itself is stored only when that path is blank.
            String base_url = Configuration.getSuperPath();
            if(StringUtils.isNotBlank(base_url)){
                PreferencesUtils.putPreferenceValue("key_url_base_value",base_url);
            }else{
                PreferencesUtils.putPreferenceValue("key_url_base_value",jsonObject.getString("api_url"));
            }
        }

        jsonObject.containsKey("is_priv");

        if(jsonObject.containsKey("socket_url")){
            String socket_url = jsonObject.getString("socket_url");
            PreferencesUtils.putPreferenceValue("key.app.socket.url",socket_url);
        }

        if(jsonObject.containsKey("file_server_url")){
            PreferencesUtils.putPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.KEY_FILE_SERVER_URL,jsonObject.getString("file_server_url"));
        }

    }
}
