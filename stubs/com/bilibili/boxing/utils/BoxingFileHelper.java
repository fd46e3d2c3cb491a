// Stand-in for boxing 1.0.x (com.bilibili.boxing), the media picker, which no served artifact provides.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** The picker's cache folder (made if needed), or null when it can't be made. */
    public static String getCacheDir(Context context) {
        File parent = context.getExternalCacheDir();
        if (parent == null) {
            parent = context.getCacheDir();
        }
        File dir = new File(parent, "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
