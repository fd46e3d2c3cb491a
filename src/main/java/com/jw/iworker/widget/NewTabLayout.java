/*
 * Extends the material TabLayout to draw optional vertical divider lines between tabs. Either
 * setDividerLine overload switches drawing on or off, and the paint is built on the first draw
 * after that, from the width and colour stored at that moment. Lines are spaced by dividing the
 * measured width evenly by the tab count, so they fall on tab borders only when tabs are equal
 * width.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.util.ViewUtils;

/*
在各个标签之间绘制分割线的TabLayout
 */
public class NewTabLayout extends TabLayout{
    private int dividerWidth = 1;
    private int dividerColor = 0xffdedfe0;
    private Paint dividerPaint;
    private boolean setDividerLineFlag;
    private int dividerPadding = ViewUtils.dip2px(13);
    public NewTabLayout(Context context) {
        super(context);
    }

    public NewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initDividerPaint(){
        setWillNotDraw(false);
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(setDividerLineFlag){
            if(dividerPaint == null){
                initDividerPaint();
            }
            int count = getTabCount();
            if(count > 0){
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                // This local dividerWidth is the width of one tab slot, not the stroke. For
                // example, 900 px over 3 tabs gives slots of 300, so lines are drawn at x 300 and
                // 600, inset by dividerPadding at top and bottom.
                int dividerWidth = width / count;
                for(int i = 0; i < count - 1 ; i++){
                    int stopX = dividerWidth * (i+1);
                    canvas.drawLine(stopX, dividerPadding,stopX , height - dividerPadding, dividerPaint);
                }
            }
        }
    }
    /**
     * Width and colour are read only when the paint is first created, so values set after the
     * first divider draw are not picked up.
     */
    public void setDividerLine(int width, int color){
        this.dividerWidth = width;
        this.dividerColor = color;
        setDividerLineFlag = true;
    }
    public void setDividerLine(boolean isSet){
        this.setDividerLineFlag = isSet;
    }
}
