/*
 * Shows a full-screen pattern lock and checks the drawn pattern against the encoded pattern stored
 * in preferences. A match either just closes this screen or, when the launching intent carries a
 * "type" extra, opens the home page first. Wrong patterns are counted in this instance only. On
 * the sixth wrong pattern the user is logged out through LoginOutHelper. Back sends the user to
 * the launcher instead of closing, so the lock cannot be dismissed without a pattern.
 */
package com.jw.iworker.module.more.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.util.CrashReportUtil;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.LockPatternView;

import java.util.List;

public class LockScreenEnterActivity extends FragmentActivity{

    /**
     * Number of wrong patterns that triggers logout. Attempts 1 to 5 only show a message, and the
     * sixth logs out.
     */
    private static final int MAX_ERROR_LEN = 6;

    private String           type          = null;

    private TextView mCheckPsdStateTv;

    private LockPatternView lockPatternView;

    private int mErrorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tags crash reports with this screen before super.onCreate, so a crash during creation is
        // still tagged.
        CrashReportUtil.setUserSceneTag(IworkerApplication.getContext(), getResources().getInteger(R.integer.LockScreenEnterActivity));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_enter);
        initView();
        initEvent();
    }

    protected void initView() {
        // Records the time this lock screen was set up, in milliseconds, under
        // key_gesture_password_time_flag.
        PreferencesUtils.putPreferenceValue("key_gesture_password_time_flag",System.currentTimeMillis());
        mCheckPsdStateTv = (TextView) findViewById(R.id.error_tv);
        lockPatternView = (LockPatternView) findViewById(R.id.screen_lock_view);
    }

    protected void initEvent() {
        // Only null versus non-null matters later. Any value, even an empty string, sends a
        // correct unlock to the home page.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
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
                String pass = LockPatternView.patternToString(cells);
                // The stored pattern is encoded. A missing preference decodes from "", and the
                // decode ignores exceptions.
                String trupass = DesUtils.decodeIgnoreException((String) PreferencesUtils.getPreferenceValue("key.app.screen.lock.psd", ""));
                // A blank pattern is ignored completely. It neither unlocks nor counts as a wrong
                // attempt.
                if (StringUtils.isNotBlank(pass)) {
                    if (pass.equals(trupass)) {
                        // With no "type" extra, finishing reveals whatever activity lies
                        // underneath.
                        if (type == null) {
                            finish();
                        } else {
                            Intent intent = new Intent(LockScreenEnterActivity.this,HomePageActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Example: the third wrong pattern shows "3" with the error text and
                        // clears the grid. The sixth reaches the else branch.
                        mErrorCount++;
                        if (mErrorCount < MAX_ERROR_LEN) {
                            mCheckPsdStateTv.setVisibility(View.VISIBLE);
                            mCheckPsdStateTv.setText(String.valueOf(mErrorCount) + "次密码输入错误");
                            lockPatternView.clearPattern();
                        } else {
                            // Logs out after too many failures and closes the lock screen.
                            LoginOutHelper.loginoutActive(LockScreenEnterActivity.this);
                            finish();
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes to the launcher without calling super, so this activity is not finished and the
        // lock is still showing when the app returns.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

}
