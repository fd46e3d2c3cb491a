/*
 * Lets a cashier choose how to collect a store bill or a member recharge, then either sends the
 * payment to the pay service and waits for its outcome, or, in record-only stores, hands the
 * chosen method back to the calling screen. On start it reads the bill, member, store and amount
 * from the launching intent, fetches the store's pay settings, and shows one item view per
 * configured method; tapping an item stores its config in payment. The submit button sends WeChat
 * and Alipay choices to a scan screen and every other choice through preparePayParam into
 * submitPay. The submit status feeds matchPayBackCode, which may start a one-second countdown and
 * a three-second poll that share the isOver flag. Success, or a manual finish, opens the result
 * screen and closes this one.
 */
package com.jw.iworker.util.payManager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jw.iworker.R;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.MixPayActivity;
import com.jw.iworker.module.member.ui.activity.MemberDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.PaymentType;
import com.jw.iworker.util.payManager.bean.MemberRechargeModel;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.widget.BottomLongButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields stay at their defaults until initData, the settings callback and item taps fill them, so
 * handlers that read them depend on that order.
 */
public class PaymentSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks for a returned scan; the code it brings back is
     * stored in barcode and submitted at once.
     */
    private static final int REQUEST_CODE_SCAN = 1001;
    private PaymentItemView wechatItemView, alipayItemView, cashItemView, bankcardItemView, memberCardItemView, mixPayItemView;
    private BottomLongButton submitBtn, retryBtn, finishBtn;
    /**
     * Config of the chosen method; null until settings arrive or an item is tapped, and set to the
     * cash config while settings are applied if the store offers cash.
     */
    private PayConfig payment;
    private FrameLayout qrCodeLayout;
    private LinearLayout otherPaymentsContainerLl;
    private LinearLayout allPaymentsContainerLl;
    private LinearLayout resultActionLayout;
    /**
     * Amount from the launching intent; stays 0 when the extra is absent, which checkParam
     * rejects.
     */
    private float amount = 0f;
    /**
     * Each id stays 0 when its intent extra is missing; memberId must be above 0 for member-card
     * pay to appear and to be sent in PayParam.
     */
    private long billId, memberId, companyId, storeId;
    /**
     * Scanned payment code; isActiveScan() only tests whether it is non-blank, so its presence
     * alone puts PayParam into active-scan mode.
     */
    private String barcode;
    /**
     * Ticks left in the countdown; showCountDown resets it to COUNT_DOWN_SECONDS after reaching
     * zero so a later retry starts from 60 again.
     */
    private int count;
    private TextView amountTv, countDownTv;
    /**
     * Stop flag shared by the countdown and the poll: the countdown sets it at zero, the close
     * icon and onDestroy set it, and retry and reCheckPayResult clear it; the poll checks it
     * before each query.
     */
    private boolean isOver;
    private final int COUNT_DOWN_SECONDS = 60;
    /**
     * Built by preparePayParam and then updated with the order number and bill id from the submit
     * reply; polling and payResult read it, so it must exist before either runs.
     */
    private PayParam payParam;
    private MemberRechargeModel memberModel;
    private boolean isMemberRecharge;

    /**
     * Delay in milliseconds before each poll; the next delay starts only after the previous reply,
     * so the spacing is at least 3 s.
     */
    private final long QUERY_PERIOD = 3000;
    private MaterialDialog mPayLoadingDialog;
    private ImageView qrCodeIv, cancelBackIv;
    private String objectKey;
    private boolean isActiveScan;
    private String deviceInfo;
    /**
     * Store pay settings from the server; its record type decides between the record-only path and
     * a real payment in preparePayParam and setPaymentShow.
     */
    private StorePaySettingInfo paySettingInfo;
    private List<PayConfig> payConfigs;
    private String storeName;
    private MaterialDialog memberBalanceNotEnougndialog;

    /**
     * Looks up the views by id; only the five fixed method items are hidden here, so the mix-pay
     * item keeps the visibility its layout gives it until setPaymentShow.
     */
    @Override
    protected void initView() {
        wechatItemView = (PaymentItemView) getViewById(R.id.wechat_pay_view);
        alipayItemView = (PaymentItemView) getViewById(R.id.alipay_pay_view);
        cashItemView = (PaymentItemView) getViewById(R.id.cash_pay_view);
        bankcardItemView = (PaymentItemView) getViewById(R.id.bankcard_pay_view);
        memberCardItemView = (PaymentItemView) getViewById(R.id.member_card_pay_view);
        mixPayItemView = (PaymentItemView) getViewById(R.id.store_mix_pay_view);

        wechatItemView.setVisibility(View.GONE);
        alipayItemView.setVisibility(View.GONE);
        cashItemView.setVisibility(View.GONE);
        bankcardItemView.setVisibility(View.GONE);
        memberCardItemView.setVisibility(View.GONE);

        submitBtn = (BottomLongButton) getViewById(R.id.submit_btn);
        qrCodeLayout = (FrameLayout) getViewById(R.id.qr_code_layout);
        qrCodeIv = (ImageView) getViewById(R.id.qr_code_iv);
        countDownTv = (TextView) getViewById(R.id.count_down_tv);
        cancelBackIv = (ImageView) getViewById(R.id.cancel_back_iv);
        amountTv = (TextView) getViewById(R.id.amount_tv);
        resultActionLayout = (LinearLayout) getViewById(R.id.result_action_rl);
        retryBtn = (BottomLongButton) getViewById(R.id.retry_btn);
        finishBtn = (BottomLongButton) getViewById(R.id.finish_btn);
        otherPaymentsContainerLl = (LinearLayout) getViewById(R.id.other_payments_container);
        allPaymentsContainerLl = (LinearLayout) getViewById(R.id.payment_list_ll);
    }

    /**
     * Wires the click handlers; the item views share this activity's onClick, while the buttons
     * use their own listeners.
     */
    @Override
    protected void initEvent() {
        setLeftDefault();
        wechatItemView.setOnClickListener(this);
        alipayItemView.setOnClickListener(this);
        cashItemView.setOnClickListener(this);
        bankcardItemView.setOnClickListener(this);
        memberCardItemView.setOnClickListener(this);
        mixPayItemView.setOnClickListener(this);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mix pay may be chosen without a config, so only a choice of neither blocks
                // submission.
                if (payment == null && !isSelectedMixPay) {
                    ToastUtils.showLong(R.string.toast_pls_select_pay_type);
                    return;
                }

                if(payment != null){
                    String payName = payment.getName();
                    // Names are compared ignoring case, so a config named "wechat" or "WECHAT"
                    // both go to the scan screen instead of direct submission.
                    if(PaymentType.WECHAT.getCode().equalsIgnoreCase(payName) || PaymentType.ALIPAY.getCode().equalsIgnoreCase(payName)){
                        scanBarcode();
                        return;
                    }
                }

                submitPay();
            }
        });

        cancelBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isOver first makes any running poll stop at its next run instead of
                // querying again after leaving.
                isOver = true;
                onBackPressed();
            }
        });

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the retry/finish row and restarts both the countdown and the poll;
                // count was reset to 60 when the last countdown ended, so the new one runs the
                // full time.
                resultActionLayout.setVisibility(View.GONE);
                isOver = false;
                showCountDown();
                queryPayResult();
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends without waiting further and reports failure; payParam must already exist,
                // which holds because this row only appears after polling started.
                payResult(false);
            }
        });
    }

    /**
     * Builds the payment parameters and hands them to the scan screen, then closes this screen, so
     * the scan result is not delivered back here; in record-only stores preparePayParam returns
     * false and nothing is launched.
     */
    private void scanBarcode() {
        if (!preparePayParam()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ActiveScanActivity.class);
        //把参数传递过去就是了
        intent.putExtra("pay_passive_scan_param", payParam);
        startActivity(intent);
        finish();
    }


    /**
     * Reads the launch extras, then the company id and scan preference from stored preferences,
     * and starts the settings fetch that fills the method list.
     */
    @Override
    protected void initData() {
        setText("收款");
        Intent intent = getIntent();
        if (intent.hasExtra("object_key")) {
            objectKey = intent.getStringExtra("object_key");
        }
        if (intent.hasExtra("bill_id")) {
            billId = intent.getLongExtra("bill_id", 0);
        }
        if (intent.hasExtra("member_id")) {
            memberId = intent.getLongExtra("member_id", 0);
        }
        if (intent.hasExtra("store_id")) {
            storeId = intent.getLongExtra("store_id", 0);
        }
        if (intent.hasExtra("store_name")) {
            storeName = intent.getStringExtra("store_name");
        }
        if (intent.hasExtra("pay_amount")) {
            amount = intent.getFloatExtra("pay_amount", 0f);
        }
        // The float is turned into text directly, so 12.5 shows "12.5" and 10 shows "10.0".
        amountTv.setText("" + amount);
        if (intent.hasExtra("member_recharge_flag")) {
            //是否是会员充值请求
            isMemberRecharge = intent.getBooleanExtra("member_recharge_flag", false);
            if (isMemberRecharge && intent.hasExtra("member_model")) {
                //获取会员充值的相关参数
                memberModel = (MemberRechargeModel) intent.getSerializableExtra("member_model");
                //会员充值不需要有会员卡支付
                memberCardItemView.setVisibility(View.GONE);
            }
        }
        // Stored preference value is cast to long, with 0 when the key is absent.
        companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);

        isActiveScan = (boolean) PreferencesUtils.getPreferenceValue("is_active_scan_pay_code", false);

        deviceInfo = ""; //目前为空
        // Fetch runs asynchronously; the method views appear only when its success callback calls
        // setPaymentShow.
        getStorePayInfo(companyId);
        count = COUNT_DOWN_SECONDS;
    }

    /**
     * The companyId parameter shadows the field with the same value; storeId comes from the field.
     */
    private void getStorePayInfo(long companyId) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("company_id", companyId);
        map.put("store_id", storeId);
        PayManagerUtil.getPayBasicInfo(map, new IPayCallBack<StorePaySettingInfo, String>() {
            @Override
            public void onSuccess(StorePaySettingInfo data) {
                // Keeps both the whole settings and its method list, then makes the submit button
                // visible, so submission only becomes available after settings load.
                paySettingInfo = data;
                payConfigs = data.getPay_info();
                submitBtn.setVisibility(View.VISIBLE);
                setPaymentShow();
            }

            @Override
            public void onError(String data) {
                // On failure only a toast is shown; no method views appear and payment stays null.
                ToastUtils.showShort(data);
            }
        });
    }

    /**
     * Shows one view per configured method, choosing the view by the upper-cased config name.
     */
    private void setPaymentShow () {
        boolean v2 = false;
        // v2 marks a record-only store; only then are unrecognised methods and mix pay shown.
        if (paySettingInfo != null && paySettingInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {
            v2 = true;
        }

        if (CollectionUtils.isNotEmpty(payConfigs)) {
            // Each match overwrites the view's config, so if two configs share a name the later
            // one wins.
            for (PayConfig config : payConfigs) {
                if (config.getName().toUpperCase().equals(PaymentType.ALIPAY.getCode())) {
                    alipayItemView.setVisibility(View.VISIBLE);
                    alipayItemView.setPaymentConfig(config);
                } else if (config.getName().toUpperCase().equals(PaymentType.WECHAT.getCode())) {
                    wechatItemView.setVisibility(View.VISIBLE);
                    wechatItemView.setPaymentConfig(config);
                } else if (config.getName().toUpperCase().equals(PaymentType.CASH.getCode())) {
                    cashItemView.setVisibility(View.VISIBLE);
                    cashItemView.setPaymentConfig(config);
                    //设置默认选项为 现金支付
                    payment = config;
                } else if (config.getName().toUpperCase().equals(PaymentType.BANKCARD.getCode())) {
                    bankcardItemView.setVisibility(View.VISIBLE);
                    bankcardItemView.setPaymentConfig(config);
                } else if (config.getName().toUpperCase().equals(PaymentType.MEMBER.getCode()) && memberId > 0 && !isMemberRecharge) {
                    memberCardItemView.setVisibility(View.VISIBLE);
                    memberCardItemView.setPaymentConfig(config);
                } else {
                    //纯记账时添加自定义支付方式
                    if(v2){
                        addCustomPayView(config);
                    }
                }
            }
            // Mix pay is offered only for a record-only store whose settings enable it and only
            // when the list is non-empty.
            if (paySettingInfo != null && v2 && paySettingInfo.is_mix_payment()) {
                mixPayItemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds a generic-icon item labelled with the config's pay type name (empty when null) and
     * routes its clicks to the same onClick as the fixed items.
     */
    private void addCustomPayView(PayConfig data) {
        String payImg = data.getPay_type_name();
        PaymentItemView itemView = new PaymentItemView(this);
        itemView.setIcon(ContextCompat.getDrawable(this, R.mipmap.icon_custom_pay));
        itemView.setPaymentText(payImg == null ? "" : payImg);
        otherPaymentsContainerLl.addView(itemView);
        itemView.setPaymentConfig(data);
        itemView.setOnClickListener(this);
    }

    //检查数据源
    private boolean checkParam() {
        // A recharge needs no bill, so recharge with billId 0 and amount 50 passes while a normal
        // sale with billId 0 fails.
        if (!isMemberRecharge && billId <= 0) {
            ToastUtils.showShort("没有对应的单据");
            return false;
        }
        if (amount <= 0.0f) {
            ToastUtils.showShort("支付金额须大于0");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only item views change the selection; other views that reach this listener are ignored.
        if (v instanceof PaymentItemView) {
            PaymentItemView itemView = (PaymentItemView) v;
            setCheckedState(itemView);
        }
    }

    /**
     * True only while the mix-pay item is the selected one; submit and preparePayParam treat it as
     * a valid choice even without a config.
     */
    private boolean isSelectedMixPay = false;

    /**
     * Unchecks every item in both containers, then checks the tapped one and takes its config, so
     * exactly one tapped item is checked at a time.
     */
    private void setCheckedState(PaymentItemView itemView) {
        clearAllPayItemViewCheckedStatus(allPaymentsContainerLl);
        clearAllPayItemViewCheckedStatus(otherPaymentsContainerLl);
        payment = itemView.getConfig();
        itemView.setChecked(true);
        if (itemView.getId() == R.id.store_mix_pay_view) {
            isSelectedMixPay = true;
        } else {
            isSelectedMixPay = false;
        }
    }

    /**
     * Only direct children of the container are visited, so an item nested deeper keeps its
     * checked state.
     */
    private void clearAllPayItemViewCheckedStatus(ViewGroup container) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i ++) {
            View view = container.getChildAt(i);
            if (view instanceof PaymentItemView) {
                ((PaymentItemView)view).setChecked(false);
            }
        }
    }

    //支付提交
    private void submitPay() {
        // Stops without a network call when validation fails or the record-only path has already
        // handled the choice.
        if (!preparePayParam()) {
            return;
        }
        if (mPayLoadingDialog == null) {
            // The loading dialog is built once and reused; it cannot be cancelled, so the user
            // waits for a reply.
            mPayLoadingDialog = new MaterialDialog.Builder(this).cancelable(false).build();
            mPayLoadingDialog.setMessage("正在提交支付...");
        }
        mPayLoadingDialog.show();
        PayManagerUtil.submitPay(payParam, new IPayCallBack<PayBackBean, String>() {
            @Override
            public void onSuccess(PayBackBean data) {
                mPayLoadingDialog.dismiss();
                // Order number and bill id from the reply are written back into payParam because
                // polling and the result screen send them.
                payParam.setOrderNo(data.getOrder_no());
                payParam.setBillId(data.getBill_id());
                Log.v("pay", "提交结果S：" + data.toString());
                // The reply's status decides the next step; see matchPayBackCode.
                matchPayBackCode(data.getStatus());
            }

            @Override
            public void onError(String data) {
                if (data != null) {
                    Log.v("pay", "提交结果E：" + data.toString());
                    ToastUtils.showShort(data);
                }
                mPayLoadingDialog.dismiss();
                // The response code is read from shared handler state after the failure, not from
                // this callback's argument.
                if (ResponseCodeHandler.getCurrentCode() == 32) {
                    //会员卡余额不足
                    showMemBalanceNotEnougnDialog();
                }
            }
        });
    }

    //参数准备
    private boolean preparePayParam() {
        //纯记账的支付处理
        if (paySettingInfo != null && paySettingInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {
            if (payment == null && !isSelectedMixPay ) {
                return false;
            }
            if (isSelectedMixPay) {
                // Mix pay needs a positive total; the split is then chosen on another screen and
                // its result arrives in onActivityResult.
                if (amount == 0f) {
                    ToastUtils.showShort("当前支付金额为0,请选择商品后重试。");
                    return false;
                }
                Intent intent = new Intent(this, MixPayActivity.class);
                intent.putExtra("store_pay_setting_data", paySettingInfo);
                intent.putExtra("pay_amount", amount);
                startActivityForResult(intent, MixPayActivity.MIX_PAY_REQUEST_CODE);

                return false;
            }
            PayConfig config = null;
            List<PayConfig> payConfigList = paySettingInfo.getPay_info();
            if (CollectionUtils.isNotEmpty(payConfigList)) {
                for (PayConfig config1 : payConfigList) {
                    // Exact name match with the tapped config, case-sensitive unlike the matching
                    // in setPaymentShow.
                    if (config1.getName().equals(payment.getName())) {
                        config = config1;
                        break;
                    }
                }
            }
            if (config != null) {
                ArrayList<PayConfig> list = new ArrayList<>();
                list.add(config);
                // The shared settings object is replaced in place with a one-item method list
                // before being returned as the result; if no config matched, the screen closes
                // with no result set.
                paySettingInfo.setPay_info(list);
                Intent intent = new Intent();
                intent.putExtra("pay_intent_key_mix_data", paySettingInfo);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
            return false;
        }
        if (payment == null) {
            ToastUtils.showShort("缺少支付配置信息");
            return false;
        }
        if (!checkParam()) {
            return false;
        }

        // A fresh PayParam on each call, so a retry after a scan carries the newly scanned
        // barcode.
        payParam = new PayParam();
        payParam.setCompanyId(companyId);
        payParam.setBillId(billId);
        payParam.setObjectKey(objectKey);
        payParam.setPayAmount(amount);
        payParam.setPayConfig(payment);
        payParam.setPayKey(payment.getPay_key());
        payParam.setPaySecret(payment.getPay_secret());
        payParam.setDeviceInfo(deviceInfo);
        // Active scan is derived from barcode being present, not from the preference read in
        // initData.
        payParam.setActiveScan(isActiveScan());
        payParam.setStoreId(storeId);
        payParam.setStoreName(storeName);
        if (memberId > 0) {
            payParam.setMemberId(memberId);
        }
        if (isActiveScan()) {
            payParam.setBarCode(barcode);
        }
        if (isMemberRecharge) {
            payParam.setMemberRecharge(true);
            payParam.setRechargeModel(memberModel);
        }

        return true;
    }

    /**
     * True once a scanned code is held; it switches PayParam to barcode mode and changes the
     * timeout message in the poll.
     */
    private boolean isActiveScan() {
        return StringUtils.isNotBlank(barcode);
    }

    /**
     * Maps the server status text to an action; the code must not be null, since switching on a
     * null String throws.
     */
    private void matchPayBackCode(String code) {
        int codeType = -1;
        switch (code) {
            case "10000"://支付成功
                codeType = 0;
                break;
            case "10001"://支付失败
                codeType = 1;
                break;
            case "10003"://余额不足
                codeType = 2;
                break;
            case "10004"://正在支付
                codeType = 3;
                break;
            case "10005"://支付成功后再关闭二维码页面
                codeType = 4;
                break;
            case "10002"://等待用户输入密码进行支付
                codeType = 5;
                break;
            default:
                codeType = -1;
        }
        switch (codeType) {
            case 0://支付成功
                // Success goes straight to the result screen, which also closes this one.
                payResult(true);
                break;
            case 1://支付失败
                payResult(false);
                ToastUtils.showShort("支付失败");
                break;
            case 2://余额不足
                // Insufficient balance and the close-after-success status only show a message; no
                // polling starts and the screen stays open.
                ToastUtils.showShort("用户余额不足");
                break;
            case 3://支付中
                ToastUtils.showShort("正在支付....");
                // Pending statuses start the countdown and polling to wait for a final outcome.
                reCheckPayResult();
                break;
            case 4://支付成功后再关闭二维码页面
                ToastUtils.showShort("支付成功后再关闭二维码页面");
                break;
            case 5://等待用户输入密码进行支付
                ToastUtils.showShort("等待用户输入密码进行支付");
                reCheckPayResult();
                break;
            // Unknown statuses are ignored silently, leaving the screen as it was.
            default:
                break;
        }
    }

    /**
     * Clears the stop flag before starting both loops; with isOver still true from an earlier
     * timeout the first poll would stop at once.
     */
    private void reCheckPayResult() {
        isOver = false;
        showCountDown();
        queryPayResult();
    }
    //展示会员余额不足弹框
    private void showMemBalanceNotEnougnDialog() {
        // The dialog is built once and reused; the recharge button opens the member's details
        // without dismissing it, and the other button only dismisses it.
        if (memberBalanceNotEnougndialog == null) {
            View layout = View.inflate(this, R.layout.dialog_mem_balance_not_enougn, null);
            memberBalanceNotEnougndialog = new MaterialDialog.Builder(this)
                    .customView(layout, false)
                    .theme(Theme.LIGHT).build();
            View rechargeBtn = layout.findViewById(R.id.go_member_recharge_btn);
            View payTypeBtn = layout.findViewById(R.id.use_other_pay_type_btn);
            rechargeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PaymentSelectActivity.this, MemberDetailActivity.class);
                    intent.putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, memberId);
                    startActivity(intent);
                }
            });
            payTypeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (memberBalanceNotEnougndialog != null && memberBalanceNotEnougndialog.isShowing()) {
                        memberBalanceNotEnougndialog.dismiss();
                    }
                }
            });
        }
        // Calling show only when hidden avoids stacking the same dialog on repeated failures.
        if (!memberBalanceNotEnougndialog.isShowing()) {
            memberBalanceNotEnougndialog.show();
        }
    }

    /**
     * Renders the text as a square QR bitmap whose side is 400 dp converted to pixels, and reveals
     * the QR layout.
     */
    private void showQRCode(String url) {

        qrCodeLayout.setVisibility(View.VISIBLE);
        Bitmap bitmap = ViewUtils.createQRImage(url,
                ViewUtils.dip2px(200 * 2),
                ViewUtils.dip2px(200 * 2));
        qrCodeIv.setImageBitmap(bitmap);
    }

    /**
     * Each tick runs one second after the last and schedules the next; starting at 60 it shows 60
     * down to 0 and sets isOver on the 61st tick, about 61 s in.
     */
    private void showCountDown() {
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                countDownTv.setText("" + count);
                if (count <= 0) {//倒计时完毕
                    isOver = true;
                    // Reset after finishing so the next countdown, started by retry, starts from
                    // the full time again.
                    count = COUNT_DOWN_SECONDS;
                    return;
                }
                count--;
                showCountDown();
            }
        }, 1000);
    }

    //轮询支付结果，超时后显示重试/结束按钮
    private void queryPayResult() {
        // Each run first checks the shared flag; after a timeout it shows the retry/finish row,
        // with a message that depends on whether a barcode was scanned.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOver) {
                    if (isActiveScan()) {
                        Log.v("pay", "查询超时，请重新扫描");
                        // On API 17 and later a destroyed activity skips the toast and view
                        // change; older versions have no such check here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                            return;
                        }
                        ToastUtils.showShort("请重新扫描用户支付二维码");
                        resultActionLayout.setVisibility(View.VISIBLE);
                    } else {
                        Log.v("pay", "查询超时，取消支付");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                            return;
                        }
                        ToastUtils.showShort("请求支付结果超时");
                        resultActionLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Only status "10000" ends polling with success; any other status or an error
                // schedules another run, which continues until isOver is set.
                PayManagerUtil.queryPayResult(payParam, new IPayCallBack<PayBackBean, String>() {
                    @Override
                    public void onSuccess(PayBackBean data) {
                        Log.v("pay", "查询结果S：" + data.toString());
                        if ("10000".equals(data.getStatus())) {
                            payResult(true);
                        } else {
                            queryPayResult();
                        }
                    }

                    @Override
                    public void onError(String data) {
                        Log.v("pay", "查询结果E：" + data.toString());
                        queryPayResult();
                    }
                });
            }
        }, QUERY_PERIOD);


    }

    /**
     * Asks the pay service to cancel the order described by payParam and reports the outcome with
     * a toast or log; payParam must already be built.
     */
    private void cancelPay() {
        PayManagerUtil.cancelPay(payParam, new IPayCallBack<Object, Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.v("pay", "取消结果：" + data.toString());
                ToastUtils.showShort("已取消支付");
            }

            @Override
            public void onError(Object data) {
                Log.v("pay", "取消结果E：" + data.toString());
            }
        });
    }

    /**
     * Returns early once the activity is destroyed (API 17 and later) or finishing (older), so a
     * late poll reply cannot open a second result screen.
     */
    private void payResult(boolean result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.putExtra("pay_result", result);
        // Amount and order number come from payParam, so payParam must be set before this runs.
        intent.putExtra("pay_amount", payParam.getPayAmount());
        intent.putExtra("order_no", payParam.getOrderNo());
        // Despite the key name, the value is the whole PayConfig object.
        intent.putExtra("payment_name", payParam.getPayConfig());
        intent.putExtra("object_key", objectKey);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the countdown and polling here lets their pending callbacks stop at the next tick.
        isOver = true;
        count = 0;
        if (mPayLoadingDialog != null) {
            mPayLoadingDialog.dismiss();
        }
    }

    /**
     * Returned data is required; an OK result with no intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                //截获返回的扫描数据
                if (data.hasExtra("capture_data")) {
                    // The scanned code makes isActiveScan() true, so the submission that follows
                    // builds PayParam with the barcode.
                    barcode = data.getStringExtra("capture_data");
                    ToastUtils.showShort(barcode);
                    submitPay();
                }
            } else if (requestCode == MixPayActivity.MIX_PAY_REQUEST_CODE) {
                if (data != null && data.hasExtra("pay_intent_key_mix_data")) {
                    StorePaySettingInfo paySettingInfo = (StorePaySettingInfo) data.getSerializableExtra("pay_intent_key_mix_data");
                    // A mix-pay result with a non-empty method list is passed through unchanged as
                    // this screen's result; otherwise the screen stays open for another choice.
                    if (paySettingInfo != null && CollectionUtils.isNotEmpty(paySettingInfo.getPay_info())) {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PaymentSelectActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.payment_select_layout;
    }

}
