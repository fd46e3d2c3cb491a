/*
 * Looks up ChartInventoryActivity's bar chart and unit label by id and assigns them to its fields,
 * then clears those fields on unbind. Without an explicit root, the window's decor view is
 * searched, and a missing or mistyped view makes findRequiredViewAsType fail.
 */
package com.jw.iworker.module.erpChart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.jw.iworker.R;

public class ChartInventoryActivity_ViewBinding implements Unbinder {
  private ChartInventoryActivity target;

  public ChartInventoryActivity_ViewBinding(ChartInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChartInventoryActivity_ViewBinding(ChartInventoryActivity target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartInventoryActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tvUnit = null;
  }
}
