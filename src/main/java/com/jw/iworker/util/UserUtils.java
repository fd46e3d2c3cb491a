/*
 * Reads the logged-in user's id, company, name and token through PreferencesUtils with the
 * application context, so these work once the application exists; isUserLogin uses the caller's
 * context instead.
 */
package com.jw.iworker.util;

import android.content.Context;

import com.jw.iworker.IworkerApplication;

/**
 * The logged-in user and company as saved at login.
 */
public class UserUtils {

    public static long getUserId() {
        return PreferencesUtils.getUserID(IworkerApplication.getContext());
    }

    public static long getCompanyId() {
        return PreferencesUtils.getCompanyID(IworkerApplication.getContext());
    }

    public static String getUserName() {
        return PreferencesUtils.getUserName(IworkerApplication.getContext());
    }

    public static String getToken() {
        return PreferencesUtils.getToken(IworkerApplication.getContext());
    }

    public static boolean isUserLogin(Context context) {
        return PreferencesUtils.getUserIsLogin(context);
    }
}
