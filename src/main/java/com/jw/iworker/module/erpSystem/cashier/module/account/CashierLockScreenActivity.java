/*
 * Locks the cashier terminal until the lock password is entered. Creating the screen stores the
 * locked state in preferences, and back presses are ignored. Pressing Enter hashes the input with
 * two MD5 passes and compares it with the cached lock password; when nothing is cached, it first
 * fetches the password from the server under a company-specific key and caches it. A match, or a
 * password that is not set, opens FrontCashierActivity, finishes this screen and clears the locked
 * flag. Destruction posts an EVENT_CODE_SET_VIRTUAL_KEY event on EventBus.
 */
package com.jw.iworker.module.erpSystem.cashier.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.FrontCashierActivity;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.EncryptUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:锁屏页面
 */
public class CashierLockScreenActivity extends BaseActivity {

    private TextView mTvAccountName;
    private EditText mEtPwd;
    private Button mBtnSubmit;
    private MaterialDialog loadDialog;

    @Override
    protected int getActivityTag() {
        return R.integer.CashierLockScreenActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_cashier_lock_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locked flag stays in preferences until toFrontCashierActivity resets it.
        PreferencesUtils.putPreferenceValue("cashier_config_is_lock", true);
    }

    /**
     * The empty override swallows the back key, so the lock cannot be left without unlocking.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void initView() {
        mTvAccountName = (TextView) findViewById(R.id.act_cashier_lock_account_name_tv);
        mEtPwd = (EditText) findViewById(R.id.act_cashier_lock_pwd_et);
        String name = CashierConfigManager.getInstance().getCurCashierAccountName();
        mTvAccountName.setText(String.format(getString(R.string.cashier_login_account),name));
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER. Acting only on ACTION_UP submits once per press, and
        // returning true keeps the key from reaching the EditText.
        if(event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_UP){
            submitVerification();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void submitVerification(){
        String pwd = mEtPwd.getText().toString();
        requestNetVerfication(pwd);
    }

    private void requestNetVerfication(String originPwd){
        String pwdInput;
        // Empty input is compared as an empty string and is not hashed.
        if(TextUtils.isEmpty(originPwd)){
            pwdInput = "";
        }else {
            pwdInput = doubleMD5Encryption(originPwd);
        }
        // null means nothing is cached yet and leads to the server query below; an empty cached
        // value means no password is set, so the screen unlocks with a notice.
        String pwdSave = CashierConfigManager.getInstance().getLockPwd();
        if(pwdSave != null ){
            if(pwdSave.equals("")){
                ToastUtils.showShort(getString(R.string.cashier_toast_cur_noset_lock_pwd));
                toFrontCashierActivity();
            }else {
                if(pwdSave.equals(pwdInput)){
                    toFrontCashierActivity();
                }else {
                    ToastUtils.showShort(getString(R.string.cashier_toast_lock_pwd_valid_fail));
                    // The field is cleared after each mismatch, so the next attempt starts empty.
                    mEtPwd.setText("");
                }

            }
            // Returning here keeps a cached answer from also reaching the network.
            return;
        }
        HashMap<String,Object> preParamsMap = prePostParams();
        showLoadDialog();
        CashierApiService.validLockPwd(preParamsMap, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if(response != null ){
                            // A value of false or empty means the company has no lock password.
                            // This path caches nothing, so the next unlock asks the server again.
                            if("false".equalsIgnoreCase(response.getString("value")) || "".equalsIgnoreCase(response.getString("value"))){
                                toFrontCashierActivity();
                                ToastUtils.showShort(getString(R.string.cashier_toast_cur_noset_lock_pwd));
                                loadDialog.dismiss();
                                return;
                            }
                            String serverPwd = response.getString("value");
                            // Caching the server value lets later unlocks take the cached branch
                            // above and skip the request.
                            CashierConfigManager.getInstance().saveLockPwd(serverPwd);
                            if(pwdInput.equals(serverPwd)){
                                toFrontCashierActivity();
                            }else {
                                ToastUtils.showShort(getString(R.string.cashier_toast_lock_pwd_valid_fail));
                                mEtPwd.setText("");
                            }
                        }
                        // The dialog is dismissed for a null response as well as a compared one,
                        // and the virtual keys are hidden again.
                        loadDialog.dismiss();
                        ViewUtils.hideVirtualKeyArea(getWindow());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShort(getString(R.string.cashier_toast_net_request_fail_pls_try));
                        mEtPwd.setText("");
                        loadDialog.dismiss();
                        ViewUtils.hideVirtualKeyArea(getWindow());
                    }
                });
    }


    private void toFrontCashierActivity(){
        startActivity(new Intent(this,FrontCashierActivity.class));
        finish();
        // The persisted locked flag is reset only on this unlock path.
        PreferencesUtils.putPreferenceValue("cashier_config_is_lock", false);
    }

    private HashMap<String,Object> prePostParams(){
        // The company id defaults to 0 when none is stored.
        long company_id = (long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String,Object> map = new HashMap<>();
        map.put("company_id",company_id);
        String key = getLockPwdFieldName();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(key);
        // keys carries a JSON array string holding one field name; for company 42 it is
        // ["cashier_lock_pwd_42"].
        map.put("keys",jsonArray.toJSONString());
        return map;
    }

    private void showLoadDialog(){
        // The loading dialog is created on first use and shown again on later requests.
        if(loadDialog == null){
            loadDialog = PromptManager.showMaterialLoadView(this,getString(R.string.cashier_loading_submit_valid));
        }else {
            loadDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));
    }

    /**
     * Runs EncryptUtils.encryptMD5ToString twice, with the second pass over the string returned by
     * the first. The cached and server values are compared against this form.
     */
    public static String doubleMD5Encryption(String pwd){
        pwd = EncryptUtils.encryptMD5ToString(pwd);
        String doublePwd = EncryptUtils.encryptMD5ToString(pwd);
        return doublePwd;
    }

    /**
     * Builds the per-company lock-password key from the prefix and the stored company id, which is
     * 0 when none is stored.
     */
    public static String getLockPwdFieldName(){
        long mCompanyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        String pwdFieldName = "cashier_lock_pwd_" + mCompanyId;
        return pwdFieldName;
    }
}
