/*
 * Reads the logged-in session from preferences and the local database. Ids and tokens come from
 * preference keys with 0 or an empty string as the default. User and organization records are
 * looked up by id through DbHandler, starting from the stored user id.
 */
package com.jw.iworker.util;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;

public class GlobalVariableUtils {


    public static long getCompanyId() {
        // The stored value must be a Long for this cast; with nothing stored the result is 0.
        return (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
    }

    public static long getUserId() {
        return (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l);
    }

    /**
     * Gives an empty string when no user record matches the stored id.
     */
    public static String getUserName() {
        String name = "";
        MyUser userInfoModel = DbHandler.findById(MyUser.class,getUserId());

        if (userInfoModel != null) {
            name = userInfoModel.getName();
        }
        return name;
    }

    public static MyUser getLoginUserInfo(){
        return DbHandler.findById(MyUser.class,getUserId());
    }

    /**
     * Gives null when either the user or the organization under the user's org id is not found.
     */
    public static MyOrganization getLoginUserOrgInfo(){

        MyUser user = DbHandler.findById(MyUser.class,getUserId());
        if(user != null){
            MyOrganization organizatio = DbHandler.findById(MyOrganization.class,user.getOrg_id());
            if(organizatio != null){
                return organizatio;
            }
        }
        return null;
    }

    public static String getCompanyName() {
        return (String) PreferencesUtils.getPreferenceValue("iworker.company_name", "");
    }

    public static String getToken() {
        return (String) PreferencesUtils.getPreferenceValue("iworker.token", "");
    }

    public static String getTokenSecret() {
        return (String) PreferencesUtils.getPreferenceValue("iworker.tokensecret", "");
    }

    public static String getAccessToken() {
        return (String) PreferencesUtils.getPreferenceValue("iworker.accesstoken", "");
    }
}
