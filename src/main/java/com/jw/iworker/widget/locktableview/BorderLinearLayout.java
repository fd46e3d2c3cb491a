/*
 * A LinearLayout that paints solid border bars along any chosen edges, on top of its normal
 * drawing. Every constructor runs init, which turns drawing on and builds one Paint with the
 * default color and width. The setters change the matching field or Paint and call invalidate, so
 * the next onDraw uses the new values. onDraw fills one rectangle, lineWidth thick and inside the
 * view bounds, for each enabled edge.
 */
package com.jw.iworker.widget.locktableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

public class BorderLinearLayout extends LinearLayout
{
	/**
	 * All four flags start false, so no border is drawn until setBorderIsDraw turns some on.
	 */
	private boolean topBorderIsDraw;
	private boolean leftBorderIsDraw;
	private boolean rightBorderIsDraw;
	private boolean bottomBorderIsDraw;
	
	private int lineColor;
	
	/**
	 * This is set by the field initializer, before the constructor body calls init, so init can
	 * already read it for the stroke width.
	 */
	private int lineWidth = ViewUtils.dip2px(IworkerApplication.getContext(),1);
	private Paint paint;

	public BorderLinearLayout(Context context) {
		super(context);
		init();
	}

	public BorderLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BorderLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init()
	{
		// Without this, LinearLayout may skip onDraw when it has no background, and no border
		// would appear.
		setWillNotDraw(false);
		lineColor = ContextCompat.getColor(getContext(),R.color.color_dedfe0);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(lineColor);
		paint.setStrokeWidth(lineWidth);
	}
	
	public void setBorderLineWidth(int width)
	{
		this.lineWidth = width;
		// drawRect uses the Paint's default fill style, so the bar thickness comes from lineWidth;
		// the stroke width is kept in step only for consistency.
		paint.setStrokeWidth(width);
		invalidate();
	}
	
	public void setBorderLineColor(int color)
	{
		this.lineColor = color;
		paint.setColor(lineColor);
		invalidate();
	}
	
	public void setBorderIsDraw(boolean left,boolean top,boolean right,boolean bottom)
	{
		this.leftBorderIsDraw = left;
		this.topBorderIsDraw = top;
		this.rightBorderIsDraw = right;
		this.bottomBorderIsDraw = bottom;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(topBorderIsDraw)
		{
			canvas.drawRect(0, 0, getWidth(),lineWidth, paint);
		}
		
		if(leftBorderIsDraw)
		{
			canvas.drawRect(0, 0,lineWidth, getHeight(), paint);
		}
		
		if(rightBorderIsDraw)
		{
			// Edges are drawn inside the bounds and overlap at the corners; for example, width 300
			// and lineWidth 3 fill x from 297 to 300.
			canvas.drawRect(getWidth()-lineWidth, 0, getWidth(), getHeight(), paint);
		}
		
		if(bottomBorderIsDraw)
		{
			canvas.drawRect(0, getHeight()-lineWidth, getWidth(), getHeight(), paint);
		}
	}

}
