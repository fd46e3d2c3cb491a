/*
 * Sets the unread count on MIUI launchers by posting a notification that carries the count in a
 * MIUI-specific object reached through reflection. The instance method is used through the Badge
 * contract. It builds its own notification on the "xiaomi" channel and posts it only after the
 * reflective setMessageCount call succeeds. The static overload turns a Xiaomi push message into a
 * notification and attaches a reflectively built MiuiNotification that holds the count. When that
 * reflection fails, it sends a launcher broadcast with the count instead of posting. getNotifyType
 * supplies the light, sound and vibration defaults from preferences for the push path.
 */
package com.jw.iworker.commonModule.badge.impl;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.badge.Badge;
import com.jw.iworker.commonModule.badge.BadgeException;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XiaomiBadger implements Badge
{
	@Override
	@SuppressLint("NewApi")
	public void setBadgeNum(Context context, int badgeCount) throws BadgeException
	{
		// A zero count returns at once without posting or cancelling anything, so any earlier
		// badge notification stays as it was.
		if (badgeCount == 0)
		{
			return;
		}
		try{
			NotificationManager notificationManager = (NotificationManager) IworkerApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager == null) {
				return;
			}
			// 适配android 8.0
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// On API 26 and above a notification must name a registered channel, and
				// setShowBadge(true) lets the launcher badge it. Registering the same id again
				// keeps the channel that already exists.
				NotificationChannel channel = new NotificationChannel("xiaomi", "xiaomi_chanle",
						NotificationManager.IMPORTANCE_DEFAULT);
				channel.setShowBadge(true);
				notificationManager.createNotificationChannel(channel);
			}
			Intent intent = new Intent(context, HomePageActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

			Notification notification = new NotificationCompat.Builder(context, "xiaomi")
					.setContentTitle("\u5de5\u4f5c\u5bb6\u6d88\u606f")
					.setContentText("\u60a8\u6709" + badgeCount + "\u6761\u672a\u8bfb\u6d88\u606f")
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_jw_app_icon))
					.setSmallIcon(R.mipmap.icon_jw_app_icon)
					.setAutoCancel(true)
					.setContentIntent(pendingIntent)
					.setChannelId("xiaomi")
					.setNumber(badgeCount)
					.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
					.build();

			// MIUI的extraNotification不可用时抛出异常，通知不会发出
			Class extraNotification = notification.getClass();
			Object extraNotificationObj = extraNotification.getDeclaredField("extraNotification")
					.get(notification);
			Class extraclass = extraNotificationObj.getClass();
			Method method = extraclass.getDeclaredMethod("setMessageCount", Integer.TYPE);
			// setMessageCount receives the same count that setNumber got, so the standard badge
			// and the MIUI badge see one value.
			method.invoke(extraNotificationObj, badgeCount);

			// The fixed id 999533 makes each call replace the previous badge notification instead
			// of adding another.
			notificationManager.notify(999533, notification);
		}catch (Exception e){
			// Every failure is printed and swallowed. Callers such as BadgeHelper.applyCount
			// therefore report success even when no notification was posted.
			e.printStackTrace();
		}
	}

	public static void setBadgeNum(Context context, MiPushMessage miPushMessage, int badgeCount) throws BadgeException{

		// Removes notifications the push SDK has already shown for this app before this one is
		// built.
		MiPushClient.clearNotification(context);
		NotificationManager localNotifyManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		intent.setClass(context, HomePageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 这儿的flag是为了能在点击通知的时候打开我的应用界面
		PendingIntent activitPendingIntent =PendingIntent.getActivity(context,0, intent,0);
		Notification notification=null;
		// 反射设置MIUI角标失败时改用广播
		boolean isMiUIV6 = true;
		try{
			NotificationCompat.Builder notifBuder = new NotificationCompat.Builder(context);
			notifBuder.setContentTitle(miPushMessage.getTitle());
			notifBuder.setTicker(miPushMessage.getContent());
			notifBuder.setContentText(miPushMessage.getContent());
			notifBuder.setAutoCancel(true);
			notifBuder.setSmallIcon(R.mipmap.ic_launcher);
			notifBuder.setDefaults(getNotifyType());
			notifBuder.setContentIntent(activitPendingIntent);

			notification=notifBuder.build();
			// Creates a MiuiNotification, writes the count into its private messageCount field and
			// installs the object in the public extraNotification field of the notification. A
			// missing class or field jumps straight to the catch.
			Class localClass =Class.forName("android.app.MiuiNotification");
			Object localMiuiNotification=localClass.newInstance();
			Field field=localMiuiNotification.getClass().getDeclaredField("messageCount");
			field.setAccessible(true);
			field.set(localMiuiNotification,badgeCount);
			Field field2=notification.getClass().getField("extraNotification");
			field2.setAccessible(true);
			field2.set(notification,localMiuiNotification);

		}catch (Exception localexception){
			localexception.printStackTrace();
			isMiUIV6 = false;
			// The fallback broadcast names the launcher component as package/activity, using
			// lancherActivityClassName inherited from Badge. It carries the count as text, for
			// example "5".
			Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
			localIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + lancherActivityClassName);
			localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(""+ badgeCount));
			context.sendBroadcast(localIntent);
		}finally {
			// Because the flag is cleared in the catch, the broadcast path and the notification
			// path never both run. The id 101010 replaces any earlier notification from this
			// method.
			if(notification !=null && isMiUIV6) {
				localNotifyManager.notify(101010, notification);
			}
		}
	}

	/**
	 * Always includes lights, and adds sound and vibration when their stored flags are true. For
	 * example, sound on and vibration off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
	 */
	private static int getNotifyType()
	{
		Boolean sound=(Boolean)PreferencesUtils.getPreferenceValue("key.open_push_msg_flag", true);
		Boolean soundBoolean=(Boolean)PreferencesUtils.getPreferenceValue("key.push.msg.sound.flag", true);
		Boolean vibrateBoolean=(Boolean)PreferencesUtils.getPreferenceValue("key.push.msg.vibration.flag", true);
		int defaults = Notification.DEFAULT_LIGHTS;  // 三色灯提醒
		if (soundBoolean) {
			defaults=defaults|Notification.DEFAULT_SOUND;//声音提示
		}
		if (vibrateBoolean) {
			defaults|=Notification.DEFAULT_VIBRATE; //增加振动
		}
		return defaults;
	}

	@Override
	public boolean isCurrentSupportLauncher(Context context)
	{
		// Support is decided by the manufacturer string alone, compared without case, not by the
		// launcher actually installed.
		return (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"));
	}
}
