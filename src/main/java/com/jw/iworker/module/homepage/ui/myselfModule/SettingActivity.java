/*
 * Drives the settings screen: initView looks up each row and hides or shows some of them from
 * application flags and screen size, initEvent sends every row click to onClick, and initData
 * fills the picture-quality and home-layout labels from stored preferences. onClick either opens
 * another screen or acts in place: it can clear data, pick a home layout in a bottom sheet, or
 * check for updates. checkUpdateVersion writes the "new_version_tips" preference, and onResume
 * reads it to show the new-version marker. onActivityResult copies the picture-quality choice
 * returned by PictureSetActivity into its label.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.PermissionConfig;
import com.jw.iworker.db.FilesCleanUtils;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.Version;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.more.ui.AboutNewActivity;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.module.more.ui.CheckPhoneStateActivity;
import com.jw.iworker.module.more.ui.LockScreenSettingActivity;
import com.jw.iworker.module.more.ui.MorePushSoundSetActivity;
import com.jw.iworker.module.more.ui.PictureSetActivity;
import com.jw.iworker.module.more.ui.SignatureSetActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.PushServiceUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout checkUpdateLayout;
    private RelativeLayout lockScreenLayout;
    private RelativeLayout pictureQuelityLayout;
    private RelativeLayout evaluateLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout signatureSettingLayout;
    private RelativeLayout alertMessageSettingLayout;
    private RelativeLayout modifyPassword;
    private RelativeLayout cleanDataLayout;
    private RelativeLayout checkStateLayout;
    private RelativeLayout homePageSettingLayout;
    private RelativeLayout accountUnregisterLayout;
    private TextView tvQuality;
    private TextView tvHomeSetting;
    private TextView mSignatureSettingRight;
    private ImageView newVersionToRemind;
    private TextView versionTv;
    /**
     * Request code for PictureSetActivity; onActivityResult only updates the quality label when
     * the returned request code equals this value.
     */
    private static final int RQ_CODE_IMAGE_QUALITY = 0x0065;

    @Override
    protected int getActivityTag() {
        return R.integer.SettingActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // These lookups assign the fields that initEvent and initData use later; a missing id
        // would leave a field null and make the later setOnClickListener or setText call throw.
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.checkUpdateLay);
        lockScreenLayout = (RelativeLayout) findViewById(R.id.iworker_lock_screen_layout);
        pictureQuelityLayout = (RelativeLayout) findViewById(R.id.pictureLay);
        evaluateLayout = (RelativeLayout) findViewById(R.id.evaluate_layout);
        cleanDataLayout = (RelativeLayout) findViewById(R.id.clean_data_layout);
        aboutLayout = (RelativeLayout) findViewById(R.id.aboutLay);
        signatureSettingLayout = (RelativeLayout)findViewById(R.id.signature_setting_layout);
        mSignatureSettingRight = (TextView)findViewById(R.id.signature_setting_text_right);
        // The signature row is made visible in code whatever visibility the layout file gives it.
        signatureSettingLayout.setVisibility(View.VISIBLE);
        alertMessageSettingLayout = (RelativeLayout)findViewById(R.id.push_set_layout);
        modifyPassword = (RelativeLayout)findViewById(R.id.iworker_password_layout);
        accountUnregisterLayout = (RelativeLayout) findViewById(R.id.account_unregister_layout);
        checkStateLayout = (RelativeLayout)findViewById(R.id.check_state_layout);
        tvQuality = (TextView)findViewById(R.id.QualityText);
        newVersionToRemind = (ImageView)findViewById(R.id.new_version_to_remind);
        versionTv = (TextView)findViewById(R.id.app_version_view);
        // Only when mNewUrlFlag is 1: the about row follows isPrivateShowAbout, the rating row is
        // hidden, and the version label is filled unless isShengHuaPrivate is true. Any other flag
        // value leaves all three as the layout defines them.
        if(IworkerApplication.mNewUrlFlag == 1){
            if(IworkerApplication.isPrivateShowAbout == 1){
                aboutLayout.setVisibility(View.VISIBLE);
            }else{
                aboutLayout.setVisibility(View.GONE);
            }
            evaluateLayout.setVisibility(View.GONE);
            if (!PermissionConfig.isShengHuaPrivate()) {
                versionTv.setVisibility(View.VISIBLE);
                versionTv.setText(getString(R.string.app_name) + "Android版" + AppUtils.getVersionName(getApplicationContext()));
            }
        }
        homePageSettingLayout = (RelativeLayout)findViewById(R.id.homeSettingRl);
        // The size bits are masked out of screenLayout and compared as numbers; for example a
        // LARGE (3) or XLARGE (4) screen shows the home-layout row, while NORMAL (2) or SMALL (1)
        // hides it.
        int screenLayout = getResources().getConfiguration().screenLayout;
        boolean largeScreen = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        homePageSettingLayout.setVisibility(largeScreen == true ? View.VISIBLE : View.GONE);
        tvHomeSetting = (TextView)findViewById(R.id.homeSettingValue);
    }

    @Override
    protected void initEvent() {
        checkUpdateLayout.setOnClickListener(this);
        lockScreenLayout.setOnClickListener(this);
        pictureQuelityLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        signatureSettingLayout.setOnClickListener(this);
        alertMessageSettingLayout.setOnClickListener(this);
        modifyPassword.setOnClickListener(this);
        cleanDataLayout.setOnClickListener(this);
        checkStateLayout.setOnClickListener(this);
        homePageSettingLayout.setOnClickListener(this);
        accountUnregisterLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setLeftDefault();
        setText(R.string.is_setting);
        // Both preferences are cast to String, so they must have been stored as strings; the
        // home-layout value is written by the bottom-sheet listener in onClick under the same key.
        tvQuality.setText((String)PreferencesUtils.getPreferenceValue("picture_type","自动"));
        tvHomeSetting.setText((String)PreferencesUtils.getPreferenceValue("key_home_setting","自动"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is written by checkUpdateVersion. This code only sets the marker to visible; a
        // false value leaves it as it already was.
        boolean newVersionTips = (boolean) PreferencesUtils.getPreferenceValue("new_version_tips", false);
        if(newVersionTips){
            newVersionToRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.checkUpdateLay:{
                checkUpdateVersion();
            }
            break;
            case R.id.iworker_lock_screen_layout:
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_lock_screen_password));
                startActivity(new Intent(this, LockScreenSettingActivity.class));
                break;
            case R.id.pictureLay:{
                Intent intent = new Intent(this, PictureSetActivity.class);
                // The chosen quality returns through onActivityResult, matched by
                // RQ_CODE_IMAGE_QUALITY.
                startActivityForResult(intent, RQ_CODE_IMAGE_QUALITY);
            }
            break;
            case R.id.evaluate_layout:{
                Intent intent = new Intent();
                // The market URI is built from this app's own package name, so the store page
                // opened is for this app.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Without an app that handles the market scheme, startActivity throws
                // ActivityNotFoundException and a long toast is shown instead.
                try {
                    startActivity(gotoMarket);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showLong(R.string.is_doesnt_lanuch_market);
                }
            }
            break;
            case R.id.aboutLay:{
                startActivity(new Intent(this, AboutNewActivity.class));
            }
            break;
            case R.id.signature_setting_layout:
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_approve_mode));
                // Request code 10002 has no branch in onActivityResult, so the result from
                // SignatureSetActivity only reaches super.
                startActivityForResult(new Intent(SettingActivity.this, SignatureSetActivity.class), 10002);
            break;
            case R.id.push_set_layout:
                Intent intent = new Intent(this,MorePushSoundSetActivity.class);
                startActivity(intent);
                break;
            case R.id.iworker_password_layout:
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_modify_password));
                Intent intent1 = new Intent(this,ChangePasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.clean_data_layout:{
                // Local data is cleared with false and the push service is stopped.
                // HomePageActivity is then started without a transition animation, and this screen
                // finishes so Back does not return to it.
                FilesCleanUtils.clearData(false);
                PushServiceUtil.stopPushService(activity);
                Intent intent2 = new Intent(activity, HomePageActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent2);
                finish();
            }
            break;
            case R.id.check_state_layout:
                Intent intent2 = new Intent(this, CheckPhoneStateActivity.class);
                startActivity(intent2);
                break;
            case R.id.homeSettingRl:{
                // The bottom sheet is built once and stored in the dialog field, then reused by
                // later clicks. Each of the three options shares one listener: the tapped option's
                // text becomes the label and is saved under "key_home_setting", which initData
                // reads on the next start, and then the sheet closes.
                if(dialog == null){
                    dialog = new BottomSheetDialog(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.item_layout_home_setting, null);
                    TextView tv = (TextView)view.findViewById(R.id.auto_setting);
                    TextView small = (TextView)view.findViewById(R.id.phone_home);
                    TextView large = (TextView)view.findViewById(R.id.pad_home);
                    View.OnClickListener listener = v1 -> {
                        tvHomeSetting.setText(((TextView)v1).getText());
                        PreferencesUtils.putPreferenceValue("key_home_setting",((TextView)v1).getText().toString());
                        dialog.dismiss();
                    };
                    tv.setOnClickListener(listener);
                    small.setOnClickListener(listener);
                    large.setOnClickListener(listener);
                    dialog.setContentView(view);
                }
                dialog.show();
            }
            break;
            case R.id.account_unregister_layout: {
                Intent intent3 = new Intent(this, AccountUnregisterActivity.class);
                startActivity(intent3);
            }
            break;

        }
    }
    private BottomSheetDialog dialog;

    private void checkUpdateVersion(){
        // The progress dialog is dismissed first in both the success and the error callback, so it
        // never stays up after the request ends.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this,getString(R.string.is_check_for_update));
        NetworkLayerApi.checkAppUpdate(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // A null response closes the dialog and nothing else happens: no toast is shown
                // and no preference is written.
                if(null != response){
                    Version version = Version.parse(response);
                    String currentVersion = AppUtils.getVersionName(SettingActivity.this);
                    // Versions are compared part by part as numbers, and only a strictly
                    // greater server version counts as new. A null server version is treated as up
                    // to date.
                    int newer = 0;
                    try {
                        // If compareVersion throws, newer stays 0 and the app is reported as up to
                        // date.
                        newer = version.getVersion() == null ? 0 : HybridAppManager.compareVersion(version.getVersion(), currentVersion);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(newer > 0){
                        // An update stores the flag and the raw response JSON, shows the update
                        // dialog, and then records the time. The flag is what onResume checks for
                        // the marker.
                        PreferencesUtils.putPreferenceValue("new_version_tips",true);
                        PreferencesUtils.putPreferenceValue("new_version_json",response.toJSONString());
                        PromptManager.showUpdateDialog(SettingActivity.this, version);
                        PreferencesUtils.putPreferenceValue("new_version_tips_time_stamp",System.currentTimeMillis());
                    }else{
                        // No update clears the flag so the marker is not shown on a later resume
                        // of a new instance, then confirms with a toast.
                        PreferencesUtils.putPreferenceValue("new_version_tips",false);
                        ToastUtils.showShort(getString(R.string.is_version_latest));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort("检查更新失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled picker, skips the label update and is only
        // passed to super.
        if (data == null){
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == RQ_CODE_IMAGE_QUALITY && resultCode == Activity.RESULT_OK) {
            // The new quality label is the string extra returned under "extra.param.type.key"; it
            // is shown as is, without being saved here.
            String s = data.getStringExtra("extra.param.type.key");
            tvQuality.setText(s);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
