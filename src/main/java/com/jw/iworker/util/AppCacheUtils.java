/*
 * Keeps one SharedPreferences file, opened in multi-process mode, behind a singleton that is
 * created on first use. It wraps reads and writes of strings, longs and booleans in that file.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small store of values shared by the app's processes (the socket service reads the login
 * there).
 */
public class AppCacheUtils {

    private static final String CACHE_NAME = "iworker_app_cache";
    private static AppCacheUtils instance;
    private final SharedPreferences preferences;

    private AppCacheUtils(Context context) {
        // Only the application context is kept, so the singleton never holds on to an activity
        // that was passed to get.
        preferences = context.getApplicationContext().getSharedPreferences(CACHE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static synchronized AppCacheUtils get(Context context) {
        if (instance == null) {
            instance = new AppCacheUtils(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, so another process may not see the value at once;
        // the same holds for the other two put methods.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Returns null when the key is absent, since no default is taken for strings.
        return preferences.getString(key, null);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
