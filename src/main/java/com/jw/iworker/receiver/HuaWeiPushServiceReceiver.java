/*
 * Handles HMS push token refreshes and pass-through messages. A new token is saved as the channel
 * id preference and reported to the server with "set" if the device is not yet bound. Each
 * message's data is parsed into a PushMessage, shown through NotificationProcess, and its badge
 * count is applied to the app icon.
 */
package com.jw.iworker.receiver;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commonModule.badge.BadgeHelper;
import com.jw.iworker.commons.NotificationProcess;
import com.jw.iworker.module.publicModule.ui.bean.PushMessage;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PushServiceUtil;

/**
 * 华为推送获取用户token
 */
public class HuaWeiPushServiceReceiver extends HmsMessageService {
    private static final String TAG="HuaWeiPushServiceReceiv";
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        // A null or empty token is ignored, and the previously saved channel id stays.
        if (!TextUtils.isEmpty(token)) {
            PreferencesUtils.putPreferenceValue("key.iworker.channel.id", token);
            // The token is sent to the server only when no binding exists yet; otherwise it is
            // just saved locally.
            if (!PushServiceUtil.isBindServer()) {
                PushServiceUtil.sendDeviceChannelInfo(IworkerApplication.getContext(),"set");
            }
        }
    }

    /**
     * 接收透传消息
     * @param remoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Any failure is caught and printed, including a badge value that Integer.parseInt
        // rejects; the badge is set only after the push has been started.
        try {
            PushMessage message = PushMessage.build(remoteMessage.getData());
            NotificationProcess.startPush(message);
            BadgeHelper.applyCount(this,Integer.parseInt(message.getBadges()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
