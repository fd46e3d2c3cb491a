/*
 * Abstract broadcast receiver that ignores the intent's contents and calls the subclass's
 * OnProcessSmsStatus hook once for every broadcast it receives.
 */
package com.jw.iworker.module.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ProcessSmsStatusReceiver extends BroadcastReceiver {
    public static final String PROCESS_SMS_STATUS_RECEIVER="com.jw.iworker.process_sms_status_receiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        OnProcessSmsStatus();
    }
    protected abstract void OnProcessSmsStatus();
}
