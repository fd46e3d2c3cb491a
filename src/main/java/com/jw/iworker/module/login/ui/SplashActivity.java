/*
 * Holds a splash screen for a fixed delay and then opens the login screen and closes itself. A
 * Handler posts one delayed runnable from initEvent, and a shared stop flag keeps the jump from
 * happening once the activity is being destroyed.
 */
package com.jw.iworker.module.login.ui;

import android.content.Intent;
import android.os.Handler;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds, so the login screen appears about two seconds after initEvent.
     */
    private static final long DELAY_TIME = 2000;

    @Override
    protected int getLayoutResId() {
        return R.layout.splash_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {
        mMyRunnable = new MyRunnable();
        mHandler.postDelayed(mMyRunnable, DELAY_TIME);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback and setting the flag together keep a delayed run from
        // starting LoginActivity after teardown.
        mHandler.removeCallbacks(mMyRunnable);
        stopRunnable = true;
        super.onDestroy();
    }

    public class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (!stopRunnable) {
                toLoginActivity();
            }
        }

        public void stop() {
            stopRunnable = true;
        }
    }

    private void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
        // Sets the stop flag after navigating, so a later run of the same runnable does nothing.
        mMyRunnable.stop();
    }

    /**
     * Field initializers run during construction, so the handler exists before initEvent posts to
     * it.
     */
    private Handler mHandler = new Handler();
    private boolean stopRunnable = false;

    private MyRunnable mMyRunnable = null;

}
