/*
 * A centered popup that takes one number from a custom keyboard and returns it to the caller. The
 * decimal count, title, result key and optional upper limit come from launch extras. A text
 * watcher cuts extra decimal digits as they are typed. On submit the value is checked against the
 * limit, rounded to the decimal count and sent back as the activity result.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.module.erpSystem.cashier.widget.CustomNumberKeyboardView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * @Desc: 收银台数字输入界面
 */
public class CashierNumberInputActivity extends BasePopupStyleActivity {

    public static final int RESPONSE_CODE_CASHIER_NUMBER_INPUT = 152;

    public static final String INPUT_UNIT_DECIMAL = "input_unit_decimal";
    public static final String TITLE = "title";
    public static final String INPUT_KEY = "key";
    public static final String MAX_LIMIT_VALUE = "max_limit_value";

    public static final String INPUT_RESULT = "input_result";

    /**
     * Allowed digits after the decimal point; 0 or less turns off trimming while typing.
     */
    private int unitDecimal;
    private String title;
    private String inputKey;
    /**
     * -1 is the "no limit" sentinel that checkIsExceeded tests for.
     */
    private double maxValue = -1;


    private EditText mEtInputNum;
    private CustomNumberKeyboardView mCustomNumberKeyboard;

    @Override
    protected void initView() {
        // The extras are read before super.initView, so the fields are already set if the parent's
        // setup uses them.
        Intent intent = getIntent();
        unitDecimal = intent.getIntExtra(INPUT_UNIT_DECIMAL, 0);
        title = intent.getStringExtra(TITLE);
        inputKey = intent.getStringExtra(INPUT_KEY);
        maxValue = intent.getDoubleExtra(MAX_LIMIT_VALUE, -1);
        super.initView();
    }

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = View.inflate(this, R.layout.act_cashier_change_num, null);

        mEtInputNum = layout.findViewById(R.id.change_num_et);
        mCustomNumberKeyboard = layout.findViewById(R.id.change_num_custom_num_keyboard_view);
        mCustomNumberKeyboard.bindEditText(mEtInputNum);

        //按键监听
        mCustomNumberKeyboard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter submits only on key-up, so one press submits once; returning false leaves
                // the event unconsumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mCustomNumberKeyboard.submitAction();
                }
                return false;
            }
        });


        final EditText editText = mCustomNumberKeyboard.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // No dot (-1) or a leading dot (0) is left alone, so ".5" is never trimmed.
                if (posDot <= 0) return;
                // Example with unitDecimal 2 and "12.345": posDot is 2 and 6-2-1 = 3 > 2, so
                // characters from index 5 onward are deleted, leaving "12.34". The delete fires
                // this watcher again, but the text is then within the limit, so nothing more
                // happens.
                if (unitDecimal > 0 && temp.length() - posDot - 1 > unitDecimal) {
                    try {
                        //删除小数点后多余的位数
                        editable.delete(posDot + unitDecimal + 1, editable.length());
                        //当删除多余位数时，editable.length()不会实时更新焦点，所以在此需要手动移动焦点到最后一位
                        editText.setSelection(editable.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mEtInputNum.setHint(title == null ? "" : title);
        return layout;
    }

    @Override
    protected String getPopupTitle() {
        return title == null ? "" : title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mCustomNumberKeyboard.setOnActionBtnClickListener(new CustomNumberKeyboardView.OnActionBtnClickListener() {
            @Override
            public void onSubmit(EditText editText, String value) {
                // Over the limit, the popup stays open and shows a toast. Otherwise the result
                // intent carries the caller's key back with the value rounded to unitDecimal
                // places.
                if (!checkIsExceeded(value)) {
                    Intent intent = new Intent();
                    intent.putExtra(INPUT_KEY, inputKey);
                    intent.putExtra(INPUT_RESULT, ErpNumberHelper.getKeepDecimalNumDouble(value, unitDecimal));
                    // The result code is this class's own constant, not RESULT_OK, so the caller
                    // must match on it.
                    setResult(RESPONSE_CODE_CASHIER_NUMBER_INPUT, intent);
                    finish();
                } else {
                    ToastUtils.showLong("最终值不得大于" + maxValue);
                }
            }
        });
    }

    @Override
    protected boolean allowOutPopupClose() {
        return true;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }


    private boolean checkIsExceeded(String value) {
        // With no limit set, any value passes. An empty or unparsable value also counts as not
        // exceeded, for example "abc" with a limit of 100.
        if (maxValue == -1) return false;
        if (!TextUtils.isEmpty(value)) {
            try {
                return Double.parseDouble(value) > maxValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
