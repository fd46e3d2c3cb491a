/*
 * Runs a centered popup where a cashier looks up a member card, checks order, discount, receivable
 * and balance figures, and submits a member-card payment through the presenter. The presenter
 * holds the shared state read here: the reserve flag, cart, temporary bill and current member. The
 * contract's view methods (showMemberInfo, refreshOrderInfo, showLocalOrderInfo,
 * showNoFindMemberTip, goQueryOrderStatusActivity, showInventoryWarningDialog) redraw the panels
 * from that state. For reserve orders, deposit amounts come from a number-input activity and
 * replace the receivable and discount rows. That activity and the payment screen share request
 * code 193, and onActivityResult tells them apart by result code.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PrePostPayBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberSettleContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierMemberSettlePresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.RoundRectDrawable;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员卡结算页面(POS)
 */

public class CashierMemberSettleActivity extends BasePopupStyleMvpActivity<CashierMemberSettlePresenter> implements CashierMemberSettleContrat.ICashierMemberSettleView, View.OnClickListener {
    /**
     * Passed to the number-input activity under "key" and read back from its result, so
     * onActivityResult knows which of the two deposit fields gets the typed amount.
     */
    private static final String INPUT_KEY_DEPOSIT_AMT = "input_key_deposit_amt";
    private static final String INPUT_KEY_DEPOSIT_DONATION_AMT = "input_key_deposit_donation_amt";
    private Button mBtnMemberQuery;
    private Button mBtnCancel;
    private Button mBtnSubmit;
    private EditText mEtSearchMemberKeywords;                       // 查询输入框

    // 应收金额相关
    private TextView mTvOrderAmount;                                // 订单总金额
    private RelativeLayout mRlDiscountAmtContainer;                 // 优惠金额容器（全单优惠）
    private TextView mTvDiscountAmt;                                // 优惠金额（全单优惠）
    private RelativeLayout mRlReceivableAmtContainer;               // 应收金额容器
    private TextView mTvReceivableAmount;                           // 应收金额
    private TextView mTvMemberBalance;                              // 顾客余额
    private TextView mTvAfterPayMemberBalance;                      // 结算后余额
    private TextView mTvNoMemberTip;            // 无此会员卡号提示
    private TextView mTvMemberBalanceNotEnoughTip;

    private LinearLayout mLlQueryInputContainer;                    // 会员查询输入容器
    private LinearLayout mLlMemberDetailPwdContainer;               // 会员详情及密码输入容器

    // 查询到的会员具体信息展示
    private TextView mTvMemberDetailNo;         // 查询到的会员号码
    private TextView mTvMemberDetailName;       // 查询到的会员姓名
    private TextView mTvMemberDetailMobile;     // 查询到的会员手机号

    /**
     * Typed as TextView; its text is read as the card password on submit, and its visibility
     * follows whether the member has a password.
     */
    private TextView mEtMemberInputPwd;                // 会员卡密码输入框
    private TextView mTvPwdErrorTip;            // 密码错误提示语

    /**
     * Shown only for reserve orders by refreshReserveView. In that case the deposit field, not the
     * receivable amount, is checked against the member balance.
     */
    private RelativeLayout mRlDepositInputContainer;                     // 预定定金、和/或、储值定金输入框容器
    private EditText mEtDepositInputAmt;                                         // 预定定金输入框
    private EditText mEtDepositDonationInputAmt;                                 // 储值赠送定金输入框

    private LinearLayout mLlMemberCardStyleContainer;           // 会员信息输入容器

    /**
     * Made visible by refreshOrderInfo only when the order header reports an available deposit
     * above zero.
     */
    private RelativeLayout mRlDeductibleDepositShowContainer;                            // 可抵定金显示布局容器
    private TextView mTvDeductibleDepositAmount;                                 // 可抵定金显示额度

    private CashierColorButton mBtnChangeDeposit;
    private CashierColorButton mBtnChangeDepositdonation;

