/*
 * Common base for the app's screens: onCreate sets the layout from getLayoutResId, registers a
 * receiver, calls the subclass hooks initView, initEvent and initData in that order, then pushes
 * the activity onto the shared ActivityManager stack, handles device-token or message-service work
 * and caches the screen size. Title-bar helpers look up fixed view ids such as title_tv, left_iv
 * and right_text_tv, so a subclass layout must contain those views before calling them. The
 * receiver reacts to screen on/off and token-expiry broadcasts, and onStop records when the app
 * left the foreground for startLockScreenActivity's one-minute check.
 */
package com.jw.iworker.module;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.fragment.app.FragmentActivity;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityManager;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.globeNetwork.PollingManager;
import com.jw.iworker.module.globeNetwork.PollingTask;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.module.more.ui.LockScreenEnterActivity;
import com.jw.iworker.module.push.IworkerMsgService;
import com.jw.iworker.net.MySingletonQueue;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created once per activity in onCreate and unregistered in onDestroy; each live BaseActivity
     * holds its own, so one broadcast reaches all of them.
     */
    private OffLineReceiver receiver;

    /**
     * Static, so only the first activity to run initDisplayMetrics measures the display; later
     * activities reuse those numbers, even after the screen is rotated.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * 如果是获取拍照，记录下最新的路径
     */
    public String takePhotoLastPath;
    /**
     * When set, the next BaseActivity to resume calls LoginOutHelper.loginoutPassive with the
     * is_setting_input_six_error message and clears the flag.
     */
    protected static boolean isSixCountError = false;
    public static int sScreenWidth = 0;
    public static int sScreenHeight = 0;
    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate; Android reports a leaked receiver for an
        // activity destroyed while still registered.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the hooks so initView can find its views; display metrics are
        // read last, so initView of the first activity in the process still sees sScreenWidth and
        // sScreenHeight as 0.
        setContentView(getLayoutResId());
        registerScreenOffAndOffReceiver();
        initView();
        initEvent();
        initData();

        addActivityStack();
        checkBackGroundService();
        initDisplayMetrics();
    }

    private void initDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        sScreenWidth = displayMetrics.widthPixels;
        sScreenHeight = displayMetrics.heightPixels;
    }

    private void registerScreenOffAndOffReceiver() {
        if (receiver == null) {
            receiver = new OffLineReceiver();
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            screenStatusIF.addAction("public.receiver.action.token.expired");
            // Only this app sends the token-expiry action, so other apps may not reach the
            // receiver. The flag exists from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, screenStatusIF, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, screenStatusIF);
            }
        }
    }

    protected abstract void initView();
    protected abstract void initEvent();
    protected abstract int getLayoutResId();
    protected abstract void initData();

    /**
     * Only the PersistableBundle variant is overridden with an empty body; the one-argument
     * onSaveInstanceState keeps its normal behaviour.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * The 12-character LengthFilter is set before the text, so a longer title is cut: a
     * 15-character value shows its first 12.
     */
    public void setText(String value) {
        ((TextView) findViewById(R.id.title_tv)).setFilters(new InputFilter[]{new InputFilter
                .LengthFilter(12)});
        ((TextView) findViewById(R.id.title_tv)).setText(value);
    }

    public void setText(String value, View.OnClickListener
            clickListener) {
        ((TextView) findViewById(R.id.title_tv)).setFilters(new InputFilter[]{new InputFilter
                .LengthFilter(10)});
        ((TextView) findViewById(R.id.title_tv)).setText(value);
        // This variant allows 10 characters and adds a down arrow on the right; the whole title
        // view takes the click listener.
        Drawable drawable = getResources().getDrawable(R.mipmap
                .icon_jw_arrowdown_nor);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the minimum size is
        // set here first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) findViewById(R.id.title_tv)).setCompoundDrawables(null, null, drawable,
                null);
        ((TextView) findViewById(R.id.title_tv)).setCompoundDrawablePadding(
                getResources().getDimensionPixelOffset(R.dimen
                        .user_image_back_big_padding));
        findViewById(R.id.title_tv).setOnClickListener(clickListener);
    }


    public void setText(int res) {
        setText(getResources().getString(res));
    }

    /**
     * Always shows the view; a null text keeps the text already there and a null listener keeps
     * the current one.
     */
    public void setLeftText(String leftText, View.OnClickListener onClickListener) {
        findViewById(R.id.left_text_tv).setVisibility(View.VISIBLE);
        if (leftText != null) {
            ((TextView) findViewById(R.id.left_text_tv)).setText(leftText);
        }
        if (onClickListener != null) {
            findViewById(R.id.left_text_tv).setOnClickListener(onClickListener);
        }
    }

    public void setLeftText(int textRes, View.OnClickListener onClickListener) {
        setLeftText(getResources().getString(textRes), onClickListener);
    }

    public void setLeftDefault() {
        setLeftImageRes(R.drawable.iworker_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setLeftImageRes(int resId, View.OnClickListener onClickListener) {
        findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.left_iv)).setImageResource(resId);

        // The listener goes on the icon's parent, which must be a ViewGroup, so taps anywhere on
        // that parent trigger it.
        if (onClickListener != null) {
            ((ViewGroup) findViewById(R.id.left_iv).getParent()).setOnClickListener(onClickListener);
        }
    }

    public void setRightText(String rightText, View.OnClickListener onClickListener) {
        findViewById(R.id.right_text_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right_text_tv)).setText(rightText);
        if (onClickListener != null) {
            findViewById(R.id.right_text_tv).setOnClickListener(onClickListener);
        }
    }

    public void setRightText(int rightTextRes, View.OnClickListener onClickListener) {
        setRightText(getResources().getString(rightTextRes), onClickListener);
    }

    /**
     * Changes only the text, not visibility, so the view must already have been shown by another
     * setRightText overload.
     */
    public void setRightText(String text) {
        ((TextView) findViewById(R.id.right_text_tv)).setText("");
        ((TextView) findViewById(R.id.right_text_tv)).setText(text);
    }

    public void setRightImageRes(int resId, View.OnClickListener onClickListener) {
        findViewById(R.id.right_iv).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.right_iv)).setImageResource(resId);

        if (onClickListener != null) {

            findViewById(R.id.right_iv).setOnClickListener(onClickListener);
        }
    }

    public void refresh() {

    }

    public void refresh(Object o) {

    }

    public void bindDataToWidget(BaseEntity baseEntity) {

    }

    /**
     * The stored gestures value is the time onStop recorded; the lock screen opens only when the
     * token is not flagged expired and more than 60000 ms have passed, so 61 seconds locks and
     * exactly 60 does not. FLAG_ACTIVITY_NO_HISTORY keeps it out of the back stack.
     */
    public void startLockScreenActivity() {
        if (!PreferencesUtils.getTokenIsExpired(IworkerApplication.getInstance().getApplicationContext())) {//非强制登录
            if (System.currentTimeMillis() - PreferencesUtils.getGesturesPassword(IworkerApplication.getContext()) > 60000L) {//触发手势密码
                Intent intent_psd = new Intent();
                intent_psd.setClass(this, LockScreenEnterActivity.class);
                intent_psd.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent_psd);
            }
        }
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume; clearing the static flag after the logout keeps the other
        // activities from repeating it.
        if (isSixCountError) {
            new LoginOutHelper().loginoutPassive(this, getString(R.string.is_setting_input_six_error));
            isSixCountError = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The time is stored only when the app has left the foreground, so moving between the
        // app's own activities does not restart the one-minute count.
        if (!checkAppIsOnForeGround(IworkerApplication.getContext())) {
            PreferencesUtils.setGesturesPassword(IworkerApplication.getContext(), System.currentTimeMillis());
        }
        MySingletonQueue.getRequestQueue(getApplicationContext()).cancelRequest(this);
        System.gc();
    }

    /**
     * 屏幕是否显示逻辑
     */
    class OffLineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Logger.v("action_screen_on");
                // Every live activity receives this broadcast. Only the one on top of the task
                // shows the lock screen.
                android.app.ActivityManager screenAm = (android.app.ActivityManager) BaseActivity.this.getSystemService(ACTIVITY_SERVICE);
                // getRunningTasks is deprecated and, from Android 5.0, returns only the caller's
                // own tasks, which still covers comparing the top activity with this class.
                ComponentName screenTop = screenAm.getRunningTasks(1).get(0).topActivity;
                // Matching is by class name, so two instances of the same class both pass; the
                // lock screen also needs a non-blank screen password.
                if (BaseActivity.this.getClass().getName().equals(screenTop.getClassName())
                        && StringUtils.isNotBlank(PreferencesUtils.getScreenPsd(IworkerApplication.getInstance().getApplicationContext()))) {
                    startLockScreenActivity();
                }
                // Polling runs only while the screen is on. Screen off cancels it. Every live
                // activity restarts it, even one under another screen; startPolling replaces the
                // earlier schedule, so one schedule runs.
                PollingManager.NewInstance().startPolling(IworkerApplication.getContext(), PollingTask.getCompanyVersionTask(IworkerApplication.getContext()), PollingTask.getSocketTask(IworkerApplication.getContext()));
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Logger.v("action_screen_off");
                PollingManager.NewInstance().cancelPolling(IworkerApplication.getContext());

            } else if (action.equals("public.receiver.action.token.expired")) {
               // Every live activity sets the flag, but only the one whose class is on top of the
               // task logs out.
               PreferencesUtils.setOtherUserIsLogin(BaseActivity.this,true);
                android.app.ActivityManager am = (android.app.ActivityManager) BaseActivity.this.getSystemService(ACTIVITY_SERVICE);
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                if (BaseActivity.this.getClass().getName().equals(cn.getClassName())){
                    LoginOutHelper.loginoutPassive(BaseActivity.this, getString(R.string.is_setting_login_token_expire));
                }
            }
        }
    }

    /**
     * 把每一个Activity 放入到Activity栈中
     */
    protected void addActivityStack() {
        ActivityManager.getScreenManager().pushActivity(this);
    }

    /**
     * Runs only for a logged-in user: with no stored device id, the id is registered with the
     * server and the message service starts from that response; with one stored, the service is
     * started if not running.
     */
    private void checkBackGroundService() {
        if (PreferencesUtils.getUserIsLogin(getApplicationContext())) {
            String mDeviceId = PreferencesUtils.getDeviceId(getApplicationContext());
            if (StringUtils.isBlank(mDeviceId)) {
                final String device_id = Utils.getDeviceId(this);
                if (!StringUtils.isBlank(device_id) && StringUtils.isNotBlank(device_id)) {
                    updateDeviceToken(device_id, "set");
                }
            } else if (!Utils.isServiceRunning()) {

                IworkerMsgService.actionStart(this);
            }
        }
    }

    /**
     * Posts action=type and device_token; the id is saved only in the success callback, so until a
     * response arrives checkBackGroundService keeps seeing a blank id and registers again on the
     * next onCreate.
     */
    private void updateDeviceToken(final String device_id, String type) {
        String url = URLConstants.getUrl("account/device_token.json");
        INetService iNetService = new NetService(this);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("action", type));
        params.add(new PostParameter("device_token", device_id));
        iNetService.postStringRequest(url, params,
                new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    if (StringUtils.isNotBlank(device_id)) {
                        PreferencesUtils.setDeviceId(getApplicationContext(), device_id);
                        PreferencesUtils.setUserIsLogin(getApplicationContext(), true);
                        IworkerMsgService.actionStart(IworkerApplication.getInstance().getApplicationContext());
                    }
                }
        }, null);
    }


    //判断应用在前台还是后台
    public static boolean checkAppIsOnForeGround(Context context) {
        // Looks for a process named exactly as the package with IMPORTANCE_FOREGROUND; other
        // process names are ignored, and a main process at IMPORTANCE_VISIBLE or a null process
        // list gives false.
        boolean flag = false;
        // 判断的固定写法
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return flag;
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
