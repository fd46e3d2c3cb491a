/*
 * On each broadcast, if the stored login flag says a user is logged in, calls
 * NetworkUtil.isNetworkConnected and ignores the returned value; with no login it does nothing.
 */
package com.jw.iworker.module.pushMessageModule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PreferencesUtils;

public class NetBroadCast extends BroadcastReceiver {

    public NetBroadCast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isUserLogin = PreferencesUtils.getUserIsLogin(context);
        if (isUserLogin) {
            NetworkUtil.isNetworkConnected(context);
        }
    }
}
