/*
 * Serves three actions from the web page, matched without regard to case: it returns the session's
 * OAuth credentials, returns the current user's profile as JSON, or forces a passive logout with a
 * message. Any other action goes to the base plugin's execute. Both replies are built from session
 * values in GlobalVariableUtils. The profile reply also reads the stored MyUser record whose id is
 * the session user id. A reply goes to success only when its key field is a non-empty string. User
 * info is built inside a runnable passed to mainThreadExecute, while the token reply is built on
 * the calling thread.
 */
package com.jw.iworker.cordova.plugins.authorization;

import android.content.Context;
import android.text.TextUtils;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.cordova.plugins.BaseCordovaPlugin;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.util.GlobalVariableUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationManager extends BaseCordovaPlugin {
    /**
     * These are compared with equalsIgnoreCase, so "GETTOKEN" or "GetToken" select the same
     * action.
     */
    private String ACTION_FOR_GET_TOKEN = "getToken";
    private String ACTION_FOR_LOGOUT = "logout";
    private String ACTION_FOR_GET_USER_INFO = "getUserInfo";

    @Override
    public boolean execute(String service, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        // Returning true tells Cordova the action was taken; the reply itself is sent later by the
        // action method, and logout sends none at all.
        if (ACTION_FOR_GET_TOKEN.equalsIgnoreCase(service)) {
            getTokenAction(callbackContext);
            return true;
        }else if(ACTION_FOR_LOGOUT.equalsIgnoreCase(service)){
            logoutAction(args, callbackContext);
            return true;
        } else if (ACTION_FOR_GET_USER_INFO.equalsIgnoreCase(service)) {
            getUserInfoAction(args, callbackContext);
            return true;
        }
        return super.execute(service, args, callbackContext);
    }

    private void getUserInfoAction(CordovaArgs args, final CallbackContext callbackContext) {
        // The database lookup in getUserInfo runs inside this runnable, not on the thread that
        // called execute.
        mainThreadExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject userInfoJson = getUserInfo(AuthorizationManager.this.cordova.getActivity());
                    // If "user_id" is absent, getString throws JSONException, which is caught
                    // below and gives the same failure message as an empty id.
                    if (!TextUtils.isEmpty(userInfoJson.getString("user_id"))) {
                        callbackContext.success(userInfoJson);
                    } else {
                        callbackContext.error("获取用户信息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error("获取用户信息失败");
                }
            }
        });
    }

    /**
     * The four session fields always come first, and the profile fields are added only when a
     * MyUser row exists. Any exception stops the filling, but the partly filled object is still
     * returned, so callers must check the keys.
     */
    private JSONObject getUserInfo(Context context){
        JSONObject userInfoJson = new JSONObject();
        try {
            userInfoJson.put("user_id",GlobalVariableUtils.getUserId());
            userInfoJson.put("user_name",GlobalVariableUtils.getUserName());
            userInfoJson.put("company_id",GlobalVariableUtils.getCompanyId());
            userInfoJson.put("company_name",GlobalVariableUtils.getCompanyName());

            // With Android's org.json, putting a null value removes the key, so null profile
            // fields are simply absent from the reply.
            MyUser myUser  = (MyUser) DbHandler.findById(MyUser.class, GlobalVariableUtils.getUserId());

            if (myUser != null) {
                userInfoJson.put("email", myUser.getEmail());
                userInfoJson.put("profile_image_url", myUser.getProfile_image_url());
                userInfoJson.put("init_image_url", myUser.getInit_image_url());
                userInfoJson.put("description", myUser.getDescription());
                userInfoJson.put("employee_number", myUser.getEmployee_number());
                userInfoJson.put("work_email", myUser.getWork_email());
                userInfoJson.put("mobilephone", myUser.getMobilephone());
                userInfoJson.put("phone", myUser.getPhone());
                userInfoJson.put("created_at", myUser.getCreated_at());
                userInfoJson.put("name", myUser.getName());
                userInfoJson.put("screen_name", myUser.getScreen_name());
                userInfoJson.put("fullname", myUser.getFullname());
                userInfoJson.put("birthdate", myUser.getBirthdate());
                userInfoJson.put("verified", myUser.getVerified());
                userInfoJson.put("is_external", myUser.getIs_external());
                userInfoJson.put("is_company_admin", myUser.getIs_company_admin());
                userInfoJson.put("is_email_bind", myUser.getIs_email_bind());
                userInfoJson.put("is_mobile_bind", myUser.getIs_mobile_bind());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoJson;
    }
    /**
     * The message comes from the first argument and falls back to a fixed prompt when it is
     * missing or empty. No callback result is sent.
     */
    private void logoutAction(CordovaArgs args,CallbackContext callbackContext) throws JSONException{
        // isNull(0) is also true when no argument was passed, so an empty argument list reaches
        // the default message without throwing.
        String message = args != null && !args.isNull(0) ? args.getString(0) : "";
        if(TextUtils.isEmpty(message)){
            message = "您的账户可能在其他地方登录，请重新登录后再试";
        }
        LoginOutHelper.loginoutPassive(cordova.getActivity(),message);
    }

    private void getTokenAction(CallbackContext callbackContext) {
        JSONObject oauthJSONObject = getOauthInfo(cordova.getActivity());
        try {
            // A null token is not stored by put, so its key is absent; getString then throws, and
            // that takes the same error path as an empty token.
            if (!TextUtils.isEmpty(oauthJSONObject.getString("access_token"))) {
                callbackContext.success(oauthJSONObject);
            } else {
                callbackContext.error("获取Token失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("获取Token失败");
        }
    }

    /**
     * Combines the per-session token pair with the app-wide consumer key and secret from
     * URLConstants and the company id. Exceptions are only logged, and whatever fields were put
     * before the failure are returned.
     */
    private JSONObject getOauthInfo(Context context) {
        JSONObject oauthJSONObject = new JSONObject();
        try {
            oauthJSONObject.put("access_token", GlobalVariableUtils.getToken());
            oauthJSONObject.put("token_secret", GlobalVariableUtils.getTokenSecret());
            oauthJSONObject.put("consumer_key", URLConstants.key);
            oauthJSONObject.put("consumer_secret", URLConstants.secret);
            oauthJSONObject.put("company_id",GlobalVariableUtils.getCompanyId());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oauthJSONObject;
    }
}
