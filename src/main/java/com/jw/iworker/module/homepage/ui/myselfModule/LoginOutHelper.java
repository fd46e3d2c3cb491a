/*
 * Logs the user out in several ways and funnels each logout into clear, which tears down
 * notifications, services, pending requests, files, the database and preferences. The active
 * logout, the exit path and the cashier exit first send the push channel info with "clear". The
 * passive and optional logouts show a dialog and call clear only when the user confirms. clear
 * keeps the home setting across the preference wipe and, unless the app is exiting, also the
 * account and DEFAULT_IP, then returns the user to LoginActivity through jumpToOauth.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.base.MySingletonQueue;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.login.ui.LoginActivity;
import com.jw.iworker.service.FileWatchService;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.PushServiceUtil;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

/**
 *
 * @ClassName: LoginOutHelper
 * @Description:统一的登录登出的处理
 */

public class LoginOutHelper {

    /**
     * @param activity 主动退出登录
     */
    public static void loginoutActive(final FragmentActivity activity) {
        // The push channel info is sent with the "clear" argument before local data is wiped;
        // clear then runs without exiting, so it ends on the login screen.
        PushServiceUtil.sendDeviceChannelInfo(activity, "clear");
        clear(activity, false);
    }

    public static void cleanAndExitApp(final Activity activity) {
        PushServiceUtil.sendDeviceChannelInfo(activity, "clear");
        clear(activity, true);

    }

    /**
     * @param activity
     * @param content  被动退出登录
     */
    public static void loginoutPassive(final Activity activity, String content) {
        // Both the preference and the SocketConfig flag mark that another login displaced this
        // one; they are set before the dialog shows and reset to false only when the user
        // confirms.
        PreferencesUtils.putPreferenceValue("key.iworker.login.other", true);
        SocketConfig.putOtherUserIsLogin(activity, true);
        PromptManager.logoutWithTip(activity, content, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                PreferencesUtils.putPreferenceValue("key.iworker.login.other", false);
                SocketConfig.putOtherUserIsLogin(activity, false);
                clear(activity, false);
                dialog.dismiss();
            }
        });

    }

    /**
     * @param activity
     * @param content  提示内容,确认后退出登录
     */
    public static void loginoutOption(final Activity activity, String content) {
        // The negative button does nothing, so the session stays as it was; only confirming resets
        // the displaced-login flags and clears.
        PromptManager.showMessageWithBtnDialog(activity, "提示", content, new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                PreferencesUtils.putPreferenceValue("key.iworker.login.other", false);
                SocketConfig.putOtherUserIsLogin(activity, false);
                clear(activity, false);
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    /**
     * An exception in the try block skips the remaining teardown steps but is only printed; the
     * finally block still wipes preferences, so the user is logged out locally even after a
     * partial failure.
     */
    public static void clear(Activity activity, boolean isExitApp) {
        try {
            //清除统计的账号登陆信息
            AppAnalyticsUtil.accountLoginOutAnalytics(activity);

            NotificationManager nm = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
            nm.cancelAll();
            if (IworkerApplication.getInstance().mServiceManager != null) {
                IworkerApplication.getInstance().mServiceManager.stopService();
            }
            //取消volley的所有请求
            MySingletonQueue.getRequestQueue(activity).cancelAll();

            //恢复默认的请求地址并清除文件
            IworkerApplication.mGetDataUrl = Configuration.getInstance(activity)
                    .getString("iworker.ip");
            FileUtils.deleteIworkerFile();

            //关闭只读的Realm
            DbHandler.closeReadRealm();
            //清除UI缓存数据
            ErpCacheDataFromUI.clearUICacheData();
            // The read-only Realm is closed and the UI cache cleared before the database contents
            // are deleted.
            DbHandler.delete();

            //停止推送服务
            PushServiceUtil.stopPushService(activity);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileWatchService.stop(activity.getApplicationContext());
            //清空Preference文件
            String account = (String) PreferencesUtils.getPreferenceValue(
                    "iworker.user.account", "");
            // The account, home setting and DEFAULT_IP are read before PreferencesUtils.clear()
            // because the wipe would erase them; the home setting defaults to "自动" when unset.
            String checkIp = (String) PreferencesUtils.getPreferenceValue(
                    "key_home_setting", "自动");
            String ip = (String) PreferencesUtils.getPreferenceValue(
                    "DEFAULT_IP", "");
            PreferencesUtils.clear();
            //保存主页设置
            PreferencesUtils.putPreferenceValue("key_home_setting", checkIp);
            // When exiting the app only the home setting survives: the account and DEFAULT_IP are
            // dropped, and the activity stack, error message and login screen steps are skipped.
            if (isExitApp) return;
            //保存account信息
            PreferencesUtils.putPreferenceValue("iworker.user.account", account);
            PreferencesUtils.putPreferenceValue("DEFAULT_IP", ip);

            //清空Activity栈
            ActivityStack.getActivityStack().clear();

            //退出登录之后清除Response错误消息
            ResponseCodeHandler.message = ResponseCodeHandler.DEFAULT_ERROR_MESSAGE;

            //跳转到登录
            if (!isExitApp)
                jumpToOauth(activity);
        }


    }

    /**
     * The first-enter flag is written here, after the preference wipe, so it is not lost;
     * LoginActivity is then opened and the calling activity finished.
     */
    private static void jumpToOauth(Activity activity) {
        //退出登录 改变标示
        PreferencesUtils.putPreferenceValue("key_is_fist_enter", false);

        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 收银机退出登录
     *
     * @param activity
     */
    public static void cashierExit(Activity activity) {
        // cleanAndExitApp returns before jumpToOauth, so the first-enter flag is written here
        // instead, after preferences were cleared.
        cleanAndExitApp(activity);
        //退出登录 改变标示
        PreferencesUtils.putPreferenceValue("key_is_fist_enter", false);
    }

}
