package com.jw.iworker.util;

import android.os.Environment;

/**
 * Whether the SD card is there and where it is.
 */
public class SDcardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
