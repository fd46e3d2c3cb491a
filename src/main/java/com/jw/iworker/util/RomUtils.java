package com.jw.iworker.util;

import android.os.Build;

/**
 * Facts about the phone maker's system.
 */
public class RomUtils {

    /** True on a Xiaomi phone (MIUI). */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
