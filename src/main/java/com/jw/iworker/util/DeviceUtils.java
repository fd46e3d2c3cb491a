/*
 * Reads the screen size and status bar height from the given context's resources, and the Android
 * id from the secure settings through the application context.
 */
package com.jw.iworker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.jw.iworker.IworkerApplication;

/**
 * Facts about the device: screen size, status bar height, an id of the device.
 */
public class DeviceUtils {

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among the platform's resources. If it is not found
        // the id is 0, and the height returned is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** The Android id of this device. */
    @SuppressLint("HardwareIds")
    public static String getDeviceIdCode() {
        String id = Settings.Secure.getString(IworkerApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
