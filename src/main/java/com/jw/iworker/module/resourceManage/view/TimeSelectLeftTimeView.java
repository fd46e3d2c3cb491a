/*
 * Draws the hour labels for the left edge of the timeline and short tick marks at each half hour.
 * setTitleTexts supplies the labels and the row height in pixels, which must match the timeline's
 * itemHeight. Both passes offset everything by topPadding, and getTopPadding exposes that offset
 * to callers.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class TimeSelectLeftTimeView extends View{
    private Paint textPaint;
    private Paint scaleLinePaint;
    /**
     * Drawing offset so the first label is not clipped at the top edge.
     */
    private int topPadding = ViewUtils.dip2px(10);

    private List<String> titles;
    private int itemHeihgt;

    private boolean isAllowAction;
    private int textSize;

    public TimeSelectLeftTimeView(Context context) {
        super(context);
        init();
    }

    public TimeSelectLeftTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeSelectLeftTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(26);
        textPaint.setColor(Color.parseColor("#333333"));
        scaleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleLinePaint.setColor(Color.parseColor("#cccccc"));
        scaleLinePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawText(canvas);

        drawScaleVal(canvas);
    }

    private void drawScaleVal(Canvas canvas) {
        if(titles != null
                && titles.size() > 0
                ){
            int h = 0;
            int x = getMeasuredWidth();
            for(int i = 0; i < titles.size(); i++){
                // The tick y is i × itemHeihgt + itemHeihgt/2, the middle of row i; with 88 px
                // rows, row 2 gets its tick at 220 + topPadding.
                h = (i + 1) * itemHeihgt;
                int fy = h - itemHeihgt/2;
                // Each tick runs 10 dp leftward from the view's right edge.
                canvas.drawLine(x, fy + topPadding,
                        x - ViewUtils.dip2px(10), fy + topPadding,
                        scaleLinePaint);
            }
        }
    }

    private void drawText(Canvas canvas) {
        if(titles != null
                && titles.size() > 0
                ){

            Rect rect = new Rect();
            for (int i = 0; i < titles.size();i++){
                String text = titles.get(i);
                // The measured text height centres each label on its hour line: with 88 px rows,
                // row 2 and 20 px text, the baseline is 176 + 10 + topPadding.
                textPaint.getTextBounds(text, 0, text.length(), rect);
                int height = rect.height();
                canvas.drawText(titles.get(i),
                        ViewUtils.dip2px(15),
                        i * itemHeihgt + height/2 + topPadding,
                        textPaint);
            }
        }
    }

    /**
     * The labels and row height are set together and the view redraws at once; null or empty
     * labels draw nothing.
     */
    public void setTitleTexts(List<String> t, int itemHeihgt){
        this.itemHeihgt = itemHeihgt;
        this.titles = t;
        invalidate();
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
        // The size goes straight into the paint, so it is in pixels.
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTextColor(int color){
        textPaint.setColor(color);
        invalidate();
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setActionStatus(boolean isAllow){
        isAllowAction = isAllow;
    }
}
