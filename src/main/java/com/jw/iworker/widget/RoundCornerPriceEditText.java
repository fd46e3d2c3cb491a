/*
 * An EditText set up in code for entering a price. It starts as "0.00", shows one centered line at
 * 13sp on a bordered background, and accepts unsigned decimal digits. All three constructors run
 * the same init, so inflated and code-built instances look alike. A maximum value and a
 * text-change listener can be stored and read back through their accessors.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.jw.iworker.R;

/**
 * 圆角编辑框
 */
public class RoundCornerPriceEditText extends EditText {

	private OnTextChangeListener mListener;
	private double mMaxVal;

	public RoundCornerPriceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundCornerPriceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RoundCornerPriceEditText(Context context) {
		super(context);
		init();
	}

	private void init() {

		this.setPadding(0, 0, 0, 0);
		this.setText("0.00");
		this.setTextColor(Color.parseColor("#555555"));
		this.setBackgroundResource(R.drawable.white_btn_black_line);
		this.setTextGravity(Gravity.CENTER);
		this.setMaxLines(1);
		this.setSingleLine();
		this.setIncludeFontPadding(false);
		this.setPadding(0, 0, 0, 0);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		// DigitsKeyListener(false, true) allows no sign but allows a decimal point, so negative
		// values cannot be typed.
		this.setKeyListener(new DigitsKeyListener(false, true));

		this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


	}

	public void setTextGravity(int gravity) {
		this.setGravity(gravity);
	}

	public void setTextChangeListener(OnTextChangeListener listener) {
		this.mListener = listener;
	}

	public double getMaxVal() {
		return mMaxVal;
	}

	public void setMaxVal(double maxVal) {
		this.mMaxVal = maxVal;
	}

	public interface OnTextChangeListener {
		void onTextChanged(CharSequence editableText);
	}
}
