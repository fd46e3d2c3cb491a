/*
 * Shows the registration step that collects a phone number and requests a verification code for
 * it. Tapping the single button passes the field's text, unchecked, to RegisterEngine.send, and
 * the back icon closes the screen.
 */
package com.jw.iworker.module.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.RegisterEngine;

/***
 * 功能说明：注册获取验证码界面
 */
public class RegisterGetVerfiyCode extends BaseActivity implements View.OnClickListener {

    private EditText mEditText;
    private Button btn_get_check;
    /**
     * Created in initEvent, after the click listener is attached, but before any tap can reach
     * onClick.
     */
    private RegisterEngine mRegisterEngine;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_register_get_verfiy_code;
    }

    @Override
    protected void initView() {
        setText(R.string.is_get_verify_code);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mEditText = (EditText) findViewById(R.id.user_number_et);
        btn_get_check = (Button) findViewById(R.id.get_check_number_btn);
    }

    @Override
    protected void initEvent() {
        btn_get_check.setOnClickListener(this);
        mRegisterEngine = new RegisterEngine(RegisterGetVerfiyCode.this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_check_number_btn:
                // The raw field text is passed through with no empty or format check here; any
                // validation happens inside the engine.
                mRegisterEngine.send(mEditText.getText().toString());
                break;
        }
    }
}
