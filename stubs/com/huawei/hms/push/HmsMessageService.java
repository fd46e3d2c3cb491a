// Stand-in for the Huawei HMS Push SDK (com.huawei.hms), a push service that cannot be had here: registers nothing, delivers nothing.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push service would hand new tokens and messages to; none arrive here. */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
