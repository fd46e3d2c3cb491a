/*
 * Drives sign-up. send asks the server for a verification code for an account; on success it opens
 * the registration screen with that account and finishes the current one. register first checks
 * the code, then posts the full registration. After that it hands the new credentials to a
 * LoginEngine flagged for registration, so login begins at the token request. One progress dialog
 * spans both register requests and is closed wherever the chain stops.
 */
package com.jw.iworker.module.login.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.ui.RegisterActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterEngine {

    /**
     * Activity used for dialogs, screen launches and the LoginEngine created after a successful
     * registration.
     */
    private final BaseActivity mFragmentActivity;
    /**
     * Raw-typed service built from the application context; each call picks the response class
     * through its class argument.
     */
    private INetService mINetService;

    public RegisterEngine(BaseActivity pFragmentActivity) {
        mFragmentActivity = pFragmentActivity;
        mINetService = new NetService(pFragmentActivity.getApplicationContext());
    }

    public void send(final String account) {
        final MaterialDialog mp = PromptManager.showIndeterminateProgressDialog(mFragmentActivity,
                mFragmentActivity.getResources().getString(R.string.is_sending));
        mINetService.postRequest(URLConstants.getUrl(URLConstants.REGITSTER_CODE_URL), BaseEntity.class, makeParamter(account), new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity pBaseEntity) {
                PromptManager.dismissDialog(mp);
                // A null response counts as a failed send; only ret 0 counts as success.
                if (pBaseEntity == null) {
                    ToastUtils.showShort("发送失败");
                } else if (pBaseEntity.getRet() == 0) {
                    ToastUtils.showShort("发送成功");
                    Intent lIntent = new Intent(mFragmentActivity, RegisterActivity.class);
                    lIntent.putExtra("account", account);
                    mFragmentActivity.startActivity(lIntent);
                    // Replaces the current screen with RegisterActivity, which receives the
                    // account as the "account" extra.
                    mFragmentActivity.finish();

                } else {
                    ToastUtils.showShort(pBaseEntity.getMsg() == null ? "发送失败" : pBaseEntity.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                PromptManager.dismissDialog(mp);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> makeParamter(String account) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("account", account));
        return lPostParameters;
    }

    /**
     * Step one of registration verifies the code; on success the dialog stays open and is passed
     * to registerComplete.
     */
    public void register(final String pUserAccount, final String name, final String code, final String password, final String companyName) {
        final MaterialDialog mp = PromptManager.showIndeterminateProgressDialog(mFragmentActivity,
                mFragmentActivity.getResources().getString(R.string.is_sending));
        mINetService.postRequest(URLConstants.getUrl(URLConstants.CHECK_REGISTER_CODE), BaseEntity.class, makeParams(pUserAccount, code), new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity pBaseEntity) {
                // A null response gives the network toast, while a nonzero ret shows the server
                // message or the code-error fallback.
                if (pBaseEntity == null || pBaseEntity.getRet() != 0) {
                    PromptManager.dismissDialog(mp);
                    if (pBaseEntity == null) {
                        ToastUtils.showNetErrorToast();
                    } else {
                        ToastUtils.showShort(pBaseEntity.getMsg() == null ? " 验证码错误" : pBaseEntity.getMsg());
                    }
                } else {
                    registerComplete(pUserAccount, name, code, password, companyName, mp);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                PromptManager.dismissDialog(mp);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> makeParams(String account, String code) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("code", code));
        lPostParameters.add(new PostParameter("account", account));
        return lPostParameters;
    }

    /**
     * Step two posts the full registration and closes the dialog passed in from register in every
     * outcome.
     */
    private void registerComplete(final String pUserAccount, final String name, final String code, final String password, String companyName, final MaterialDialog mp) {
        mINetService.postRequest(URLConstants.getUrl(URLConstants.REGITSTER_URL), BaseEntity.class, makeRegisterParamter(pUserAccount, name, code, password, companyName), new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity pBaseEntity) {
                PromptManager.dismissDialog(mp);
                if (pBaseEntity == null || pBaseEntity.getRet() != 0) {
                    if (pBaseEntity != null && StringUtils.isNotBlank(pBaseEntity.getMsg())) {
                        ToastUtils.showShort(pBaseEntity.getMsg());
                    } else {
                        ToastUtils.showShort("注册失败");
                    }
                } else {
                    ToastUtils.showShort("注册成功");
                    // Automatic login: the register flag keeps LoginEngine from casting to
                    // LoginActivity. Because it starts at requestToken, no address lookup runs and
                    // no LoginEngine dialog exists, so the current URLBASE is used.
                    LoginEngine mLoginEngine = new LoginEngine(mFragmentActivity);
                    mLoginEngine.setRegister(true);
                    mLoginEngine.requestToken(pUserAccount, password);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                PromptManager.dismissDialog(mp);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * The verification code is sent here as "key", while the check request sent it as "code".
     */
    private List<PostParameter> makeRegisterParamter(String pUserAccount, String name, String code, String password, String companyName) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("company", companyName));
        lPostParameters.add(new PostParameter("fullname", name));
        lPostParameters.add(new PostParameter("password", password));
        lPostParameters.add(new PostParameter("key", code));
        lPostParameters.add(new PostParameter("account", pUserAccount));
        return lPostParameters;
    }


}
