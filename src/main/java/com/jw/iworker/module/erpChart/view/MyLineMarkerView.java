/*
 * Popup marker for a line chart. When a point is highlighted, refreshContent shows the entry's x
 * as a month label and its y value formatted through NumberUtils. After the base MarkerView draws
 * the layout, draw paints a selection icon centred on the point.
 */
package com.jw.iworker.module.erpChart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.jw.iworker.R;
import com.jw.iworker.util.NumberUtils;

public class MyLineMarkerView extends MarkerView{
    private TextView tv_x;
    private TextView tv_y;


    public MyLineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_x = (TextView) findViewById(R.id.tv_x);
        tv_y = (TextView) findViewById(R.id.tv_y);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an int and suffixed with 月. For example, x = 3.7 shows "3月".
        tv_x.setText((int)e.getX() + "月");
        tv_y.setText(NumberUtils.getDoubleBy2FloatZero(e.getY()));
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Subtracting half the width centres the marker horizontally over the highlighted point.
        return new MPPointF(-(getWidth() / 2), -1000*10000);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The layout is drawn first so the icon drawn after it lands on top.
        super.draw(canvas, posX, posY);

        // draw the selection mark centered on the highlighted point
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_select_mark);


        // Subtracting half the bitmap's width and height puts its centre exactly on (posX, posY).
        canvas.drawBitmap(bitmap, posX -(bitmap.getWidth() / 2), posY -(bitmap.getHeight() / 2), new Paint());
        // The bitmap is decoded anew on every draw, so it is recycled right after use instead of
        // being kept.
        bitmap.recycle();
    }
}
