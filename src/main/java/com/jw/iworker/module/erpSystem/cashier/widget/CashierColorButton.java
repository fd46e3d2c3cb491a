/*
 * A Button with a rounded background whose colour changes between pressed, enabled and disabled
 * states. The two background colours and the corner radius come from the CashierColorButton
 * styleable attributes, and the text colour comes from a colour state list resource.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.jw.iworker.R;

public class CashierColorButton extends Button {

	/**
	 * With the context-only constructor no attributes are read, so radius stays 0 and both colours
	 * stay 0, which is fully transparent.
	 */
	private int radius;
	private int defaultBgColor;
	private int pressedBgColor;
	private int defaultFontColor = Color.WHITE;
	private int unEnableFontColor = Color.WHITE;

	public CashierColorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getInputValue(context, attrs);
		init(radius,defaultBgColor,pressedBgColor);
	}

	public CashierColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		getInputValue(context, attrs);
		init(radius,defaultBgColor,pressedBgColor);
	}

    public CashierColorButton(Context context) {
        super(context);
        init(radius,defaultBgColor,pressedBgColor);
    }

    private void getInputValue(Context context,AttributeSet attrs){
    	final TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CashierColorButton);
    	// 0: 默认背景色, 1: 按下背景色, 2: 圆角
    	radius = a.getInt(2,5);
    	defaultBgColor = a.getColor(0,Color.LTGRAY);
    	pressedBgColor = a.getColor(1,Color.LTGRAY);
    	a.recycle();
    }

	private void init(float radius, int defaultBgColor,int pressedBgColor) {

		// 设置文字颜色变化
		ColorStateList colors = getContext().getResources().getColorStateList(R.color.btn_cashier_button_color);
		// The text colour follows the same press and enabled states through the resource's state
		// list.
		if (colors != null) {
			setTextColor(colors);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  // jellybean
			//设置shape选择器
			setBackground(setbg(defaultBgColor,pressedBgColor,radius));
		} else {
			setBackgroundDrawable(setbg(defaultBgColor,pressedBgColor,radius));
		}


		setGravity(Gravity.CENTER);
	}

	private StateListDrawable setbg(int defaultBgColor,int pressedBgColor,float radius) {

		StateListDrawable bg = new StateListDrawable();

		Drawable normal = createRoundCornerShapeDrawable(defaultBgColor, radius);

		Drawable pressed = createRoundCornerShapeDrawable(pressedBgColor,radius);

		Drawable unUseAble = createRoundCornerShapeDrawable(Color.parseColor("#dee3e5"),radius);

		// StateListDrawable uses the first entry whose states all match, in the order added.
		// Pressed-and-enabled must therefore come before enabled, and the empty set catches
		// everything else. Example: a disabled button matches neither of the first two entries and
		// shows the fixed colour.
		bg.addState(View.PRESSED_ENABLED_STATE_SET, pressed);

		bg.addState(View.ENABLED_STATE_SET, normal);

		bg.addState(View.EMPTY_STATE_SET, unUseAble);

		return bg;

	}

	/**
	 * 设置圆角背景
	 */
	private Drawable createRoundCornerShapeDrawable(int bgColor,float radius) {

		return new RoundRectDrawable(bgColor,radius);

	}


}
