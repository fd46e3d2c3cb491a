/*
 * Shows a centred popup for refunding a presale order. The presenter supplies the order through
 * showReserveOrderInfo, which fills in the title, the deposit and donation figures and the action
 * button label. The user types a refund amount and a minus-donation amount on an on-screen number
 * keyboard that follows whichever field gained focus. One shared TextWatcher caps both fields at
 * two decimals and keeps the actual-refund total current. The action button parses both fields and
 * hands the numbers to the presenter's reserveRefundAction, while cancel closes the popup.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierReserveRefundContact;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierReserveOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierReserveRefundPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * @Description : 预售退款
 */
public class CashierStoreReserveRefundActivity extends BasePopupStyleMvpActivity<CashierReserveRefundPresenter> implements CashierReserveRefundContact.CashierReserveRefundIView, View.OnClickListener {
    private EditText mEditRefundAmount;
    /**
     * Second input, added to the refund amount to give the total shown in mTvActualRefund.
     */
    private EditText mEditMinusDonation;
    private TextView mTvActualRefund;
    private CustomNumberKeyboardView mNumKeyboard;
    private CashierColorButton mBtnRefundAction;
    private CashierColorButton mBtnRefundCancle;
    private TextView mTvRemainDepositAmount;
    private TextView mTvHistoryDepositAmount;

    private TextView mTvHistoryDonationAmount;

    @Override
    protected int getActivityTag() {
        // Returns the resource id of the integer, not its value, as this popup's tag.
        return R.integer.CashierReserveRefundActivity;
    }

    @Override
    protected String getPopupTitle() {
        return "预售退款";
    }

