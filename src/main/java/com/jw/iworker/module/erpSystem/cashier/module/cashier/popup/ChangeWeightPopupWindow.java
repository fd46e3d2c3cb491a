/*
 * Popup for entering a product weight on a number keyboard, with radio buttons that choose the
 * unit it is typed in: 1g, 50g, 500g or kg. Each unit button sets two shared fields:
 * weightHandleBaseNum, the multiplier to grams, and unitDecimal, the number of decimals allowed.
 * The text watcher built in addContentView cuts extra decimals as they are typed. On submit, the
 * wrapper installed by setOnActionBtnClickListener multiplies the typed value by
 * weightHandleBaseNum before passing it on, so the caller gets the weight in grams.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierBasePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.util.ViewUtils;

/**
 * The unit defaults to 1g because addContentView clicks that radio button while building the view.
 */
public class ChangeWeightPopupWindow extends CashierBasePopupWindow implements View.OnClickListener {

    private EditText mEtInputNum;
    private CustomNumberKeyboardView mCustomNumberKeyboard;
    /**
     * Besides limiting decimals in the text watcher, a value of 0 disables the keyboard's point
     * key (see setUnitDecimal).
     */
    private int unitDecimal;//当前计量单位小数点后保留位数
    private CustomNumberKeyboardView.OnActionBtnClickListener onActionBtnClickListener;
    private RadioButton mRbUnitG;
    private RadioButton mRbUnitKg;
    private RadioButton mRbUnit50g;
    private RadioButton mRbUnit500g;

    /**
     * 计量单位
     * <p>
     * 1g    1
     * <p>
     * 1kg   1000
     * <p>
     * 50g   50
     * <p>
     * 500g  500
     */
    private int weightHandleBaseNum = 1;

    public ChangeWeightPopupWindow(Context context) {
        super(context);
        init();
    }

    public ChangeWeightPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void resetStatus() {
        // Only the decimal count is cleared; weightHandleBaseNum, the checked radio button and the
        // point key's enabled state stay as they were.
        unitDecimal = 0;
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
    protected boolean isShowBottomBtn() {
        return false;
    }

    private void init() {
        setTitle(mContext.getString(R.string.popup_title_product_weight_change));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing on dismiss means the next opening starts from an empty field unless
                // setNum is called.
                mEtInputNum.setText("");
            }
        });
    }


    /**
     * Puts the number in the bound field as plain decimal text; the text watcher then applies the
     * current decimal limit.
     */
    public void setNum(int num) {
        mEtInputNum.setText(num + "");
    }

    public void setNum(float num) {
        mEtInputNum.setText(num + "");

    }

    /**
     * The caller's listener is wrapped, so mCustomNumberKeyboard must already exist from
     * addContentView when this is called. Example: with 500g selected and "1.5" typed, 1.5 × 500
     * gives "750.0" to the listener. Empty input or text that fails to parse is passed on
     * unchanged.
     */
    public void setOnActionBtnClickListener(CustomNumberKeyboardView.OnActionBtnClickListener listener) {
        this.onActionBtnClickListener = listener;
        mCustomNumberKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText editText, String origNum) {
                if (onActionBtnClickListener != null) {
                    if (!TextUtils.isEmpty(origNum)) {
                        try {

                            double v = Double.parseDouble(origNum);

                            // Turns the typed count of units into grams, e.g. 2 in kg becomes
                            // 2000.0.
                            v = v * weightHandleBaseNum;

                            origNum = new Double(v).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    onActionBtnClickListener.onSubmit(editText, origNum);
                }
            }
        });
    }

    @Override
    protected View addContentView() {
        View contentView = View.inflate(mContext, R.layout.popup_cashier_change_weight, null);
        mEtInputNum = (EditText) contentView.findViewById(R.id.change_num_et);
        mCustomNumberKeyboard = (CustomNumberKeyboardView) contentView.findViewById(R.id.change_num_custom_num_keyboard_view);
        mCustomNumberKeyboard.bindEditText(mEtInputNum);
        mCustomNumberKeyboard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter submits, so one press fires once; returning false lets
                // other handlers still see the key.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mCustomNumberKeyboard.submitAction();
                }
                return false;
            }
        });
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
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
                // Trims decimals beyond unitDecimal.
                String input = s.toString();
                //如果小数点位于首位
                int pointIndex = input.indexOf(".");
                // -1 means there is no point and 0 means the point is first; both skip the
                // trimming.
                if (pointIndex <= 0) {
                    return;
                }
                //按钮控制输入长度，如果长度超过限制则进行截取
                if (unitDecimal > 0 && (input.length() - pointIndex - 1 > unitDecimal)) {
                    try {
                        s.delete(pointIndex + unitDecimal + 1, s.length());
                        // Deleting text can leave the cursor out of place, so it is moved back to
                        // the end.
                        editText.setSelection(s.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mRbUnitG = (RadioButton) contentView.findViewById(R.id.cashier_weigin_unit_g);
        mRbUnitKg = (RadioButton) contentView.findViewById(R.id.cashier_weigin_unit_kg);
        mRbUnit50g = (RadioButton) contentView.findViewById(R.id.cashier_weigin_unit_50g);
        mRbUnit500g = (RadioButton) contentView.findViewById(R.id.cashier_weigin_unit_500g);

        mRbUnitG.setOnClickListener(this);
        mRbUnitKg.setOnClickListener(this);
        mRbUnit50g.setOnClickListener(this);
        mRbUnit500g.setOnClickListener(this);
        // Triggers onClick for the 1g button, so the multiplier is 1 and the point key is off
        // before any input.
        mRbUnitG.performClick();
        return contentView;
    }


    /**
     * With 0 decimals the point key is disabled so only whole numbers can be typed.
     */
    public void setUnitDecimal(int unitDecimal) {
        this.unitDecimal = unitDecimal;
        //如果单位为1g，则计量金额只能为整数，无需显示小数点
        boolean isEnable = unitDecimal > 0;
        mCustomNumberKeyboard.findViewById(R.id.widget_custom_number_keyboard_key_for_point).setEnabled(isEnable);
        mCustomNumberKeyboard.findViewById(R.id.widget_custom_number_keyboard_key_for_point).invalidate();
    }

    public int getUnitDecimal() {
        return unitDecimal;
    }

    @Override
    public void onClick(View v) {
        // Decimals match the unit's size against grams: 500g allows 2 places, 50g 1, kg 3 and 1g
        // none, so the weight converts to at most a tenth of a gram.
        switch (v.getId()) {
            case R.id.cashier_weigin_unit_500g: // 500g
                weightHandleBaseNum = 500;
                setUnitDecimal(2);
                break;
            case R.id.cashier_weigin_unit_50g:// 50g
                weightHandleBaseNum = 50;
                setUnitDecimal(1);
                break;
            case R.id.cashier_weigin_unit_g:// 1g
                weightHandleBaseNum = 1;
                setUnitDecimal(0);
                break;
            case R.id.cashier_weigin_unit_kg:// kg
                weightHandleBaseNum = 1000;
                setUnitDecimal(3);
                break;
        }
    }
}
