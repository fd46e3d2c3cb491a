/*
 * Settings screen with three rows, open, change and close the lock. Each row starts
 * LockScreenPwdActivity in the matching mode. setFingerPasswordState shows either the open row or
 * the change and close rows, depending on whether a non-blank decoded pattern is stored. It runs
 * once in initData and again after every return from the pattern screen, so the rows follow
 * whatever that screen saved. When IworkerApplication.mShenhuaFlag is 1, the close row is always
 * hidden.
 */
package com.jw.iworker.module.more.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

public class LockScreenSettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout closeScreen;
    private RelativeLayout openScreen;
    private RelativeLayout changeScreen;

    @Override
    protected int getActivityTag() {
        return R.integer.LockScreenSettingActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_screen_setting;
    }

    @Override
    protected void initView() {
        setText(R.string.is_Password_lock_screen);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeScreen = (RelativeLayout) findViewById(R.id.change_lock_screen_layout);
        openScreen = (RelativeLayout) findViewById(R.id.open_lock_screen_layout);
        closeScreen = (RelativeLayout) findViewById(R.id.close_lock_screen_layout);
    }

    @Override
    protected void initEvent() {
        changeScreen.setOnClickListener(this);
        openScreen.setOnClickListener(this);
        closeScreen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Sets the rows' visibility at startup from the stored pattern.
        setFingerPasswordState();


    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.open_lock_screen_layout: {
                intent = new Intent(LockScreenSettingActivity.this,LockScreenPwdActivity.class);
                intent.putExtra(LockScreenPwdActivity.STATE_TRANSFORM_KEY, LockScreenPwdActivity.OPEN_SCREEN_PASSWORD_TYPE);
                // All three rows use the same request code, and onActivityResult never checks it.
                startActivityForResult(intent, 0XA1);
            }
            break;
            case R.id.close_lock_screen_layout: {
                intent = new Intent(LockScreenSettingActivity.this,LockScreenPwdActivity.class);
                intent.putExtra(LockScreenPwdActivity.STATE_TRANSFORM_KEY, LockScreenPwdActivity.CLOSE_SCREEN_PASSWORD_TYPE);
                startActivityForResult(intent, 0XA1);
            }
            break;
            case R.id.change_lock_screen_layout: {
                intent = new Intent(LockScreenSettingActivity.this,LockScreenPwdActivity.class);
                intent.putExtra(LockScreenPwdActivity.STATE_TRANSFORM_KEY, LockScreenPwdActivity.CHANGE_SCREEN_PASSWORD_TYPE);
                startActivityForResult(intent, 0XA1);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for any request and result code, because the pattern screen finishes without
        // setting a result. The stored preference is the only signal of what changed.
        setFingerPasswordState();
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * A stored encoded empty string decodes to blank and counts as no lock, which is how the close
     * mode turns the lock off.
     */
    private void setFingerPasswordState() {
        String pass = DesUtils.decodeIgnoreException((String) PreferencesUtils.getPreferenceValue(
                "key.app.screen.lock.psd", ""));
        if(StringUtils.isNotBlank(pass)){
            closeScreen.setVisibility(View.VISIBLE);
            changeScreen.setVisibility(View.VISIBLE);
            openScreen.setVisibility(View.GONE);
        } else {
            closeScreen.setVisibility(View.GONE);
            changeScreen.setVisibility(View.GONE);
            openScreen.setVisibility(View.VISIBLE);
        }
        // This flag overrides the state above and hides the close row even when a pattern is set.
        if(IworkerApplication.mShenhuaFlag == 1){
            if(closeScreen != null)
                closeScreen.setVisibility(View.GONE);
        }
    }



}
