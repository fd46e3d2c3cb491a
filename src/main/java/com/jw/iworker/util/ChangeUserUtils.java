/*
 * Switches the app to another user account. It sends a signed request for a login key to the
 * customer API, clears the current session, and logs in again with that key.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ChangeUserUtils {


    public static void mesChangeUser(String key, Activity activity) {

        Map<String, Object> map = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        map.put("current_user_id", UserUtils.getUserId());
        map.put("timestamp", timestamp);
        // The signature input joins the current user id and the timestamp, for example
        // "current_user_id:42,timestamp:1700000000000". It is then hashed with
        // EncryptUtils.encryptMD5.
        String sign = "current_user_id:" + UserUtils.getUserId() + ",timestamp:" + timestamp;


        try {
            sign = EncryptUtils.encryptMD5(sign);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);

        String url = URLConstants.getIP() + "/iworker-website/outside/ajax/customer_api?action=code&current_user_id="
                + UserUtils.getUserId();

        url += "&timestamp=" + timestamp;
        url += "&sign=" + sign;

        // key is appended unchanged as an extra query fragment, so it must already be in
        // name=value form.
        url += "&" + key;

        RequestHandler.getJsonObjectRequest
                (url, map,
                        response -> {

                            // SUPER_PATH is read before cleanAndExitApp and written back after it.
                            // This keeps the value from before the cleanup in preferences.
                            String superID = (String) PreferencesUtils.getPreferenceValue(Configuration.SUPER_PATH, "");

                            LoginOutHelper.cleanAndExitApp(activity);
                            PreferencesUtils.putPreferenceValue(Configuration.SUPER_PATH,superID);

                            Map<String, String> loginMap = new HashMap<>();
                            // The "data" field of the response is the encrypted login key. The
                            // username and password are left empty, and the auth mode is
                            // client_auth.
                            String loginKey = response.getString("data");
                            loginMap.put("encrypt", loginKey);
                            loginMap.put("x_auth_username", "");
                            loginMap.put("x_auth_password", "");
                            loginMap.put("x_auth_mode", "client_auth");

                            // activity must be a FragmentActivity for this cast to succeed. After
                            // login succeeds, the current activity is finished and
                            // HomePageActivity is started.
                            NetworkLayerApi.login((FragmentActivity) activity, loginMap,
                                    response1 -> {
                                        Intent intent = new Intent(activity, HomePageActivity.class);
                                        activity.finish();
                                        activity.startActivity(intent);
                                    }
                            );
                        },
                        error -> {
                            ToastUtils.showNetErrorToast();
                        });
    }
}
