/*
 * Static helpers for the chat socket layer: reading the top activity, holding a partial wake lock,
 * building auth parameters and a JSON auth object from stored preferences, and signalling incoming
 * chat data through a boolean in the "socket" SharedPreferences file. Activities register a change
 * listener on that file. notifyActivityWithDataComing flips the boolean so that each signal is a
 * real change that fires the listener. checkShouldNotify gates that signal on which activity is on
 * top.
 */
package com.jw.iworker.module.chat.socket;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.jw.iworker.module.chat.ui.ChatDetailsActivity;
import com.jw.iworker.module.chat.ui.ChatGroupActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Key of the boolean toggled in the "socket" preferences; its value carries no meaning, only
     * its changes do.
     */
    public static final String CHAT_MESSAGE_ARRIVING = "chat_message_arrive";


    // cpu锁
    private static PowerManager.WakeLock mWakeLock;
    private static PowerManager mPowerManager;


    /**
     * 获取当前activity 的名字
     *
     * @param context
     * @return
     */
    public static String getCurrentActivityName(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the top running task; with no task there is no current activity.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty string never matches a class name in checkShouldNotify, so in that case no
        // activity is treated as current.
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        ComponentName cn = tasks.get(0).topActivity;
        return cn.getClassName();
    }

    public static void lockCpu(Context context) {
        mPowerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // Each call creates and acquires a new lock and replaces the stored reference; releaseCpu
        // releases only the lock stored last.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lock");
        mWakeLock.acquire();
    }


    public static void releaseCpu(Context context) {
        // Does nothing if lockCpu was never called.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }


    /**
     * 通知 听取者 数据来了 可以更新了
     */
    public static void notifyActivityWithDataComing(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("socket", Context.MODE_PRIVATE);
        // Writes the negation of the stored value, e.g. false becomes true and the next call turns
        // it back to false. SharedPreferences notifies listeners only for values that change, so
        // toggling makes every call fire them.
        mSharedPreferences.edit().putBoolean(CHAT_MESSAGE_ARRIVING, (!mSharedPreferences.getBoolean(CHAT_MESSAGE_ARRIVING, false))).commit();
    }


    /**
     * SharedPreference 改变的时候 就会被调用 使用
     * mSharedPreferences.getBoolean(CHAT_MESSAGE_ARRIVING, false))).commit()
     * 来进行调用
     *
     * @param context
     * @param onSharedPreferenceChangeListener
     */
    public static void registerSharedPreferencesChanged(Activity context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("socket", Context.MODE_PRIVATE);
        mSharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * 解绑
     *
     * @param context
     * @param onSharedPreferenceChangeListener
     */
    public static void unRegisterSharedPreferencesChanged(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("socket", Context.MODE_PRIVATE);
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * 检查是否应该通知
     *
     * @param mContext
     * @return
     */
    public static boolean checkShouldNotify(Context mContext) {
        // True only when the top activity is ChatDetailsActivity, ChatGroupActivity or
        // HomePageActivity; the top task may be read up to three times.
        return ChatDetailsActivity.class.getName().equals(Utils.getCurrentActivityName(mContext)) ||
                ChatGroupActivity.class.getName().equals(Utils.getCurrentActivityName(mContext)) ||
                HomePageActivity.class.getName().equals(Utils.getCurrentActivityName(mContext));
    }


    public static int getVersion(Context context) {
        return AppUtils.getVersonCode(context);

    }


    public static String[] getAuthParams(Context context) {
        String[] lStrings = new String[3];
        // Array order is fixed as token, token secret, then company id as text; SocketService
        // passes them in this order to getAuthInfo.
        lStrings[0] = PreferencesUtils.getToken(context);
        lStrings[1] = PreferencesUtils.getTokenSecret(context);
        lStrings[2] = PreferencesUtils.getCompanyID(context) + "";
        return lStrings;
    }

    public static JSONObject getAuthInfo(String version, String access_token, String token_secret, String company_id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("consumer_key", "YOUR_CONSUMER_KEY");
            obj.put("consumer_secret", "YOUR_CONSUMER_SECRET");
            obj.put("version", version);
            obj.put("access_token", access_token);
            obj.put("token_secret", token_secret);
            obj.put("company_id", company_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return obj;
    }


    /**
     * 判断服务是否开启,
     *
     * @param context
     * @param ServiceName
     * @return
     */
    public static boolean isServiceRunning(Context context,
                                           String ServiceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            // Matches the running service's class name exactly, so ServiceName must be the fully
            // qualified class name, not an intent action.
            if (runningService.get(i).service.getClassName().equals(
                    ServiceName)) {
                return true;
            }
        }
        return false;
    }


}
