// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a push service that cannot be had here: delivers no messages.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives push messages and command results. The stand-in's client ({@link MiPushClient}) tells a registration's result
 * (a command under KEY_COMMAND): a "register" result goes to onReceiveRegisterResult, then, like every command, to
 * onCommandResult. No push messages arrive.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** The action the push service's results come under. */
    static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** The extra that carries a command's result. */
    static final String KEY_COMMAND = "key_command";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent == null ? null : intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage result = (MiPushCommandMessage) command;
            if ("register".equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            }
            onCommandResult(context, result);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
