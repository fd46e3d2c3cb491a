/*
 * Runs one of three pattern-lock flows, chosen by the integer extra under STATE_TRANSFORM_KEY:
 * open, close or change. Open asks for a new pattern twice and saves it when both match. Close
 * needs the current pattern and then stores an encoded empty string. Change first checks the
 * current pattern, then asks for the new one twice. Every drawn pattern arrives in the single
 * onPatternDetected callback, which uses the mode plus the fields lastScreenLock, mPasswords and
 * isRight to tell which step the user is on. saveScreenPsd is the only writer of the stored
 * pattern.
 */
package com.jw.iworker.module.more.ui;

import android.content.Intent;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

public class LockScreenPwdActivity extends BaseActivity {
    /**
     * Defaults to 0, the open mode, when no extras arrive.
     */
    private int type;
    /**
     * When true, a successful open flow also starts the home page before finishing.
     */
    private boolean is_back_type = false;
    /**
     * Change mode only: becomes true once the current pattern has been confirmed.
     */
    private boolean isRight = false;
    /**
     * Change mode only: index 0 is the current stored pattern, seeded in setTitle, and index 1 is
     * the new pattern waiting to be confirmed.
     */
    private List<String> mPasswords = new ArrayList<>();
    /**
     * Open mode only: the first drawing of the new pattern. Null or blank means the next pattern
     * is the first drawing.
     */
    private      String          lastScreenLock      = null;
    public static final String   STATE_TRANSFORM_KEY = "state";
    public final static int      OPEN_SCREEN_PASSWORD_TYPE   = 0;
    public final static int      CLOSE_SCREEN_PASSWORD_TYPE  = 1;
    public final static int      CHANGE_SCREEN_PASSWORD_TYPE = 2;
    LockPatternView               lockPatternView;


    TextView               tvInputPsd;

    @Override
    protected int getActivityTag() {
        return R.integer.LockScreenPwdActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_screen_pwd;
    }

    @Override
    protected void initView() {
        lockPatternView = (LockPatternView) findViewById(R.id.screen_lock_view);
        tvInputPsd = (TextView) findViewById(R.id.input_psd_tv);
    }

