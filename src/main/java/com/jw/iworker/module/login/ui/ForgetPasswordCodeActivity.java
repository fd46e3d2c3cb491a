/*
 * Takes an account name and requests a password-reset code for it, then opens
 * ResetPasswordActivity with that account and closes itself. When IworkerApplication.mNewUrlFlag
 * is 1, it first requests an api_url using the private cloud key, stores it in preferences, and
 * only then requests the code. Otherwise it requests the code directly. The layout depends on
 * whether CashierUtils reports cashier support.
 */
package com.jw.iworker.module.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.module.CashierUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordCodeActivity extends BaseActivity {

    private EditText mUserAccountEditText;
    private Button mNextButton;

    @Override
    protected int getLayoutResId() {
        // Both layouts must contain user_number_et and next_btn, because initView looks up those
        // ids whichever layout is chosen.
        return CashierUtils.checkCashierSupport(this)?R.layout.act_cashier_forget_password:R.layout.forget_password;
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
        mUserAccountEditText = findViewById(R.id.user_number_et);
        mNextButton = findViewById(R.id.next_btn);
    }

    @Override
    protected void initEvent() {
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String account = mUserAccountEditText.getText().toString();
                // Only empty text is rejected; an account made only of spaces passes and is sent
                // as typed.
                if (account.length() != 0) {
                    // A flag of 1 takes the private cloud route, so the base URL is saved before
                    // checkAccount runs. A missing or blank key stops here with a toast.
                    if (IworkerApplication.mNewUrlFlag == 1) {
                        if (StringUtils.isNotBlank(IworkerApplication.mPrivateCloudKey)) {
                            volleyLogin(account, IworkerApplication.mPrivateCloudKey);
                        } else {
                            ToastUtils.showShort("私有云配置有问题");
                        }
                    } else {
                        checkAccount(account);
                    }
                } else {
                    ToastUtils.showShort(R.string.is_plz_phone);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the account under the key "account". This screen moves on only for a non-null
     * response, and no error listener is passed, so this method shows nothing itself when the
     * request fails.
     */
    private void checkAccount(final String account){
        NetworkLayerApi.requestForgetPasswordCode(this, new HashMap<String, Object>(){{
            put("account", account);
        }}, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    Intent intent = new Intent(ForgetPasswordCodeActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("account", account);
                    startActivity(intent);
                    // Finishing means that pressing back on the reset screen does not return to
                    // this one.
                    finish();
                }
            }
        });
    }

    /**
     * Sends the key as consumer_key. Only a non-null response containing api_url saves the URL
     * under key_url_base_value and goes on to checkAccount; a response without api_url ends
     * silently. A network error shows a toast instead.
     */
    private void volleyLogin(final String account, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("consumer_key", key);
        NetworkLayerApi.requestVolleyLogin(params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && response.containsKey("api_url")) {
                            PreferencesUtils.putPreferenceValue("key_url_base_value", response.getString("api_url"));
                            checkAccount(account);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShort("私有云地址获取失败，请检查网络");
                    }
                });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ForgetPasswordCodeActivity;
    }
}
