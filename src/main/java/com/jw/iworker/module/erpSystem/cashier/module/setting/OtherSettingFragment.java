/*
 * Lets the cashier set or clear the lock-screen password kept on the server. The submit button
 * sends the typed text only when it is non-empty, while the clear button first asks for
 * confirmation and then sends an empty value. Both paths go through saveLockPwd. It runs non-empty
 * input through CashierLockScreenActivity.doubleMD5Encryption and posts it with the company id. It
 * updates the local cashier config only after the server replies with success.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.account.CashierLockScreenActivity;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class OtherSettingFragment extends BaseAllFragment {

    /**
     * Action codes passed to saveLockPwd. They choose both the value sent (the typed text or an
     * empty string) and which success message is shown.
     */
    private static int ACTION_SAVE_PWD = 1;
    private static int ACTION_CLEAR_PWD = 2;

    private EditText mEtInputLockPwd;
    private Button mBtnSubmitLockPwd;
    private Button mBtnClearLockPwd;

    @Override
    protected void initView(View view) {
        mEtInputLockPwd = (EditText) findViewById(R.id.lock_pwd_et);
        mBtnSubmitLockPwd = (Button) findViewById(R.id.submit_lockpwd_btn);
        mBtnClearLockPwd = (Button) findViewById(R.id.clear_lockpwd_btn);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getFragmentTag() {
        return R.integer.OtherSettingFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_other;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBtnClearLockPwd.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Clearing runs only from the dialog's confirm callback. Cancelling the dialog
                // does nothing and sends no request.
                PromptManager.showTheCustomDialog(getActivity(), getString(R.string.cashier_dialog_title_clear_lock_pwd),
                        getString(R.string.text_tip_warning), getString(R.string.btn_submit_text),
                        getString(R.string.btn_cancel_text), new PromptManager.TheCustomInterface() {
                            @Override
                            public void onSureClick() {
                                saveLockPwd(ACTION_CLEAR_PWD);
                            }

                            @Override
                            public void onCloseClick() {

                            }
                        });
            }
        });
        mBtnSubmitLockPwd.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Saving is skipped silently when the box is empty, with no message shown.
                if (checkInputPwdValid(mEtInputLockPwd.getText().toString())) {
                    saveLockPwd(ACTION_SAVE_PWD);
                }
            }
        });
    }

    private void saveLockPwd(int actionType){
        // For a clear the input box is ignored, so any text left in it is not sent.
        String inputPwd = (actionType == ACTION_SAVE_PWD) ? mEtInputLockPwd.getText().toString(): "";
        // An empty string is sent as-is rather than encrypted. For example, clearing sends value
        // "" and later caches "".
        String md5Pwd = TextUtils.isEmpty(inputPwd) ? "" : CashierLockScreenActivity.doubleMD5Encryption(inputPwd);
        // The company id comes from preferences, with 0L as the default when none is stored.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", companyId);
        map.put("key", CashierLockScreenActivity.getLockPwdFieldName());
        map.put("value", md5Pwd);
        CashierApiService.updateLockPwd(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The local copy is written only here, after the server accepted the change. A
                // failed request therefore leaves the cached password as it was.
                CashierConfigManager.getInstance().saveLockPwd(md5Pwd);
                String tip = (actionType == ACTION_SAVE_PWD) ? getString(R.string.cashier_tip_pwd_set_success) :
                        getString(R.string.cashier_tip_pwd_clear_success);
                ToastUtils.showShort(tip);
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same failure text is shown whether the user was saving or clearing.
                ToastUtils.showShort(getString(R.string.cashier_tip_pwd_set_fail_pls_retry));
            }
        });
    }

    /**
     * Only emptiness is checked. A value of spaces such as "   " passes and is encrypted exactly
     * as typed.
     */
    private boolean checkInputPwdValid(String pwdStr){
        boolean isValid = true;
        if(TextUtils.isEmpty(pwdStr)){
            isValid = false;
        }
        return isValid;
    }
}
