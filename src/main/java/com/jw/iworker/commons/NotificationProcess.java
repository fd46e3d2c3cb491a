/*
 * Turns push messages into system notifications. The single-message overload wraps its argument in
 * a list. The list overload reads the push, background and screen flags once and shows each
 * message. showNotification drops messages with no badges, for another user, or while logged out
 * or logged in elsewhere. It then builds the notification, picks the target activity by company,
 * and applies sound and vibration settings. Sound throttling relies on the static
 * SoundManager.lastPlayMsgSoundTime, and the NotificationManager is cached in a static field.
 */
package com.jw.iworker.commons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.sound.SoundManager;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.MyCompanyListActivity;
import com.jw.iworker.module.publicModule.ui.bean.PushMessage;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送通知管理
 */

public class NotificationProcess {
    /**
     * Fetched on the first notification that is shown, then reused for later ones.
     */
    private static NotificationManager mNotifMan;
    /**
     * 上下文
     */
    private static Context context = IworkerApplication.getContext();

    /**
     * 接受到通知后开始通知处理
     *
     * @param pushMessage 推送bean
     */
    public static void startPush(PushMessage pushMessage) {
        // A null message is ignored.
        if (pushMessage == null) {
            return;
        }
        List<PushMessage> pushMessages = new ArrayList<>();
        pushMessages.add(pushMessage);
        startPush(pushMessages);
    }

    /**
     * 接受到通知后开始通知处理
     *
     * @param pushMessages 推送bean列表
     */
    public static void startPush(List<PushMessage> pushMessages) {
        // A null or empty list does nothing.
        if (pushMessages == null || pushMessages.size() == 0) {
            return;
        }
        boolean openNotification = SocketConfig.getIsOpenPushMsg(context); //推送消息是否开启状态
        boolean applicationFore = Utils.isApplicationBroughtToBackground(context);  //程序是否在后台
        boolean screenOn = SocketConfig.getScreenIsOn(context); //判断锁屏状态

        // Push must be enabled. After that, a message is shown if the background flag is true or
        // the screen flag is false. For example, push on, background flag false and screen on
        // means nothing is shown.
        boolean isNeedShowNotification = openNotification && (applicationFore || !screenOn); //后台并且没有锁屏显示提示

        if (isNeedShowNotification) {
            //后台显示通知栏并声音提示
            for (int i = 0; i < pushMessages.size(); i++) {
                showNotification(context, pushMessages.get(i));
            }
        }
    }

    /**
     * 通知栏显示
     *
     * @param context     上下文实例
     * @param pushMessage 推送bean
     */
    private static void showNotification(Context context, PushMessage pushMessage) {
        try {
            // Badges is parsed from a string. A count of 0 or less skips the message, and a
            // non-numeric value throws and ends up in the catch below.
            if (pushMessage != null && Integer.parseInt(pushMessage.getBadges()) > 0) {
                // The sender's user id is converted through String to a long, and a message for a
                // different stored user is dropped.
                if (SocketConfig.getUserId(context) != Long.parseLong(String.valueOf(pushMessage.getUser_id()))) {
                    return;
                }
                boolean isOtherLogin = SocketConfig.getOtherUserIsLogin(context);
                boolean isLogin = SocketConfig.getUserIsLogin(context);
                // Drops the message if another login is flagged or no user is logged in, logging
                // which case applied.
                if (isOtherLogin || !isLogin) {
                    if (isOtherLogin) {
                        Logger.v("账号在其它地方登陆了......");
                    }
                    if (!isLogin) {
                        Logger.v("账号未登陆app......");
                    }
                    return;
                }
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context)
                                .setSmallIcon(R.mipmap.icon_jw_app_icon)
                                .setContentTitle(context.getResources().getString(R.string.app_name)) //设置通知栏标题
                                .setContentText(pushMessage.getAlert())     // 通知提示信息
                                .setTicker(pushMessage.getAlert())          //通知首次出现在通知栏，带上升动画效果的
                                .setWhen(System.currentTimeMillis())        //通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                                .setAutoCancel(true)                        //点击通知后自动清除
                                .setShowWhen(true);


                // This mask is only applied inside the sound branch below. If message sound is
                // off, setDefaults is never called.
                int notificationDefaults = SocketConfig.getPushVibration(context) ? (Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS) : Notification.DEFAULT_LIGHTS;//默认提示(震动   灯光)

                //定义一个PendingIntent，当用户点击通知时，跳转到某个Activity
                Intent resultIntent;
                // A message for the current company opens HomePageActivity. Any other company
                // opens MyCompanyListActivity.
                if (Long.parseLong(String.valueOf(pushMessage.getCompany_id())) == SocketConfig.getCompanyId(context)) {
                    resultIntent = new Intent(context, HomePageActivity.class);
                } else {
                    resultIntent = new Intent(context, MyCompanyListActivity.class);

                }
                // The current time cast to int is used as the request code, so consecutive
                // notifications usually get distinct PendingIntents. FLAG_CANCEL_CURRENT replaces
                // any matching one.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                                context,
                                (int) System.currentTimeMillis(),
                                resultIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT
                        );
                mBuilder.setContentIntent(resultPendingIntent);
                // A named sound other than "default" is played through SoundManager, with the
                // vibration and light mask but no system sound. Otherwise the system sound is
                // added only if more than SOUND_MAXIMUM_TIME ms have passed since the last one; if
                // not, only lights are used.
                if (SocketConfig.getPushMsgSound(context)) {
                    int defaults = Notification.DEFAULT_LIGHTS;
                    if (StringUtils.isNotBlank(pushMessage.getSound()) && !pushMessage.getSound().equals("default")) {
                        SoundManager.playMessageSound(pushMessage.getSound());
                        defaults = notificationDefaults;
                    } else {
                        //播放默认声音的时候控制下播放频率。
                        long currentTime = System.currentTimeMillis();
                        // The timestamp is static and shared, so within one batch only the first
                        // message inside the window gets the default sound.
                        if ((currentTime - SoundManager.lastPlayMsgSoundTime) > SoundManager.SOUND_MAXIMUM_TIME) {
                            SoundManager.lastPlayMsgSoundTime = System.currentTimeMillis();
                            defaults = notificationDefaults | Notification.DEFAULT_SOUND;
                        }
                    }
                    mBuilder.setDefaults(defaults);
                }

                if (mNotifMan == null) {
                    mNotifMan = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The company id is used as the notification id, so a new notification for the
                // same company replaces the earlier one. An id outside int range throws and is
                // caught.
                mNotifMan.notify(Integer.parseInt(String.valueOf(pushMessage.getCompany_id())), mBuilder.build());

            }
        } catch (Exception e) {
            // Any failure is only logged. Because the try wraps one message, the loop in startPush
            // carries on with the next.
            Logger.v("显示通知失败了!" + e.getMessage());
        }
    }
}