    /**
     * Sets the popup to a centered 750x550 dip box, inflates the layout and assigns every view
     * field. The fields are assigned only here, so every other method relies on this having run
     * first.
     */
    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(750), ViewUtils.dip2px(550));

        View view = View.inflate(this, R.layout.popup_cashier_member_settle, null);
        LinearLayout llMemberCardStyleBg = (LinearLayout) view.findViewById(R.id.popup_cashier_member_card_style_container);
        llMemberCardStyleBg.setBackgroundDrawable(new RoundRectDrawable(getResources().getColor(R.color.black_333), 6));

        mTvMemberBalanceNotEnoughTip = (TextView) view.findViewById(R.id.popup_cashier_settle_member_balance_not_enough_tip_tv);
        mTvOrderAmount = (TextView) view.findViewById(R.id.popup_cashier_settle_order_amount_tv);
        mRlDiscountAmtContainer = (RelativeLayout) view.findViewById(R.id.popup_cashier_settle_discount_amount_container);
        mTvDiscountAmt = (TextView) view.findViewById(R.id.popup_cashier_settle_discount_amount_tv);
        mRlReceivableAmtContainer = (RelativeLayout) view.findViewById(R.id.popup_cashier_settle_receivable_amount_container);
        mTvReceivableAmount = (TextView) view.findViewById(R.id.popup_cashier_settle_receivable_amount_tv);
        mTvMemberBalance = (TextView) view.findViewById(R.id.popup_cashier_settle_member_balance_tv);
        mTvAfterPayMemberBalance = (TextView) view.findViewById(R.id.popup_cashier_member_pay_balance_amount);
        mLlQueryInputContainer = (LinearLayout) view.findViewById(R.id.popup_cashier_member_account_query_input_container);
        mEtSearchMemberKeywords = (EditText) view.findViewById(R.id.popup_cashier_member_account_mobile_or_number_et);

        mBtnMemberQuery = (Button) view.findViewById(R.id.popup_cashier_member_account_query_btn);

        mTvNoMemberTip = (TextView) view.findViewById(R.id.popup_cashier_member_settle_no_member_tip);

        // 会员详情展示容器
        mLlMemberDetailPwdContainer = (LinearLayout) view.findViewById(R.id.popup_cashier_member_detail_pwd_container);
        mTvMemberDetailNo = (TextView) view.findViewById(R.id.popup_cashier_member_settle_member_no_tv);
        mTvMemberDetailName = (TextView) view.findViewById(R.id.popup_cashier_member_settle_member_name_tv);
        mTvMemberDetailMobile = (TextView) view.findViewById(R.id.popup_cashier_member_settle_member_mobile_tv);
        mEtMemberInputPwd = (TextView) view.findViewById(R.id.popup_cashier_member_settle_input_pwd_et);
        mTvPwdErrorTip = (TextView) view.findViewById(R.id.popup_cashier_member_settle_pwd_error_tip_tv);
        mBtnCancel = (Button) view.findViewById(R.id.popup_cashier_member_settle_cancel_btn);
        mBtnSubmit = (Button) view.findViewById(R.id.popup_cashier_member_settle_submit_btn);

        mRlDeductibleDepositShowContainer = (RelativeLayout) view.findViewById(R.id.popup_cashier_settle_deductible_deposit_show_container);
        mTvDeductibleDepositAmount = (TextView) view.findViewById(R.id.popup_cashier_settle_deductible_deposit_amount_tv);

        // 预定定金输入框容器
        mRlDepositInputContainer = (RelativeLayout) view.findViewById(R.id.popup_cashier_settle_deposit_container);
        mEtDepositInputAmt = (EditText) view.findViewById(R.id.popup_cashier_settle_deposit_input_amt_et);
        mEtDepositDonationInputAmt = (EditText) view.findViewById(R.id.popup_cashier_settle_deposit_gift_amount_et);

        // 预定定金金钱输入按钮
        mBtnChangeDeposit = (CashierColorButton) view.findViewById(R.id.cashier_reserve_edit_deposit_btn);

        // 储值定金金钱输入按钮
        mBtnChangeDepositdonation = (CashierColorButton) view.findViewById(R.id.cashier_reserve_edit_deposit_donation_btn);

        mLlMemberCardStyleContainer = (LinearLayout) view.findViewById(R.id.popup_cashier_member_card_style_container);

        // View.setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable with the same rounded drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mLlMemberCardStyleContainer.setBackground(new RoundRectDrawable(getResources().getColor(R.color.black_333), 6));
        } else {
            mLlMemberCardStyleContainer.setBackgroundDrawable(new RoundRectDrawable(getResources().getColor(R.color.black_333), 6));
        }

        return view;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.cashier_title_member_settle);
    }

    @Override
    protected CashierMemberSettlePresenter loadPresenter() {
        return new CashierMemberSettlePresenter(this, CashierOrderModel.getInstance());
    }

    /**
     * Routes the query, cancel, submit and both deposit buttons to onClick, and maps the Enter key
     * onto the query and submit buttons.
     */
    @Override
    protected void initEvent() {
        mBtnMemberQuery.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        // 搜索输入框事件
        mEtSearchMemberKeywords.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int code, KeyEvent keyEvent) {
                if (code == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_UP
                        && mBtnMemberQuery.getVisibility() == View.VISIBLE
                ) {
                    mBtnMemberQuery.performClick();
                }
                return false;
            }
        });

        // 提交按钮
        mBtnSubmit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int code, KeyEvent keyEvent) {
                if (code == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_UP
                        && mBtnSubmit.getVisibility() == View.VISIBLE
                ) {
                    mBtnSubmit.performClick();
                    return true;
                }
                return false;
            }
        });

        mBtnChangeDeposit.setOnClickListener(this);
        mBtnChangeDepositdonation.setOnClickListener(this);
    }

    /**
     * A null member resets the popup to the query state. A non-null member shows card details and
     * recomputes the balance figures, using the deposit path for reserve orders and the receivable
     * path otherwise.
     */
    @Override
    public void showMemberInfo(CashierMemberBean memberBean) {
        // Clears all member details, sets the balance and after-pay texts to "0.00", and hides the
        // deposit inputs, so no figure from the previous member remains.
        if (memberBean == null) {
            mRlDepositInputContainer.setVisibility(View.GONE);
            mLlQueryInputContainer.setVisibility(View.VISIBLE);
            mLlMemberDetailPwdContainer.setVisibility(View.GONE);

            mTvMemberBalanceNotEnoughTip.setVisibility(View.GONE);
            mTvMemberDetailMobile.setText("");
            mTvMemberDetailNo.setText("");
            mTvMemberDetailName.setText("");
            mEtMemberInputPwd.setText("");
            mTvMemberBalance.setText("");
            mTvAfterPayMemberBalance.setText("0.00");
            mTvMemberBalance.setText("0.00");

        } else {
            mLlQueryInputContainer.setVisibility(View.GONE);
            mLlMemberDetailPwdContainer.setVisibility(View.VISIBLE);

            mTvMemberDetailMobile.setText(memberBean.getPhone() + "");
            mTvMemberDetailNo.setText(memberBean.getCard_no() + "");
            mTvMemberDetailName.setText(memberBean.getName());
            // INVISIBLE rather than GONE keeps the field's space, so the layout does not shift for
            // members without a password.
            mEtMemberInputPwd.setVisibility(memberBean.isPassword() ? View.VISIBLE : View.INVISIBLE);
            boolean reserveFlag = getPresenter().isReserveOrdrFlag();

            CartBean cartBean = getPresenter().getCartBean();
            TradeOrderBean tempBill = getPresenter().getTempBillBean();

            refreshReserveView();

            double memberBalance = memberBean.getBalance();
            mTvMemberBalance.setText("" + ErpNumberHelper.getKeepDecimalNumDouble(memberBean.getBalance(), 2));
            double cartAmount = 0.0;
            // Amount source, in order: the bill header's bill_amount, then the bill's own
            // bill_amount if that was zero, then the cart total if neither is positive. Example:
            // header null and bill amount 50 gives 50; both zero falls back to
            // cartBean.getTotal().
            double billAmount = tempBill != null ? (tempBill.getHeader() != null ? tempBill.getHeader().getBill_amount() : 0.0) : 0.0;

            if (billAmount == 0.0) {
                billAmount = tempBill != null ? tempBill.getBill_amount() : 0.0;
            }

            if (billAmount > 0) {
                cartAmount = billAmount;
            } else {
                cartAmount = cartBean.getTotal();
            }

            if (reserveFlag) {
                // The deposit is prefilled with the order amount only when the field currently
                // reads as zero, so a deposit already entered survives a new member lookup.
                double currentDeposit = ErpNumberHelper.getKeepDecimalNumDouble(mEtDepositInputAmt.getText().toString(), 2);
                if (currentDeposit == 0.0) {
                    mEtDepositInputAmt.setText(ErpNumberHelper.getKeepDecimalNumStr(cartAmount, 2));
                }
                // The deposit, not the order amount, is then checked against the balance to set
                // the after-pay text and the shortfall tip.
                refreshCheckDepositAmount();
            } else {
                // With a header, the amount to pay is the header's discount_total_amt. Without
                // one, the receivable and discount rows show 0, but payAmount falls back to
                // cartAmount.
                boolean hasHeader = tempBill != null && tempBill.getHeader() != null;
                double discountAmt = hasHeader ? tempBill.getHeader().getDiscount_amt() : 0.0;
                double orderReceivableAmount = hasHeader ? tempBill.getHeader().getDiscount_total_amt() : 0.0;
                double payAmount = hasHeader ? orderReceivableAmount : cartAmount;
                mTvOrderAmount.setText(ErpNumberHelper.getKeepDecimalNumDouble(cartAmount, 2) + "");
                mTvReceivableAmount.setText("" + ErpNumberHelper.getKeepDecimalNumDouble(orderReceivableAmount, 2));
                mTvDiscountAmt.setText(ErpNumberHelper.getKeepDecimalNumDouble(discountAmt, 2) + "");
                // On this path the shortfall tip and after-pay balance use the amount to be paid. Example:
                // balance 100 and amount 120 show the tip and "-20.00".
                mTvMemberBalanceNotEnoughTip.setVisibility(payAmount > memberBalance ? View.VISIBLE : View.GONE);
                mTvAfterPayMemberBalance.setText(ErpNumberHelper.getKeepDecimalNumDouble((memberBalance - payAmount), 2) + "");
            }
        }
    }

    /**
     * Puts the cart total into both the order and receivable rows. It leaves the discount row as
     * it is, then applies the reserve layout.
     */
    @Override
    public void showLocalOrderInfo(CartBean cartBean) {
        mTvOrderAmount.setText(ErpNumberHelper.getKeepDecimalNumDouble(cartBean.getTotal(), 2) + "");
        mTvReceivableAmount.setText("" + ErpNumberHelper.getKeepDecimalNumDouble(cartBean.getTotal(), 2));
        refreshReserveView();
    }

    /**
     * 展示预定相关界面
     */
    private void refreshReserveView() {
        boolean reserveFlag = getPresenter().isReserveOrdrFlag();
        mRlDepositInputContainer.setVisibility(reserveFlag ? View.VISIBLE : View.GONE);
        mRlReceivableAmtContainer.setVisibility(reserveFlag ? View.GONE : View.VISIBLE);
        mRlDiscountAmtContainer.setVisibility(reserveFlag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshOrderInfo(CashierMemberBean memberBean, TradeOrderBean orderBean) {
        double orderAmount = orderBean.getHeader().getBill_amount();
        double discountAmt = orderBean.getHeader().getDiscount_amt();
        double receivableAmount = orderBean.getHeader().getDiscount_total_amt();
        double memberBalance = memberBean == null ? 0.0 : memberBean.getBalance();
        mTvOrderAmount.setText(ErpNumberHelper.getKeepDecimalNumDouble(orderAmount, 2) + "");
        mTvReceivableAmount.setText(ErpNumberHelper.getKeepDecimalNumDouble(receivableAmount, 2) + "");
        mTvDiscountAmt.setText(ErpNumberHelper.getKeepDecimalNumDouble(discountAmt, 2) + "");
        mTvMemberBalance.setText(ErpNumberHelper.getKeepDecimalNumDouble(memberBalance, 2) + "");
        mTvMemberBalanceNotEnoughTip.setVisibility(memberBean != null && receivableAmount > memberBalance ? View.VISIBLE : View.GONE);
        mTvAfterPayMemberBalance.setText(memberBean != null ? ErpNumberHelper.getKeepDecimalNumDouble((memberBalance - receivableAmount), 2) + "" : "0");

        if (orderBean.getHeader() != null && orderBean.getHeader().getAvailable_deposit_amt() > 0) {
            // 获取到可抵定金，展示
            mRlDeductibleDepositShowContainer.setVisibility(View.VISIBLE);
            mTvDeductibleDepositAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(orderBean.getHeader().getAvailable_deposit_amt(), 2));
        } else {
            mRlDeductibleDepositShowContainer.setVisibility(View.GONE);
        }

        // Applies the reserve layout, then for reserve orders re-runs the deposit check so the
        // after-pay text reflects the deposit rather than the receivable figure set above.
        refreshReserveView();
        if (getPresenter().isReserveOrdrFlag()) {
            refreshCheckDepositAmount();
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The deposit buttons open number input, query and cancel change
        // the member, and submit builds the payment.
        switch (view.getId()) {
            case R.id.cashier_reserve_edit_deposit_btn: // 预定定金
                openAmtInput(INPUT_KEY_DEPOSIT_AMT);
                break;
            case R.id.cashier_reserve_edit_deposit_donation_btn: // 储值定金
                openAmtInput(INPUT_KEY_DEPOSIT_DONATION_AMT);
                break;
            case R.id.popup_cashier_member_account_query_btn: // 查询会员卡
                // An empty keyword shows a toast and returns before any query is sent to the
                // presenter.
                String key = mEtSearchMemberKeywords.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    toast(getString(R.string.cashier_tip_search_member_mobile_not_null));
                    return;
                }
                getPresenter().queryMemberInfo(key);
                break;

            case R.id.popup_cashier_member_settle_cancel_btn: // 取消按钮
                // Resets the view to the query state before clearing the presenter's member. The
                // popup stays open for a new lookup.
                showMemberInfo(null);
                getPresenter().clearCurMember();
                break;
            case R.id.popup_cashier_member_settle_submit_btn: // 会员卡支付确认
                // Nothing happens unless the presenter holds a temporary bill with a header. The
                // password is read even when the field is invisible.
                String memberCardPwd = mEtMemberInputPwd.getText().toString();
                TradeOrderBean tempBill = getPresenter().getTempBillBean();
                if (tempBill != null && tempBill.getHeader() != null) {
                    // Sets member card as the pay type before the request is built, then copies
                    // the bill's object key into the request.
                    getPresenter().setCurPayType(ErpCommonEnum.PayType.MEMBERCARD.getType());
                    TradeOrderBean.TradeOrderHeader oldOrderInfo = tempBill.getHeader();
                    PrePostPayBean prePostPayBean = new PrePostPayBean();

                    prePostPayBean.setObjectKey(oldOrderInfo.getObject_key());

                    // Both deposit fields are parsed and sent on every submit, including
                    // non-reserve orders.
                    double depositAmt = ErpNumberHelper.getKeepDecimalNumDouble(mEtDepositInputAmt.getText().toString(), 2);
                    prePostPayBean.setDepositAmount(depositAmt + "");
                    prePostPayBean.setDepositDonationAmt(ErpNumberHelper.getKeepDecimalNumDouble(
                            mEtDepositDonationInputAmt.getText().toString(), 2
                    ) + "");
                    // A reserve order pays the typed deposit. Otherwise the paid-in amount is the
                    // header's discount_total_amt; for example, 95 after discount is sent as
                    // "95.0".
                    if (getPresenter().isReserveOrdrFlag()) {
                        // 预定使用预定定金
                        prePostPayBean.setPaidInAmount((depositAmt) + "");
                    } else {
                        // 不是预定 -- 买单
                        prePostPayBean.setPaidInAmount(tempBill.getHeader().getDiscount_total_amt() + "");
                    }
                    getPresenter().postOrderPay(memberCardPwd, prePostPayBean);
                }
                break;
        }
    }

    /**
     * 打开 金额输入 页面
     *
     * @param key
     */
    private void openAmtInput(String key) {
        Intent intent = new Intent(CashierMemberSettleActivity.this, CashierNumberInputActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("title", "\u8bf7\u8f93\u5165\u91d1\u989d");
        intent.putExtra("input_unit_decimal", 2);
        startActivityForResult(intent, 193);
    }

    @Override
    public void showNoFindMemberTip(boolean isShow) {
        mTvNoMemberTip.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void goQueryOrderStatusActivity(OrderPayStatusBean orderParams, CashierPayParamsBean paramsBean) {
        Intent it = new Intent(this, CashierPayActivity.class);
        if (paramsBean != null) {
            it.putExtra("intent_key_pay_params_bean", paramsBean);
        } else {
            it.putExtra("intent_key_for_order_pay_status", orderParams);
        }
        startActivityForResult(it, 193);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER));
        if (getPresenter().getTempBillBean() != null) {
            EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_RESET_CART));
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    /*
 接收支付结果及金额输入结果
  */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 193) {
            if (resultCode == CashierConstans.RESULT_PAY_SUCCESS) {
                ToastUtils.showShort(getString(R.string.toast_order_pay_success));
                finish();
            } else if (resultCode == CashierConstans.RESULT_PAY_CANCEL_ORDER) {
                ToastUtils.showShort(getString(R.string.toast_order_pay_failure_please_re_pay));
            } else if (resultCode == CashierNumberInputActivity.RESPONSE_CODE_CASHIER_NUMBER_INPUT) {
                // Null data is ignored. A missing "input_result" reads as 0.0.
                if (data == null) {
                    return;
                }
                double inputAmount = data.getDoubleExtra("input_result", 0.0);
                String inputWich = data.getStringExtra("key");
                String inputAmountStr = ErpNumberHelper.getKeepDecimalNumStr(inputAmount, 2);
                // A key matching neither constant changes no field, but the deposit check below
                // still runs.
                if (INPUT_KEY_DEPOSIT_AMT.equals(inputWich)) {
                    mEtDepositInputAmt.setText(inputAmountStr);
                } else if (INPUT_KEY_DEPOSIT_DONATION_AMT.equals(inputWich)) {
                    mEtDepositDonationInputAmt.setText(inputAmountStr);
                }

                refreshCheckDepositAmount();
            }
        }
    }

    /**
     * 检测预定定金输入框的值，如果超过会员卡余额，
     * 显示余额不足
     */
    private void refreshCheckDepositAmount() {
        CashierMemberBean currentMemberCardBean = getPresenter().getCurrentMember();
        if (currentMemberCardBean == null) {
            return;
        }
        double currentMemberBalance = currentMemberCardBean.getBalance();
        double currentInputDeposit = ErpNumberHelper.getKeepDecimalNumDouble(mEtDepositInputAmt.getText().toString(), 2);
        mTvAfterPayMemberBalance.setText(ErpNumberHelper.getKeepDecimalNumStr(currentMemberBalance - currentInputDeposit, 2));
        mTvMemberBalanceNotEnoughTip.setVisibility(currentInputDeposit > currentMemberBalance ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierMemberSettleActivity;
    }

    @Override
    protected Presentation initPresentation() {
        return null;
    }

    /**
     * Created on the first inventory warning and then reused, so only one instance exists per
     * activity.
     */
    private MaterialDialog inventoryWarningDialog;

    /**
     * 库存不足时提示是否继续缴费
     *
     * @param warningMessage 提示消息文字
     */
    @Override
    public void showInventoryWarningDialog(String warningMessage) {
        if (inventoryWarningDialog == null) {
            inventoryWarningDialog = PromptManager.showMessageWithBtnDialog(this, "提示", warningMessage, false, new OnDialogClickInvoke() {
                @Override
                public void onPositiveInvoke() {
                    // Sets the presenter's skip flag before re-clicking submit, so the payment is
                    // sent again from the current field values without a new warning. The negative
                    // button does nothing, and the payment is not sent.
                    getPresenter().setIsSkipInventoryWarn(true);
                    mBtnSubmit.performClick();
                }

                @Override
                public void onNegativeInvoke() {
                }
            });
        } else if (!inventoryWarningDialog.isShowing()) {
            inventoryWarningDialog.setContent(warningMessage);
            inventoryWarningDialog.show();
        }
    }



}
