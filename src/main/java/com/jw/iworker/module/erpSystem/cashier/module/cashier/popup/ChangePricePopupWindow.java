/*
 * Lets the user edit a price with a custom number keyboard bound to an EditText. A text watcher
 * cuts the text to qtyUnitDecimal fractional digits, two by default. Submits from the keyboard's
 * action button or an Enter key-up are forwarded to the listener given to
 * setOnActionBtnClickListener. setQtyUnitDecimal changes the allowed places and enables the
 * decimal-point key only when they are above zero. Dismissing empties the field, and resetStatus
 * returns the places to 2.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierBasePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.util.ViewUtils;

public class ChangePricePopupWindow extends CashierBasePopupWindow {

    private CustomNumberKeyboardView mCustomNumberKeyboard;
    private EditText mEtInputNum;
    private CustomNumberKeyboardView.OnActionBtnClickListener onActionBtnClickListener;
    /**
     * Defaults to 2 places and is set back to 2 by resetStatus, so "9.999" is cut to "9.99" unless
     * a caller changes it.
     */
    private int qtyUnitDecimal = 2;

    public ChangePricePopupWindow(Context context) {
        super(context);
        init();
    }

    public ChangePricePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init sets the price title and a dismiss listener that empties the field.
        init();
    }

    @Override
    protected boolean isShowBottomBtn() {
        return false;
    }

    @Override
    protected int getPopupWidth() {
        return ViewUtils.dip2px(300);
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View addContentView() {
        View view =View.inflate(mContext, R.layout.popup_cashier_change_price,null);
        mEtInputNum = (EditText)view.findViewById(R.id.change_price_et);
        mCustomNumberKeyboard = (CustomNumberKeyboardView)view.findViewById(R.id.change_num_custom_num_keyboard_view);
        mCustomNumberKeyboard.bindEditText(mEtInputNum);
        mCustomNumberKeyboard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter submits, so one press triggers one submit. Returning
                // false leaves the event unconsumed.
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER&& event.getAction() == KeyEvent.ACTION_UP){
                    mCustomNumberKeyboard.submitAction();
                }
                return false;
            }
        });
        setTouchable(true);
        // Focusability lets the input and keyboard get key events such as Enter.
        setFocusable(true);
        setOutsideTouchable(true);

        // The watcher is attached to the field the keyboard is bound to, the same EditText as
        // mEtInputNum.
        final EditText editText = mCustomNumberKeyboard.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String qtyStr = s.toString();
                int pointIndex = qtyStr.indexOf(".");
                // A missing point, or a leading point as in ".555", ends the check without any
                // cut.
                if (pointIndex <= 0){
                    return;
                }
                // With 0 places the watcher does nothing, so no digits are cut.
                if (qtyUnitDecimal > 0){
                    // Digits after the point: "5.6789" has length 6 and the point at 1, so 6 - 1 -
                    // 1 = 4. That exceeds 2, so the text becomes "5.67".
                    int leftLength = qtyStr.length() - 1 - pointIndex;
                    if (leftLength > qtyUnitDecimal){
                        try{
                            // The digits past the allowed places are cut: with 2 places, "1.234"
                            // becomes "1.23". The resulting edit re-enters this watcher with no excess.
                            s.delete(pointIndex + qtyUnitDecimal + 1, s.length());
                            // The caret moves to the end after the cut so further typing lands
                            // after the last kept digit.
                            editText.setSelection(s.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected void resetStatus() {
        // Only the field is restored; the point key keeps the enabled state setQtyUnitDecimal last
        // gave it.
        qtyUnitDecimal = 2;
    }

    private void init(){
        setTitle(mContext.getString(R.string.popup_title_product_price_change));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Emptying on dismiss makes the next showing start blank unless setPrice is called
                // first.
                mEtInputNum.setText("");
            }
        });
    }
    public void setPrice(int num){
        mEtInputNum.setText(num+"");
    }
    /**
     * A double goes through Java's string conversion, and the watcher then cuts it. For example
     * 0.1 + 0.2 prints as "0.30000000000000004", which becomes "0.30" with 2 places.
     */
    public void setPrice(double num){
        mEtInputNum.setText(num+"");
    }
    public void setPrice(String num){
        // A null price gives an empty field instead of the text "null".
        mEtInputNum.setText(num == null ? "" : num);
    }

    /**
     * The wrapper reads the stored listener when a submit happens, so a later call redirects
     * future submits. It needs the keyboard view built by addContentView.
     */
    public void setOnActionBtnClickListener(CustomNumberKeyboardView.OnActionBtnClickListener onActionBtnClickListener){
        this.onActionBtnClickListener = onActionBtnClickListener;
        mCustomNumberKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText editText, String text) {
                if(ChangePricePopupWindow.this.onActionBtnClickListener!=null){
                    ChangePricePopupWindow.this.onActionBtnClickListener.onSubmit(editText,text);
                }
            }
        });
    }

    public void setQtyUnitDecimal(int qtyUnitDecimal) {
        this.qtyUnitDecimal = qtyUnitDecimal;
        boolean isKeyPointEnabled = qtyUnitDecimal > 0;
        // invalidate redraws the point key so its enabled or disabled look updates at once.
        mCustomNumberKeyboard.findViewById(R.id.widget_custom_number_keyboard_key_for_point).setEnabled(isKeyPointEnabled);
        mCustomNumberKeyboard.findViewById(R.id.widget_custom_number_keyboard_key_for_point).invalidate();
    }

    public int getQtyUnitDecimal() {
        return qtyUnitDecimal;
    }
}
