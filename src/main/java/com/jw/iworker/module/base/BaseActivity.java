/*
 * Abstract base for the app's activities that fixes the setup order in onCreate: crash scene tag,
 * optional EventBus registration, swipe-back helper, content view, ButterKnife binding, then the
 * subclass hooks initView, initEvent and initData. Lifecycle callbacks keep shared static state
 * (the current activity, isActive, screen size) and run a gesture-lock flow. In that flow onStop
 * stamps a leave time while the app stays in front, and a screen-off broadcast sends the app home
 * and marks the activity inactive. The next onResume may then open a lock screen. The remaining
 * methods are title-bar helpers that find fixed view ids in the subclass layout, plus loading,
 * toast and date-picker utilities.
 */
package com.jw.iworker.module.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.MySingletonQueue;
import com.jw.iworker.module.base.baseInterface.IShowMsg;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.module.login.ui.GuideLoadImageActivity;
import com.jw.iworker.module.more.ui.LockScreenEnterActivity;
import com.jw.iworker.receiver.HomeWatcher;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.ChangeUserUtils;
import com.jw.iworker.util.CrashReportUtil;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.PushServiceUtil;
import com.jw.iworker.util.ScanUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity implements IShowMsg, View.OnClickListener, BGASwipeBackHelper.Delegate {

    /**
     * Filled from display metrics that are measured once per process and copied again in each
     * onCreate.
     */
    public static int sScreenWidth;
    public static int sScreenHeight;
    /**
     * Reassigned in onCreate and onResume, so it points at the most recently created or resumed
     * activity; setStatusBarDefault styles this activity's window.
     */
    protected static BaseActivity activity;
    /**
     * Set true in every onResume and set false only in onStop, when the app has gone to the
     * background.
     */
    public static boolean isActive;
    public boolean isRefresh;
    public MaterialDialog loading;// 加载动画dialog
    /**
     * Measured only while null, so every later activity reuses the first measurement even if the
     * orientation has changed since.
     */
    private static DisplayMetrics displayMetrics;
    public static Class<? extends BaseActivity> mCurrentFragmentActivity;
    private OffLineReceiver receiver;//接收亮屏、锁屏及token过期广播

    /**
     * toBackGround clears this after a screen-off; onResume then sees false, runs the lock check
     * and sets it back to true.
     */
    private boolean isActivityActive = true;

    private HomeWatcher mHomeWatcher;
    protected BGASwipeBackHelper mSwipeBackHelper; //滑动返回帮助类，通过该帮助类实现边缘滑动返回
    protected WheelViewHelper mTimeWheelViewHelper;
    public String takePhotoLastPath;
    protected ContentRelativeLayout mCurrentClickNodeView;
    protected LinearLayout mDynamicNodeLayout; //记录当前点击事件动态放置view的layout
    protected HashMap<Integer,Long> mAuditUserMap = new HashMap<>();//审批人
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getActivityTag returns an integer resource id, and the integer it resolves to is
        // reported as the crash scene.
        CrashReportUtil.setUserSceneTag(getBaseContext(), this.getResources().getInteger(getActivityTag()));
        // The isRegistered guard avoids EventBus throwing on a second registration of the same
        // subscriber; onDestroy unregisters under the same isUseEventBus check.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // event bus注册订阅者
        }
        // The helper must exist before any back press, since onBackPressed and the swipe callbacks
        // use it without a null check.
        initSwipeBackFinish(); //初始化滑动返回
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutResId());
        // Binding comes after setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);
        mCurrentFragmentActivity = getClass();
        // Screen layout size bits at LARGE or above count as a tablet; only tablets take their
        // orientation from the saved home setting.
        final boolean isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isTablet) {
            // The default value makes a missing preference act as the automatic setting, which
            // follows the sensor. The landscape value locks landscape, and any other value locks
            // portrait.
            String type = (String) PreferencesUtils.getPreferenceValue("key_home_setting", "自动");
            if (!type.equals("自动")) {
                boolean is_hengxiang = type.equals("横向");
                setRequestedOrientation(is_hengxiang ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
        // Subclass hooks run only after the layout is set and bound, in the order view, event,
        // data.
        initView();
        initEvent();
        initData();
        // 注册到activity 回退栈
        ActivityStack.getActivityStack().addActivity(this);
        // The null check keeps this at one receiver per activity instance; onDestroy unregisters
        // it.
        registerScreenOffAndOffReceiver();
        initDisplayMetrics();
        //初始化home按钮
        registerHomePress();

        //状态栏
        setStatusBarDefault();
    }


    /**
     * 设置为默认的状态栏
     */
    protected void setStatusBarDefault(){

        // Reads the static field that onCreate has just set to this instance.
        Window window = activity.getWindow();

            // Translucent status is cleared and system-bar background drawing enabled so that the
            // status bar colour set below is drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Theme colour with default icons by default; subclasses returning false get a white
            // bar with dark icons on Marshmallow and later.
            if (isSetThemeStatusBar() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                window.setStatusBarColor(ContextCompat.getColor(activity,R.color.theme_color));
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(activity,R.color.white));
            }
        }
    }


    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
    }
    //是否使用主题色状态栏
    protected boolean isSetThemeStatusBar() {
        return true;
    }

    /**
     * 是否支持滑动返回。这里在基类中统一设置为true，来表示所有子类都支持滑动返回功能，这样就不用再所有子界面中一个一个去设置了
     * 如果某个界面不想支持滑动返回功能，只需要重写该方法并返回false即可
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Once a swipe completes, closing is delegated to the helper.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 正在执行动画时，不应该允许执行返回，因为可能会影响动画
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // Back presses never reach FragmentActivity's default handling; the helper performs the
        // return, so a subclass wanting other back behaviour must override this method.
        mSwipeBackHelper.backward();
    }

    /**
     * 监听home键
     */
    private void registerHomePress() {
        // The preference written on a home press is read and cleared by the next onResume, which
        // then starts a config version check.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                PreferencesUtils.putPreferenceValue("android_home_press", true);
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        // Watching stays on for the activity's life and is stopped in onDestroy.
        mHomeWatcher.startWatch();
    }


    @Override

    protected void onResume() {
        CrashReportUtil.setUserSceneTag(this, this.getResources().getInteger(getActivityTag()));
        AppAnalyticsUtil.resumeAnalytics(this);
        // Sends only when a user is logged in and the push service reports it is not yet bound to
        // the server.
        sendDeviceToken();
        super.onResume();
        activity = this;
        // Resuming clears the process-wide screen-off flag that the receiver sets.
        IworkerApplication.action_screen_off = false;
        // False only after toBackGround ran on a screen-off; startLockScreenActivity still decides
        // for itself whether a lock is due.
        if (!isActivityActive) {
            startLockScreenActivity();
            isActivityActive = true;
        }
        isActive = true;
        // The flag is reset before the request is sent, so one home press leads to one check.
        if ((Boolean) PreferencesUtils.getPreferenceValue("android_home_press", false)) {
            PreferencesUtils.putPreferenceValue("android_home_press", false);
            // Both callbacks ignore the outcome of the version check.
            NetworkLayerApi.checkConfigVersion(new Response.Listener<JSONObject>() {
                                                   @Override
                                                   public void onResponse(JSONObject response) {
                                                   }
                                               },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppAnalyticsUtil.pauseAnalytics(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the app is still in front, for example when moving between its own activities, the
        // leave time is stamped. Once the app is in the background the stamp is left unchanged and
        // isActive is cleared.
        if (!AppUtils.isApplicationBroughtToBackground(IworkerApplication.getContext())) {
            PreferencesUtils.putPreferenceValue("key_gesture_password_time_flag", System.currentTimeMillis());
        } else {
            isActive = false;

        }
        try {
            // Asks the shared request queue to cancel requests for this activity; any exception is
            // only printed, so onStop always finishes.
            MySingletonQueue.getRequestQueue(getApplicationContext()).cancelRequest(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /*
     * 启动界面锁
     */
    public void startLockScreenActivity() {
        // 判断手势密码是否开启
        String data = (String) PreferencesUtils.getPreferenceValue("key.app.screen.lock.psd", "");

        // A stored value that decodes to a blank string means no gesture password is set, so
        // nothing is locked.
        if (StringUtils.isBlank(DesUtils.decodeIgnoreException(data))) {
            return;
        }

        // The stamp comes from onStop; with no stamp the default 0 makes lockTime very large, so
        // the lock is shown.
        long timeMillis = (Long) PreferencesUtils.getPreferenceValue("key_gesture_password_time_flag", 0L);
        long lockTime = System.currentTimeMillis() - timeMillis;
        // Example: a stamp 45000 ms old gives 45000 <= 60000 and no lock, while one 61000 ms old
        // opens the lock screen.
        if (lockTime <= 60000) { // 离开不超过一分钟时不锁屏
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", "type");

        // The user id defaults to 0 when none is stored, and PermissionUtils decides from it
        // whether the user is external.
        boolean external = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        // When mShenhuaFlag is 1 and the user is not external, GuideLoadImageActivity opens
        // instead of the lock entry screen.
        if (IworkerApplication.mShenhuaFlag == 1 && !external) {
            intent.setClass(this, GuideLoadImageActivity.class);
        } else {
            intent.setClass(this, LockScreenEnterActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Relies on onCreate having registered the receiver; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        mHomeWatcher.stopWatch();
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // event bus取消注册订阅者
        }
        super.onDestroy();
    }

    /**
     * 屏幕高，宽
     */
    private void initDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        sScreenWidth =displayMetrics.widthPixels;
        sScreenHeight = displayMetrics.heightPixels;
    }

    /**
     * 判断是否设置event event bus
     *
     * @return
     */
    protected boolean isUseEventBus() {
        // Subclasses with EventBus subscriber methods must return true, or onCreate never
        // registers them.
        return false;
    }

    private void registerScreenOffAndOffReceiver() {
        if (receiver == null) {
            receiver = new OffLineReceiver();
            IntentFilter filter = new IntentFilter();
            // Screen on and off are system broadcasts, while token expiry is the app's own;
            // OffLineReceiver.onReceive handles all three.
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Constants.RECEIVER_ACTION_TOKEN_EXPIRED);
            // The token-expiry action is the app's own, so other apps may not reach the
            // receiver. The flag exists from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * Like every title-bar helper here, this relies on the subclass layout containing the fixed
     * id; if it is missing, findViewById returns null and the call throws.
     */
    public void setText(String title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }

    /**
     * 设置带下拉箭头的可点击标题
     */
    public void setText(String title, View.OnClickListener listener) {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(title);
        // The arrow needs explicit bounds, because setCompoundDrawables draws nothing for a
        // drawable with empty bounds.
        Drawable arrow = getResources().getDrawable(R.mipmap.icon_jw_arrowdown_nor);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        titleTv.setCompoundDrawables(null, null, arrow, null);
        titleTv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.user_image_back_big_padding));
        titleTv.setOnClickListener(listener);
    }

    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setLeftText(String text, View.OnClickListener listener) {
        TextView leftTv = (TextView) findViewById(R.id.left_text_tv);
        leftTv.setVisibility(View.VISIBLE);
        // Null text keeps the current label and a null listener keeps the current handler; the
        // view is made visible either way.
        if (text != null) {
            leftTv.setText(text);
        }
        if (listener != null) {
            leftTv.setOnClickListener(listener);
        }
    }

    public void setLeftText(int resId, View.OnClickListener listener) {
        setLeftText(getResources().getString(resId), listener);
    }

    /**
     * 左侧默认返回按钮
     */
    public void setLeftDefault() {
        // The default back icon goes through onBackPressed, so it obeys the same guard against
        // backing out mid-swipe.
        setLeftImageRes(R.drawable.iworker_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
    }

    public void setLeftImageRes(int resId, View.OnClickListener listener) {
        ImageView leftIv = (ImageView) findViewById(R.id.left_iv);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(resId);
        if (listener != null) {
            // 点击区域为图标的父布局
            ((ViewGroup) leftIv.getParent()).setOnClickListener(listener);
        }
    }

    public TextView setRightText(String text, View.OnClickListener listener) {
        TextView rightTv = (TextView) findViewById(R.id.right_text_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(text);
        if (listener != null) {
            rightTv.setOnClickListener(listener);
        }
        // Returned so callers can restyle or hide the right text later.
        return rightTv;
    }

    public void setRightStaging(View.OnClickListener listener) {
        View stagingTv = findViewById(R.id.right_staging_tv);
        stagingTv.setVisibility(View.VISIBLE);
        if (listener != null) {
            stagingTv.setOnClickListener(listener);
        }
    }

    public void setRightText(int resId, View.OnClickListener listener) {
        setRightText(getResources().getString(resId), listener);
    }

    public void setRightFilter(View.OnClickListener listener) {
        ImageView filterIv = (ImageView) findViewById(R.id.right_filter_iv);
        filterIv.setVisibility(View.VISIBLE);
        if (listener != null) {
            filterIv.setOnClickListener(listener);
        }
    }

    public void setRightImageBtn(int resId, View.OnClickListener listener) {
        // Uses the same ImageView as setRightFilter, so whichever call sets a listener last owns
        // the click.
        ImageView filterIv = (ImageView) findViewById(R.id.right_filter_iv);
        filterIv.setImageResource(resId);
        filterIv.setVisibility(View.VISIBLE);
        if (listener != null) {
            filterIv.setOnClickListener(listener);
        }
    }

    /**
     * 右侧扫码切换用户按钮
     */
    public void setRightChangeUser() {
        ImageView changeUserIv = (ImageView) findViewById(R.id.right_change_user_iv);
        changeUserIv.setVisibility(View.VISIBLE);
        // onActivityResult handles a SCAN_RESULT reply by switching user from its capture_data
        // extra.
        changeUserIv.setOnClickListener(v -> ScanUtils.scanChangeUser(this));
    }

    public void setRightText(String text) {
        TextView rightTv = (TextView) findViewById(R.id.right_text_tv);
        rightTv.setText("");
        rightTv.setText(text);
    }

    /**
     * 传入true时隐藏右侧文字，false时显示
     */
    public void setRightVisibility(boolean isHide) {
        if (isHide) {
            findViewById(R.id.right_text_tv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.right_text_tv).setVisibility(View.VISIBLE);
        }
    }

    public void setRightImageRes(int resId, View.OnClickListener listener) {
        ImageView rightIv = (ImageView) findViewById(R.id.right_iv);
        // A zero resource id hides the icon instead of setting an empty image, and the listener is
        // then ignored.
        if (resId == 0) {
            rightIv.setVisibility(View.GONE);
            return;
        }
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(resId);
        if (listener != null) {
            rightIv.setOnClickListener(listener);
        }
    }

    /**
     * 接受离线等广播
     */
    class OffLineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, including one from a null action, is caught and printed, so a
            // broadcast cannot crash the activity.
            try {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    PreferencesUtils.putPreferenceValue("iworker_screen_on", true);
                    SocketConfig.putScreenIsOn(context, true);
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) { // 锁屏广播
                    // Acts only while the app is in front: it is sent home and the activity marked
                    // inactive, so the next onResume runs the lock check.
                    if (!Utils.isApplicationBroughtToBackground(getApplicationContext())) {
                        IworkerApplication.action_screen_off = true;
                        toBackGround();
                        PreferencesUtils.putPreferenceValue("iworker_screen_on", false);
                        SocketConfig.putScreenIsOn(context, false);
                    }
                } else if (action.equals(Constants.RECEIVER_ACTION_TOKEN_EXPIRED)) {
                    showTokenExpired(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showTokenExpired(Intent intent) {
        // 获取任务堆栈中栈顶的activity
        ActivityManager.RunningTaskInfo info = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
        ComponentName topActivity = info.topActivity;
        String msg = intent.getStringExtra("msg");

        // When the login-other preference is true, this passive logout is skipped.
        if (getClass().getName().equals(topActivity.getClassName()) && !(Boolean) PreferencesUtils.getPreferenceValue("key.iworker.login.other", false)) {
            LoginOutHelper.loginoutPassive(this, msg);
        }
    }


    /**
     * 返回到主桌面.
     */
    private void toBackGround() {
        try {
            // Cleared before starting the home screen, so the lock check stays armed for onResume
            // even if the start fails; any exception is swallowed.
            isActivityActive = false;
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (Exception ex) {

        }
    }

    /**
     * 进入app登陆状态后上传推送devicetoken
     */
    private void sendDeviceToken() {
        if (UserUtils.isUserLogin(getApplicationContext())) {
            if (!PushServiceUtil.isBindServer()) {
                PushServiceUtil.sendDeviceChannelInfo(this, "set");
            }
        }
    }

    /**
     * 判断app是否运行在前台
     **/
    public static boolean checkAppIsOnForeGround(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list from the system is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }

        // A process counts only if its name equals the package name exactly and its importance is
        // IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    protected <T extends View> T getViewById(int resId) {
        try {
            // The unchecked cast lets callers assign the result to any View subtype; a wrong type
            // fails with ClassCastException at the caller's assignment, not inside this method.
            return (T) findViewById(resId);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    protected <T extends View> T getViewById(int resId, View.OnClickListener listener) {
        try {
            View view = findViewById(resId);
            // A missing id yields a null view and a NullPointerException here, which is printed
            // and rethrown.
            view.setOnClickListener(listener);
            return (T) view;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 显示时间或日期选择器
     *
     * @param contentRelativeLayout
     * @param timeType
     */
    protected void showDateSelect(final ContentRelativeLayout contentRelativeLayout, int timeType) {
        // Each call creates a new helper and replaces the previous one in the field; the chosen
        // string is written straight into the row's right text.
        mTimeWheelViewHelper = new WheelViewHelper(BaseActivity.this, contentRelativeLayout);
        mTimeWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String str, int year) {
                contentRelativeLayout.setRightTextViewText(str);
            }

            @Override
            public void dismissCallBack() {

            }
        });

        // Any dialog already open on this helper is dismissed before the row's current text and
        // timeType preset the wheels.
        mTimeWheelViewHelper.disSelectDialog();
        mTimeWheelViewHelper.setTime(contentRelativeLayout.getText(), timeType, 1);
        mTimeWheelViewHelper.showSelectDialog();

    }

    /**
     * Returns false, meaning the row is empty, only for a visible, required row with blank text,
     * after toasting its label. Hidden or optional rows always return true.
     */
    protected boolean isItemEmpty(ContentRelativeLayout contentRelativeLayout) {
        if (contentRelativeLayout.getVisibility() == View.VISIBLE && contentRelativeLayout.isMustInput()) {
            if (StringUtils.isBlank(contentRelativeLayout.getText())) {
                // Asterisks are removed from the label, so a label of *Name is inserted into the
                // message as Name.
                String message = String.format(getString(R.string.item_cannot_empty), contentRelativeLayout.getLeftText().replace("*", ""));
                ToastUtils.showShort(message);
                return false;
            }

        }
        return true;
    }

    // 各个方法中公共具有的方法和布局的加载控制
    public void refresh() {
    }

    public void refresh(Object object) {
    }

    /**
     * 显示吐司
     */
    public void toast(String content) {
        ToastUtils.showShort(content);

    }

    /**
     * 显示较长时间的吐司
     */
    public void toastLong(String content) {
        ToastUtils.showLong(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, and for SCAN_RESULT the returned Intent is used
        // without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ScanUtils.SCAN_RESULT: // 扫码切换用户
                    String resultUrl = data.getStringExtra("capture_data");
                    ChangeUserUtils.mesChangeUser(resultUrl, BaseActivity.this);
                    break;
                default:
                    break;

            }
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        // The dialog is created once and then reused; later calls only change its text and show it
        // again.
        if (loading == null) {
            loading = PromptManager.showMaterialLoadView(this, message);
        } else {
            loading.setContent(message);
            loading.show();
        }
    }

    public void hideLoading() {
        PromptManager.hideMaterialLoadView(loading);
    }

    @Override
    public void onClick(View v) {
    }

    protected  void initRecyclerView(int recyclerMargin){};  //初始化recyclerView

    /**
     * Must name an integer resource; onCreate and onResume resolve it for the crash scene tag.
     */
    protected abstract int getActivityTag();

    protected abstract void initEvent();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Inflated in onCreate before ButterKnife binding and before initView runs.
     */
    protected abstract int getLayoutResId();

}
