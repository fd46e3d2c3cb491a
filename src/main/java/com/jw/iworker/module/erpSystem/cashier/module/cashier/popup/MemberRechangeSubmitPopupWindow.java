/*
 * Confirmation popup for a member recharge: it shows member name, pay type and the recharge, bonus
 * and final amounts, and for some pay types it also asks for the customer's pay code. show fills
 * the views and calls setPayType, which stores the pay type and decides whether the pay code field
 * is visible. Cancel clears the code, dismisses the popup and notifies the listener. Submit passes
 * the stored pay type and the trimmed code to the listener, leaving the popup open.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierBasePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.util.ViewUtils;

public class MemberRechangeSubmitPopupWindow extends CashierBasePopupWindow {

    private EditText mEtUserPayCodeEt;
    private TextView mTvMemberName;
    private TextView mTvPayType;
    private TextView mTvRechargeAmount;
    private TextView mTvDonationAmount;
    private TextView mTvFinalAmount;
    private CashierColorButton mBtnCancel;
    private CashierColorButton mBtnSubmit;
    /**
     * Set only by show through setPayType, and returned as-is on submit.
     */
    private ErpCommonEnum.PayType payType;
    private MemberRechangeSubmitListener mListener;
    private View mFlUserPayCodeContainer;

    public interface MemberRechangeSubmitListener {
        /**
         * payCode is the trimmed text of the pay code field, an empty string when the field was
         * hidden or left blank.
         */
        void onSubmit(ErpCommonEnum.PayType payType, String payCode);
        void onCancel();
    }

    public MemberRechangeSubmitPopupWindow(Context context) {
        super(context);
        init();
    }

    public MemberRechangeSubmitPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberRechangeSubmitPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTitle(mContext.getString(R.string.popup_title_rechange_submit));
    }

    @Override
    protected int getPopupHeight() {
        return ViewUtils.dip2px(480);
    }

    @Override
    protected int getPopupWidth() {
        return ViewUtils.dip2px(690);
    }

    @Override
    protected View addContentView() {
        View contentView = View.inflate(mContext, R.layout.casheir_popup_rechange_submit, null);
        mFlUserPayCodeContainer = contentView.findViewById(R.id.cashier_recharge_dialog_paycode_container);
        mEtUserPayCodeEt = (EditText) contentView.findViewById(R.id.cashier_recharge_dialog_paycode_et);
        mTvMemberName = (TextView) contentView.findViewById(R.id.cashier_recharge_dialog_member_name_tv);
        mTvPayType = (TextView) contentView.findViewById(R.id.cashier_recharge_dialog_pay_type_tv);
        mTvRechargeAmount = (TextView) contentView.findViewById(R.id.cashier_recharge_dialog_recharge_amount_tv);
        mTvDonationAmount = (TextView) contentView.findViewById(R.id.cashier_recharge_dialog_donation_amount_tv);
        mTvFinalAmount = (TextView) contentView.findViewById(R.id.cashier_recharge_dialog_final_preview_amount_tv);
        mBtnCancel = (CashierColorButton) contentView.findViewById(R.id.cashier_recharge_dialog_final_preview_cancel_btn);
        mBtnSubmit = (CashierColorButton) contentView.findViewById(R.id.cashier_recharge_dialog_final_preview_submit_btn);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is cleared before dismissing, so a scanned code does not carry over to
                // the next recharge.
                mEtUserPayCodeEt.setText("");
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The popup is not dismissed here; closing it after a successful payment is
                    // left to the listener.
                    mListener.onSubmit(payType,mEtUserPayCodeEt.getText().toString().trim());
                }
            }
        });
        // INVISIBLE rather than GONE keeps the field's space, so the layout does not shift when
        // show makes it visible.
        mFlUserPayCodeContainer.setVisibility(View.INVISIBLE);
        return contentView;
    }

    private void setPayType(ErpCommonEnum.PayType payType) {
        this.payType = payType;
        // The field is shown only for Alipay or WeChat when this pattern is 0, and it then takes
        // focus for input.
        int payConfigPattern = CashierConfigManager.getInstance().getPayConfigPattern(payType);
        // For other pay types the field is hidden.
        if (payType == ErpCommonEnum.PayType.ALIPAY ||
                payType == ErpCommonEnum.PayType.WEIXIN) {
            if (payConfigPattern == 0) {
                mFlUserPayCodeContainer.setVisibility(View.VISIBLE);
                ViewUtils.setEditTextGetFoucs(mEtUserPayCodeEt);
            } else {
                mFlUserPayCodeContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            mFlUserPayCodeContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * payType must not be null, since getName is called on it. The pay code is cleared on every
     * call, so a value from an earlier recharge is not sent.
     */
    public void show(ErpCommonEnum.PayType payType, String memberName, String rechargeAmount, String donationAmount, String finalAmount) {
        setPayType(payType);
        mEtUserPayCodeEt.setText("");
        mTvPayType.setText(payType.getName());
        mTvMemberName.setText(memberName);
        mTvRechargeAmount.setText(rechargeAmount);
        mTvDonationAmount.setText(donationAmount);
        mTvFinalAmount.setText(finalAmount);
    }

    public void setMemberRechangeSubmitListener(MemberRechangeSubmitListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isShowBottomBtn() {
        return false;
    }

    @Override
    protected void resetStatus() {

    }
}
