/*
 * Registers and unregisters the device with a vendor push service chosen from Build.MANUFACTURER.
 * A manufacturer equal to "huawei" in any letter case uses Huawei HMS; every other one uses Xiaomi
 * MiPush. startPushService does nothing while the static isBindServer flag is set. On Huawei it
 * fetches a token on a background thread, stores it under KEY_IWORKER_CHANNEL_ID and reports it
 * through sendDeviceChannelInfo. stopPushService clears the flag, then deletes the token or
 * unregisters.
 */
package com.jw.iworker.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.jw.iworker.IworkerApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 启动推送的服务
 */
public class PushServiceUtil {
    private static final String TAG = "PushServiceUtil";
    /**
     * 华为推送
     */
    public static final String PUSH_TYPE_HUAWEI = "huawei";
    /**
     * 小米推送
     */
    public static final String PUSH_TYPE_XIAOMI = "xiaomi";

    /**
     * Process-wide flag that gates startPushService. Within this class, setIsBindServer and
     * stopPushService are its only writers.
     */
    private static boolean isBindServer;

    public static boolean isBindServer() {
        return isBindServer;
    }

    public static void setIsBindServer(boolean isBindServer) {
        PushServiceUtil.isBindServer = isBindServer;
    }

    public static void startPushService(final Context context) {
        if (!isBindServer()) {
            if (getPhoneManufacturer().toLowerCase().equals(PUSH_TYPE_HUAWEI)) {
                getToken(context);
            } else {
                // Xiaomi registration runs only when shouldInit finds that this is the app's main
                // process.
                if (shouldInit(context)) {
                    //注册小米推送，元数据值带有"M"前缀时去掉该前缀
                    String XIAOMI_APP_ID = AppUtils.getMetaDataValue("XIAOMI_API_ID");
                    String XIAOMI_APP_KEY = AppUtils.getMetaDataValue("XIAOMI_API_KEY");
                    if (XIAOMI_APP_ID.startsWith("M")) {
                        XIAOMI_APP_ID = XIAOMI_APP_ID.substring(1);
                    }
                    if (XIAOMI_APP_KEY.startsWith("M")) {
                        XIAOMI_APP_KEY = XIAOMI_APP_KEY.substring(1);
                    }
                    MiPushClient.registerPush(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
                }
            }
        }
    }

    private static void getToken(final Context context) {
        final String hw_appid = AppUtils.getMetaDataValue("HW_APPID");
        // HMS getToken blocks until it has an answer, so it runs on a new thread; startPushService
        // returns at once and the token is handled later.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken(hw_appid, "HCM");
                    // An empty token is neither stored nor sent. The flag is checked again here
                    // because it may have changed while the token was being fetched.
                    if (!TextUtils.isEmpty(token)) {
                        PreferencesUtils.putPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.KEY_IWORKER_CHANNEL_ID, token);
                        if(!isBindServer()){
                            sendDeviceChannelInfo(IworkerApplication.getContext(), "set");
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including HMS ApiException, is only logged; nothing is stored
                    // and nothing is sent.
                    Log.e(TAG, "getToken failed.", e);
                }
            }
        }.start();
    }

    public static void stopPushService(final Context context) {
        setIsBindServer(false);
        if (getPhoneManufacturer().toLowerCase().equals(PUSH_TYPE_HUAWEI)) {
            //华为删除token
            new Thread() {

                @Override
                public void run() {
                    try {
                        // Deletes the token that getToken saved, then blanks the stored value. If
                        // deleteToken throws, the blanking is skipped and the stored token stays.
                        String token = (String) PreferencesUtils.getPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.KEY_IWORKER_CHANNEL_ID, "");
                        HmsInstanceId.getInstance(context).deleteToken(AppUtils.getMetaDataValue("HW_APPID"), token);
                        PreferencesUtils.putPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.KEY_IWORKER_CHANNEL_ID, "");
                    } catch (ApiException e) {
                        Log.e("PushServiceUtil", "deleteToken failed." + e);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            //小米取消绑定
            MiPushClient.unregisterPush(context);
        }
    }

    /**
     * 发送渠道信息
     *
     * @param context
     * @param tag
     */
    public static void sendDeviceChannelInfo(Context context, String tag) {
        // Huawei devices send the channel id that getToken saved, while other devices ask MiPush
        // for its current registration id. A blank id sends nothing, and the caller's tag is
        // passed through unchanged.
        if (getPhoneManufacturer().toLowerCase().equals(PUSH_TYPE_HUAWEI)) {
            String chanel_id = (String) PreferencesUtils.getPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.KEY_IWORKER_CHANNEL_ID, "");
            if (StringUtils.isNotBlank(chanel_id)) {
                Utils.sendHuaweiPushTokenInfo(chanel_id, tag);
            }
        } else {
            String channelId = MiPushClient.getRegId(context);
            if (StringUtils.isNotBlank(channelId)) {
                Utils.sendMiPushRegInfo(channelId, tag);
            }
        }
    }

    /**
     * 获取手机的制造商
     */
    private static String getPhoneManufacturer() {
        // Returns "" for a blank manufacturer or on any exception. Since "" never equals "huawei",
        // such devices take the Xiaomi path everywhere in this class.
        try {
            String manufacturer = Build.MANUFACTURER;
            if (StringUtils.isNotBlank(manufacturer)) {
                return manufacturer;
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * True when a running process has this process's pid and a name equal to the package name. For
     * example, a process named package + ":push" gives false. Any exception, such as a null
     * process list, gives true, so registration still runs.
     */
    private static boolean shouldInit(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }
}
