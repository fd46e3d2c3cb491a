/*
 * Collects a verification code, company name, company business type, user name and password for
 * the account passed in the "account" extra. It submits them in two chained requests: the code is
 * checked first, and only a non-null reply leads to the register call. One text watcher on the
 * five inputs keeps the submit button's background and clickable flag in step with whether every
 * field has text. An RxJava interval drives a 30-second resend countdown that starts as soon as
 * the screen opens. A keyboard listener pulls the form up with a negative top margin when the
 * keyboard is at least as tall as the bottom area.
 */
package com.jw.iworker.module.login.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.KeyBoardHelper;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * -1 means no business type has been chosen yet. Only the wheel callback changes it, and
     * checkInputUseful refuses to submit while it is still -1.
     */
    private int companyBusinessType = -1;
    @BindView(R.id.edit_register_code)
    EditText editRegisterCode;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.tv_company_business)
    TextView tvCompanyBusiness;
    @BindView(R.id.ll_choose_business)
    LinearLayout llChooseBusiness;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.content)
    LinearLayout content;

    private WheelViewHelper mWheelViewHelper;
    /**
     * Wheel entries whose selected flags the wheel callback keeps in step with the last choice.
     */
    private List<SingleSelectInfo> mSingleSelectData;
    private KeyBoardHelper boardHelper;
    private MyTextWatcher myTextWatcher;
    private Button mRegisterBtn;
    private String mUserAccount;
    /**
     * Height of flBottom, read after layout by the runnable posted in initView. It stays 0 until
     * then, so an early keyboard event compares against 0.
     */
    private int bottomHeight;

    /**
     * Moves content by changing its top margin rather than resizing the window, and restores the
     * margin to 0 when the keyboard closes.
     */
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

        @Override
        public void OnKeyBoardPop(int keyBoardheight) {
            // Content is shifted only when the keyboard is at least as tall as flBottom and the
            // code field does not have focus. For example, bottomHeight 200 and a keyboard of 700
            // give topMargin 200 - 700 = -500, pulling content up by 500 px.
            if (bottomHeight > keyBoardheight) return;
            if (editRegisterCode.isFocused()) return;
            int h = bottomHeight - keyBoardheight;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            params.topMargin = h;
            content.setLayoutParams(params);
        }

        @Override
        public void OnKeyBoardClose(int oldKeyBoardheight) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            // Skips the layout request when nothing was shifted.
            if (params.topMargin == 0) return;
            params.topMargin = 0;
            content.setLayoutParams(params);
        }
    };
    /**
     * Running countdown, or null or unsubscribed when the resend link may be used. Both onClick
     * and startCountDown test it.
     */
    private Subscription subscribe;
    /**
     * Seconds left. It is decremented before display and reset to 30 whenever a countdown ends or
     * is restarted.
     */
    private int timeCountDown = 30;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_register;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        boardHelper = new KeyBoardHelper(this);
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // flBottom has no height until it is laid out, so its height is read in a posted runnable.
        flBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = flBottom.getHeight();
            }
        });
        setText("注册");
        // mRegisterBtn must be found before initSendBtn and checkFrom, which both touch it. The
        // final checkFrom sets the button's first look from the still-empty fields.
        mRegisterBtn = (Button) findViewById(R.id.register_complete_btn);
        initWheelView();
        initSendBtn();
        checkFrom();

    }

    private void initSendBtn() {
        // One shared watcher on all five inputs re-runs checkFrom after every edit, including text
        // that the wheel callback sets on tvCompanyBusiness.
        myTextWatcher = new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                checkFrom();
            }
        };
        editPassword.addTextChangedListener(myTextWatcher);
        editRegisterCode.addTextChangedListener(myTextWatcher);
        tvCompanyBusiness.addTextChangedListener(myTextWatcher);
        editUsername.addTextChangedListener(myTextWatcher);
        editCompanyName.addTextChangedListener(myTextWatcher);
    }

    /**
     * Any field that StringUtils.isBlank rejects gives the dimmed background and clears the
     * clickable flag; otherwise the button gets the full color and becomes clickable. The two
     * colors differ only in their alpha byte. Length and format rules are checked later, in
     * checkInputUseful.
     */
    private void checkFrom() {
        if (StringUtils.isBlank(editPassword.getText().toString()) || StringUtils.isBlank(editRegisterCode.getText().toString())
                || StringUtils.isBlank(tvCompanyBusiness.getText().toString()) ||
                StringUtils.isBlank(editUsername.getText().toString()) || StringUtils.isBlank(editCompanyName.getText().toString())) {
            mRegisterBtn.setBackgroundColor(0x993b73b3);
            mRegisterBtn.setClickable(false);
        } else {
            mRegisterBtn.setBackgroundColor(0xff3b73b3);
            mRegisterBtn.setClickable(true);
        }
    }


    private void initWheelView() {
        mWheelViewHelper = new WheelViewHelper(RegisterActivity.this, contentView);

        mSingleSelectData = new ArrayList<>();
        String[] companyBusinessType;
        companyBusinessType = getResources().getStringArray(R.array.company_business);
        // Builds one entry per string in R.array.company_business, passing its array index as the
        // second argument, and pre-marks the "制造型" entry as selected. This only affects the wheel,
        // since companyBusinessType stays -1 until the callback fires.
        for (int i = 0; i < companyBusinessType.length; i++) {
            SingleSelectInfo singleSelectInfo = new SingleSelectInfo(companyBusinessType[i], i, false);
            if (singleSelectInfo.getName().equals("制造型")) {
                singleSelectInfo.setSelected(true);
            }
            mSingleSelectData.add(singleSelectInfo);
        }
        mWheelViewHelper.setSingleSelectStrings(mSingleSelectData);
        mWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {

            // Shows the chosen name and marks as selected only the entries with exactly that name.
            // It stores type as companyBusinessType, which register later sends as
            // company_type_id.
            @Override
            public void callback(String date, int type) {
                tvCompanyBusiness.setText(date);
                for (SingleSelectInfo singleSelectInfo : mSingleSelectData) {
                    if (singleSelectInfo.getName().equals(date)) {
                        singleSelectInfo.setSelected(true);
                    } else {
                        singleSelectInfo.setSelected(false);
                    }
                }
                RegisterActivity.this.companyBusinessType = type;
            }

            @Override
            public void dismissCallBack() {

            }
        });
        mWheelViewHelper.setTime("", 1, 2);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {
        // The account comes from the "account" extra set by RegisterVerifyCodeActivity, which has
        // already requested a code for it, so the countdown starts at once.
        mUserAccount = getIntent().getStringExtra("account");
        startCountDown();
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInputUseful();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: password length 6
     * to 16 inclusive, a code of exactly 5 characters after trimming, a non-blank company name,
     * then a chosen business type. For example, a 5-character password fails first even if the
     * code is also wrong. User name is not checked here; only checkFrom requires it to be
     * non-blank.
     */
    private void checkInputUseful() {
        String userPassword = editPassword.getText().toString();
        String companyName = editCompanyName.getText().toString();
        String verifyCode = editRegisterCode.getText().toString();
        if (userPassword.length() < 6 || userPassword.length() > 16) {
            ToastUtils.showShort(getString(R.string.is_password_length_ok));
            return;
        } else if (verifyCode.trim().length() != 5) {
            ToastUtils.showShort(getString(R.string.is_plz_input_verify_code));
            return;
        } else if (StringUtils.isBlank(companyName)) {
            ToastUtils.showShort(getString(R.string.is_input_company_name));
            return;
        } else if (companyBusinessType == -1) {
            ToastUtils.showShort(getString(R.string.is_select_company_business));
            return;
        } else {
            // The raw field texts are passed on, so the code is sent untrimmed even though its
            // length was measured after trim.
            registerAccountCheck(mUserAccount, editUsername.getText().toString(), editRegisterCode.getText().toString(), editPassword.getText().toString(), editCompanyName.getText().toString()
                    , companyBusinessType);
        }
    }

    /**
     * First step: posts code and account to checkRegisterCode, adding supply_id 63 only when
     * IworkerApplication.mWorkerForceFlag is 1. A non-null reply chains to register with the same
     * values; a null reply shows the failure toast.
     */
    private void registerAccountCheck(final String userAccount, final String userName, final String userCode, final String userPassword, final String companyName, final int companyBusiness) {
        final Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("code", userCode);
        pageMap.put("account", userAccount);
        if (IworkerApplication.mWorkerForceFlag == 1) {
            pageMap.put("supply_id", 63);
        }
        NetworkLayerApi.checkRegisterCode(this, pageMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    register(userAccount, userName, userCode, userPassword, companyName, companyBusiness);
                } else {
                    ToastUtils.showShort(R.string.is_register_fail);
                }
            }
        });
    }

    /**
     * Second step: the same code is sent under "key" together with account, password, full name,
     * company and company_type_id. A non-null reply leads to navigationToGuide.
     */
    private void register(String userAccount, String userName, String userCode, String userPassword, String companyName, int companyBusiness) {
        final Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("key", userCode);
        pageMap.put("account", userAccount);
        pageMap.put("password", userPassword);
        pageMap.put("fullname", userName);
        pageMap.put("company", companyName);
        pageMap.put("company_type_id", companyBusiness);
        NetworkLayerApi.register(this, pageMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    navigationToGuide();
                } else {
                    ToastUtils.showShort(R.string.is_register_fail);
                }
            }
        });
    }


    @Override
    protected int getActivityTag() {
        return R.integer.RegisterActivity;
    }

    /**
     * Opens LoginActivity after a toast; this activity itself is not finished here.
     */
    private void navigationToGuide() {
        ToastUtils.showShort("帐号创建成功");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Reached through the debounced listeners that RegisterActivity_ViewBinding attaches to these
     * two ids.
     */
    @OnClick({R.id.ll_choose_business, R.id.tv_resend})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_business:
                // Hides the keyboard before the wheel dialog opens.
                KeyBoardUtils.hideInputManager(RegisterActivity.this);
                if (mWheelViewHelper != null) {
                    mWheelViewHelper.showSelectDialog();
                }
                break;
            case R.id.tv_resend:
                // A resend is requested only when no countdown is running. The countdown restarts
                // only after the server replies.
                if (subscribe == null || subscribe.isUnsubscribed()) {
                    getRegisterCode(mUserAccount);
                }
                break;
        }
    }

    private void getRegisterCode(final String account) {
        final HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("account", account);
        }};
        NetworkLayerApi.requestRegisterCode(RegisterActivity.this, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                startCountDown();
            }
        });
    }

    /**
     * Any running countdown is cancelled and the counter reset to 30 before a new interval starts,
     * so two intervals never tick at once.
     */
    private void startCountDown() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            timeCountDown = 30;
        }
        // Ticks every second on the main thread. The first tick, one second in, shows 29 and
        // disables the link; the thirtieth tick reaches 0, stops the subscription, resets the
        // counter and re-enables the link with plain text.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        tvResend.setClickable(false);
                        tvResend.setText("再次获取(" + --timeCountDown + ")");
                        tvResend.setTextColor(getResources().getColor(R.color.status_from_text_color));
                        if (timeCountDown == 0) {
                            subscribe.unsubscribe();
                            timeCountDown = 30;
                            tvResend.setClickable(true);
                            tvResend.setText("再次获取");
                            tvResend.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so no tick touches views after the activity is gone.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }
}
