/*
 * A quantity stepper: one of three layouts is inflated according to a skin value, and its up and
 * down buttons and number field are wired together. The buttons read the value through
 * getEditTextNumber, add or subtract one, and write it back through showNumber, which caps it at
 * maxAllowInputVal and formats it with decimalFormat when one is set. A TextWatcher on the field
 * rewrites typed text in place to keep the integer part within maxInt digits and the fraction
 * within limit digits, and each rewrite re-enters the watcher. Callers hear of changes through the
 * nested callback interfaces, and a cover view can take over taps on the number area.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.widget.logWidget.LogEditText;

import java.text.DecimalFormat;

/**
 * 页面显示一个自动加减数量的小控件
 * 数量加减布局
 */

public class NumericUpDownLinearLayout extends RelativeLayout {


    protected ImageView upButton;

    protected ImageView downButton;
    protected LogEditText numberText;
    protected View numberLayoutCover;
    /**
     * Set only through setClickable; when false both buttons ignore taps, while typing is governed
     * separately by setInputEnable.
     */
    private boolean clickable = true;

    /**
     * Last text that passed every check in the watcher; it is put back when the integer part
     * before a decimal point grows past maxInt.
     */
    private CharSequence oldStringEdit;
    /**
     * Most digits allowed before the point; without a point, longer input is cut to this length,
     * e.g. typing a sixth digit after 12345 leaves 12345.
     */
    private int maxInt = 5;
    protected DecimalFormat decimalFormat;//只是显示用的,不影响用户输入
    /**
     * With 0 the watcher cuts everything from the first point on, e.g. 12.3 becomes 12; with 2,
     * 1.234 becomes 1.23.
     */
    private int limit = 0;   //当输入小数的时候小数位数限制，默认不能输入小数


    protected UpDownButtonBack upDownButtonBack;
    private OnCoverClick coverClick;
    protected EditTextChangedBack editTextChangedBack;
    private OnFocusChange onFocusChange;

    /**
     * 最大可允许输入量,当已经设置了这一项,且输入量超出时将会自动更新成这一项
     */
    protected double maxAllowInputVal;

    /**
     * Builds from code with an explicit skin instead of reading it from a styled attribute.
     */
    public NumericUpDownLinearLayout(Context context, int skin) {
        super(context);
        init(context, skin);
    }

    public NumericUpDownLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public NumericUpDownLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public NumericUpDownLinearLayout(Context context) {
        this(context,null);
    }

    /**
     * 获取当前输入的数字
     * @return 当前输入的数字大小
     */
    public double getNumber() {
        return getEditTextNumber();
    }

    /**
     * 设置当前显示的数字
     * @param number 当前显示的数字
     */
    public void setNumber(double number) {
        showNumber(number);
    }

    private void init(Context context, AttributeSet attrs) {

        // Reads the skin from index 0 of the numeric_up_down_layout styleable, defaulting to 0,
        // and recycles the TypedArray once the layout is built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.numeric_up_down_layout);
        init(context, typedArray.getInteger(0, 0));
        typedArray.recycle();
    }
    private void init(final Context context, int skin) {
        // Skin 0 and any unknown value use the default layout; 1 and 2 pick the round and
        // shop-sales layouts.
        switch (skin){
            case 0:
                LayoutInflater.from(context).inflate(R.layout.numeric_up_down, this, true);
                break;
            case 1:
                LayoutInflater.from(context).inflate(R.layout.numeric_up_down_round_layout, this, true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.numeric_up_down_shop_sales_layout, this, true);
                break;
            default:
                LayoutInflater.from(context).inflate(R.layout.numeric_up_down, this, true);
                break;
        }

        // Every inflated layout must contain these four ids; a missing one leaves the field null
        // and the listener setup below throws.
        upButton = (ImageView) findViewById(R.id.upButton);
        numberText = (LogEditText) findViewById(R.id.number);
        downButton = (ImageView) findViewById(R.id.downButton);
        numberLayoutCover = findViewById(R.id.number_layout_cover);

        upButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable){
                    return;
                }
                numberText.clearFocus();//先失去焦点,保证不修改之前的数字
                KeyBoardUtils.closeKeybord(numberText,context);

