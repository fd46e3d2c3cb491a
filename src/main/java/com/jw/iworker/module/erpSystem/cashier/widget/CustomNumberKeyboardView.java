/*
 * On-screen numeric keypad that edits an EditText bound through bindEditText. Every key click goes
 * through onClick: the digit, "00" and point keys append to the end of the text and move the
 * cursor there. The delete key removes the character before the cursor, clear empties the field,
 * and submit hands the field and its text to the OnActionBtnClickListener. bindEditText must be
 * called before any key is pressed, because onClick throws otherwise, and setKeyboardStatus
 * enables or disables all keypad buttons at once.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jw.iworker.R;

public class CustomNumberKeyboardView extends FrameLayout implements View.OnClickListener{

    /**
     * Receives submit only; with no listener set, submit does nothing.
     */
    private OnActionBtnClickListener onActionBtnClickListener;
    private EditText mEtBindInput;
    private CashierColorButton mTvKeyFor0;
    private CashierColorButton mTvKeyFor1;
    private CashierColorButton mTvKeyFor2;
    private CashierColorButton mTvKeyFor3;
    private CashierColorButton mTvKeyFor4;
    private CashierColorButton mTvKeyFor5;
    private CashierColorButton mTvKeyFor6;
    private CashierColorButton mTvKeyFor7;
    private CashierColorButton mTvKeyFor8;
    private CashierColorButton mTvKeyFor9;
    private CashierColorButton mTvKeyFor00;
    private CashierColorButton mTvKeyForX;
    private CashierColorButton mTvKeyForPoint;
    private CashierColorButton mTvKeyForClear;
    private CashierColorButton mTvKeyForSubmit;
    /**
     * Public ids of the special keys, which can be passed to getButtonForId to reach those buttons
     * from outside.
     */
    public static final int KEY_FOR_DEL_ID = R.id.widget_custom_number_keyboard_key_for_x;
    public static final int KEY_FOR_POINT_ID = R.id.widget_custom_number_keyboard_key_for_point;
    public static final int KEY_FOR_CLEAR_ID = R.id.widget_custom_number_keyboard_key_for_clear;
    public static final int KEY_FOR_SUBMIT_ID = R.id.widget_custom_number_keyboard_key_for_submit;

    public CustomNumberKeyboardView(Context context) {
        super(context);
        init();
    }

    public CustomNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View.inflate(getContext(), R.layout.widget_custome_number_keyboard_view,this);
        mTvKeyFor0 = findViewById(R.id.widget_custom_number_keyboard_key_for_0);
        mTvKeyFor1 = findViewById(R.id.widget_custom_number_keyboard_key_for_1);
        mTvKeyFor2 = findViewById(R.id.widget_custom_number_keyboard_key_for_2);
        mTvKeyFor3 = findViewById(R.id.widget_custom_number_keyboard_key_for_3);
        mTvKeyFor4 = findViewById(R.id.widget_custom_number_keyboard_key_for_4);
        mTvKeyFor5 = findViewById(R.id.widget_custom_number_keyboard_key_for_5);
        mTvKeyFor6 = findViewById(R.id.widget_custom_number_keyboard_key_for_6);
        mTvKeyFor7 = findViewById(R.id.widget_custom_number_keyboard_key_for_7);
        mTvKeyFor8 = findViewById(R.id.widget_custom_number_keyboard_key_for_8);
        mTvKeyFor9 = findViewById(R.id.widget_custom_number_keyboard_key_for_9);
        mTvKeyFor00 = findViewById(R.id.widget_custom_number_keyboard_key_for_00);
        mTvKeyForX = findViewById(R.id.widget_custom_number_keyboard_key_for_x);
        mTvKeyForPoint = findViewById(R.id.widget_custom_number_keyboard_key_for_point);
        mTvKeyForClear = findViewById(R.id.widget_custom_number_keyboard_key_for_clear);
        mTvKeyForSubmit = findViewById(R.id.widget_custom_number_keyboard_key_for_submit);

        // All fifteen keys share this view as their listener, so onClick tells them apart by view
        // id.
        mTvKeyFor0.setOnClickListener(this);
        mTvKeyFor1.setOnClickListener(this);
        mTvKeyFor2.setOnClickListener(this);
        mTvKeyFor3.setOnClickListener(this);
        mTvKeyFor4.setOnClickListener(this);
        mTvKeyFor5.setOnClickListener(this);
        mTvKeyFor6.setOnClickListener(this);
        mTvKeyFor7.setOnClickListener(this);
        mTvKeyFor8.setOnClickListener(this);
        mTvKeyFor9.setOnClickListener(this);
        mTvKeyFor00.setOnClickListener(this);
        mTvKeyForX.setOnClickListener(this);
        mTvKeyForPoint.setOnClickListener(this);
        mTvKeyForClear.setOnClickListener(this);
        mTvKeyForSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before every key, including clear and submit, so an unbound keypad throws on the
        // first press.
        if (this.mEtBindInput == null){
            throw new IllegalArgumentException("Please use bindEditText method to bind a EditText.");
        }
        switch (v.getId()){
            case R.id.widget_custom_number_keyboard_key_for_0:
                inputAction(0);
                break;
            case R.id.widget_custom_number_keyboard_key_for_1:
                inputAction(1);
                break;
            case R.id.widget_custom_number_keyboard_key_for_2:
                inputAction(2);
                break;
            case R.id.widget_custom_number_keyboard_key_for_3:
                inputAction(3);
                break;
            case R.id.widget_custom_number_keyboard_key_for_4:
                inputAction(4);
                break;
            case R.id.widget_custom_number_keyboard_key_for_5:
                inputAction(5);
                break;
            case R.id.widget_custom_number_keyboard_key_for_6:
                inputAction(6);
                break;
            case R.id.widget_custom_number_keyboard_key_for_7:
                inputAction(7);
                break;
            case R.id.widget_custom_number_keyboard_key_for_8:
                inputAction(8);
                break;
            case R.id.widget_custom_number_keyboard_key_for_9:
                inputAction(9);
                break;
            case R.id.widget_custom_number_keyboard_key_for_00:
                inputAction("00");
                break;
            case R.id.widget_custom_number_keyboard_key_for_point:
                inputAction(".");
                break;
            case R.id.widget_custom_number_keyboard_key_for_x://删除
                if (mEtBindInput != null){
                    if (!TextUtils.isEmpty(mEtBindInput.getText().toString())){
                        // Deletes the range [cursor-1, cursor): with "12.5" and the cursor at 3,
                        // the "." goes and "125" is left. At cursor 0 the start is clamped to 0
                        // and the range is empty, so nothing is removed.
                        int cursorIndex = getEditTextCursorIndex(mEtBindInput);
                        int startIndex = cursorIndex - 1;
                        if (startIndex < 0){
                            startIndex = 0;
                        }
                        mEtBindInput.getText().delete(startIndex,getEditTextCursorIndex(mEtBindInput));
                    }
                }
                break;
            case R.id.widget_custom_number_keyboard_key_for_clear:
                if (mEtBindInput != null){
                    // Clearing does not notify the submit listener.
                    mEtBindInput.setText("");
                }
                break;
            case R.id.widget_custom_number_keyboard_key_for_submit:
                submitAction();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the bound field itself along with its text, so the listener can change or clear the
     * field after handling the value.
     */
    public void submitAction() {
        if (onActionBtnClickListener != null){
            if (mEtBindInput != null){
                onActionBtnClickListener.onSubmit(mEtBindInput,mEtBindInput.getText().toString());
            }
        }
    }

    private void inputAction(int keyValue){
        // Digits become strings, so 5 appends "5" exactly as the string keys do.
        inputAction(keyValue + "");
    }

    private void inputAction(String keyValue){
        // Always appends at the end, whatever the cursor position: with "12" the 00 key gives
        // "1200". The whole text is replaced through setText rather than inserted in place.
        String lastValue = mEtBindInput.getText().toString() + keyValue;
        mEtBindInput.setText(lastValue);
        try {
            // If the EditText's filters, such as a maximum length, keep the new text shorter than
            // lastValue, setSelection with the longer length throws; the exception is caught and
            // printed.
            mEtBindInput.setSelection(lastValue.length());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void bindEditText(EditText editText){
        // Replaces any earlier binding; binding null makes the next key press throw.
        mEtBindInput = editText;
    }

    public void setOnActionBtnClickListener(OnActionBtnClickListener onActionBtnClickListener) {
        this.onActionBtnClickListener = onActionBtnClickListener;
    }

    public Button getButtonForId(int buttonId){
        // The cast fails for an id whose view is not a Button, and an id that is not found under
        // this view gives null.
        return (Button)findViewById(buttonId);
    }

    public interface OnActionBtnClickListener{
        void onSubmit(EditText editText,String value);
    }

    private int getEditTextCursorIndex(EditText mEditText) {
        // Uses the start of the selection, so with a range selected, delete removes the character
        // before that start and leaves the selected text.
        return mEditText.getSelectionStart();
    }

    public void performSubmitlick(){
        // Goes through the submit button's click, so it runs onClick and its bound-EditText check
        // rather than calling submitAction directly.
        this.mTvKeyForSubmit.performClick();
    }

    public void setKeyboardStatus(boolean enable){
        // Only CashierColorButton views under keyboard_container change; their containers keep
        // their own enabled state.
        LinearLayout keyboardRootView = (LinearLayout)findViewById(R.id.keyboard_container);
        setStatus(keyboardRootView,enable);
    }

    private void setStatus(View view,boolean enable){
        // Checked before ViewGroup, so a button is switched itself without walking into its
        // children; other leaf views are skipped.
        if (view instanceof CashierColorButton){
            view.setEnabled(enable);
        }else if (view instanceof ViewGroup){
            for (int index = 0;index < ((ViewGroup) view).getChildCount(); index++){
                View v = ((ViewGroup) view).getChildAt(index);
                setStatus(v,enable);
            }
        }
    }

    public EditText getEditText() {
        // Null until bindEditText is called.
        return mEtBindInput;
    }
}
