// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a push service that cannot be had here: registers nothing, delivers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** The push client. Without the push service nothing registers, so there is never a registration id. */
public class MiPushClient {
    public static void registerPush(Context context, String appID, String appToken) {
    }

    public static void unregisterPush(Context context) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void clearNotification(Context context) {
    }
}
