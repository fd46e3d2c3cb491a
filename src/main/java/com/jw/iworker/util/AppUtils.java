/*
 * Reads the app's own package data from the PackageManager and its running state from the
 * ActivityManager. A missing package or service becomes a neutral value instead of an error: ""
 * for text, 0 for the version code and false for the background check.
 */
package com.jw.iworker.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jw.iworker.IworkerApplication;

import java.util.List;

/**
 * Facts about the installed app: version, manifest meta-data, foreground state.
 */
public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers of this helper turn the null into "" or 0.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersonCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** A meta-data value of the application element of the manifest, as text. */
    public static String getMetaDataValue(String name) {
        Context context = IworkerApplication.getContext();
        try {
            // Meta-data is filled only when GET_META_DATA is asked for. Its values may be numbers
            // or booleans, so String.valueOf turns them into text: an integer 3 becomes "3".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True when another app's activity is in front. */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // From Lollipop on, getRunningTasks reports only the caller's own tasks, so the importance
        // of this process is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == android.os.Process.myPid()) {
                        // Foreground, or top-sleeping (the screen went off while the app was in
                        // front), counts as not in the background; any other importance, such as a
                        // visible or cached process, counts as background.
                        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING;
                    }
                }
            }
            // When this process's pid is not in the list, the result is false.
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return topActivity != null && !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }
}
