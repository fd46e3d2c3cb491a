/*
 * Runs a centred popup that tops up a member's stored balance. The cashier types a recharge amount
 * and an optional donation amount on an on-screen number keyboard, which follows whichever field
 * has focus. A shared text watcher trims both fields to two decimal places and shows their sum. A
 * pay-type button opens a confirmation popup, whose submit hands the raw field texts to the
 * presenter's payAction. The view-contract methods report the result either directly through
 * rechargeSuccessViewRefresh or through CashierPayActivity with request code 193. Both paths read
 * the field texts before the fields are cleared, then finish with a refresh result.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import android.app.Presentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierPayActivity;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.MemberRechangeSubmitPopupWindow;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberRechargeContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierMemberRechargePresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员充值
 */
public class CashierMemberRechargeActivity extends BasePopupStyleMvpActivity<CashierMemberRechargePresenter> implements
        CashierMemberRechargeContrat.ICashierMemberRechargeView, View.OnClickListener {
    /**
     * Must hold a value above zero before the confirmation popup opens. It is read again on
     * submit, on success and on pay result, so it must not be cleared before those reads.
     */
    private EditText mEtRechargeAmount;
    private EditText mEtDonationAmount;
    /**
     * Shows the recharge amount plus the donation amount, recomputed on every edit of either
     * field.
     */
    private TextView mTvActualAmount;
    /**
     * Its text serves as state: it holds the member's balance as two-decimal text, and later steps
     * parse it back to compute the new balance and the ticket value.
     */
    private TextView mTvAvailableAmount;
    private TextView mTvRechargeTip;
    private CustomNumberKeyboardView mNumKeyboard;

    /**
     * The four pay buttons start hidden in getContentView and are shown only for pay types that
     * the store config names.
     */
    private CashierColorButton mBtnCash;
    private CashierColorButton mBtnWechat;
    private CashierColorButton mBtnBankCard;
    private CashierColorButton mBtnAlipay;
    /**
     * Created once in getContentView and reused for every pay type; its submit listener is
     * attached in initEvent.
     */
    private MemberRechangeSubmitPopupWindow memberRechangeSubmitPopupWindow;
    private CashierColorButton mBtnCancel;

    /**
     * A single instance watches both amount fields, so the Editable it gets can belong to either
     * one.
     */
    private TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changing the Editable inside afterTextChanged fires this watcher again, so the total
            // is recomputed after each trim as well.
            refreshRechangePrice();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: "12.345" has the dot at 2 and 6-2-1 = 3 decimals, so the character at index
            // 5 is deleted, leaving "12.34".
            String a = s.toString();
            int position = a.indexOf(".");
            // Any dot, also a leading one, makes the trim apply.
            if (position >= 0) {
                // keep at most two decimal places
                if (a.length() - position - 1 > 2) {
                    try {
                        // Deletes only the character right after the second decimal. The delete
                        // fires the watcher again, so a longer pasted tail is cut one character
                        // per pass until two decimals remain.
                        s.delete(position + 3, position + 4);
                        // The watcher cannot tell which field changed, so it moves the caret to
                        // the end of both.
                        mEtRechargeAmount.setSelection(mEtRechargeAmount.getText().length());
                        mEtDonationAmount.setSelection(mEtDonationAmount.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Treats an empty field as 0 and shows the sum kept to two decimals. Example: "10" and "" give
     * 10.0 passed with 2 places.
     */
    private void refreshRechangePrice() {
        String rechargeAmount = mEtRechargeAmount.getText().toString().trim();
        String donationAmount = mEtDonationAmount.getText().toString().trim();
        try {
            // Text such as "." makes parseDouble throw; the exception is caught and the total
            // label keeps its previous text.
            double mRechargeAmount = Double.parseDouble(TextUtils.isEmpty(rechargeAmount) ? "0" : rechargeAmount);
            double mDonationAmount = Double.parseDouble(TextUtils.isEmpty(donationAmount) ? "0" : donationAmount);
            double allPrice = mRechargeAmount + mDonationAmount;
            mTvActualAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(allPrice, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierMemberRechargeActivity;
    }

    @Override
    protected Presentation initPresentation() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class runs its
        // creation steps.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View getContentView() {
        // Sizes the popup at 690dp wide with wrapped height, centred.
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690), WindowManager.LayoutParams.WRAP_CONTENT);

        View rootView = View.inflate(this, R.layout.act_cashier_member_recharge, null);
        mNumKeyboard = rootView.findViewById(R.id.cashier_recharge_number_keyboard);
        // The keyboard's submit key is hidden, and its onSubmit handler in initEvent does nothing;
        // payment starts only from the pay buttons.
        mNumKeyboard.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setVisibility(View.GONE);
        mEtRechargeAmount = rootView.findViewById(R.id.cashier_recharge_amount_et);
        mEtDonationAmount = rootView.findViewById(R.id.cashier_recharge_donation_amount_et);
        mTvActualAmount = rootView.findViewById(R.id.cashier_recharge_actual_amount_tv);
        mTvAvailableAmount = rootView.findViewById(R.id.cashier_recharge_available_balance_tv);
        mTvRechargeTip = rootView.findViewById(R.id.cashier_recharge_tip_tv);

        mBtnCash = rootView.findViewById(R.id.cashier_member_recharge_cash_btn);
        mBtnWechat = rootView.findViewById(R.id.cashier_member_recharge_wechat_btn);
        mBtnBankCard = rootView.findViewById(R.id.cashier_member_recharge_bankcard_btn);
        mBtnAlipay = rootView.findViewById(R.id.cashier_member_recharge_alipay_btn);
        mBtnCancel = rootView.findViewById(R.id.cashier_member_recharge_cancel_btn);
        // Gives the recharge field focus first, matching the initial keyboard binding in
        // initEvent.
        ViewUtils.setEditTextGetFoucs(mEtRechargeAmount);
        memberRechangeSubmitPopupWindow = new MemberRechangeSubmitPopupWindow(this);
        mBtnCash.setVisibility(View.GONE);
        mBtnBankCard.setVisibility(View.GONE);
        mBtnAlipay.setVisibility(View.GONE);
        mBtnWechat.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Shows one button per config entry by name. A null or empty list shows a toast and leaves
     * every pay button hidden.
     */
    @Override
    public void initPayBtn(List<StoreBaseInfoBean.StoreItemPayConfig> configList) {
        if (CollectionUtils.isNotEmpty(configList)) {
            for (StoreBaseInfoBean.StoreItemPayConfig config : configList) {
                showPayBtn(config.getName());
            }
        } else {
            ToastUtils.showShort("当前门店支付方式未配置");
        }
    }

    /**
     * A name that matches none of the four pay types is ignored, and a repeated name just sets the
     * same button visible again.
     */
    public void showPayBtn(String payType) {
        if (ErpCommonEnum.PayType.BANKCARD.getType().equals(payType)) {
            mBtnBankCard.setVisibility(View.VISIBLE);
        } else if (ErpCommonEnum.PayType.CASH.getType().equals(payType)) {
            mBtnCash.setVisibility(View.VISIBLE);
        } else if (ErpCommonEnum.PayType.WEIXIN.getType().equals(payType)) {
            mBtnWechat.setVisibility(View.VISIBLE);
        } else if (ErpCommonEnum.PayType.ALIPAY.getType().equals(payType)) {
            mBtnAlipay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_member_change);
    }

    @Override
    protected CashierMemberRechargePresenter loadPresenter() {
        return new CashierMemberRechargePresenter(this, CashierMemberModel.getInstance());
    }

    @Override
    protected void initEvent() {
        // The keyboard types into the recharge field until a focus change rebinds it; each focus
        // listener below rebinds it to the field that gained focus.
        mNumKeyboard.bindEditText(mEtRechargeAmount);
        mBtnCash.setOnClickListener(this);
        mBtnWechat.setOnClickListener(this);
        mBtnBankCard.setOnClickListener(this);
        mBtnAlipay.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mEtDonationAmount.addTextChangedListener(amountTextWatcher);
        mEtRechargeAmount.addTextChangedListener(amountTextWatcher);
        mEtDonationAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumKeyboard.bindEditText(mEtDonationAmount);
                }
            }
        });
        mEtRechargeAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumKeyboard.bindEditText(mEtRechargeAmount);
                }
            }
        });
        mNumKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText editText, String values) {

            }
        });
        memberRechangeSubmitPopupWindow.setMemberRechangeSubmitListener(new MemberRechangeSubmitPopupWindow.MemberRechangeSubmitListener() {
            @Override
            public void onSubmit(ErpCommonEnum.PayType payType, String payNum) {
                // For Alipay or WeChat, a config pattern of 0 needs a payment code. If the code is
                // empty, a toast is shown and the popup stays open. Other patterns, and cash or
                // bank card, go straight on.
                if (payType == ErpCommonEnum.PayType.ALIPAY || payType == ErpCommonEnum.PayType.WEIXIN) {
                    int pattern = CashierConfigManager.getInstance().getPayConfigPattern(payType);
                    if (pattern == 0) {
                        if (TextUtils.isEmpty(payNum)) {
                            toast(getString(R.string.toast_tip_pls_scan_or_enter_user_pay_num));
                            return;
                        }
                    }
                }
                // Closes the popup before payAction. The untrimmed field texts and the shown
                // balance are passed as they are.
                hideRechargeSubmitDialog();
                String rechargeAmount = mEtRechargeAmount.getText().toString();
                String donationAmount = mEtDonationAmount.getText().toString();
                String availableAmount = mTvAvailableAmount.getText().toString();
                getPresenter().payAction(payType, rechargeAmount, donationAmount, availableAmount, payNum);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each visible pay button to its pay type for the confirmation popup; the cancel
        // button closes the activity.
        switch (v.getId()) {
            case R.id.cashier_member_recharge_cash_btn:
                showRechargeSubmitDialog(ErpCommonEnum.PayType.CASH);
                break;
            case R.id.cashier_member_recharge_wechat_btn:
                showRechargeSubmitDialog(ErpCommonEnum.PayType.WEIXIN);
                break;
            case R.id.cashier_member_recharge_bankcard_btn:
                showRechargeSubmitDialog(ErpCommonEnum.PayType.BANKCARD);
                break;
            case R.id.cashier_member_recharge_alipay_btn:
                showRechargeSubmitDialog(ErpCommonEnum.PayType.ALIPAY);
                break;
            case R.id.cashier_member_recharge_cancel_btn:
                finish();
                break;
        }
    }


    @Override
    public void showCurrentMemberBalance(CashierMemberBean memberBean) {
        // Sets the shown balance and puts the member's name and phone into the popup title.
        String memberBalance = ErpNumberHelper.getKeepDecimalNumStr(memberBean.getBalance(), 2);
        mTvAvailableAmount.setText(memberBalance);
        mTvTitle.setText("会员充值 [ " + memberBean.getName() + " " + memberBean.getPhone() + " ]");
    }

    @Override
    public void showRechargeSubmitDialog(ErpCommonEnum.PayType payType) {
        // Example: recharge "100", an empty donation taken as "0", and a member balance of 50.5
        // give 150.5 passed with two places as the after-recharge balance.
        String rechargeAmount = mEtRechargeAmount.getText().toString().trim();
        try {
            // An empty or non-positive recharge stops here with a toast; text that is not a number
            // throws and lands in the catch below.
            if (TextUtils.isEmpty(rechargeAmount) || Double.parseDouble(rechargeAmount) <= 0d) {
                toast("充值金额不能为0");
                return;
            }
            // Emptiness is checked on the trimmed text, but the untrimmed text is what gets parsed
            // and shown.
            String donationAmount = TextUtils.isEmpty(mEtDonationAmount.getText().toString().trim()) ? "0" : mEtDonationAmount.getText().toString();
            double allHandselAmount = Double.parseDouble(rechargeAmount) + Double.parseDouble(donationAmount);
            double memberBalance = getPresenter().getMemberInfo().getBalance();
            String allBalance = ErpNumberHelper.getKeepDecimalNumStr((allHandselAmount + memberBalance), 2);

            // The first call fills the popup with the pay type, name and amounts. The second call
            // displays it over the window, so the content is set before it appears.
            memberRechangeSubmitPopupWindow.show(payType,
                    getPresenter().getMemberInfo().getName(),
                    rechargeAmount, donationAmount, allBalance);

            memberRechangeSubmitPopupWindow.show(getWindow().getDecorView());
        } catch (Exception e) {
            // Any parse failure shows a toast instead of the popup.
            toast("输入金额异常，请重试");
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void hideRechargeSubmitDialog() {
        memberRechangeSubmitPopupWindow.dismiss();
    }

    @Override
    public void rechargeSuccessViewRefresh(OrderPayStatusBean orderPayStatusBean) {
        // The field texts are captured here, before they are cleared below, because the success
        // message and the new balance depend on them.
        String rechargeAmount = mEtRechargeAmount.getText().toString();
        String donationAmount = mEtDonationAmount.getText().toString();
        String availableAmount = mTvAvailableAmount.getText().toString();
        String timeStr = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        CashierMemberBean memberBean = getPresenter().getMemberInfo();
        // The success message quotes only the recharge amount and the current time.
        mTvRechargeTip.setText("会员[" + memberBean.getName() + " " + memberBean.getPhone() + "] 充值成功（¥  " + rechargeAmount + "） " +
                timeStr);
        mEtRechargeAmount.setText("");
        mEtDonationAmount.setText("");
        mEtRechargeAmount.setFocusable(true);
        double rechangeAndHandselAmount;
        try {
            // Example: "100" + "20" + "50.00" gives 170 shown to two places. An empty donation
            // field makes parseDouble throw, so the balance label keeps its old text.
            rechangeAndHandselAmount = Double.parseDouble(rechargeAmount) + Double.parseDouble(donationAmount);
            double currentAvailableAmount = Double.parseDouble(availableAmount);
            mTvAvailableAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(rechangeAndHandselAmount + currentAvailableAmount, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("is_refresh", true);
        // Returns result code 153 with is_refresh set, then closes.
        setResult(153, intent);
        finish();
    }

    @Override
    public void goQueryOrderActivity(OrderPayStatusBean orderPayStatusBean, CashierPayParamsBean paramsBean) {
        // A params bean takes priority; the order status is sent only when the params bean is
        // null. The result comes back to onActivityResult under request code 193.
        Intent intent = new Intent(this, CashierPayActivity.class);
        if (paramsBean != null) {
            intent.putExtra("intent_key_pay_params_bean", paramsBean);
        } else {
            intent.putExtra("intent_key_for_order_pay_status", orderPayStatusBean);
        }
        startActivityForResult(intent, 193);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 193 is handled here; other pay result codes under it are ignored.
        if (requestCode == 193) {
            if (resultCode == CashierConstans.RESULT_PAY_SUCCESS) {
                ToastUtils.showShort("充值成功");
                // The pay status comes from the returned intent, so on success the result data
                // must carry it.
                OrderPayStatusBean payStatusBean = (OrderPayStatusBean) data.getSerializableExtra("intent_key_for_order_pay_status");
                String rechargeAmount = mEtRechargeAmount.getText().toString();
                String donationAmount = mEtDonationAmount.getText().toString();
                String availableAmountStr = mTvAvailableAmount.getText().toString();
                // Reformats the shown balance to two decimals, falling back to "0.00" when it does
                // not parse.
                String availableAmount = "";
                try {
                    double amount = Double.parseDouble(availableAmountStr);
                    availableAmount = ErpNumberHelper.getKeepDecimalNumStr(amount, 2);
                } catch (Exception e) {
                    availableAmount = "0.00";
                    e.printStackTrace();
                }
                // The ticket is printed before rechargeSuccessViewRefresh clears the fields, so it
                // gets the amounts that were paid.
                getPresenter().printTicket(rechargeAmount, donationAmount, availableAmount, payStatusBean);
                rechargeSuccessViewRefresh(payStatusBean);
                // After one second, posts the banner-change event and closes the activity.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER));
                        finish();
                    }
                }, 1000);
            } else if (resultCode == CashierConstans.RESULT_PAY_CANCEL_ORDER) {
                // A cancelled order only shows a toast; the entered amounts stay for a new
                // attempt.
                ToastUtils.showShort("支付失败，请重新发起支付");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the banner-change event each time the activity is destroyed, whatever the payment
        // outcome.
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER));
    }
}