    @Override
    protected CashierReserveRefundPresenter loadPresenter() {
        // Each popup builds its presenter with this view and a new order model.
        return new CashierReserveRefundPresenter(this, new CashierReserveOrderModel());
    }

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.act_cashier_reserve_refund_layout, null);
        mEditRefundAmount = (EditText) view.findViewById(R.id.cashier_reserve_refund_amount_et);
        mEditMinusDonation = (EditText) view.findViewById(R.id.cashier_reserve_minus_donation_amount_et);
        mTvActualRefund = (TextView) view.findViewById(R.id.cashier_reserve_actual_refund_amount_tv);
        mTvRemainDepositAmount = (TextView) view.findViewById(R.id.cashier_reserve_refund_remaining_deposit_amt_tv);
        mTvHistoryDepositAmount = (TextView) view.findViewById(R.id.cashier_reserve_refund_deposit_amt_tv);
        mTvHistoryDonationAmount = (TextView) view.findViewById(R.id.cashier_reserve_refund_donation_amount_tv);
        mNumKeyboard = (CustomNumberKeyboardView) view.findViewById(R.id.cashier_recharge_number_keyboard);
        // The keyboard's submit key is hidden, so a refund can only be started from the action
        // button.
        mNumKeyboard.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setVisibility(View.GONE);
        mBtnRefundAction = (CashierColorButton) view.findViewById(R.id.cashier_reserve_refund_action_btn);
        mBtnRefundCancle = (CashierColorButton) view.findViewById(R.id.cashier_reserve_refund_cancel_btn);
        return view;
    }

    @Override
    protected Presentation initPresentation() {
        return null;
    }

    @Override
    protected void initEvent() {
        // The keyboard starts bound to the refund field. The focus listeners below rebind it, so
        // key presses go to whichever of the two fields last gained focus.
        mNumKeyboard.bindEditText(mEditRefundAmount);

        mEditRefundAmount.setOnClickListener(this);
        mEditMinusDonation.setOnClickListener(this);
        mBtnRefundAction.setOnClickListener(this);
        mBtnRefundCancle.setOnClickListener(this);
        // Both fields share one watcher, so a change in either recomputes the same total and gets
        // the same two-decimal cap.
        mEditRefundAmount.addTextChangedListener(amountTextWatcher);
        mEditMinusDonation.addTextChangedListener(amountTextWatcher);
        mEditRefundAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumKeyboard.bindEditText(mEditRefundAmount);
                }
            }
        });
        mEditMinusDonation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNumKeyboard.bindEditText(mEditMinusDonation);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The action button refunds and the cancel button closes the popup. Clicks on the fields
        // just give them focus.
        switch (view.getId()) {
            case R.id.cashier_reserve_refund_action_btn:
                reserveRefundAction();
                break;
            case R.id.cashier_reserve_refund_cancel_btn:
                finish();
                break;
        }
    }

    @Override
    public void showReserveOrderInfo(CashierReserveOrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        TradeOrderBean.TradeOrderHeader header = orderBean.getHeader();
        if (header == null) {
            return;
        }
        String customerName = header.getCustomer_name();
        String linkPhone = header.getLink_phone();

        // Name and phone are shown when both are present, the name alone when there is no phone,
        // and nothing when the name is blank, even if a phone exists. E.g. name A with phone P
        // gives "预售退款 [ A P ]".
        if (StringUtils.isNotBlank(customerName) && StringUtils.isNotBlank(linkPhone)) {
            customerName += (" " + linkPhone);
        } else if (!StringUtils.isNotBlank(customerName)) {
            customerName = "";
        }
        mTvTitle.setText("预售退款" + " [ " + customerName + " ]");

        double depositAmt = header.getDeposit_amt();
        double remainingDepositAmt = header.getRemaining_deposit_amt();
        double donationAmt = header.getDonation_amount();
        // Amounts are shown by concatenating the double, so 100 appears as "100.0" with no
        // two-decimal formatting.
        mTvRemainDepositAmount.setText(remainingDepositAmt + "");
        mTvHistoryDepositAmount.setText(depositAmt + "");
        mTvHistoryDonationAmount.setText(donationAmt + "");

        String payTypeCode = orderBean.getPay_type_code();
        // The label falls back to 退款 when the order has no pay type code or the code maps to no
        // known pay type.
        String name = "退款";
        if (StringUtils.isNotBlank(payTypeCode)) {
            ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(payTypeCode);
            if (payType != null) {
                name = payType.getName();
            }
        }
        mBtnRefundAction.setText(name);
    }

    private void reserveRefundAction() {
        String refundAmtStr = mEditRefundAmount.getText().toString();
        String minusDonationStr = mEditMinusDonation.getText().toString();
        // Empty fields count as 0; e.g. refund 50 with an empty minus-donation field sends (50.0,
        // 0.0) to the presenter.
        double refundAmt = Double.parseDouble(TextUtils.isEmpty(refundAmtStr) ? "0" : refundAmtStr);
        double minusDonation = Double.parseDouble(TextUtils.isEmpty(minusDonationStr) ? "0" : minusDonationStr);
        getPresenter().reserveRefundAction(refundAmt, minusDonation);
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    private TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Runs on every change, including the trim made in afterTextChanged, so the shown
            // total ends up matching the trimmed text.
            refreshActualRefund();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String inputStr = editable.toString();
            int index = inputStr.indexOf(".");
            // Nothing is trimmed when there is no dot.
            if (index < 0) {
                return;
            }
            // Counts the digits after the dot and deletes the third decimal digit. E.g. "12.345"
            // has the dot at index 2, so delete(5, 6) drops the "5" and leaves "12.34". The
            // deletion fires the watcher again, so "1.2345" goes to "1.235" and then "1.23".
            int decimalLength = inputStr.length() - index - 1;
            if (decimalLength > 2) {
                try {
                    editable.delete(index + 3, index + 4);
                    // The cursor moves to the end of both fields, since the shared watcher does
                    // not know which field was edited.
                    mEditRefundAmount.setSelection(mEditRefundAmount.getText().length());
                    mEditMinusDonation.setSelection(mEditMinusDonation.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void refreshActualRefund() {
        String refundAmtStr = mEditRefundAmount.getText().toString().trim();
        String maxusDonationAmtStr = mEditMinusDonation.getText().toString().trim();
        try {
            double refundAmt = Double.parseDouble(TextUtils.isEmpty(refundAmtStr) ? "0" : refundAmtStr);
            double minusDonation = Double.parseDouble(TextUtils.isEmpty(maxusDonationAmtStr) ? "0" : maxusDonationAmtStr);
            // The actual refund is the sum of both fields, formatted to two places by
            // ErpNumberHelper; e.g. 50 and 5.5 give 55.5. Text that does not parse, such as a lone
            // ".", throws inside the try, and the previous total stays on screen.
            double actualRefundAmt = refundAmt + minusDonation;
            mTvActualRefund.setText(ErpNumberHelper.getKeepDecimalNumStr(actualRefundAmt, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