                // Reads the value only after focus is cleared; e.g. 2.5 becomes 3.5, which
                // showNumber may then cap at maxAllowInputVal.
                double number = getNumber();
                number = number + 1;
                showNumber(number);
                // setText inside showNumber has already run the text watcher and
                // editTextChangedBack before this callback fires.
                if (upDownButtonBack != null) {
                    upDownButtonBack.upClick();
                }
            }
        });

        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable){
                    return;
                }
                numberText.clearFocus();//先失去焦点,保证不修改之前的数字
                KeyBoardUtils.closeKeybord(numberText,context);

                double number = getNumber();
                number = number - 1;

                // Going below zero shows 0 and returns before downClick, so e.g. 0.5 minus one
                // shows 0 with no down callback.
                if (number < 0) {
                    showNumber(0);
                    return;
                }

                showNumber(number);
                if (upDownButtonBack != null) {
                    upDownButtonBack.downClick();
                }

            }
        });

        numberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (limit == 0) {//当传递的是0的时候，我们不输入小数点；
                        String inputStr = s.toString();
                        if (inputStr.contains(".")) {
                            String moneyStr = inputStr.substring(0, inputStr.indexOf("."));
                            // setText re-enters this watcher with the shortened text, which then
                            // runs the remaining checks; the return keeps this pass from acting on
                            // the stale s.
                            numberText.setText(moneyStr);
                            numberText.setSelection(moneyStr.length());
                            return;
                        }
                    }

                    if (s.toString().contains(".")) {
                        // A point past index maxInt means the integer part is too long, so the
                        // last accepted text is put back with the cursor at the start.
                        if (s.toString().indexOf(".") > maxInt) {
                            CharSequence subSequence = oldStringEdit;
                            numberText.setText(subSequence);
                            numberText.setSelection(0);
                            return;
                        }

                        // Digits after the point are length - 1 - point index; e.g. with limit 2,
                        // 3.456 has three, so it is cut to index + limit + 1 = 4 characters, 3.45.
                        if (s.length() - 1 - s.toString().indexOf(".") > limit) {
                            CharSequence subSequence = s.toString().subSequence(0, s.toString().indexOf(".") + limit + 1);
                            numberText.setText(subSequence);
                            numberText.setSelection(subSequence.length());
                            return;
                        }
                    } else {
                        if (s.length() > maxInt) {
                            CharSequence subSequence = s.toString().subSequence(0, maxInt);
                            numberText.setText(subSequence);
                            numberText.setSelection(subSequence.length());
                            return;
                        }
                    }


                    // A lone point becomes 0. with the cursor after it.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        numberText.setText(s);
                        numberText.setSelection(2);
                        return;
                    }

                    // A leading zero followed by anything other than a point is cut back to the
                    // single 0, e.g. typing 7 after 0 leaves 0.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            numberText.setText(s.subSequence(0, 1));
                            numberText.setSelection(1);
                            return;
                        }
                    }

                    // Reached only when no rewrite happened, so it holds text that passed every
                    // check.
                    oldStringEdit = numberText.getText().toString();

                } catch (Exception e) {
                    // Any exception thrown during the checks clears the field.
                    numberText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including the rewrites above and each showNumber, so one
                // keystroke can trigger it more than once.
                if (editTextChangedBack != null) {
                    editTextChangedBack.onChanged(NumericUpDownLinearLayout.this);
                }

            }
        });

        // Default cover listener; hiddenCoverLayout and NumericGoodsLinearLayout replace or remove
        // it, after which the callback set through setNumberCoverClick no longer runs.
        numberLayoutCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverClick != null) {
                    coverClick.coverClick(NumericUpDownLinearLayout.this);
                }
            }
        });
        numberText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChange != null) {
                    onFocusChange.focusChange(v, hasFocus);
                }
            }
        });
    }


    /**
     * Fills in forms the watcher lets through so they parse: empty becomes 0, .5 becomes 0.5, 3.
     * becomes 3.0; any other unparsable text gives 0.
     */
    private double getEditTextNumber() {

        String editText;
        try {
            editText = numberText.getText().toString();
            if (editText.length() == 0) {
                editText = "0";
            }

            if (editText.startsWith(".")) {
                editText = "0" + editText;
            }

            if (editText.endsWith(".")) {
                editText = editText + "0";
            }
            return Double.valueOf(editText);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setNumberFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
        // Reformats the value already shown, so the new format applies at once.
        showNumber(getNumber());
    }

    private void showNumber(double number) {
        // A maxAllowInputVal of 0 means no cap; e.g. with a cap of 10, 11 is shown as 10.
        if (maxAllowInputVal != 0){
            if (number > maxAllowInputVal){
                number = maxAllowInputVal;
            }
        }
        // This local String shadows the field, hence this.numberText below; without a format, 3
        // gives 3.0, which the watcher cuts to 3 when limit is 0.
        String numberText = String.valueOf(number);
        if (decimalFormat != null) {
            numberText = decimalFormat.format(number);
        }
        this.numberText.setText(numberText);
    }

    public void setUpDownButtonBack(UpDownButtonBack upDownButtonBack) {
        this.upDownButtonBack = upDownButtonBack;
    }

    /**
     * limit is set only here, so without this call the field accepts no decimal point.
     */
    public void setEditTextChangedBack(EditTextChangedBack editTextChangedBack, int limit) {
        this.editTextChangedBack = editTextChangedBack;
        this.limit = limit;
    }

    public LogEditText getNumberText() {
        return numberText;
    }

    public void setOnFocusChange(OnFocusChange onFocusChange) {
        this.onFocusChange = onFocusChange;
    }

    public double getMaxAllowInputVal() {
        return maxAllowInputVal;
    }

    /**
     * 设置最大允许输入量
     * @param maxAllowInputVal
     */
    public void setMaxAllowInputVal(double maxAllowInputVal) {
        // Only stored; the cap applies at the next showNumber and is not applied to text the user
        // types.
        this.maxAllowInputVal = maxAllowInputVal;
    }

    public interface UpDownButtonBack {
        void upClick();

        void downClick();
    }

    public interface EditTextChangedBack {
        void onChanged(NumericUpDownLinearLayout numericUpDownLinearLayout);
    }

    public interface OnFocusChange {
        void focusChange(View v, boolean hasFocus);
    }

    public interface OnCoverClick {
        void coverClick(NumericUpDownLinearLayout numericUpDownLinearLayout);
    }

    /**
     * 设置是否允许输入
     * @param clickable
     */
    public void setInputEnable(boolean clickable){
        // Affects typing in the field only; the buttons keep working unless setClickable(false) is
        // called.
        numberText.setEnabled(clickable);
        numberText.setClickable(clickable);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Also records the flag so the button listeners can ignore taps.
        super.setClickable(clickable);
        this.clickable = clickable;
    }

    public void setNumberCoverClick(OnCoverClick coverClick) {
        // A null callback hides the cover but leaves any earlier callback stored.
        if (coverClick != null) {
            numberLayoutCover.setVisibility(View.VISIBLE);
            this.coverClick = coverClick;
        } else {
            numberLayoutCover.setVisibility(View.GONE);
        }
    }

    public void hiddenCoverLayout() {
        numberLayoutCover.setVisibility(View.GONE);
        // Clearing the listener also drops the default one set in init, so a later
        // setNumberCoverClick shows the cover but its taps do nothing until a listener is set
        // again.
        numberLayoutCover.setOnClickListener(null);
    }
}
