/*
 * Drives a forgot-password screen where the user types a phone number and taps one button to start
 * recovery. A text watcher enables the button only while the field holds non-blank text. On click
 * the request goes through ForgetPassword, by one of two paths chosen from application-wide flags:
 * with the new-URL flag at 1 it needs a non-blank private cloud key and calls volleyLogin,
 * otherwise it calls send with the number alone.
 */
package com.jw.iworker.module.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.ForgetPassword;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

public class GetPasswordActivity extends BaseActivity {

    private EditText mEditText;
    private Button mButton;
    private ForgetPassword mForgetPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setText("忘记密码");

        mEditText = (EditText) findViewById(R.id.user_number_et);
        mButton = (Button) findViewById(R.id.chatting_mutip_exit_btn);
        // Re-evaluates after every edit, so clearing the field disables the button and typing any
        // non-blank character re-enables it.
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(s.toString())) {
                    ViewUtils.setBtnUnEnableSent(mButton);
                } else {
                    ViewUtils.setBtnEnableSent(mButton);
                }

            }
        });

    }

    @Override
    protected void initEvent() {
        // Built here, before the click listener is attached, so the handler always has an engine
        // to call.
        mForgetPassword = new ForgetPassword(GetPasswordActivity.this);
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone= mEditText.getText().toString();
                // Only empty text is rejected here; a value of spaces passes this check and is
                // sent as typed.
                if (phone!=null && phone.length() != 0) {
                    // A flag value of 1 selects the private cloud path; any other value uses the
                    // plain send path.
                    if (IworkerApplication.mNewUrlFlag == 1) {
                        // The private cloud path stops with a toast when the key is blank, so no
                        // request goes out without one.
                        if (StringUtils.isNotBlank(IworkerApplication.mPrivateCloudKey)) {
                            mForgetPassword.volleyLogin(mEditText.getText().toString(), IworkerApplication.mPrivateCloudKey);
                        } else {
                            ToastUtils.showShort("私有云配置有问题");
                        }
                    } else {
                        mForgetPassword.send(mEditText.getText().toString());
                    }

                }else {
                    ToastUtils.showShort("请输入手机号！");
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

}
