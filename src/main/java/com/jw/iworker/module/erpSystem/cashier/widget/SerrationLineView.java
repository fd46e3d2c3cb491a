/*
 * Draws a row of filled circles along the top of a strip, giving a scalloped edge in circleColor
 * over backgroundColor. Both colors come from XML attributes when these are given. Sizes are
 * recomputed from the measured size on every draw.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

/**
 * 锯齿线
 */

public class SerrationLineView extends View {

	private Paint paint;
	/**
	 * Only a default; onDraw overwrites it from the height before anything is drawn.
	 */
	int radius = ViewUtils.dip2px(3);

	private int backgroundColor = Color.WHITE;
	private int circleColor = Color.BLACK;

	public SerrationLineView(Context context) {
		super(context);
		init();
	}

	public SerrationLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getInputValue(context, attrs);
		init();
	}

	public SerrationLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		getInputValue(context, attrs);
		init();
	}

	private void getInputValue(Context context, AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SerrationLineView);

		// index 0: background color, index 1: circle color
		backgroundColor = typedArray.getColor(0, Color.WHITE);
		circleColor = typedArray.getColor(1, Color.BLACK);
		typedArray.recycle();

	}

	private void init(){
		setBackgroundColor(backgroundColor);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getMeasuredWidth();
		// The diameter is twice the height and the circles start at y 0, so only their upper half
		// falls inside the view.
		radius = getMeasuredHeight()*2;
		if(radius <= 0)return;
		// Circles fill 60% of the width and the gaps share the other 40%. For example, width 300
		// and height 5 give a diameter of 10, 18 circles and gaps of 120/17 ≈ 7.06.
		int lenght = (int) (width*0.6d/radius);
		float step = (float) (width*0.4d/(lenght-1));
		float left = 0;
		for(int i = 0; i < lenght; i++){
			// Stops before a circle would cross the right edge, which rounding can cause.
			if(Math.round(left)+radius > width)return;
			canvas.drawArc(new RectF(left,0,left+radius,radius),180,360,true,paint);
			left+=radius;
			left = left + step;
		}
	}
}
