/*
 * Connects ChartBillOrderAmountActivity's chart and unit label to views by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.jw.iworker.module.erpChart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jw.iworker.R;

public class ChartBillOrderAmountActivity_ViewBinding implements Unbinder {
  private ChartBillOrderAmountActivity target;

  public ChartBillOrderAmountActivity_ViewBinding(ChartBillOrderAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChartBillOrderAmountActivity_ViewBinding(ChartBillOrderAmountActivity target,
      View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartBillOrderAmountActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tvUnit = null;
  }
}
