/*
 * Shows the yearly sales amount as a line chart with one point per month. initEvent styles the
 * chart once. initData shows a loading dialog and calls NetworkLayerApi.getChartBillOrderData with
 * no parameters. The success callback turns the first twelve JSON array elements into entries at x
 * = 1..12 and passes them to setChartData, which either builds the styled data set or swaps the
 * new values into the existing one. On failure the dialog is closed and a network-error toast is
 * shown, so the chart keeps its no-data text.
 */
package com.jw.iworker.module.erpChart;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpChart.view.MyLineMarkerView;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 销售统计图表
 *
 */
public class ChartBillOrderAmountActivity extends BaseChartActivity {


    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Shared by the response callback and setChartData; it is created in initData and cleared on
     * each response, so a repeated load replaces the values instead of appending to them.
     */
    private ArrayList<Entry> values;

    @Override
    protected void initEvent() {
        initChart();

    }

    private void initChart() {
        // // Chart Style //
        chart.setBackgroundColor(Color.WHITE);
        // disable description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDrawGridBackground(false);

        chart.setNoDataText("暂无数据");
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyLineMarkerView mv = new MyLineMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // Only horizontal zoom is allowed, so pinching stretches the months without rescaling the
        // amounts.
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(true);

        chart.getLegend().setEnabled(false);

        // // X-Axis Style // ////////////
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so 3.0 is labelled "3月" and a fractional position such as
                // 3.6 also shows "3月".
                int v = (int) value;
                return v + "月";
            }
        });

        xAxis.setTextColor(0xffb7b7bb); // color of axis labels
        xAxis.setAxisLineColor(0xffdddde2);// color of axis line
        // Half a unit of padding before x = 1, matched by the 0.5 that setChartData adds to the
        // axis maximum, keeps January and December off the plot edges.
        xAxis.setSpaceMin(0.5f);

        // // Y-Axis Style // ////////////
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        // disable dual axis (only use LEFT axis)
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // The amount axis starts at zero rather than at the lowest month's value.
        leftAxis.setAxisMinimum(0f);

        leftAxis.setTextColor(0xffbcbcbc); // color of axis labels
        leftAxis.setGridColor(0xffdddde2);// color of grid lines
        leftAxis.setAxisLineColor(0xffdddde2);// color of axis line

        // setSpaceTop takes a percentage of the value range, so 50 leaves half the range empty
        // above the highest month.
        leftAxis.setSpaceTop(50);

    }

    @Override
    protected void initData() {

        values = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        final MaterialDialog dialog = PromptManager.showMaterialLoadView(this, "加载中...");
        NetworkLayerApi.getChartBillOrderData(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Closed before parsing, so the dialog also goes away if the loop below throws.
                PromptManager.dismissDialog(dialog);
                values.clear();
                // 12个月的数据，x轴从1月开始
                for (int i = 0; i < 12; i++) {
                    // Each element is read as a string and parsed, so the array needs at least
                    // twelve numeric elements; a shorter array or a non-numeric value throws
                    // inside this callback.
                    float val = Float.parseFloat(response.getString(i));
                    values.add(new Entry(i+1, val));
                }
                tvUnit.setText("单位:元");
                // One label per month, which is 12 labels here.
                chart.getXAxis().setLabelCount(values.size());
                setChartData();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
                ToastUtils.showNetErrorToast();
            }
        });

    }


    private void setChartData() {
        // With 12 values the axis ends at 12.5, half a unit past December.
        chart.getXAxis().setAxisMaximum(values.size() + 0.5f);
        // On a later load the existing first data set gets the new list; the set and the chart
        // data are both notified so their bounds are recomputed before the animation.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.animateX(500);
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "销售额图表");
            set1.setDrawIcons(false);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            //设置折线的方式
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //设置折线的颜色
            set1.setColor(0xff5d9eff);
            set1.setDrawHorizontalHighlightIndicator(false);
            //设置高亮的颜色

            set1.setHighLightColor(0xff818a94);
            set1.setLineWidth(3f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            // LineData takes a list of sets, and this chart uses exactly one.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            chart.setData(data);
            chart.animateX(500);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chart_line;
    }


}
