/*
 * Lets the cashier edit how much of a member's recharge and of its gift amount to refund, shows
 * their running total, and hands the accepted figures to a listener. The caller sets limits with
 * setLimitAmount and opens the popup with show. show fills the fields and attaches one text
 * watcher to both amount inputs; the watcher keeps each input to two decimals and redraws the
 * total. Submit checks the limits and rejects a zero total, then detaches the watcher, dismisses
 * and calls onSubmit; cancel dismisses and calls onCancel. The custom number keyboard types into
 * whichever amount field last gained focus.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierBasePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * 会员充值退款弹框
 */

public class MemberRechargeRefundSubmitPopWindow extends CashierBasePopupWindow {

    private EditText mEtRefundAmount;
    private EditText mEtGiftAmount;
    private TextView mTvActualAmount;
    private TextView mTvBalance;
    private TextView mTvRefundType;
    private TextView mTvCancelBtn;
    private TextView mTvSubmitBtn;

    private CustomNumberKeyboardView mCustomNumberKeyboardView;
    private FrameLayout mKeyboardContainer;

    /**
     * Pay type passed to show; it labels the refund type and is handed back unchanged through
     * onSubmit.
     */
    private ErpCommonEnum.PayType payType;

    /**
     * May stay null, in which case submit and cancel still dismiss but report nothing.
     */
    private MemberRechangeRefundSubmitListener mListener;

    /**
     * All three limits start at -1, which checkAmountIsExceeded treats as unset; the refund and
     * gift caps are enforced only when both have been set through setLimitAmount.
     */
    private double maxAllowRefundAmount = -1;//充值退款允许的最大金额
    private double maxAllowRefundGiftAmount = -1;//赠送退还的最大金额
    private double memberBalace = -1;//会员余额

    public MemberRechargeRefundSubmitPopWindow(Context context) {
        super(context);
        init();
    }

    public MemberRechargeRefundSubmitPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberRechargeRefundSubmitPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTitle(mContext.getString(R.string.popup_title_rechange_refund_submit));
        setTouchable(true);
    }

    @Override
    protected View addContentView() {
        View view = View.inflate(mContext, R.layout.casheir_popup_rechange_refund_submit, null);
        mEtRefundAmount = (EditText) view.findViewById(R.id.mem_refund_dialog_refund_amount_et);
        mEtGiftAmount = (EditText) view.findViewById(R.id.mem_refund_dialog_gift_amount_et);

        mTvActualAmount = (TextView) view.findViewById(R.id.mem_refund_dialog_actual_amount_tv);
        mTvBalance = (TextView) view.findViewById(R.id.member_refund_dialog_balance_tv);
        mTvRefundType = (TextView) view.findViewById(R.id.mem_refund_dialog_refund_type_tv);
        mTvCancelBtn = (TextView)view.findViewById(R.id.cashier_recharge_dialog_final_preview_cancel_btn);
        mTvSubmitBtn = (TextView)view.findViewById(R.id.cashier_recharge_dialog_final_preview_submit_btn);
        mTvCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before the listener is told about the cancel.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        mTvSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A broken limit shows its toast inside checkAmountIsExceeded and keeps the popup
                // open.
                if(checkAmountIsExceeded()){
                    return;
                }
                String textRefundAmount = mEtRefundAmount.getText().toString();
                String textGiftAmount = mEtGiftAmount.getText().toString();
                double refundAmount;
                double giftAmount;
                // Empty fields count as 0. Text that fails to parse, such as a lone ".", resets
                // both amounts to 0, which the next check then rejects.
                try {
                    refundAmount = Double.parseDouble(TextUtils.isEmpty(textRefundAmount) ? "0" : textRefundAmount);
                    giftAmount = Double.parseDouble(TextUtils.isEmpty(textGiftAmount) ? "0" : textGiftAmount);
                } catch (NumberFormatException e) {
                    refundAmount = 0;
                    giftAmount = 0;
                }

                // A total of 0 or less is refused, for example refund 0 and gift 0, or both fields
                // empty.
                if (refundAmount + giftAmount <= 0) {
                    ToastUtils.showLong("最终退款金额必须大于0");
                    return;
                }
                // Detached here so the watcher is not left attached when show adds it again.
                mEtRefundAmount.removeTextChangedListener(amountTextWatcher);
                mEtGiftAmount.removeTextChangedListener(amountTextWatcher);
                dismiss();
                if(mListener != null){
                    mListener.onSubmit(payType, refundAmount, giftAmount);
                }
            }
        });

        mCustomNumberKeyboardView = (CustomNumberKeyboardView) view.findViewById(R.id.cashier_recharge_number_keyboard);
        // The keyboard's own submit key is hidden, so submission goes only through the popup's
        // submit button.
        mCustomNumberKeyboardView.getButtonForId(R.id.widget_custom_number_keyboard_key_for_submit).setVisibility(View.GONE);

        mKeyboardContainer = (FrameLayout)view.findViewById(R.id.member_refund_info_keyboard_contaier);

        // The refund field is bound first to match the focus that show gives it. The focus
        // listeners below rebind the keyboard whenever either field gains focus.
        mCustomNumberKeyboardView.bindEditText(mEtRefundAmount);

        mEtRefundAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mCustomNumberKeyboardView.bindEditText(mEtRefundAmount);
                }
            }
        });

        mEtGiftAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mCustomNumberKeyboardView.bindEditText(mEtGiftAmount);
                }
            }
        });

        return view;
    }

    /**
     * One instance serves both amount fields; it is added in show and removed on submit and in
     * resetStatus.
     */
    private TextWatcher amountTextWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit in either field, so the total label follows the sum as the user
            // types.
            refreshRechangePrice();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String ss = s.toString();
            int dot = ss.indexOf(".");

            // When there is no dot (-1), nothing is trimmed.
            if(dot < 0){
                return;
            }

            // 最多保留两位小数
            if(ss.length() - dot - 1 > 2){
                try{
                    s.delete(dot + 3, dot + 4);
                    // Moves the caret to the end of both fields, because the deletion can leave it
                    // inside the text.
                    mEtRefundAmount.setSelection(mEtRefundAmount.getText().length());
                    mEtGiftAmount.setSelection(mEtGiftAmount.getText().length());
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Recomputes the total label from the current field text, with empty counting as 0; for
     * example, 10.5 and 2 show their sum 12.5 kept to two decimals. If either field does not
     * parse, the exception is swallowed and the label keeps its previous value.
     */
    private void refreshRechangePrice() {
        String textRefundAmount = mEtRefundAmount.getText().toString().trim();
        String textGiftAmount = mEtGiftAmount.getText().toString().trim();
        try {
            double refundAmount = Double.parseDouble(TextUtils.isEmpty(textRefundAmount) ? "0" : textRefundAmount);
            double giftAmount = Double.parseDouble(TextUtils.isEmpty(textGiftAmount) ? "0" : textGiftAmount);
            mTvActualAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(refundAmount + giftAmount, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isShowBottomBtn() {
        return false;
    }

    @Override
    protected void resetStatus() {
        // Every dismiss (cancel, the close button) runs this, so the watchers show() adds go too.
        mEtRefundAmount.removeTextChangedListener(amountTextWatcher);
        mEtGiftAmount.removeTextChangedListener(amountTextWatcher);
    }

    private void setPayType(ErpCommonEnum.PayType payType) {
        this.payType = payType;
    }

    /**
     * Fills the popup for one refund. The limits from setLimitAmount are read at submit time, not
     * here.
     */
    public void show(ErpCommonEnum.PayType payType, double refundAmount, double giftAmount, double actualAmount, double balance){
        setPayType(payType);

        mTvRefundType.setText(payType.getName());

        mEtRefundAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(refundAmount, 2));
        mEtGiftAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(giftAmount, 2));
        mTvActualAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(actualAmount, 2));
        mTvBalance.setText(ErpNumberHelper.getKeepDecimalNumStr(balance, 2));

        // The watchers are attached only after the prefill above, so the prefill does not
        // recompute the total and actualAmount shows exactly as it was passed.
        mEtRefundAmount.addTextChangedListener(amountTextWatcher);
        mEtGiftAmount.addTextChangedListener(amountTextWatcher);

        ViewUtils.setEditTextGetFoucs(mEtRefundAmount);
    }

    /**
     * The refund and gift caps are rounded to two decimals on the way in; the member balance is
     * stored as given.
     */
    public void setLimitAmount(double memBalance, double maxAllowRefundAmount, double maxAllowRefundGiftAmount){
        this.memberBalace = memBalance;
        this.maxAllowRefundAmount = ErpNumberHelper.getKeepDecimalNumDouble(maxAllowRefundAmount, 2);
        this.maxAllowRefundGiftAmount = ErpNumberHelper.getKeepDecimalNumDouble(maxAllowRefundGiftAmount, 2);
    }

    /**
     * Returns true, after a toast, on the first limit broken, in this order: refund cap, gift cap,
     * then the combined total against the balance. Example: with caps 100 and 20 and a balance of
     * 110, entries of 95 and 18 pass both caps, but their sum 113 exceeds 110. Amounts of 0 or
     * less never trip a cap.
     */
    private boolean checkAmountIsExceeded(){
        if(maxAllowRefundAmount != -1 && maxAllowRefundGiftAmount != -1){
            String refundAmountStr = mEtRefundAmount.getText().toString();
            String refundGiftAmountStr = mEtGiftAmount.getText().toString();
            double refundAmount = ErpNumberHelper.getKeepDecimalNumDouble(refundAmountStr, 2);
            double refundGiftAmount = ErpNumberHelper.getKeepDecimalNumDouble(refundGiftAmountStr, 2);

            if(refundAmount > 0 && refundAmount > maxAllowRefundAmount){
                ToastUtils.showLong("退款金额不得大于" + this.maxAllowRefundAmount);
                return true;
            }
            if(refundGiftAmount > 0 && refundGiftAmount > maxAllowRefundGiftAmount){
                ToastUtils.showLong("赠送扣除金额不得大于" + this.maxAllowRefundGiftAmount);
                return true;
            }

            // The balance check needs the balance set as well as both caps.
            if(memberBalace != -1){
                if(refundAmount + refundGiftAmount > memberBalace){
                    ToastUtils.showLong("退款总金额不得超出会员余额 " + this.memberBalace);
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected int getPopupWidth() {
        return 630;
    }

    @Override
    protected int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public interface MemberRechangeRefundSubmitListener{
        /**
         * Only called once the parsed refund and gift amounts add up to more than 0.
         */
        void onSubmit(ErpCommonEnum.PayType payType, double refundAmount, double giftRefundAmount);

        void onCancel();
    }

    public void setOnSubmitListener(MemberRechangeRefundSubmitListener listener){
        this.mListener = listener;
    }

}
