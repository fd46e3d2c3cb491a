// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a push service that cannot be had here: delivers no messages.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/**
 * The push client. A registration hands out a registration id (kept until unregistered), which getRegId returns, and
 * tells the app's push receivers (the manifest's com.xiaomi.mipush.RECEIVE_MESSAGE receivers) its result, as the push
 * service does: a "register" command with the id as its argument and result code 0.
 */
public class MiPushClient {

    /** The registration id handed out, or null before a registration (and after unregistering). */
    private static volatile String regId;

    public static void registerPush(Context context, String appID, String appToken) {
        String id = regId;
        if (id == null) {
            id = java.util.UUID.randomUUID().toString().replace("-", "");
            regId = id;
        }
        MiPushCommandMessage result = new MiPushCommandMessage("register", Collections.singletonList(id), 0L);
        Intent told = new Intent(PushMessageReceiver.RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_COMMAND, result);
        context.sendBroadcast(told);
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void clearNotification(Context context) {
    }
}
