/*
 * Popup marker for a bar chart. When a bar is highlighted, refreshContent fills the two TextViews
 * from the inflated layout with an age-range label picked by the entry's x index and the y value
 * formatted through NumberUtils. It then hands over to MarkerView.
 */
package com.jw.iworker.module.erpChart.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.jw.iworker.R;
import com.jw.iworker.util.NumberUtils;

public class MyBarMarkerView extends MarkerView {

    /**
     * Indexed by the entry's x value, so bars must sit at x positions 0 to 4.
     */
    private String[] titles = {"0-30天", "31-60天", "61-90天", "91-180天", "181天以上"};
    private TextView tv_x;
    private TextView tv_y;

    public MyBarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_x = (TextView) findViewById(R.id.tv_x);
        tv_y = (TextView) findViewById(R.id.tv_y);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an int index. For example, x = 2.0 shows "61-90天", while any
        // x outside 0..4 throws ArrayIndexOutOfBoundsException.
        tv_x.setText(titles[(int)e.getX()]);
        tv_y.setText(NumberUtils.getDoubleBy2FloatZero(e.getY()));
        // The base call comes after the texts are set, so MarkerView measures and lays out the
        // view with the new content.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // A horizontal offset of minus half the marker width centres the marker over the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -1000*1000);
    }
}
