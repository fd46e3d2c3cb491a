/*
 * Lets the user edit a quantity with a custom number keyboard bound to an EditText. A text watcher
 * cuts input to qtyUnitDecimal fractional digits. setQtyUnitDecimal also enables the keyboard's
 * decimal-point key only when that count is above zero. Submits from the keyboard or the Enter key
 * go to the listener given to setOnActionBtnClickListener. Dismissing clears the field, and
 * resetStatus sets the allowed places back to 0.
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

public class ChangeNumPopupWindow extends CashierBasePopupWindow {
    private CustomNumberKeyboardView mCustomNumberKeyboard;
    private EditText mEtInputNum;
    private CustomNumberKeyboardView.OnActionBtnClickListener onActionBtnClickListener;
    /**
     * Allowed digits after the point. At 0 the watcher leaves text untouched and setQtyUnitDecimal
     * disables the point key.
     */
    private int qtyUnitDecimal;

    public ChangeNumPopupWindow(Context context) {
        super(context);
        // init sets the title and a dismiss listener that clears the input field.
        init();
    }

    public ChangeNumPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        View view =View.inflate(mContext, R.layout.popup_cashier_change_num,null);
        mEtInputNum = (EditText)view.findViewById(R.id.change_num_et);
        mCustomNumberKeyboard = (CustomNumberKeyboardView)view.findViewById(R.id.change_num_custom_num_keyboard_view);
        mCustomNumberKeyboard.bindEditText(mEtInputNum);
        mCustomNumberKeyboard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on key-up submits once per Enter press instead of on both down and
                // up. Returning false lets the event continue to other handlers.
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER&& event.getAction() == KeyEvent.ACTION_UP){
                    mCustomNumberKeyboard.submitAction();
                }
                return false;
            }
        });
        setTouchable(true);
        // Focusable lets the popup's input and keyboard receive key events such as Enter.
        setFocusable(true);
        setOutsideTouchable(true);
        // The watcher goes on the keyboard's bound field, which is the same EditText as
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
                // Text with no point, or with the point first, is skipped. For example ".567" is
                // not cut even with 2 places.
                if (pointIndex <= 0){
                    return;
                }
                if (qtyUnitDecimal > 0){
                    // Counts the digits after the point: "12.345" has length 6 and the point at 2,
                    // giving 6 - 1 - 2 = 3.
                    int leftLength = qtyStr.length() - 1 - pointIndex;
                    if (leftLength > qtyUnitDecimal){
                        try{
                            // This removes the digits after the allowed last place, so the value
                            // is truncated. With 2 places, "1.234" becomes "1.23". The delete
                            // fires this watcher again, and that second pass finds no excess.
                            s.delete(pointIndex + qtyUnitDecimal + 1,s.length());
                            // After the cut the caret moves to the end so typing continues after
                            // the last kept digit.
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
        // Only the field is reset; the point key keeps whatever enabled state setQtyUnitDecimal
        // last gave it.
        qtyUnitDecimal = 0;
    }

    private void init(){
        setTitle(mContext.getString(R.string.popup_title_product_num_change));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing on dismiss makes the next showing start empty unless setNum is called
                // first.
                mEtInputNum.setText("");
            }
        });
    }
    public void setNum(int num){
        // An int shows as "3". The float overload below shows 3f as "3.0", following Java's
        // float-to-string rules.
        mEtInputNum.setText(num+"");
    }
    public void setNum(float num){
        mEtInputNum.setText(num+"");
    }

    /**
     * The wrapper reads the stored listener when a submit happens, so calling this again redirects
     * later submits. It needs mCustomNumberKeyboard, which exists only after addContentView.
     */
    public void setOnActionBtnClickListener(CustomNumberKeyboardView.OnActionBtnClickListener onActionBtnClickListener){
        this.onActionBtnClickListener = onActionBtnClickListener;
        mCustomNumberKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText editText, String text) {
                if(ChangeNumPopupWindow.this.onActionBtnClickListener!=null){
                    ChangeNumPopupWindow.this.onActionBtnClickListener.onSubmit(editText,text);
                }
            }
        });
    }

    public void setQtyUnitDecimal(int qtyUnitDecimal) {
        this.qtyUnitDecimal = qtyUnitDecimal;
        boolean isKeyPointEnabled = qtyUnitDecimal > 0;
        // invalidate redraws the point key so its new enabled state shows at once.
        mCustomNumberKeyboard.findViewById(R.id.widget_custom_number_keyboard_key_for_point).setEnabled(isKeyPointEnabled);
        mCustomNumberKeyboard.findViewById(R.id.widget_custom_number_keyboard_key_for_point).invalidate();
    }

    public int getQtyUnitDecimal() {
        return qtyUnitDecimal;
    }
}
