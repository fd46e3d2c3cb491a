/*
 * Runs the cashier's settlement popup. It shows the order, discount and receivable amounts,
 * collects a paid-in cash amount or a pre-sale deposit on a custom number keyboard, and hands a
 * PrePostPayBean to CashierSettlePresenter. getContentView inflates and finds the views, then
 * initEvent attaches the watchers and focus listeners and calls setPayType. That picks the title
 * and the presenter's pay type, then changeNumberKeyboardBindEt shows or hides the inputs for that
 * type. showTempOrderInfo fills the amounts and re-applies that layout. Payment starts from the
 * keyboard submit key, an Enter key release, auto-submit or the inventory dialog's confirm, which
 * all lead to payAction. Online results come back from CashierPayActivity under request code 193.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.CashierGlobalConfig;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PrePostPayBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierSettleContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierSettlePresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class CashierSettleActivity extends BasePopupStyleMvpActivity<CashierSettlePresenter> implements CashierSettleContrat.ICashierSettleView {
    private CustomNumberKeyboardView mNumberKeyboard;//custom NumberKeyboard

    private TextView mTvOrderAmount;//Order amount
    private TextView mTvDiscountAmount;//Discount amount
    /**
     * Row holding the discount amount; hidden in pre-sale mode.
     */
    private RelativeLayout mRlDiscountShowContainer;
    /**
     * Row shown only for sale bills that have a positive available deposit to deduct.
     */
    private RelativeLayout mRlShowDeductibleDepositContainer;
    private TextView mTvShowDeductibleDepositAmount;//Deductible deposit amount

    //Amount receivable layout
    private RelativeLayout mRlReceivableContainer;
    private TextView mTvReceivableAmountField;//Amount receivable field
    private TextView mTvReceivableAmount;//Amount receivable amount

    private EditText mEtReceivableAmount;//Received amount
    private TextView mTvChangeAmount;//Change amount = amount received - amount receivable

    //Amount received container
    private FrameLayout mRlPaidInAmountInputContainer;
    /**
     * Row holding the change amount; starts hidden and is shown only for cash payment.
     */
    private View mRlChangeAmountContainer;

    /**
     * Deposit entry row used for pre-sale bills.
     */
    private RelativeLayout mRlDepositContainer;
    /**
     * Pre-sale deposit amount and deposit gift amount inputs; both share depositAmountTextWatcher.
     */
    private EditText mEtDepositInput, mEtDepositGiftInput;

    /**
     * Created lazily on the first inventory warning and reused afterwards.
     */
    private MaterialDialog inventoryWarningDialog;

    @Override
    protected View getContentView() {
        // The popup is centred and sized 770 by 550 dp, converted to pixels.
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(770), ViewUtils.dip2px(550));
        View contentView = View.inflate(CashierSettleActivity.this, R.layout.popup_cashier_settle, null);
        mEtReceivableAmount = contentView.findViewById(R.id.popup_cashier_settle_pay_in_amount_et);
        mNumberKeyboard = (CustomNumberKeyboardView) contentView.findViewById(R.id.popup_cashier_settle_number_keyboard);
        // The keyboard starts bound to the received-amount field; the focus listeners in initEvent
        // and changeNumberKeyboardBindEt rebind it later.
        mNumberKeyboard.bindEditText(mEtReceivableAmount);
        mNumberKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText editText, String text) {
                // The keyboard's submit key is the usual entry into payAction; autoSubmitPayHandle
                // and dispatchKeyEvent reach it through performSubmitlick.
                payAction();
            }
        });
        mTvOrderAmount = (TextView) contentView.findViewById(R.id.popup_cashier_settle_order_amount_tv);
        mTvDiscountAmount = (TextView) contentView.findViewById(R.id.popup_cashier_settle_discount_amount_tv);

        mTvChangeAmount = (TextView) contentView.findViewById(R.id.popup_cashier_settle_change_amount_tv);
        mRlReceivableContainer = (RelativeLayout) contentView.findViewById(R.id.popup_cashier_settle_receivable_amount_container);
        mTvReceivableAmountField = (TextView) contentView.findViewById(R.id.popup_cashier_settle_receivable_amount_field_tv);
        mTvReceivableAmount = (TextView) contentView.findViewById(R.id.popup_cashier_settle_receivable_amount_tv);
        mRlPaidInAmountInputContainer = (FrameLayout) contentView.findViewById(R.id.popup_cashier_settle_input_container);

        mRlDiscountShowContainer = (RelativeLayout) contentView.findViewById(R.id.popup_cashier_settle_discount_show_container);
        mRlShowDeductibleDepositContainer = (RelativeLayout) contentView.findViewById(R.id.popup_cashier_settle_deductible_deposit_show_container);
        mTvShowDeductibleDepositAmount = (TextView) contentView.findViewById(R.id.popup_cashier_settle_deductible_deposit_amount_tv);

        mRlChangeAmountContainer = contentView.findViewById(R.id.popup_cashier_settle_change_amount_container_rl);
        // Hidden here and shown again only by the cash branch of changeNumberKeyboardBindEt.
        mRlChangeAmountContainer.setVisibility(View.GONE);

        mRlDepositContainer = contentView.findViewById(R.id.popup_cashier_settle_deposit_container);
        mEtDepositInput = contentView.findViewById(R.id.popup_cashier_settle_deposit_input_amt_et);
        mEtDepositGiftInput = contentView.findViewById(R.id.popup_cashier_settle_deposit_gift_amount_et);
        return contentView;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_settle);
    }

    @Override
    protected CashierSettlePresenter loadPresenter() {
        // The presenter receives this view and the shared CashierOrderModel instance.
        return new CashierSettlePresenter(this, CashierOrderModel.getInstance());
    }

    /**
     * Synchronize deposit payment amount to amount receivable when deposit is placed，
     */
    private void syncDepositReceivableAmt() {
        // Only the deposit field is copied, so the gift amount never reaches the receivable field;
        // for example, a deposit of 50 gives "50.00".
        double depositAmt = NumberUtils.converEditTextValue2Double(mEtDepositInput);
        mEtReceivableAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(depositAmt,2));
    }

    @Override
    protected void initEvent() {
        mEtReceivableAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Change is recomputed on every edit of the received field, and the calculation
                // needs the presenter's temporary bill.
                TradeOrderBean orderBean = getPresenter().getTempBill();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // With no temporary bill there is no target amount, so the change label keeps its
                // last value.
                if (orderBean == null) {
                    return;
                }
                try {
                    // A partial entry such as "." makes the parse throw; the catch below leaves
                    // the change label unchanged.
                    Double receivedAmount = new Double(s.toString());
                    Double discountTotalAmt;
                    // In pre-sale mode the change is measured against the deposit typed in, not
                    // against the order's discounted total.
                    if (getPresenter().isReserveOrdrFlag()) {
                        discountTotalAmt = ErpNumberHelper.getKeepDecimalNumDouble(mEtDepositInput.getText().toString(), 2);
                    } else {
                        discountTotalAmt = orderBean.getHeader().getDiscount_total_amt();
                    }
                    double changeAmt;
                    // Change never goes negative: received 100 against 85.5 gives 14.50, while
                    // received 80 gives 0.00.
                    if (receivedAmount - discountTotalAmt >= 0) {
                        changeAmt = receivedAmount - discountTotalAmt;
                    } else {
                        changeAmt = 0;
                    }
                    mTvChangeAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(changeAmt,2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // Limit the number of decimal places entered
                int posDot = temp.indexOf(".");
                // A missing dot (-1) means nothing is trimmed.
                if (posDot < 0) return;
                // Counts the digits after the dot; with "12.345", posDot is 2 and 6 - 2 - 1 = 3,
                // so the character at index 5 is deleted, giving "12.34". The deletion fires the
                // watcher again, and that second pass finds 2 decimals and stops.
                if (temp.length() - posDot - 1 > 2) {
                    try {
                        editable.delete(posDot + 3, posDot + 4);
                        // Puts the cursor back at the end after the deletion.
                        mEtReceivableAmount.setSelection(editable.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });

        // Each of the three fields takes the number keyboard when it gains focus, so typing always
        // goes into the focused field.
        mEtReceivableAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumberKeyboard.bindEditText(mEtReceivableAmount);
                }
            }
        });
        mEtDepositInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumberKeyboard.bindEditText(mEtDepositInput);
                }
            }
        });
        mEtDepositGiftInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumberKeyboard.bindEditText(mEtDepositGiftInput);
                }
            }
        });

        // One watcher serves both deposit fields, so an edit in either one re-syncs the receivable
        // amount from the deposit field.
        mEtDepositInput.addTextChangedListener(depositAmountTextWatcher);
        mEtDepositGiftInput.addTextChangedListener(depositAmountTextWatcher);

        // Title and presenter pay type are set once, from the action pay type the presenter
        // already holds.
        setPayType();
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For Alipay and WeChat the presenter first cancels the pending online pay order;
                // other pay types just close.
                int payType = getPresenter().getActionPayType();
                switch (payType) {
                    case CashierConstans.ACTION_PAY_TYPE_ALIPAY://Alipay
                        getPresenter().cancleOnlinePayOrder();
                        finish();
                        break;
                    case CashierConstans.ACTION_PAY_TYPE_WECHAT://WeChat
                        getPresenter().cancleOnlinePayOrder();
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void setPayType() {
        // Maps the action constant to a title and an ErpCommonEnum pay type. An unknown constant
        // changes neither, but changeNumberKeyboardBindEt still runs, so the pre-sale layout is
        // still applied.
        int payType = getPresenter().getActionPayType();
        switch (payType) {
            case CashierConstans.ACTION_PAY_TYPE_CASH://cash
                mTvTitle.setText(R.string.text_pay_type_cash);
                getPresenter().setCurPayType(ErpCommonEnum.PayType.CASH.getType());
                break;
            case CashierConstans.ACTION_PAY_TYPE_BANKCARD://bank card
                mTvTitle.setText(R.string.text_pay_type_bankcard);
                getPresenter().setCurPayType(ErpCommonEnum.PayType.BANKCARD.getType());
                break;
            case CashierConstans.ACTION_PAY_TYPE_ALIPAY://Alipay
                mTvTitle.setText(R.string.text_pay_type_alipay);
                getPresenter().setCurPayType(ErpCommonEnum.PayType.ALIPAY.getType());
                break;
            case CashierConstans.ACTION_PAY_TYPE_WECHAT://WeChat
                mTvTitle.setText(R.string.text_pay_weixin_pay);
                getPresenter().setCurPayType(ErpCommonEnum.PayType.WEIXIN.getType());
                break;
            default:
                break;
        }
        changeNumberKeyboardBindEt(payType);
    }

    /**
     * 自动提交
     * 适用于：
     * 1、不支付宝微信 扫码支付
     * 2、直接选择 支付宝 微信 选项，直接执行支付下单动作
     */
    @Override
    public void autoSubmitPayHandle() {
        // Pre-sale orders are never auto-submitted, because a deposit has to be entered first.
        if (getPresenter().isReserveOrdrFlag()) {
            return;
        }
        // Only Alipay and WeChat auto-submit, by pressing the keyboard's submit key in code.
        if (ErpCommonEnum.PayType.ALIPAY.getType().equals(getPresenter().getCurPayType()) || ErpCommonEnum.PayType.WEIXIN.getType().equals(getPresenter().getCurPayType())) {
            mNumberKeyboard.performSubmitlick();
        }
    }

    /**
     * 支付逻辑处理
     */
    private void payAction() {
        // Nothing is paid without a temporary bill that carries a header id.
        TradeOrderBean orderBean = getPresenter().getTempBill();
        if (orderBean == null) {
            return;
        }
        if (TextUtils.isEmpty(orderBean.getHeader().getId()) ) {
            return;
        }

        boolean isReserveOrdrFlag = getPresenter().isReserveOrdrFlag();


        PrePostPayBean prePostPayBean = new PrePostPayBean();
        int payType = getPresenter().getActionPayType();
        // Records whether scan-code payment is switched on for the chosen pay type.
        prePostPayBean.setOpenScanCodePay(getPresenter().checkCurPayTypeIsOpenScanCodePay(payType));
        prePostPayBean.setObjectKey(orderBean.getHeader().getObject_key());//common paramters
        prePostPayBean.setPaidInAmount(orderBean.getHeader().getDiscount_total_amt() + "");//common paramters
        switch (payType) {
            case CashierConstans.ACTION_PAY_TYPE_CASH://Payment method: cash
                prePostPayBean.setPaytype(ErpCommonEnum.PayType.CASH);
                if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(prePostPayBean.getObjectKey())) {//类型为销售单
                    // Outside pre-sale, a cash payment on a sale bill with an empty received field
                    // shows a prompt and stops here.
                    if (!isReserveOrdrFlag && checkEtInputIsEmpty(mEtReceivableAmount, getString(R.string.text_tip_please_enter_the_amount_paid))) {
                        return;//如果无，则不继续（空判断）
                    }
                    prePostPayBean.setPaidInAmount(mEtReceivableAmount.getText().toString());
                }
                break;
            case CashierConstans.ACTION_PAY_TYPE_BANKCARD://Payment method: bank card
                prePostPayBean.setPaytype(ErpCommonEnum.PayType.BANKCARD);
                break;
            case CashierConstans.ACTION_PAY_TYPE_ALIPAY://way to pay in：Alipay
                prePostPayBean.setPaytype(ErpCommonEnum.PayType.ALIPAY);
                break;
            case CashierConstans.ACTION_PAY_TYPE_WECHAT://payment method：WeChat
                prePostPayBean.setPaytype(ErpCommonEnum.PayType.WEIXIN);
                break;
            default:
                break;
        }

        TradeOrderBean.TradeOrderHeader bill = orderBean.getHeader();
        // Pre-sale path: the deposit and gift amounts are checked and then sent along with the
        // paid-in amount.
        if (isReserveOrdrFlag) {//预售
            double depositAmt = NumberUtils.converEditTextValue2Double(mEtDepositInput);
            double depositDonationAmt = NumberUtils.converEditTextValue2Double(mEtDepositGiftInput);
            // A deposit of zero or less, including an empty field, is rejected.
            if (depositAmt <= 0) {
                ToastUtils.showLong("预售金额必须大于0");
                return;
            }
            if (bill != null) {
                // The deposit and gift are rounded to 2 decimals together; deposit 50 plus gift 10
                // against a bill of 55 gives 60 > 55, so a toast shows and payment stops.
                double billAmt = ErpNumberHelper.getKeepDecimalNumDouble(depositAmt + depositDonationAmt, 2);
                if (billAmt > bill.getBill_amount()) {
                    ToastUtils.showLong("预售金额+预售赠送 不得大于订单金额 " + ErpNumberHelper.getKeepDecimalNumStr(bill.getBill_amount(), 2));
                    return;
                }
            }

            prePostPayBean.setDepositAmount(String.valueOf(depositAmt));
            prePostPayBean.setDepositDonationAmt(String.valueOf(depositDonationAmt));
            if (CashierConstans.ACTION_PAY_TYPE_CASH == payType) {//现金支付时，以收款框的值优先
                double talMnyTe = ErpNumberHelper.getKeepDecimalNumDouble(mEtReceivableAmount.getText().toString(), 2);
                // Paying more in cash than the deposit still books only the deposit; typing 60
                // against a deposit of 50 records 50.
                if (talMnyTe > depositAmt) {//收款金额大于预售金额时，按预售金额入账
                    talMnyTe = depositAmt;
                }
                // A shortfall of up to 1 is accepted. With a deposit of 50, typing 49.5 leaves 0.5
                // and passes with 49.5 paid in, while typing 48 leaves 2 and is refused.
                if (depositAmt - talMnyTe > 1) {
                    ToastUtils.showLong("实收金额不得小于预售金额");
                    return;
                }
                prePostPayBean.setPaidInAmount(talMnyTe+"");
            } else {//其余支付 收款的值是 预售的值，不允许修改
                // For non-cash pre-sale payments the paid-in amount is exactly the deposit,
                // whatever the received field holds.
                prePostPayBean.setPaidInAmount(depositAmt+"");
            }
        } else {
            if (CashierConstans.ACTION_PAY_TYPE_CASH == payType) {//现金支付时，以收款框的值优先
                // Cash outside pre-sale sends the received field rounded to 2 decimals, which may
                // exceed the receivable; the difference is the change shown.
                double num = ErpNumberHelper.getKeepDecimalNumDouble(mEtReceivableAmount.getText().toString(), 2);
                prePostPayBean.setPaidInAmount(num+"");
            } else {
                // Non-cash payments outside pre-sale always pay the discounted total.
                prePostPayBean.setPaidInAmount(orderBean.getHeader().getDiscount_total_amt()+"");
            }
        }

        // The presenter takes the bean from here; it may later call back into
        // goQueryOrderStatusActivity or showInventoryWarningDialog.
        getPresenter().prePostPay(prePostPayBean);
    }

    /**
     * Checks whether the entered value is empty and shows a toast if it is
     *
     * @param editText
     * @param tipMsg
     * @return true is empty, false is not empty
     */
    @Override
    public boolean checkEtInputIsEmpty(EditText editText, String tipMsg) {
        // Only a zero-length string counts as empty, so whitespace passes this check.
        String amount = editText.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(amount);
        if (isEmpty) {
            toast(tipMsg);
        }
        return isEmpty;
    }

    /**
     * @param orderPayStatusBean can for null
     */
    @Override
    public void goQueryOrderStatusActivity(OrderPayStatusBean orderPayStatusBean, CashierPayParamsBean payParamsBean) {
        Intent intent = new Intent(CashierSettleActivity.this, CashierPayActivity.class);
        // Pay parameters take precedence; the status bean is sent only when they are null, and it
        // may itself be null.
        if (payParamsBean != null) {
            intent.putExtra("intent_key_pay_params_bean", payParamsBean);
        } else {
            intent.putExtra("intent_key_for_order_pay_status", orderPayStatusBean);
        }
        // Request code 193 is the one onActivityResult matches.
        startActivityForResult(intent, 193);
    }

    @Override
    public void refreshNumKeyBoardStatus() {
        // Re-applies the layout for the current pay type, for example after showTempOrderInfo has
        // changed the field values.
        int payType = getPresenter().getActionPayType();
        changeNumberKeyboardBindEt(payType);
    }

    private TextWatcher  depositAmountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();

            // Limit the number of decimal places entered
            int posDot = temp.indexOf(".");
            // The sync runs before any trimming, on every edit of either field. A trim then edits
            // the text again, and the rerun syncs the trimmed value.
            syncDepositReceivableAmt();
            if (posDot < 0) return;
            if (temp.length() - posDot - 1 > 2) {
                try {
                    // The same rule as in the received-field watcher keeps at most 2 digits after
                    // the dot.
                    editable.delete(posDot + 3, posDot + 4);

                    // The watcher cannot tell which field fired, so both fields get their cursor
                    // moved to the end.
                    mEtDepositInput.setSelection(mEtDepositInput.getText().length());
                    mEtDepositGiftInput.setSelection(mEtDepositGiftInput.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Toggle payment processing components
     *
     * @param payType
     */
    private void changeNumberKeyboardBindEt(int payType) {
        // The pay-type switch runs first, and the pre-sale block after it overrides its keyboard
        // binding, focus and visibility.
        boolean isReserveOrdrFlag = getPresenter().isReserveOrdrFlag();
        switch (payType) {
            case CashierConstans.ACTION_PAY_TYPE_CASH://cash
                // Cash shows the received input and the change row, binds the keyboard to the
                // received field and gives it focus.
                mRlPaidInAmountInputContainer.setVisibility(View.VISIBLE);
                mRlChangeAmountContainer.setVisibility(View.VISIBLE);
                mEtReceivableAmount.setVisibility(View.VISIBLE);
                mNumberKeyboard.bindEditText(mEtReceivableAmount);
                ViewUtils.setEditTextGetFoucs(mEtReceivableAmount);
                break;
            case CashierConstans.ACTION_PAY_TYPE_BANKCARD://bank card
                // Bank card hides the received input and the change row and turns the keyboard
                // off. The submit key is still enabled, so payment can go ahead without a typed
                // amount.
                mEtReceivableAmount.setVisibility(View.GONE);
                mNumberKeyboard.setKeyboardStatus(false);
                findViewById(R.id.popup_cashier_settle_dividing_line).setVisibility(View.INVISIBLE);
                mNumberKeyboard.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setEnabled(true);
                mRlChangeAmountContainer.setVisibility(View.INVISIBLE); //不是现金 隐藏找零
                break;
            case CashierConstans.ACTION_PAY_TYPE_ALIPAY://Alipay
            // Alipay and WeChat hide input like bank card but leave the change row alone; it is
            // still hidden from getContentView.
            case CashierConstans.ACTION_PAY_TYPE_WECHAT://WeChat
                mEtReceivableAmount.setVisibility(View.GONE);
                mNumberKeyboard.setKeyboardStatus(false);
                findViewById(R.id.popup_cashier_settle_dividing_line).setVisibility(View.INVISIBLE);
                mNumberKeyboard.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setEnabled(true);
                break;
            default:
                break;
        }

        if (isReserveOrdrFlag) {
            // In pre-sale the keyboard moves to the deposit field, the discount and receivable
            // rows are hidden, the deposit row is shown and the keyboard is switched back on for
            // editing.
            mNumberKeyboard.bindEditText(mEtDepositInput);
            ViewUtils.setEditTextGetFoucs(mEtDepositInput);
            mRlDiscountShowContainer.setVisibility(View.GONE);
            mRlReceivableContainer.setVisibility(View.GONE);
            mRlDepositContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.popup_cashier_settle_dividing_line).setVisibility(View.INVISIBLE);
            mNumberKeyboard.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setEnabled(true);
            mNumberKeyboard.setKeyboardStatus(true);//进入预售可编辑 模式
        }

    }

    @Override
    public void showTempOrderInfo(TradeOrderBean orderBean) {
        // A missing bill or header leaves the screen as it was.
        if (orderBean == null) {
            return;
        }
        if (orderBean.getHeader() == null) {
            return;
        }
        TradeOrderBean.TradeOrderHeader bill = orderBean.getHeader();
        double orderAmt = bill.getBill_amount();
        mTvOrderAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(orderAmt,2));
        mTvDiscountAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(bill.getDiscount_amt(),2));
        mTvReceivableAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(bill.getDiscount_total_amt(),2));
        // Change starts at 0.00 until something is typed into the received field.
        mTvChangeAmount.setText("0.00");

        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(bill.getObject_key())) {
            // Sale bills show the deductible deposit row only when the available deposit is above
            // zero.
            if (bill.getAvailable_deposit_amt() > 0) {
                mRlShowDeductibleDepositContainer.setVisibility(View.VISIBLE);
                mTvShowDeductibleDepositAmount.setVisibility(View.VISIBLE);
                mTvShowDeductibleDepositAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(bill.getAvailable_deposit_amt(),2));
            }
        } else if (ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(bill.getObject_key())) {//预售单
            //无可抵扣
            mRlShowDeductibleDepositContainer.setVisibility(View.GONE);
            // Pre-sale bills show the deposit row. When the bill amount is positive it pre-fills
            // both the deposit and received fields, so a bill of 120 puts "120.00" in each.
            mRlDepositContainer.setVisibility(View.VISIBLE);
            if (bill.getBill_amount() > 0) {
                mEtDepositInput.setText(ErpNumberHelper.getKeepDecimalNumStr(bill.getBill_amount(),2));
                mEtReceivableAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(bill.getBill_amount(),2));
            }
        }

        // Under the private-cloud configuration with autoFillPaidInAmountFlag set, sale bills get
        // the received field pre-filled with the discounted total, trailing zeros trimmed.
        if (CashierConfigManager.checkIsNjqPrivateCloud()) {
            if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(bill.getObject_key())) {
                if (CashierGlobalConfig.autoFillPaidInAmountFlag) {
                    mEtReceivableAmount.setText(ErpNumberHelper.trimLastZero(bill.getDiscount_total_amt()));
                }
            }
        }

        // Runs after the fields are filled, so the focus and keyboard binding match the current
        // pay type and pre-sale state.
        refreshNumKeyBoardStatus();

    }

    /**
     * Enter key release submits the payment
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing Enter on a remote or external keyboard submits like the on-screen key; the
        // key-down event still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction()== KeyEvent.ACTION_UP) {//当使用遥控器时，或外接键盘时
            mNumberKeyboard.performSubmitlick();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result from CashierPayActivity, request 193, is handled here.
        if (requestCode == 193) {
            if (resultCode == CashierConstans.RESULT_PAY_SUCCESS) {//code==1 payment succeeds
                // On success the status bean is read from the result, the presenter's success
                // handling runs and the popup closes.
                OrderPayStatusBean orderPayStatusBean = (OrderPayStatusBean) data.getSerializableExtra("intent_key_for_order_pay_status");
                getPresenter().paySuccessAction(orderPayStatusBean);
                finish();
            } else if (resultCode == CashierConstans.RESULT_PAY_CANCEL_ORDER) { //code==2 pay failure
                // A cancelled or failed order shows a toast and leaves the popup open so payment
                // can be tried again; other result codes are ignored.
                ToastUtils.showShort(getString(R.string.toast_order_paid_failure_pls_re_pay));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad-banner change event is posted on every close. The cart reset is posted only while
        // a temporary bill exists.
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER));
        if (getPresenter().getTempBill() != null) {
            EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_RESET_CART));
        }


    }


    @Override
    public void showInventoryWarningDialog(String warnTxt) {
        // The dialog is built once. Confirming sets the presenter's skip flag and runs payAction
        // again, and cancelling does nothing.
        if (inventoryWarningDialog == null) {
            inventoryWarningDialog = PromptManager.showMessageWithBtnDialog(CashierSettleActivity.this, "提示", warnTxt, false, new OnDialogClickInvoke() {
                @Override
                public void onPositiveInvoke() {
                    getPresenter().setIsSkipInventoryWarn(true);
                    payAction();
                }

                @Override
                public void onNegativeInvoke() {

                }
            });
        } else {
            // A warning that arrives while the dialog is already showing is dropped; otherwise the
            // stored dialog gets the new text.
            if (!inventoryWarningDialog.isShowing()) {
                inventoryWarningDialog.setContent(warnTxt);
                inventoryWarningDialog.show();
            }
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        // Tapping outside the popup does not close it.
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierSettleActivity;
    }

    @Override
    protected Presentation initPresentation() {
        // This screen supplies no secondary-display Presentation.
        return null;
    }
}
