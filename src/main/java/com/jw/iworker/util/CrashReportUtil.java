/*
 * Provides crash-report hooks with empty bodies, so calls to initialize, set a user id or set a
 * scene tag do nothing.
 */
package com.jw.iworker.util;

import android.content.Context;

public class CrashReportUtil {

    public static void initCrashReport(Context context, boolean isDebug) {
    }

    public static void setUserId(String userId) {
    }

    public static void setUserSceneTag(Context context, int tagId) {
    }
}
