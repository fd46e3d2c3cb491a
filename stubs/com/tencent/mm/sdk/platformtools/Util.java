// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), a share service that cannot be had here: registers nothing, delivers nothing.
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    /** The bitmap as PNG bytes, recycling the bitmap afterwards when asked to. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
