/*
 * Draws a two-pixel line made of two one-pixel strips side by side, a darker one first and a
 * lighter one next to it. An orientation of 0 lays them across the top rows; any other value lays
 * them down the left columns, sized to the measured width or height.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.R;

public class ShadowLineView extends View {

    private Paint paint;
    private int orientation;

    /**
     * Built from code, the view skips the attribute read, so orientation stays 0 and the line is
     * horizontal.
     */
    public ShadowLineView(Context context) {
        super(context);
        init();
    }

    public ShadowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getInputValue(context, attrs);
        init();
    }

    public ShadowLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getInputValue(context, attrs);
        init();
    }

    private void getInputValue(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLineView);
        // Reads index 0 of the ShadowLineView styleable with a default of 0; recycle hands the
        // TypedArray back for reuse.
        orientation = typedArray.getInt(0,0);
        typedArray.recycle();
    }

    private void init() {
        paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Paint draws both strips, so its color is set before each draw.
        paint.setColor(0xff131313);
        drawOrientationFirstLine(canvas);
        paint.setColor(0xff3c3c3c);
        drawOrientationLastLine(canvas);
    }

    private void drawOrientationFirstLine(Canvas canvas) {
        if(orientation == 0){
            canvas.drawRect(0,0,getMeasuredWidth(),1,paint);
        }else{
            canvas.drawRect(0,0,1,getMeasuredHeight(),paint);
        }
    }

    private void drawOrientationLastLine(Canvas canvas) {
        if(orientation == 0){
            canvas.drawRect(0,1,getMeasuredWidth(),2,paint);
        }else{
            canvas.drawRect(1,0,2,getMeasuredHeight(),paint);
        }
    }

}
