/*
 * Shows a read-only status list of the device and account: phone model, GPS, Wi‑Fi and 4G
 * switches, module availability, cache size, push id, paid and external status, and the last known
 * address. initView opens a progress dialog and binds the rows. initEvent sets the title and the
 * copy and location-detail listeners. initData fills every row and ends by starting a one-shot
 * AMap location probe, whose callback dismisses the dialog and labels gpsPermiRl with the outcome.
 * The phone and GPS rows also hide tap counters that trigger debug actions on the tenth tap.
 */
package com.jw.iworker.module.more.ui;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.event.DebugEvent;
import com.jw.iworker.io.parse.Version;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.util.CreateItemUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.math.BigDecimal;

/**
 * 功能：检测手机状态信息(启用的权限)
 */
public class CheckPhoneStateActivity extends BaseActivity {
    /**
     * Rows of the status list. Each row shows its value through setRightTextViewText; all are set
     * in initData except gpsPermiRl, which the location callback sets.
     */
    private ContentRelativeLayout phoneRl, gpsRl, wifiRl, fourGRl, taskRl, messageRl, privateRl, taskFlowRl, flowRl,
        mutiCallRl,
        attendRl, workPlanRl, cacheRl, payRl, externalRl, gpsPermiRl;
    private TextView locationText, locaionTextTitle;
    private TextView pushInfoText;
    /**
     * Progress dialog held from initView until the first location callback; onDestroy dismisses it
     * if the screen closes before any callback arrives.
     */
    private MaterialDialog materialDialog;
    /**
     * Tap counters for the phone row and the GPS row. Each hidden action fires on the tenth tap
     * and then sets its counter to -9999, so it cannot fire again for another 10009 taps.
     */
    private int debug_open = 0;
    private int debug_update = 0;

    @Override
    protected int getActivityTag() {
        return R.integer.CheckPhoneStateActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.check_phone_state_layout;
    }