    @Override
    protected void initEvent() {

        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {

            }

            @Override
            public void onPatternCleared() {

            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> cells) {

            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> cells) {
                String passCodeString = LockPatternView.patternToString(cells);
                // Only the close mode uses this decoded current pattern.
                String decodeString = DesUtils.decodeIgnoreException((String) PreferencesUtils.getPreferenceValue("key.app.screen.lock.psd", ""));
                switch (type) {
                    case OPEN_SCREEN_PASSWORD_TYPE: {

                        // The first drawing is only remembered, and the user is prompted to draw
                        // it again.
                        if (StringUtils.isBlank(lastScreenLock)) {
                            lockPatternView.clearPattern();
                            tvInputPsd.setText(R.string.is_setting_input_again);
                            try {
                                lastScreenLock = passCodeString;
                            } catch (Exception e) {
                            }


                        } else {
                            // The second drawing must equal the first. On a match it is saved,
                            // which also resets lastScreenLock.
                            if (lastScreenLock.equals(passCodeString)) {
                                lockPatternView.clearPattern();
                                ToastUtils.showShort(R.string.is_setting_change_password_success);
                                saveScreenPsd(passCodeString);

                                if (is_back_type) {
                                    Intent intent = new Intent();
                                    intent.setClass(LockScreenPwdActivity.this, HomePageActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                                lockPatternView.clearPattern();
                                ToastUtils.showShort(R.string.is_setting_input_not_same);
                                // On a mismatch, an encoded empty string is stored and
                                // lastScreenLock is reset inside saveScreenPsd, so the open flow
                                // starts again from the first drawing.
                                saveScreenPsd("");
                                tvInputPsd.setText(R.string.is_please_input_password);
                            }
                        }
                    }
                    break;
                    case CLOSE_SCREEN_PASSWORD_TYPE: {
                        // A correct current pattern disables the lock by storing an encoded empty
                        // string. A wrong one keeps the screen open for another try.
                        if (decodeString.equals(passCodeString)) {
                            lockPatternView.clearPattern();
                            ToastUtils.showShort(R.string.is_setting_close_password);
                            saveScreenPsd("");
                            finish();
                        } else {
                            lockPatternView.clearPattern();
                            ToastUtils.showShort(R.string.is_setting_input_error_pwd);
                            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        }
                    }
                    break;
                    case CHANGE_SCREEN_PASSWORD_TYPE: {
                        // Example: with the stored pattern A, drawing A sets isRight, so the size
                        // stays 1. Then drawing B adds it, giving size 2. Then drawing B again
                        // saves it and finishes.
                        int size = mPasswords.size();
                        if (size == 1) {
                            if (isRight) {
                                mPasswords.add(passCodeString);

                                lockPatternView.clearPattern();
                                tvInputPsd.setText(R.string.is_setting_input_again);
                            } else {
                                // Until isRight is true, every pattern is compared with the
                                // current one, and a wrong pattern only shows an error.
                                if (passCodeString.equals(mPasswords.get(0))) {
                                    lockPatternView.clearPattern();
                                    tvInputPsd.setText(R.string.is_please_input_password);
                                    isRight = true;
                                } else {
                                    lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                                    lockPatternView.clearPattern();
                                    ToastUtils.showShort(R.string.is_setting_input_org_error);
                                }
                            }
                        } else if (size == 2) {
                            if (isRight) {
                                if (mPasswords.get(1).equals(passCodeString)) {
                                    ToastUtils.showShort(R.string.is_setting_change_password_success);
                                    lockPatternView.clearPattern();
                                    saveScreenPsd(passCodeString);
                                    finish();
                                } else {
                                    lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                                    lockPatternView.clearPattern();
                                    ToastUtils.showShort(R.string.is_setting_input_not_same);
                                    tvInputPsd.setText(R.string.is_please_input_password);
                                    // Removing the unconfirmed entry brings the size back to 1
                                    // with isRight still true, so the next pattern is taken as a
                                    // new first drawing.
                                    mPasswords.remove(1);
                                }
                            }

                        }
                    }
                    break;
                }


            }
        });

    }

    /**
     * Encodes and stores the pattern, then clears lastScreenLock. If encoding throws, the
     * exception is swallowed, and neither the preference nor lastScreenLock changes.
     */
    private void saveScreenPsd(String password) {
        try {
            PreferencesUtils.putPreferenceValue("key.app.screen.lock.psd", DesUtils.encode(password));
            lastScreenLock = null;
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        setLeftDefault();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // A missing key reads as 0, so the open mode is used.
            type = intent.getExtras().getInt(STATE_TRANSFORM_KEY);
            is_back_type = intent.getBooleanExtra("is_back_type", false);
            setTitle();
        }
    }

    /**
     * Must run after initView, because the change mode writes to tvInputPsd. It also resets and
     * seeds mPasswords.
     */
    private void setTitle() {
        switch (type) {
            case OPEN_SCREEN_PASSWORD_TYPE: {
                setText(R.string.is_setting_password);
            }
            break;
            case CLOSE_SCREEN_PASSWORD_TYPE: {
                setText(R.string.is_setting_close_password);
            }
            break;
            case CHANGE_SCREEN_PASSWORD_TYPE: {
                setText(R.string.is_setting_change_password);
                tvInputPsd.setText(R.string.is_setting_input_org_password);
                mPasswords.clear();
                String trupass = DesUtils.decodeIgnoreException((String) PreferencesUtils.getPreferenceValue("key.app.screen.lock.psd", ""));
                // Seeds index 0 with the decoded current pattern, which the first change step
                // compares against.
                mPasswords.add(trupass);
            }
            break;
        }
    }
}
