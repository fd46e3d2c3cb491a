/*
 * Shows a splash screen, starts a background refresh of the stored OAuth token, and after a fixed
 * delay opens the next screen and closes itself. onCreate picks the layout, posts MyRunnable on
 * mHandler and calls refreshAccessToken; MyRunnable later calls toDesActivity, which routes by
 * login state and a stored screen-lock password. onDestroy removes the pending runnable, so a
 * splash destroyed early starts no next screen. The token refresh runs on a shared thread pool and
 * is not awaited, so the jump can happen before its response arrives.
 */
package com.jw.iworker.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.OauthTokenParse;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.CashierUtils;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.more.ui.LockScreenEnterActivity;
import com.jw.iworker.util.CrashReportUtil;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * iWorker 欢迎页面
 */
public class WelcomeActivity extends FragmentActivity {
    // 闪屏停留时间
    private static final long DELAY_TIME = 2 * 1000;
    private MyRunnable mMyRunnable = null;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scene tag is set before super.onCreate, so it is already in place for everything
        // that follows in this method.
        CrashReportUtil.setUserSceneTag(IworkerApplication.getContext(),getResources().getInteger(R.integer.WelcomeActivity));
        super.onCreate(savedInstanceState);
        // Setups with cashier support get a cashier splash, or the full-picture variant when
        // checkIsNjqPrivateCloud is true; all others get the default splash layout.
        boolean checkCashierSupport = CashierUtils.checkCashierSupport(this);
        if(checkCashierSupport) {
            int layoutId = R.layout.act_cashier_splash_layout;
            if(CashierConfigManager.checkIsNjqPrivateCloud()){
                layoutId = R.layout.act_cashier_fullpic_splash_layout;
            }
            setContentView(layoutId);
        } else {
            setContentView(R.layout.splash_layout);
        }
        // Only one delayed jump is scheduled; toDesActivity runs at most once, DELAY_TIME (2000 ms)
        // after the first onCreate, unless the activity is destroyed first.
        if (mMyRunnable == null) {
            mMyRunnable = new MyRunnable();
            mHandler.postDelayed(mMyRunnable, DELAY_TIME);
        }
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        refreshAccessToken();
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed jump if it has not run yet; removing a callback that already ran has
        // no effect.
        mHandler.removeCallbacks(mMyRunnable);
        super.onDestroy();
    }
    public class MyRunnable implements Runnable {

        @Override
        public void run() {
            toDesActivity();
        }
    }
    // 更新token
    private void refreshAccessToken() {
        // Nothing is sent when no refresh token is stored, whether the value is blank or the empty
        // default.
        String refreshToken = (String) PreferencesUtils.getPreferenceValue("iworker.refreshtoken", "");
        if(StringUtils.isBlank(refreshToken)){
            return;
        }
        final Map<String,Object> param = new HashMap<>();
        param.put("refresh_token",refreshToken);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NetworkLayerApi.requestRefreshToken(param, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On success the response is handed to OauthTokenParse; a null response is
                        // ignored and stored tokens stay as they were.
                        if(response==null){
                            return;
                        }
                        OauthTokenParse.parse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure clears the stored refresh token, so later launches skip the
                        // refresh until a new token is saved.
                        PreferencesUtils.putPreferenceValue("iworker.refreshtoken","");
                    }
                });
            }
        };
        ThreadPoolManager.getExecutor().execute(runnable);
    }
    /**
     * 进入页面
     */
    private void toDesActivity() {
        Intent intent = new Intent();
        // Not logged in goes to LoginActivity. Logged in without a lock password goes to
        // HomePageActivity. Logged in with one goes to GuideLoadImageActivity when mShenhuaFlag is
        // 1 and the user is not external, otherwise to LockScreenEnterActivity.
        if (UserUtils.isUserLogin(this)) {
            String lockPsd = (String) PreferencesUtils.getPreferenceValue("key.app.screen.lock.psd", "");
            // The lock password is stored encoded; only a non-blank decoded value counts as a lock
            // being set.
            if (StringUtils.isNotBlank(DesUtils.decodeIgnoreException(lockPsd))) {
                long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0);
                boolean isExternal = PermissionUtils.isExternal(userId);
                if(IworkerApplication.mShenhuaFlag == 1 && ! isExternal) {
                    intent.setClass(this, GuideLoadImageActivity.class);
                } else {
                    // This branch builds a new Intent instead of calling setClass, and adds the
                    // "type" extra that the lock screen receives.
                    intent = new Intent(this, LockScreenEnterActivity.class);
                    intent.putExtra("type", "type");
                }
            } else {
                intent.setClass(this, HomePageActivity.class);
            }
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // finish removes the splash, so back navigation from the next screen does not return here.
        finish();
    }
}
