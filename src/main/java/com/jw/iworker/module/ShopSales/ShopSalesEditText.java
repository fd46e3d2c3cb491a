/*
 * Provides an EditText for numeric entry that rewrites its own text while the user types. It keeps
 * the integer part to at most maxInt digits and the fraction to at most limit places (none by
 * default), turns a lone "." into "0." and cuts a leading zero that is followed by another digit.
 * After each change it reports the parsed value to an optional TextChangeListener. getCount parses
 * the text leniently, and setCount caps the value at maxCount when that is non-zero.
 */
package com.jw.iworker.module.ShopSales;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ShopSalesEditText extends EditText {

    /**
     * Maximum number of digits allowed before the decimal point.
     */
    private int maxInt = 5;
    /**
     * Number of decimal places allowed, set through setLimit. At 0, any "." and everything after
     * it is removed.
     */
    private int limit = 0;

    private double maxCount;

    /**
     * Last text that passed every check. It is restored when a number with a decimal point has too
     * long an integer part.
     */
    private CharSequence oldStringEdit;

    private TextChangeListener textChangeListener;

    public interface TextChangeListener{
        void textChange(double count);
    }


    public ShopSalesEditText(Context context) {
        super(context);
        initView(context);
    }

    public ShopSalesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopSalesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopSalesEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each corrective setText runs this callback again with the corrected text, so every
            // branch returns straight after its rewrite. Only text that passes all checks reaches
            // the update of oldStringEdit at the end.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // With limit 0, typing "12.5" leaves "12", with the cursor at the end.
                    if (limit == 0) {
                        if (s.toString().contains(".")) {
                            String s1 = s.toString().substring(0, s.toString().indexOf("."));
                            setText(s1);
                            setSelection(s1.length());
                            return;
                        }
                    }
                    // 判断小数点后只能输入limit位
                    if (s.toString().contains(".")) {
                        // With maxInt 5, "123456.7" has its "." at index 6, which is greater than
                        // 5, so the previous accepted text comes back and the cursor moves to the
                        // start.
                        if (s.toString().indexOf(".") > maxInt ) {




                            setText(oldStringEdit);
                            setSelection(0);

                            return;
                        }
                        // Digits after the point are length − 1 − index of ".". For example, with
                        // limit 2, "3.456" gives 5 − 1 − 1 = 3, which is over the limit, so the
                        // text is cut to subSequence(0, 1 + 2 + 1), which is "3.45".
                        if (s.length() - 1 - s.toString().indexOf(".") > limit) {
                            CharSequence charSequence = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + limit + 1);

                            setText(charSequence);
                            setSelection(charSequence.length());

                            return;
                        }
                    } else {
                        // 判断整数的长度
                        if (s.length() > maxInt) {
                            CharSequence charSequence = s.toString().subSequence(0, maxInt);
                            setText(charSequence);
                            setSelection(charSequence.length());
                            return;
                        }
                    }

                    // Only a text that is exactly "." after trimming matches; it becomes "0." with
                    // the cursor after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        setText(s);
                        setSelection(2);
                        return;
                    }

                    // "05" is cut to "0", while "0.5" is kept because its second character is the
                    // point.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1
                            && !s.toString().substring(1, 2).equals(".")) {
                        s = s.subSequence(0, 1);
                        setText(s);
                        setSelection(1);
                        return;
                    }

                    oldStringEdit = getText().toString();
                } catch (Exception e) {
                    // Any exception thrown during these rewrites clears the field.
                    setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(textChangeListener == null){
                    return;
                }
                textChangeListener.textChange(getCount());
            }
        });
    }




    /**
     * Pads the text before parsing: "" gives 0, ".5" gives 0.5 and "3." gives 3.0. Anything
     * Double.valueOf rejects yields 0.
     */
    public double getCount() {
        try {
            String s = getText().toString();
            if (s.length() == 0) {
                s = "0";
            }
            if (s.startsWith(".")) {
                s = "0" + s;
            }
            if (s.endsWith(".")) {
                s = s + "0";
            }
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * String.valueOf(double) always writes a fraction, such as "5.0". With limit 0, the watcher
     * then cuts that text back to "5".
     */
    public void setCount(double count) {
        if (maxCount != 0) {
            if (count > maxCount) {
                count = maxCount;
            }
        }
        setText(String.valueOf(count));
    }

    public void setTextChangeListener(TextChangeListener listener){
        this.textChangeListener = listener;
    }

    public void setLimit(int limit){
        this.limit = limit ;
    }

}
