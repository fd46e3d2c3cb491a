/*
 * Android helpers with no shared state beyond TAG. They render HTML text, copy to the clipboard,
 * convert id lists, judge mobile link speed, look up a device id, query running services, open map
 * navigation and read the status bar height. The two push senders both call getDeviceId, and on a
 * successful response they record the push binding and mark the user as logged in, in preferences
 * and SocketConfig.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;

import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.globeNetwork.SocketConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 工具类
 */
public class Utils {
	private static final String TAG = Utils.class.getSimpleName();

	/**
	 * A blank source is returned as given. After trimming, each line break becomes "<br />";
	 * "\r\n" is replaced first so that it yields one break, not two. If Html.fromHtml throws, the
	 * trimmed plain text is returned.
	 */
	public static CharSequence fromHtml(String source) {
		CharSequence result = source;
		if (StringUtils.isBlank(source)) {
			return result;
		}
		try {
			source = source.trim();
			result = source;
			source = source.replace("\r\n", "<br />");
			source = source.replace("\r", "<br />");
			source = source.replace("\n", "<br />");
			if (source.endsWith("&nbsp;")) {
				// Strips a single trailing "&nbsp;", which is 6 characters.
				source = source.substring(0, source.length() - 6);
				result = Html.fromHtml(source);
			} else {
				result = Html.fromHtml(source);
			}
		} catch (Exception localException) {
		}
		return result;
	}

	/**
	 * 复制内容到剪切板
	 *
	 * @param context
	 * @param content
	 */
	public static void copyContent(Context context, String content) {
		// API level 11 and up uses android.content.ClipboardManager, and older releases use the
		// deprecated android.text one.
		if(android.os.Build.VERSION.SDK_INT > 10 ){
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content);
		}else{
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content);
		}
	}

	public static List<Integer> transformLongToInterger(List<Long> followList) {
		List<Integer> finalFollowList = new ArrayList<Integer>();
		if (followList == null || followList.size() == 0) {
			return finalFollowList;
		}

		Iterator<Long> iterator = followList.iterator();
		while (iterator.hasNext()) {
			// Each Long is parsed from its decimal string. A value outside int range, or a null
			// element, throws NumberFormatException to the caller.
			int integerId = Integer.parseInt("" + iterator.next());
			finalFollowList.add(integerId);
		}
		return finalFollowList;
	}

	/**
	 * 判断是否快速网络
	 *
	 * @return
	 */
	public static boolean isFastMobileNetwork(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 2G-class links, iDEN and any unknown or unlisted type count as slow. 3G and later count
		// as fast.
		switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return false; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return false; // ~ 14-64 kbps
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return false; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return true; // ~ 400-1000 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return true; // ~ 600-1400 kbps
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return false; // ~ 100 kbps
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return true; // ~ 2-14 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return true; // ~ 700-1700 kbps
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return true; // ~ 1-23 Mbps
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return true; // ~ 400-7000 kbps
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return false; // ~25 kbps
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				return true; // ~ 1-2 Mbps
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return true; // ~ 5 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return true; // ~ 10-20 Mbps
			case TelephonyManager.NETWORK_TYPE_LTE:
				return true; // ~ 10+ Mbps
			// Unknown
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			default:
				return false;
		}
	}

	/**
	 * 判断是否应用是否退到后台
	 *
	 * @param context
	 * @return
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
		return AppUtils.isApplicationBroughtToBackground(context);
	}


	/**
	 * 获取手机的deviceId
	 *
	 * @return
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			// Tries ANDROID_ID first, then the telephony device id, and finally Build.SERIAL,
			// returning the first non-blank value. Any exception, or no non-blank value, gives an
			// empty string.
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.d(TAG, "deviceId--->>" + deviceId);
			if (!StringUtils.isBlank(deviceId)) {
				return deviceId;
			}
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				deviceId = telephonyManager.getDeviceId();
				Log.d(TAG, "deviceId--->>" + deviceId);
				if (!StringUtils.isBlank(deviceId)) {
					return deviceId;
				}
				deviceId = telephonyManager.getSimSerialNumber();
				Log.d(TAG, "deviceId--->>" + deviceId);
			}
			deviceId = android.os.Build.SERIAL;
			Log.d(TAG, "deviceId--->>" + deviceId);
			if (!StringUtils.isBlank(deviceId)) {
				return deviceId;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return "";
	}

	/**
	 * 发送注册信息到API
	 *
	 * @param regId
	 */
	public static void sendMiPushRegInfo(String regId, final String action) {
		String deviceId = getDeviceId(IworkerApplication.getContext());
		// Passes null as the error listener, so a failed request leaves the binding and login
		// flags unchanged.
		NetworkLayerApi.updateMiPushRegInfo(action, deviceId, regId, new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				FileUtils.writeFile("更新推送regId成功 response : " + response.toString(), true);
				// The server counts as bound only when action equals "set", ignoring case. Any
				// other action clears the flag.
				PushServiceUtil.setIsBindServer(action.toLowerCase().equals("set"));
				PreferencesUtils.putPreferenceValue("key.iworker.user.login", true);
				SocketConfig.putUserIsLogin(IworkerApplication.getContext(), true);
			}
		}, null);
	}

	/**
	 * 发送华为推送token信息到API
	 *
	 * @param token
	 */
	public static void sendHuaweiPushTokenInfo(String token, final String action) {
		String deviceId = getDeviceId(IworkerApplication.getContext());
		NetworkLayerApi.updateHuaweiPushToken(action, deviceId, token, new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				FileUtils.writeFile("更新推送token成功 response : " + response.toString(), true);
				// Same success handling as the registration-id sender above.
				PushServiceUtil.setIsBindServer(action.toLowerCase().equals("set"));
				PreferencesUtils.putPreferenceValue("key.iworker.user.login", true);
				SocketConfig.putUserIsLogin(IworkerApplication.getContext(), true);
			}
		}, null);
	}


	/**
	 * 判断服务是否处于运行状态
	 *
	 * @param context
	 * @param className
	 * @return
	 */
	/** Whether the push service (IworkerMsgService) runs. */
	public static boolean isServiceRunning() {
		ActivityManager activityManager = (ActivityManager)
				IworkerApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Scans at most 200 running services and matches any class name ending in
		// ".IworkerMsgService", whatever its package.
		for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(200)) {
			if (info.service.getClassName().endsWith(".IworkerMsgService")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager)
				context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList
				= activityManager.getRunningServices(200);
		// An empty list gives false. Otherwise the class name must match the fully qualified name
		// exactly.
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}


	public static void navigationUtils(double lat, double lon, Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			// The coordinates are converted with LocationUtils.gcj_To_Gps84 before building a
			// "geo:" view intent. If no app can handle it, or anything else throws, a toast
			// reports that no map can navigate.
			Gps newGps = LocationUtils.getInstence().gcj_To_Gps84(lat, lon);
			Uri mUri = Uri.parse("geo:" + newGps.getWgLat() + "," + newGps.getWgLon());
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			activity.startActivity(mIntent);
		} catch (Exception e) {
			ToastUtils.showShort(activity.getResources().getString(R.string.not_map_can_navigation));
		}
	}

	public static int calcStatusBarHeight(Context context) {
		int statusHeight = -1;
		try {
			// Reads the status_bar_height resource id from the internal R$dimen class by
			// reflection, then resolves it to pixels. It returns -1 if any step fails.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object obj = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height")
					.get(obj).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}
}
