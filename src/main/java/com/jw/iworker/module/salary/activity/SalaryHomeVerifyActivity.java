/*
 * Re-locks salary screens: it asks for the salary password in a dialog and checks it with the
 * server. If the check succeeds it finishes, which uncovers the salary screen that launched it.
 * The Cancel button and any pause before success both open ApplicationMainActivity and finish, so
 * the user cannot get back to salary data without the password. isNeedHome ties these paths
 * together and is cleared just before each deliberate finish.
 */
package com.jw.iworker.module.salary.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.ui.activity.ApplicationMainActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SalaryHomeVerifyActivity extends BaseActivity {

    private MaterialDialog numberDialog;
    /**
     * Stays true until the password is accepted or the dialog is cancelled. While it is true, any pause redirects to the main
     * screen and finishes this one.
     */
    private boolean isNeedHome=true;
    private MaterialDialog materialDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText(getString(R.string.salary_home_verify_self_safe));
        numberDialog = PromptManager.showEditTextDialog(activity, getString(R.string.salary_home_verify_input_mima), "",
                getString(R.string.salary_home_verify_input_text),
                new PromptManager.TwoAction() {
                    @Override
                    public void onPositiveInvoke(CharSequence charSequence) {
                        final String password = charSequence.toString();
                        // A blank entry is rejected locally with a toast and the dialog stays
                        // open; otherwise a progress dialog is shown until the server answers.
                        if (StringUtils.isNotBlank(password)) {
                            materialDialog = PromptManager.showIndeterminateProgressDialog(activity, getString(R.string.cashier_loading_submit_valid));
                            validatePasswordForNet(password);
                        } else {
                            ToastUtils.showShort(R.string.is_please_input_password);
                        }
                    }

                    @Override
                    public void onNegativeInvoke(CharSequence charSequence) {
                        PromptManager.dismissDialog(numberDialog);
                        // The flag is cleared before finish so that onPause, which runs as the
                        // activity finishes, does not start the main screen a second time.
                        isNeedHome=false;
                        activity.startActivity(new Intent(activity, ApplicationMainActivity.class));
                        finish();
                    }
                });
    }

    private void validatePasswordForNet(final String pass) {
        Map<String, Object> params = new HashMap<>();
        // Only the company ID and the typed password are sent; the company ID defaults to 0 when
        // it has not been stored.
        params.put("company_id", (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        params.put("password", pass);

        NetworkLayerApi.postValidatePassword(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // Any non-null body counts as a correct password; a null body keeps the password
                // dialog open and shows an error toast.
                if (response != null) {
                    PromptManager.dismissDialog(numberDialog);
                    // The flag is cleared first so that the pause caused by finish() does not
                    // redirect to the main screen, and the salary screen underneath becomes
                    // visible again.
                    isNeedHome=false;
                    finish();
                } else {
                    ToastUtils.showShort(getString(R.string.salary_home_verify_psw_error));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only removes the progress dialog and shows a toast, so the
                // user can try again.
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_salary_verify;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen without verifying, for example with Home, sends the user to the main
        // screen instead of back to salary data.
        if(isNeedHome) {
            PromptManager.dismissDialog(numberDialog);
            activity.startActivity(new Intent(activity, ApplicationMainActivity.class));
            finish();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SalaryHomeVerifyActivity;
    }
}
