/*
 * Posts a system notification for a hybrid app push message and decides where a tap leads.
 * showNotification drops empty appIds. It then uses checkIsCanSendNotifycation to require that
 * push is enabled, a user id is set, and this user is logged in here and not flagged as logged in
 * elsewhere. Next it builds an Intent from two checks: whether the message's company is the
 * current one, and whether the app's resources exist locally. createNotification wraps that Intent
 * with the user's vibration and sound settings. Notifications are posted under the company id, so
 * a newer one for the same company replaces the older one.
 */
package com.jw.iworker.module.application.hybridApp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.MyCompanyListActivity;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.Utils;

/**
 * 混合应用推送通知帮助类
 */
public class HybridNotificationUtils {

    /**
     * 显示通知消息
     **/
    public static void showNotification(String appId, long company_id, String content) {
        if (TextUtils.isEmpty(appId))
            return;

        if (!checkIsCanSendNotifycation())
            return;

        Context context = IworkerApplication.getContext();
        // 去掉id中的花括号作为模块名
        String builderName = appId.replaceAll("[\\{\\}]", "");

        // builderName removes every brace from appId, so "{abc}" becomes "abc"; it names the local
        // module folder that is checked and loaded below.
        Intent notificationIntent = new Intent();
        // Going through a String yields the same long. A mismatch with the current company sends
        // the tap to the company list instead of the app.
        boolean isValid = Long.parseLong(String.valueOf(company_id)) == SocketConfig.getCompanyId(context);
        if (!isValid) {
            // 不是当前公司
            notificationIntent.setClass(context, MyCompanyListActivity.class);
        } else if (HybridAppManager.checkLocalIsExistsHybridMoudle(builderName)) {
            // 存在
            notificationIntent.putExtra("hybird_path", HybridAppConstants.LOAD_WEB_PATH + builderName + "/index.html");
            // The page path uses the brace-free name, while the extra keeps the original appId
            // with its braces.
            notificationIntent.putExtra("intent_app_id", appId);
            notificationIntent.setClass(context, HybridAppActivity.class);
        } else {
            // 不存在 - 请求显示应用
            notificationIntent.putExtra("is_change_application_moudle", true);
            // With no local module, the tap opens the home page with this flag set to true.
            notificationIntent.setClass(context, HomePageActivity.class);
        }
        Notification notification = createNotification(content, notificationIntent);
        // Null means building failed and was already logged, so nothing is posted.
        if (notification != null) {
            NotificationManager mNmyNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is parsed as an int, so a company_id outside int range throws
            // NumberFormatException here. Equal company ids share one notification slot.
            mNmyNotifyManager.notify(Integer.parseInt(String.valueOf(company_id)), notification);
        }

    }

    /**
     * Returns false at once when push is off or the user id is 0. Otherwise it returns true only
     * when logged in here and not elsewhere, logging each login flag that blocks it.
     */
    private static boolean checkIsCanSendNotifycation() {
        Context cx = IworkerApplication.getContext();
        boolean showNoti = SocketConfig.getIsOpenPushMsg(cx);
        boolean doBackStage = Utils.isApplicationBroughtToBackground(cx);
        boolean screenOn = SocketConfig.getScreenIsOn(cx);
        if (!showNoti) {
            return false;
        }
        if (SocketConfig.getUserId(cx) == 0) {
            return false;
        }
        boolean otherLogin = SocketConfig.getOtherUserIsLogin(cx);
        boolean thisLogin = SocketConfig.getUserIsLogin(cx);
        if (otherLogin) {
            Logger.v("账号在其它地方登陆了......");
        }
        if (!thisLogin) {
            Logger.v("账号未登陆app......");
        }
        return !otherLogin && thisLogin;
    }

    /**
     * 创建通知消息
     */
    private static Notification createNotification(String content, Intent notificationIntent) {
        Context cx = IworkerApplication.getContext();
        try {
            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(cx);
            notificationCompat.setSmallIcon(R.mipmap.icon_jw_app_icon);//设置通知小ICON
            notificationCompat.setContentTitle(cx.getResources().getString(R.string.app_name));
            notificationCompat.setContentText(content);
            notificationCompat.setTicker(content);
            notificationCompat.setWhen(System.currentTimeMillis());
            notificationCompat.setAutoCancel(true);
            // Lights are always on; vibration is added only when the push vibration setting is on.
            int def = Notification.DEFAULT_LIGHTS;
            if (SocketConfig.getPushVibration(cx)) {
                def = def | Notification.DEFAULT_VIBRATE;
            }
            notificationCompat.setShowWhen(true);
            // This value is overwritten by the setDefaults call below, which may add sound; the
            // last call is the one that takes effect.
            notificationCompat.setDefaults(def);//设置默认的三色灯与振动器

            // 创建一个启动其它Activity的Intent
            PendingIntent intent = PendingIntent.getActivity(cx, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            // A request code taken from the current time, cast to int, gives each notification its
            // own PendingIntent. FLAG_CANCEL_CURRENT replaces any matching one, so the extras are
            // never stale.
            notificationCompat.setContentIntent(intent);
            if (SocketConfig.getPushMsgSound(cx)) {
                notificationCompat.setDefaults(def | Notification.DEFAULT_SOUND);//加上默认提示音
            } else {
                notificationCompat.setDefaults(def);
            }
            return notificationCompat.build();
        } catch (Exception e) {
            // Any failure while building is logged and turned into a null return instead of being
            // thrown.
            Logger.v("显示通知失败了!" + e.getMessage());
            return null;
        }

    }
}
