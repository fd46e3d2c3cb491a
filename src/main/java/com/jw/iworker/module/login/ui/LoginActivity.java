/*
 * Runs the login screen. A login attempt needs the agreement box ticked and a non-blank account
 * and password. The credentials, plus a private-cloud key when one is set, go through
 * NetworkLayerApi.login, and a successful response opens the lock-screen setup, the guide or the
 * home page, depending on application flags and a first-run preference. Setup is split across the
 * base activity's hooks: initView asks for notification permission and prepares the server-address
 * box, initEvent fetches the private server list and wires the inputs, and initData restores the
 * last account. The server path lives in preferences under Configuration.SUPER_PATH and is written
 * from several places, so whichever write happens last wins.
 */
package com.jw.iworker.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.PermissionConfig;
import com.jw.iworker.event.DebugEvent;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.module.CashierUtils;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.more.ui.LockScreenPwdActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.EncryptUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled by LoginActivity_ViewBinding from whichever layout getLayoutResId picked, so both
     * layouts must contain every id bound here; a missing required view makes binding throw.
     */
    @BindView(R.id.username)
    EditText usernameEditView;
    @BindView(R.id.clearUsername)
    ImageView clearUserNameImageView;
    @BindView(R.id.password)
    EditText passwordEditView;
    @BindView(R.id.clearPassword)
    ImageView clearUserPasswordImageView;
    @BindView(R.id.btn_login)
    Button loginButton;
    @BindView(R.id.forgot_password_tv)
    TextView forgetPasswordTextView;
    @BindView(R.id.register_tv)
    TextView registerTextView;
    @BindView(R.id.auto_text)
    AutoCompleteTextView autoText;
    /**
     * Offers the fixed address list built in initView as completions for autoText.
     */
    private ArrayAdapter<String> arrayAdapter;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_change_ip)
    TextView tvChangeIp;

    /**
     * Kept so the dialog's own positive callback can dismiss it.
     */
    private MaterialDialog textDialog;
    /**
     * Stays null until initIPChange gets a non-null array; while it is null or empty, tapping the
     * server label does nothing.
     */
    private ArrayList<SingleSelectInfo> ips;


    @Override
    protected int getLayoutResId() {
        // Cashier-capable devices get a different login layout that must carry the same view ids.
        return CashierUtils.checkCashierSupport(this) ? R.layout.act_cashier_login : R.layout.act_login;
    }

    @Override
    protected void initView() {

        // Asked on every initView. The rationale only shows a toast and then continues the
        // request, and both result handlers are empty, so login works whether or not notifications
        // are allowed.
        AndPermission.with(this)
                .notification()
                .permission()
                .rationale(new Rationale<Void>() {
                    @Override
                    public void showRationale(Context context, Void data, RequestExecutor executor) {
                        ToastUtils.showLong("需要通知权限才能接收消息通知");
                        executor.execute();
                    }
                })
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                    }
                })
                .start();
        // Under this combination of application flags, privateBtPut hides the register link and
        // right-aligns the forgot-password link.
        if (IworkerApplication.mNewUrlFlag == 1 && IworkerApplication.mWorkerForceFlag != 1 && !IworkerApplication.getInstance().getPackageName().contains("sdear")) {
            privateBtPut();
        }
        // Only suggestions for the address box; nothing from this list is stored unless the user
        // picks it and then logs in.
        String[] arr = new String[]{
                "https://www.app.example/"
                ,"https://preview.app.example/"
                , "http://192.168.1.99/app-website"
                , "http://192.168.1.50"
                , "http://203.0.113.86:8996"
                , "http://192.168.1.240"
                , "http://192.168.1.201"
                , "http://192.168.1.152"
                , "http://192.168.8.112:8087"
                , "http://192.168.8.189:8087"
                , "http://192.168.1.220"
                , "http://192.168.1.42/app2"
        };
        // With a default super path the box is shown, preferring a saved path over the default;
        // without one it is hidden and emptied, so onClick will not store it.
        if (StringUtils.isNotBlank(Configuration.getDefaultSuperPath())) {
            autoText.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(Configuration.getSuperPath())) {
                autoText.setText(Configuration.getSuperPath());
            } else {
                autoText.setText(Configuration.getDefaultSuperPath());
            }
        } else {
            autoText.setVisibility(View.GONE);
            autoText.setText("");
        }
        // openDebug is true here only if the sticky DebugEvent arrived before initView ran.
        if (openDebug) {
            autoText.setVisibility(View.VISIBLE);
        }
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arr);
        autoText.setAdapter(arrayAdapter);
    }

    /**
     * Set only by onEventBus; it is read once, in initView, to force the address box visible.
     */
    private boolean openDebug = false;

    /**
     * Sticky, so the last DebugEvent posted before this screen registered is still delivered; a
     * null event leaves the flag unchanged.
     */
    @Subscribe(sticky = true)
    public void onEventBus(DebugEvent event) {
        if (event != null) {
            openDebug = event.isOpenDebug();
        }
    }


    @Override
    protected void initEvent() {

        // Asynchronous; initIPChange fills ips and may rewrite SUPER_PATH whenever the request
        // finishes.
        getIPs();

        usernameEditView.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The clear icon appears only while the field holds at least one character; the
                // password watcher below works the same way.
                clearUserNameImageView.setVisibility(s.length() < 1 ? View.GONE : View.VISIBLE);
            }
        });
        passwordEditView.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                clearUserPasswordImageView.setVisibility(s.length() < 1 ? View.GONE : View.VISIBLE);
            }
        });
        // Opens the user agreement in the in-app web view, in URL mode with a fixed title.
        tvInfo.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("type", IntentUtils.WEB_VIEW_SOURCE_TYPE.URL);
            intent.putExtra("url", "https://www.app.example/outside/user_agreement");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        // The box starts ticked only once key_is_fist_enter has been stored as false; with no
        // stored value the default of true leaves it unticked.
        checkBox.setChecked(!(boolean) PreferencesUtils.getPreferenceValue("key_is_fist_enter", true));
    }

    @Override
    protected void initData() {
        // Prefills the last stored account, or an empty field when none is stored.
        String username = (String) PreferencesUtils.getPreferenceValue("iworker.user.account", "");
        usernameEditView.setText(username);
    }

    @Override
    @OnClick({R.id.btn_login, R.id.register_tv, R.id.forgot_password_tv, R.id.clearUsername, R.id.clearPassword, R.id.tv_change_ip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Login, register and forgot-password all refuse to proceed until the agreement
                // box is ticked.
                if (!checkBox.isChecked()) {
                    ToastUtils.showLong("请先阅读了解并勾选《用户协议》和《隐私政策》");
                    return;
                }
                // The typed path is saved only when the box is shown and not blank, so a hidden or
                // empty box never overwrites the stored server.
                if (autoText.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(autoText.getText().toString())) {
                    PreferencesUtils.putPreferenceValue(Configuration.SUPER_PATH, autoText.getText().toString());
                }
                login();
                break;
            case R.id.register_tv:
                if (!checkBox.isChecked()) {
                    ToastUtils.showLong("请先阅读了解并勾选《用户协议》和《隐私政策》");
                    return;
                }
                toRegister();
                break;
            case R.id.forgot_password_tv:
                if (!checkBox.isChecked()) {
                    ToastUtils.showLong("请先阅读了解并勾选《用户协议》和《隐私政策》");
                    return;
                }
                toForgetPassword();
                break;
            case R.id.clearUsername:
                usernameEditView.setText("");
                break;
            case R.id.clearPassword:
                passwordEditView.setText("");
                break;
            case R.id.tv_change_ip:
                // The key dialog needs the fetched list to match against.
                if (CollectionUtils.isEmpty(ips)) {
                    return;
                }
                textDialog = PromptManager.showEditTextDialog(this, R.string.ip_tips, "", "请输入私有云key", new PromptManager.TwoAction() {
                    @Override
                    public void onPositiveInvoke(CharSequence value) {
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        for (SingleSelectInfo info : ips) {
                            // Matching ignores case, so a stored key "AbC" matches the input
                            // "abc", and the first match wins. The whole entry is stored as JSON
                            // under DEFAULT_IP so initIPChange can restore it on later launches.
                            // With no match, nothing is stored and the dialog still closes.
                            if (("" + info.getmObj()).toLowerCase().equals(value.toString().toLowerCase())) {
                                tvChangeIp.setText(info.getName());
                                PreferencesUtils.putPreferenceValue(DEFAULT_IP, JSONArray.toJSONString(info));
                                PreferencesUtils.putPreferenceValue(Configuration.SUPER_PATH, info.getDefault_value());
                                break;
                            }
                        }
                        super.onPositiveInvoke(value);
                        PromptManager.dismissDialog(textDialog);
                    }
                });
                break;
            default:
                break;
        }
    }

    private WheelViewHelper changeIpHelper;

    /**
     * Validates the input first; only the success listener is given here, so this method routes
     * only after a successful response.
     */
    private void login() {
        String email = usernameEditView.getText().toString();
        String password = passwordEditView.getText().toString();
        if (!checkInputUsable(email, password)) {
            return;
        }
        NetworkLayerApi.login(this, prepareParams(email, password), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Worked case: on first entry in a build that is not private, a cashier-capable
                // device goes home and any other device sees the guide. After the first entry,
                // every build except the ShengHua private one goes straight home.
                if (PermissionConfig.isShengHuaPrivate()) {
                    navigationToSetLockScreen();
                } else if ((boolean) PreferencesUtils.getPreferenceValue("key_is_fist_enter", true)) {
                    if (PermissionConfig.isPrivate()) {
                        if (IworkerApplication.isPrivateShowGuide == 1) {
                            navigationToGuide();
                        } else {
                            navigationToHome();
                        }
                    } else {
                        if (CashierUtils.checkCashierSupport(LoginActivity.this)) {
                            navigationToHome();
                        } else {
                            navigationToGuide();
                        }
                    }
                } else {
                    navigationToHome();
                }
            }
        });
    }

    /**
     * The log-in button; the older log-in engines make it clickable again after a request.
     */
    public Button getBtnLogin() {
        return loginButton;
    }

    /**
     * Uses client_auth mode. consumer_key is added only for a non-empty private-cloud key, and
     * mPrivateCloudKey must not be null because isEmpty is called on it.
     */
    private Map<String, Object> prepareParams(String email, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("x_auth_username", email);
        params.put("x_auth_password", password);
        params.put("x_auth_mode", "client_auth");
        if (!IworkerApplication.mPrivateCloudKey.isEmpty()) {
            params.put("consumer_key", IworkerApplication.mPrivateCloudKey);
        }
        return params;
    }

    /**
     * The account is checked before the password, so at most one toast appears per attempt.
     */
    private boolean checkInputUsable(String email, String password) {
        if (StringUtils.isBlank(email)) {
            ToastUtils.showShort(getString(R.string.is_email_phone_not_null));
            return false;
        } else if (StringUtils.isBlank(password)) {
            ToastUtils.showShort(getString(R.string.is_password_not_null));
            return false;
        }
        return true;
    }


    /**
     * Like the other two navigations after login, this finishes the login screen so Back cannot
     * return to it.
     */
    private void navigationToGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void navigationToHome() {
        Intent intent = new Intent(this, HomePageActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Extras tell the lock-screen page that it was reached after login and which mode to open in.
     */
    private void navigationToSetLockScreen() {
        Intent intent = new Intent(this, LockScreenPwdActivity.class);
        intent.putExtra("is_back_type", true);
        intent.putExtra("extra.param.type.key", 0);
        startActivity(intent);
        finish();
    }


    /**
     * Unlike the post-login navigations, this does not finish, so Back returns to login;
     * toForgetPassword behaves the same way.
     */
    private void toRegister() {
        Intent intent = new Intent(this, RegisterVerifyCodeActivity.class);
        startActivity(intent);
    }

    private void toForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordCodeActivity.class);
        startActivity(intent);
    }

    private void privateBtPut() {
        registerTextView.setVisibility(View.GONE);
        forgetPasswordTextView.setGravity(Gravity.RIGHT);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * Binding follows super.onCreate because the views are looked up in the window's decor view,
     * so the layout must already be in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.LoginActivity;
    }


    /**
     * Signs the request with the time in seconds: at 1000 s the sign is the MD5 of
     * "timestamp=1000".
     */
    private void getIPs() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "config");
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        map.put("timestamp", currentTimeMillis);
        map.put("sign", EncryptUtils.encryptMD5ToString("timestamp=" + currentTimeMillis));
        // on failure, fall back to the list bundled in assets
        RequestHandler.getJsonArrayRequest("https://api.app.example/outside/ajax/get_private_api", map, (result) -> {
                    initIPChange(result);
                }, (errorResponse) -> {
                    initIPChange(JSONArray.parseArray(FileUtils.getStringFromAssets(this, "login_ip.json")));
                }
        );
    }

    private static final String DEFAULT_IP = "DEFAULT_IP";

    /**
     * Maps each entry's id, name, ip and key onto a SingleSelectInfo, using ip as the default
     * value and key as the object. A saved DEFAULT_IP entry takes precedence: its name goes on the
     * label and its default_value becomes SUPER_PATH. Otherwise the first fetched entry's ip is
     * used, and with neither, nothing is written.
     */
    private void initIPChange(JSONArray content) {
        if (content != null) {
            ips = new ArrayList<>();
            int len = content.size();
            for (int i = 0; i < len; i++) {
                JSONObject jo = content.getJSONObject(i);
                SingleSelectInfo info = new SingleSelectInfo();
                info.setId(jo.getInteger("id"));
                info.setName(jo.getString("name"));
                info.setDefault_value(jo.getString("ip"));
                info.setmObj(jo.getString("key"));
                ips.add(info);
            }
        }
        String str = (String) PreferencesUtils.getPreferenceValue(DEFAULT_IP, "");
        if (StringUtils.isNotBlank(str)) {
            String name = JSONObject.parseObject(str).getString("name");
            tvChangeIp.setText(name);
            PreferencesUtils.putPreferenceValue(Configuration.SUPER_PATH, JSONObject.parseObject(str).getString("default_value"));
        } else if (!CollectionUtils.isEmpty(ips)) {
            PreferencesUtils.putPreferenceValue(Configuration.SUPER_PATH, ips.get(0).getDefault_value());
        }
    }

}
