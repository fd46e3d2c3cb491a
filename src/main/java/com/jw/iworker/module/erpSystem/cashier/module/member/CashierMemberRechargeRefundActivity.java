/*
 * A centered popup-style screen where a cashier refunds part of a member's stored-value balance,
 * split into a recharge amount and a donation (gift) amount. getContentView builds the form and
 * wires one shared TextWatcher to both amount fields, which keeps a live two-decimal total and
 * trims extra decimals. A custom number keyboard follows whichever field has focus. The cash
 * button validates the total against the member's balance held by the presenter, then asks the
 * presenter to submit. The presenter calls back into showMemberInfo and submitSuccessViewRefresh
 * through the view contract; the latter returns result code 153 to the caller and closes the
 * screen.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import android.app.Presentation;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.MemberRechargeRefundSubmitPopWindow;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberRechargeRefundContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierMemberRechargeRefundPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

/**
 *
 * 会员充值退款Activity
 *
 */
public class CashierMemberRechargeRefundActivity extends BasePopupStyleMvpActivity<CashierMemberRechargeRefundPresenter>
    implements CashierMemberRechargeRefundContrat.ICashierMemberRechargeRefundView, View.OnClickListener{

    private EditText mEtRefundRechargeAmount;
    private EditText mEtRefundDonationAmount;
    private TextView mTvRefundActualAmount;
    private TextView mTvAvailableBalance;
    private TextView mTvHistoryReceivedAmount;
    private TextView mTvHistoryGiftAmount;
    private TextView mTvRechargeTip;
    private CashierColorButton mBtnCash;
    private CashierColorButton mBtnCancel;
    private CustomNumberKeyboardView mNumKeyboard;
    /**
     * Pay-type chooser popup; its listener submits with the chosen type, but the cash button path
     * below submits directly and never shows it.
     */
    private MemberRechargeRefundSubmitPopWindow submitPopupWindow;

    /**
     * Shared by both amount fields, so edits to either one update the same total label.
     */
    private TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Recomputes the total on every change, including the change made when
            // afterTextChanged deletes a surplus digit.
            refreshRechangePrice();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable edit) {

            String price = edit.toString();
            // Text with no dot is left untouched.
            int index = price.indexOf(".");
            if (index < 0) {
                return;
            }
            // 最多保留两位小数
            if (price.length() - index - 1 > 2) {
                try {
                    edit.delete(index + 3, index + 4);
                    // Cursor is moved to the end of both fields, since the watcher cannot tell
                    // which field fired.
                    mEtRefundDonationAmount.setSelection(mEtRefundDonationAmount.getText().length());
                    mEtRefundRechargeAmount.setSelection(mEtRefundRechargeAmount.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Sums both fields, treating blank as "0", and shows the result with two decimals; e.g. "10"
     * and "" show 10.00. Text that does not parse, such as a lone ".", is caught and the label
     * keeps its previous value.
     */
    private void refreshRechangePrice() {
        String refundReCharege = mEtRefundRechargeAmount.getText().toString().trim();
        String refundDonation = mEtRefundDonationAmount.getText().toString().trim();
        try {
            if (TextUtils.isEmpty(refundReCharege)) {
                refundReCharege = "0";
            }
            if (TextUtils.isEmpty(refundDonation)) {
                refundDonation = "0";
            }
            double refundReChargeTotalPrice = Double.parseDouble(refundReCharege) + Double.parseDouble(refundDonation);
            mTvRefundActualAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(refundReChargeTotalPrice,2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected CashierMemberRechargeRefundPresenter loadPresenter() {
        return new CashierMemberRechargeRefundPresenter(this, CashierMemberModel.getInstance());
    }

    @Override
    protected View getContentView() {
        //弹框参数初始化
        setPopupGravity(Gravity.CENTER);
        // Fixed 690dp width with height wrapping the content.
        setPopupWidthHeight(ViewUtils.dip2px(690),ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.act_cashier_member_recharge_refund,null);
        mNumKeyboard = (CustomNumberKeyboardView) view.findViewById(R.id.cashier_recharge_number_keyboard);
        // The keyboard's own submit key is hidden; submitting goes only through the cash button,
        // and the empty onSubmit below does nothing.
        mNumKeyboard.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setVisibility(View.GONE);
        mEtRefundRechargeAmount = (EditText) view.findViewById(R.id.cashier_recharge_refund_amount_et);
        mEtRefundDonationAmount = (EditText) view.findViewById(R.id.cashier_recharge_refund_donation_amount_et);
        mEtRefundRechargeAmount.addTextChangedListener(amountTextWatcher);
        mEtRefundDonationAmount.addTextChangedListener(amountTextWatcher);
        mTvRefundActualAmount = (TextView) view.findViewById(R.id.cashier_recharge_refund_actual_amount_tv);
        mTvAvailableBalance = (TextView) view.findViewById(R.id.cashier_member_available_balance_tv);
        mTvHistoryReceivedAmount = (TextView) view.findViewById(R.id.cashier_member_history_amount_received_tv);
        mTvHistoryGiftAmount = (TextView) view.findViewById(R.id.cashier_member_history_gift_amount_tv);
        mTvRechargeTip = (TextView) view.findViewById(R.id.cashier_recharge_refund_tip_tv);
        mBtnCash = (CashierColorButton) view.findViewById(R.id.cashier_member_recharge_refund_cash_btn);
        mBtnCancel = (CashierColorButton) view.findViewById(R.id.cashier_member_recharge_cancel_btn);
        mBtnCash.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        ViewUtils.setEditTextGetFoucs(mEtRefundRechargeAmount);
        mNumKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText target, String number) {}
        });
        submitPopupWindow = new MemberRechargeRefundSubmitPopWindow(this);
        submitPopupWindow.setOnSubmitListener(new MemberRechargeRefundSubmitPopWindow.MemberRechangeRefundSubmitListener() {
            @Override
            public void onSubmit(ErpCommonEnum.PayType payType, double refundAmount, double refundDonation) {
                // Remaining balance is balance minus both refund parts, floored at 0 and rounded
                // to two decimals; e.g. balance 50 with 30 + 5 gives 15. With no current member it
                // is 0.
                CashierMemberBean memberBean = getPresenter().getCurrentMember();
                double remainBanlance = memberBean != null ? (memberBean.getBalance() - (refundAmount + refundDonation)) : 0;
                if (remainBanlance<0){
                    remainBanlance = 0;
                }
                getPresenter().submitRefundAction(payType,refundAmount,refundDonation,ErpNumberHelper.getKeepDecimalNumDouble(remainBanlance,2));
            }

            @Override
            public void onCancel() {
            }
        });
        mBtnCash.setVisibility(View.VISIBLE);
        // Keyboard starts bound to the recharge field, which also gets focus above; the two focus
        // listeners rebind it when the user moves between fields.
        mNumKeyboard.bindEditText(mEtRefundRechargeAmount);
        mEtRefundRechargeAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                   mNumKeyboard.bindEditText(mEtRefundRechargeAmount);
                }
            }
        });
        mEtRefundDonationAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mNumKeyboard.bindEditText(mEtRefundDonationAmount);
                }
            }
        });
        return view;
    }

    /**
     * Fills the title and the three balance labels from the member; the available-balance text is
     * later parsed back in submitSuccessViewRefresh, so it must stay a plain number.
     */
    @Override
    public void showMemberInfo(CashierMemberBean memberBean) {
        mTvTitle.setText(
                "充值退款"
                +"[ "+memberBean.getName()+"  "+memberBean.getPhone()+" ]");
        mTvAvailableBalance.setText(ErpNumberHelper.getKeepDecimalNumStr(memberBean.getBalance(),2));
        mTvHistoryReceivedAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(memberBean.getHistory_bill_amount(),2));
        mTvHistoryGiftAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(memberBean.getHistory_donation_amount(),2));
    }

    @Override
    public void submitSuccessViewRefresh(OrderPayStatusBean response) {
        // Field texts and the old balance are read before the fields are cleared below, because
        // the message and new balance are built from them.
        String refundRechargeStr = mEtRefundRechargeAmount.getText().toString();
        String refundDonationStr = mEtRefundDonationAmount.getText().toString();
        String oldBalanceStr = mTvAvailableBalance.getText().toString();
        String rechargeDateTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        CashierMemberBean currentMember = getPresenter().getCurrentMember();
        // The message shows only the recharge part of the refund, not the donation part.
        mTvRechargeTip.setText(
                "会员["+currentMember.getName()+" "+currentMember.getPhone()+"] 退款成功（"
                        +"¥  "+refundRechargeStr
                        +"）"+" "+rechargeDateTime);
        mEtRefundRechargeAmount.setText("");
        mEtRefundDonationAmount.setText("");
        mEtRefundRechargeAmount.setFocusable(true);
        // New balance is the displayed balance minus both refunds; e.g. 100.00 - (30 + 5) shows
        // 65.00. If either field was empty, parseDouble("") throws, the catch swallows it and the
        // balance label is left unchanged.
        try {
            double totalRefundPrice = Double.parseDouble(refundRechargeStr)+Double.parseDouble(refundDonationStr);
            double oldBalancePrice = Double.parseDouble(oldBalanceStr);
            mTvAvailableBalance.setText(ErpNumberHelper.getKeepDecimalNumStr(oldBalancePrice-totalRefundPrice,2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Result code 153 with is_refresh=true lets the caller reload its member data; the screen
        // then closes, so the tip and balance set above are not seen here.
        Intent intent = new Intent();
        intent.putExtra("is_refresh",true);
        setResult(153,intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cashier_member_recharge_refund_cash_btn:
                // Stops on an over-balance total; the check's toast has already told the user why.
                if (checkRefundTotalIsExceed()){
                    return;
                }
                showSubmitRefundPopwindow();
                break;
            case R.id.cashier_member_recharge_cancel_btn:
                finish();
                break;
        }
    }

    /**
     * Returns true only when recharge plus donation exceeds the current balance, blank fields
     * counting as 0; a total equal to the balance passes, e.g. 80 + 20 against 100. Any exception
     * while parsing or reading the member is caught and yields false, letting submission continue.
     */
    private boolean checkRefundTotalIsExceed() {
        try {
            String refundRechargeStr = mEtRefundRechargeAmount.getText().toString().trim();
            String refundDonationStr = mEtRefundDonationAmount.getText().toString().trim();
            double refundRechargePrice = Double.parseDouble(TextUtils.isEmpty(refundRechargeStr) ? "0" : refundRechargeStr);
            double refundDonationPrice = Double.parseDouble(TextUtils.isEmpty(refundDonationStr) ? "0" : refundDonationStr);

            if (refundRechargePrice+refundDonationPrice> getPresenter().getCurrentMember().getBalance()){
                ToastUtils.showLong(IworkerApplication.getContext().getString(R.string.member_recharge_refund_amoount_error));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Submits directly with the CASH pay type, computing the remaining balance exactly as the
     * popup listener does: floored at 0 and rounded to two decimals. Exceptions are printed and
     * nothing is submitted.
     */
    private void showSubmitRefundPopwindow() {
        try {
            CashierMemberBean memberBean = getPresenter().getCurrentMember();
            double refundAmount = NumberUtils.converEditTextValue2Double(mEtRefundRechargeAmount);
            double refundDonation = NumberUtils.converEditTextValue2Double(mEtRefundDonationAmount);
            double remainBanlance = memberBean != null?(memberBean.getBalance() - (refundAmount + refundDonation)):0;
            if (remainBanlance<0){
                remainBanlance = 0;
            }
            getPresenter().submitRefundAction(ErpCommonEnum.PayType.CASH,refundAmount,refundDonation,ErpNumberHelper.getKeepDecimalNumDouble(remainBanlance,2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected String getPopupTitle() {
        return IworkerApplication.getContext().getString(R.string.member_recharge_refund_title);
    }

    /**
     * Returning false leaves the base popup's outside-close option turned off.
     */
    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    /**
     * No Presentation is supplied for a secondary display.
     */
    @Override
    protected Presentation initPresentation() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        // The tag is a resource id, not an integer value read from resources.
        return R.integer.OtherTage;
    }
}
