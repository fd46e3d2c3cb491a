/*
 * Saves OAuth credentials from a JSON response into preferences, and also passes the token and
 * token secret to SocketConfig. Each key is written only if present, so keys missing from the
 * response keep any value stored earlier. "expires_date" is stored as a long, 0 when its value is
 * null. Returns false only for a null object; any other object gives true, even one with none of
 * these keys.
 */
package com.jw.iworker.io.parse;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.util.PreferencesUtils;

public class OauthTokenParse {

    /**
     * 转换OauthToken
     */
    public static boolean parse(JSONObject jsonObject) {

        if(jsonObject == null){
            return false;
        }

        if(jsonObject.containsKey("oauth_token")) {
            PreferencesUtils.putPreferenceValue("iworker.token",jsonObject.getString("oauth_token"));
            SocketConfig.putToken(IworkerApplication.getContext(),jsonObject.getString("oauth_token"));
        }
        if(jsonObject.containsKey("oauth_token_secret")) {
            PreferencesUtils.putPreferenceValue("iworker.tokensecret",jsonObject.getString("oauth_token_secret"));
            SocketConfig.putTokenSecret(IworkerApplication.getContext(),jsonObject.getString("oauth_token_secret"));
        }
        if(jsonObject.containsKey("refresh_token")) {
            PreferencesUtils.putPreferenceValue("iworker.refreshtoken",jsonObject.getString("refresh_token"));
        }
        if(jsonObject.containsKey("access_token")){
            PreferencesUtils.putPreferenceValue("iworker.accesstoken",jsonObject.getString("access_token"));
        }
        if(jsonObject.containsKey("expires_date")){
            PreferencesUtils.putPreferenceValue("iworker.expiresdate",jsonObject.getLongValue("expires_date"));
        }
        return true;

    }
}
