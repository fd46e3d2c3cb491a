/*
 * Lets a user set a new password, using a received code, for the account in the "account" extra.
 * Submit checks that both password fields are filled and equal and that the code is filled,
 * toasting the first problem it finds. It then posts account, code and password to resetPassword.
 * On a non-null reply it finishes and clears ForgetPasswordCodeActivity from the ActivityStack.
 */
package com.jw.iworker.module.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    private String mUserAccount;
    private EditText mCode;
    private EditText mPassword;
    private EditText mPasswordAgain;
    private Button mRegisterBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.reset_password_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });
        setText("重置密码");

        // Views are looked up by hand here, so initEvent, which uses mRegisterBtn, relies on
        // initView having run first.
        mCode = (EditText) findViewById(R.id.verify_code_edit);
        mPassword = (EditText) findViewById(R.id.user_password_et);
        mPasswordAgain = (EditText) findViewById(R.id.company_name_et);
        mRegisterBtn = (Button) findViewById(R.id.register_complete_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mUserAccount = getIntent().getStringExtra("account");
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: the first field, the second field, a match between
                // them, then the code. For example, matching passwords with an empty code reach
                // only the last toast.
                if (mPassword.getText() == null || mPassword.getText().length() == 0) {
                    ToastUtils.showShort("请输入确认密码");
                    return;
                }
                if (mPasswordAgain.getText() == null || mPasswordAgain.getText().length() == 0) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                if (!mPassword.getText().toString().equals(mPasswordAgain.getText().toString())){
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }
                if ( mCode.getText() == null || mCode.getText().length() == 0) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // Sends mPasswordAgain's text, which at this point equals mPassword's.
                reset(mUserAccount,mCode.getText().toString(),mPasswordAgain.getText().toString());
            }
        });
    }

    private void reset(String account,String code,String pwd){
        final Map<String,Object> data = new HashMap<>();
        data.put("account",account);
        data.put("code",code);
        data.put("password",pwd);
        NetworkLayerApi.resetPassword(ResetPasswordActivity.this, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply leaves the screen open without a message.
                if (response != null) {
                    finish();
                    ActivityStack.getActivityStack().clearActivity(ForgetPasswordCodeActivity.class);
                }
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ResetPasswordActivity;
    }
}
