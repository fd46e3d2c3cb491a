/*
 * On the upgrade-tips action, saves the current time as the time of the last version prompt and
 * shows the update dialog for the Version in the "version" extra.
 */
package com.jw.iworker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jw.iworker.io.parse.Version;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

/**
 * 接收版本升级广播
 */
public class VersionUpgradeReceiver extends BroadcastReceiver {

    //升级提示
    public static final String VERSION_UPGRADE_TIPS="version_upgrade_tips";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action= intent.getAction();
        // The Version is read before the action is checked and is passed unchanged to the dialog.
        Version version= (Version) intent.getSerializableExtra("version");

        if(action.equals(VERSION_UPGRADE_TIPS)){

          //把最新版本提示的时间缓存
            PreferencesUtils.putPreferenceValue("new_version_tips_time_stamp",System.currentTimeMillis());

            // The timestamp is saved before the dialog is shown, so it is recorded even if the
            // dialog is later dismissed.
            PromptManager.showUpdateDialog(context,version);
        }
    }

}
