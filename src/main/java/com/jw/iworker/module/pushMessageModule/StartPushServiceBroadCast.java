/*
 * Reacts to any broadcast it is registered for. If Utils.isServiceRunning reports the push service
 * stopped, it starts it through IworkerMsgService.actionStart; otherwise it only logs that the
 * service is already running.
 */
package com.jw.iworker.module.pushMessageModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jw.iworker.util.Logger;
import com.jw.iworker.util.Utils;

public class StartPushServiceBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d("现在收到的广播是：",intent.getAction());
        if(!Utils.isServiceRunning()){
            Logger.d(" service not started background.....");
            IworkerMsgService.actionStart(context);
        }else{
            Logger.d(" service started background.....");
        }

    }

}