    @Override
    protected void initView() {
        // The dialog opens before any view is bound and stays up until the callback from
        // judgeLocationPermisson, which initData starts last, dismisses it.
        materialDialog = PromptManager.showIndeterminateProgressDialog(activity, activity.getResources().getString(R
                .string.phone_state_check_location_permission));
        gpsRl = (ContentRelativeLayout) findViewById(R.id.gps_rl);
        wifiRl = (ContentRelativeLayout) findViewById(R.id.wifi_rl);
        fourGRl = (ContentRelativeLayout) findViewById(R.id.fourg_rl);
        taskRl = (ContentRelativeLayout) findViewById(R.id.task_rl);
        messageRl = (ContentRelativeLayout) findViewById(R.id.message_rl);
        privateRl = (ContentRelativeLayout) findViewById(R.id.private_rl);
        taskFlowRl = (ContentRelativeLayout) findViewById(R.id.task_flow_rl);
        flowRl = (ContentRelativeLayout) findViewById(R.id.flow_rl);
        mutiCallRl = (ContentRelativeLayout) findViewById(R.id.muti_call_rl);
        attendRl = (ContentRelativeLayout) findViewById(R.id.attend_rl);
        workPlanRl = (ContentRelativeLayout) findViewById(R.id.work_plan_rl);
        cacheRl = (ContentRelativeLayout) findViewById(R.id.cachce_rl);
        payRl = (ContentRelativeLayout) findViewById(R.id.pay_rl);
        externalRl = (ContentRelativeLayout) findViewById(R.id.external_rl);
        gpsPermiRl = (ContentRelativeLayout) findViewById(R.id.gps_permission);
        phoneRl = (ContentRelativeLayout) findViewById(R.id.phone_rl);
        locationText = (TextView) findViewById(R.id.locaion_text);
        locaionTextTitle = (TextView) findViewById(R.id.locaion_text_title);
        pushInfoText = (TextView) findViewById(R.id.pushInfoText);


    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.phone_state));
        setLeftDefault();
        // A long press offers a one-item list whose entry copies the shown push text to the
        // clipboard; returning false leaves the long press unconsumed.
        pushInfoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] strings = {"复制"};
                PromptManager.showListNoTitle(CheckPhoneStateActivity.this, strings, new PromptManager
                        .OnListItemSelectedInvoke() {
                    @Override
                    public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                        Utils.copyContent(getApplicationContext(), pushInfoText.getText().toString());
                    }
                });
                return false;
            }
        });
        locaionTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMessageActivity.jumpShowMessageActivity(CheckPhoneStateActivity.activity, "定位信息", "location");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        phoneRl.setRightTextViewText(getPhoneModel());
        // On the tenth tap this posts a sticky DebugEvent(true) through EventBusUtils and stores
        // openDebug=true in preferences alongside the toast.
        phoneRl.setOnClickListener(view -> {
            debug_open++;
            if (debug_open >= 10) {
                DebugEvent debugEvent = new DebugEvent(true);
                EventBusUtils.postSticky(debugEvent);
                ToastUtils.showLong("开启DebugUrl调试");
                PreferencesUtils.putPreferenceValue("openDebug", true);
                debug_open = -9999;
            }
        });
        String trueStr = getString(R.string.phone_state_on);
        String falseStr = getString(R.string.phone_state_off);
        // locationNeedOpenOrNot compares against the literal texts "GPS", "WIFI" and "4G". These
        // rows can read on only when the resource string equals that text exactly; any other text
        // yields off.
        gpsRl.setRightTextViewText(locationNeedOpenOrNot(getString(R.string.phone_state_gps)) ? trueStr : falseStr);
        // On the tenth tap this builds a Version with only its download link set and hands it to
        // PromptManager.showUpdateDialog.
        gpsRl.setOnClickListener(view -> {
            debug_update++;
            if (debug_update >= 10) {
                debug_update = -9999;
                Version version = new Version();
                version.setLink("http://client.example/1/android/app-debug.apk");
                PromptManager.showUpdateDialog(this,version);
            }
        });
        wifiRl.setRightTextViewText(locationNeedOpenOrNot(getString(R.string.phone_state_wifi)) ? trueStr : falseStr);
        fourGRl.setRightTextViewText(locationNeedOpenOrNot(getString(R.string.phone_state_4G)) ? trueStr : falseStr);
        // Each module row reads on when CreateItemUtils.itemMenuHasModel reports that module index
        // as present.
        taskRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.TASK_INDEX) ? trueStr : falseStr);
        messageRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.MESSAGE_INDEX) ? trueStr : falseStr);
        privateRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.PRIVATE_INDEX) ? trueStr : falseStr);
        taskFlowRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.TASK_FLOW_INDEX) ? trueStr : falseStr);
        flowRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.FLOW_INDEX) ? trueStr : falseStr);
        attendRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.ATTEND_INDEX) ? trueStr : falseStr);
        workPlanRl.setRightTextViewText(moduleOpenOrNot(CreateItemUtils.WORK_PLAN_INDEX) ? trueStr : falseStr);
        // Adds the byte totals of the internal and external cache directories and formats the sum.
        // For example, 1536 + 0 bytes gives "1.50KB".
        try {
            double size = 0.0;
            size = getFolderSize(IworkerApplication.getContext().getCacheDir()) + getFolderSize(IworkerApplication
                    .getContext().getExternalCacheDir());

            cacheRl.setRightTextViewText(getFormatSize(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
        pushInfoText.setText(getPushAboutInfo());
        String yes = getString(R.string.phone_state_yes);
        String no = getString(R.string.phone_state_no);
        // The user id comes from preferences with a default of 0L. The paid row is inverted (a
        // free user shows no), while the external row shows yes for an external user.
        boolean payResult = PermissionUtils.isFreeUser((Long) PreferencesUtils.getPreferenceValue("iworker.userid",
                0L));
        payRl.setRightTextViewText(payResult ? no : yes);
        boolean externalResult = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue(
                "iworker.userid", 0L));

        externalRl.setRightTextViewText(externalResult ? yes : no);
        // Shows the address GdLocationUtils kept from an earlier fix, or the without text when
        // there is none. The live probe below updates only gpsPermiRl, not this text.
        if (GdLocationUtils.getLastLocation() == null) {
            locationText.setText(getString(R.string.phone_state_without));
        } else {
            locationText.setText(GdLocationUtils.getLastLocation().getAddress());
        }
        // An exception while setting up the client is printed and swallowed. The callback then
        // never runs, so the progress dialog stays until onDestroy.
        try {
            judgeLocationPermisson();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取推送key
     */
    private String getPushAboutInfo() {
        // Manufacturer "huawei", matched after lowercasing so any case works, shows the channel id
        // saved in preferences. Every other device shows the Xiaomi push registration id. The
        // result is also logged under the PUSHID tag.
        String strAppUrl = "";
        if (getPhoneManufacturer().toLowerCase().equals("huawei")) {
            strAppUrl = getString(R.string.phone_state_push_huawei) + PreferencesUtils.getPreferenceValue(
                    "key.iworker.channel.id", "");
        } else {
            strAppUrl = getString(R.string.phone_state_push_xiaomi) + MiPushClient.getRegId(this);
        }
        Log.d("PUSHID", strAppUrl);
        return strAppUrl;
    }

    private void judgeLocationPermisson() throws Exception {
        final GdLocationUtils gdLocationUtils = new GdLocationUtils(CheckPhoneStateActivity.this);
        // Configures the probe: 30 s HTTP timeout, high-accuracy mode with address, 5 s interval,
        // no cached fix, active Wi‑Fi scan, mock locations accepted.
        gdLocationUtils.mLocationOption = new AMapLocationClientOption();
        gdLocationUtils.mLocationOption.setHttpTimeOut(30000);
        gdLocationUtils.mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                .Hight_Accuracy);// 设置定位模式为高精度模式
        gdLocationUtils.mLocationOption.setNeedAddress(true);// 控制返回定位数据是否包含地址信息
        gdLocationUtils.mLocationOption.setInterval(1000 * 5);// 设置定位间隔
        gdLocationUtils.mLocationOption.setLocationCacheEnable(false);// 设置是否使用缓存定位
        gdLocationUtils.mLocationOption.setWifiActiveScan(true);
        gdLocationUtils.mLocationOption.setMockEnable(true);
        gdLocationUtils.mLocationClient = new AMapLocationClient(activity);
        gdLocationUtils.mLocationClient.setLocationOption(gdLocationUtils.mLocationOption);
        gdLocationUtils.mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // The first callback is taken as the answer. It dismisses the dialog and labels
                // the row by error code: 0 gives with, 4 gives without_net, and any other code or
                // a null location gives without. It then stops the client, so despite the 5 s
                // interval only one reading is used.
                PromptManager.dismissDialog(materialDialog);
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        gpsPermiRl.setRightTextViewText(getString(R.string.phone_state_with));
                    } else if (amapLocation.getErrorCode() == 4) {
                        gpsPermiRl.setRightTextViewText(getString(R.string.phone_state_without_net));
                    } else {
                        gpsPermiRl.setRightTextViewText(getString(R.string.phone_state_without));
                    }
                    gdLocationUtils.stopLocation();
                } else {
                    gpsPermiRl.setRightTextViewText(getString(R.string.phone_state_without));
                    gdLocationUtils.stopLocation();
                }
                if (activity == null)

                {
                    gdLocationUtils.stopLocation();
                }
            }
        });
        gdLocationUtils.mLocationClient.startLocation();
    }

    /**
     * Build.MODEL and Build.MANUFACTURER are null-guarded to "", so getPushAboutInfo can lowercase
     * the manufacturer without a check.
     */
    private String getPhoneModel() {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    private String getPhoneManufacturer() {
        return Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
    }

    /**
     * GPS、WIFI、4G是否开启
     */
    private boolean locationNeedOpenOrNot(String type) {
        // Each case returns true only when its check passes; a failed check breaks to the final
        // false. 4G needs an active mobile network of type LTE, so mobile data on an older network
        // type, or Wi‑Fi as the active network, reads as off.
        switch (type) {
            case "GPS":
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return true;
                }
                break;
            case "WIFI":
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null && wifiManager.isWifiEnabled()) {
                    return true;
                }
                break;
            case "4G":
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    int networkType = telephonyManager.getNetworkType();
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * 模块是否启用
     *
     * @param locationType CreateItemUtils 中的模块索引
     */
    private boolean moduleOpenOrNot(long locationType) {
        return CreateItemUtils.itemMenuHasModel(locationType);
    }

    /**
     * Sums file lengths recursively through subdirectories. A null path or a null listFiles result
     * throws inside the try; the catch prints it and returns the total summed so far, so a missing
     * external cache dir contributes 0.
     */
    private long getFolderSize(final File path) throws Exception {
        long length = 0;
        try {
            File[] fileList = path.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    length = length + getFolderSize(fileList[i]);
                } else {
                    length = length + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    private String getFormatSize(double size) {

        // Divides by 1024 per step and returns at the first unit whose value stays below 1024.
        // Sizes under 1024 print the raw double, e.g. 512 gives "512.0Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal half-up to two places. For
            // example, 1.005 KB becomes "1.01KB", where building from the binary double would give
            // 1.00.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Anything of 1024 GB or more lands here as two-decimal TB; there is no larger unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }
}
