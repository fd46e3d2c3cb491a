/*
 * Asks the user to confirm an order refund. It shows the refund number, amount and type passed to
 * setData, and reports Cancel or Submit through SubmitDialogBtnListener. addContentView inflates
 * the layout and assigns the text views that setData writes to, so setData must be called only
 * after the content view has been built.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierBasePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.util.ViewUtils;

public class CashierOrderRefundPopupWindow extends CashierBasePopupWindow {
    private CashierColorButton mBtnCancel;
    private CashierColorButton mBtnSubmit;

    private TextView mTvRefundNum;
    private TextView mTvRefundAmount;
    private TextView mTvRefundType;

    private SubmitDialogBtnListener mListener;

    public CashierOrderRefundPopupWindow(Context context) {
        super(context);
    }

    public CashierOrderRefundPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashierOrderRefundPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isShowBottomBtn() {
        // The base bottom buttons are hidden because this layout has its own cancel and submit
        // buttons.
        return false;
    }

    @Override
    protected int getPopupWidth() {
        return ViewUtils.dip2px(400);
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View addContentView() {
        View view=View.inflate(mContext, R.layout.casheir_popup_refund_submit,null);
        mTvRefundNum=(TextView)view.findViewById(R.id.cashier_submit_dialog_refund_num_tv);
        mTvRefundAmount=(TextView)view.findViewById(R.id.cashier_submit_dialog_refund_amount_tv);
        mTvRefundType=(TextView)view.findViewById(R.id.cashier_submit_dialog_refund_type_tv);
        mBtnCancel=(CashierColorButton)view.findViewById(R.id.cashier_submit_dialog_final_preview_cancel_btn);
        mBtnSubmit=(CashierColorButton)view.findViewById(R.id.cashier_submit_dialog_final_preview_submit_btn);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses first and then notifies, so onCancel runs after the popup is
                // gone.
                dismiss();
                if(mListener!=null){
                    mListener.onCancel();
                }
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit notifies before dismissing, so onSubmit runs while the popup is still
                // showing. With no listener set, either button only dismisses.
                if(mListener!=null){
                    mListener.onSubmit();
                }
                dismiss();
            }
        });
        this.setTitle(mContext.getString(R.string.popup_title_refund_submit));
        return view;
    }

    @Override
    protected void resetStatus() {
    }

    public void setData(String refundNum,String refundAmount,String refundType){
        mTvRefundNum.setText(refundNum);
        mTvRefundAmount.setText(refundAmount);
        mTvRefundType.setText(refundType);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnBtnClickListener(SubmitDialogBtnListener listener){
        this.mListener=listener;
    }

    public interface SubmitDialogBtnListener{
        void onCancel();

        void onSubmit();
    }
}
