/*
 * Acts as the first registration screen: it takes an account, asks the server to send it a code
 * and, once the server replies, opens RegisterActivity with the account in the "account" extra and
 * closes itself. On open it also sends a login request and passes the reply to ClientApi.parse.
 * That request adds consumer_key only when IworkerApplication.mPrivateCloudKey is non-empty. A
 * failed login request shows the network error toast.
 */
package com.jw.iworker.module.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.ClientApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.module.CashierUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;

/**
 * 注册
 */
public class RegisterVerifyCodeActivity extends BaseActivity {
    @BindView(R.id.user_number_et)
    EditText mInputEditText;
    @BindView(R.id.get_check_number_btn)
    Button mRequestCodeButton;

    @Override
    protected int getLayoutResId() {
        // Uses the cashier layout when CashierUtils.checkCashierSupport reports support for this
        // context. Both layouts must contain user_number_et and get_check_number_btn for the
        // binder to succeed.
        if(CashierUtils.checkCashierSupport(this)) {
            return R.layout.act_cashier_register_get_verfiy_code;
        }else {
            return R.layout.act_register_get_verfiy_code;
        }
    }

    @Override
    protected void initView() {
        setText(R.string.is_get_verify_code);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterVerifyCodeActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        HashMap<String,Object> map = new HashMap<>();
        if(!IworkerApplication.mPrivateCloudKey.isEmpty()) {
            map.put("consumer_key", IworkerApplication.mPrivateCloudKey);
        }

        NetworkLayerApi.requestVolleyLogin(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ClientApi.parse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.RegisterVerifyCodeActivity;
    }
    @OnClick(R.id.get_check_number_btn)
    @Override
    public void onClick(View searchTv) {
        switch (searchTv.getId()){
            case R.id.get_check_number_btn:
                final String account = mInputEditText.getText().toString();
                // A blank account only shows a toast, and no request is sent.
                if (StringUtils.isBlank(account)){
                    ToastUtils.showShort(R.string.is_email_phone_not_null);
                }else{
                    getRegisterCode(account);
                }
                break;
        }
    }

    private void getRegisterCode(final String account) {
        final HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("account", account);
        }};
        NetworkLayerApi.requestRegisterCode(RegisterVerifyCodeActivity.this, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply body is not inspected; any response delivered to this listener moves
                // on to the next screen.
                registerRequest(account);
            }
        });
    }

    private void registerRequest(String account) {
        Intent intent = new Intent(this,RegisterActivity.class);
        intent.putExtra("account",account);
        startActivity(intent);
        // Because this screen finishes here, going back from RegisterActivity does not return to
        // it.
        finish();
    }


}
