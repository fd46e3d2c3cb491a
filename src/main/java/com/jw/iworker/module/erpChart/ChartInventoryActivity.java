/*
 * Shows stock age as a bar chart with one bar per aging bracket listed in titles. initEvent styles
 * the chart and labels x positions 0..4 with those brackets. initData shows a loading dialog,
 * calls getChartInventoryAgeData with no parameters, turns the first five array elements into bar
 * entries and calls setChartData, which creates or refreshes the single data set and then redraws.
 * A failed request only closes the dialog and shows a network-error toast.
 */
package com.jw.iworker.module.erpChart;

import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpChart.view.MyBarMarkerView;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *
 * 库存账龄
 */
public class ChartInventoryActivity extends BaseChartActivity {

    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    //x轴标题
    private String[] titles = {"0-30天", "31-60天", "61-90天", "91-180天", "181天以上"};
    /**
     * Created fresh in each initData call before the request starts, then filled by the response
     * callback.
     */
    private ArrayList<BarEntry> values;

    @Override
    protected void initEvent() {
        initChart();

    }

    private void initChart() {
// // Chart Style // //
        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);

        chart.setNoDataText("暂无数据");

        chart.setDrawValueAboveBar(true);
        chart.setDrawGridBackground(false);

        chart.getLegend().setEnabled(false);


        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyBarMarkerView mv = new MyBarMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // // X-Axis Style // ////////////
        XAxis xAxis = chart.getXAxis();
        // Granularity 1 keeps axis labels on whole bar positions, so the formatter is asked for
        // whole indices rather than points between bars.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero; for example, x = 2 gives "61-90天".
                return titles[(int) value];
            }
        });

        xAxis.setTextColor(0xffb7b7bb); // color of axis labels
        xAxis.setAxisLineColor(0xffdddde2);// color of axis line
        xAxis.setGridColor(0xffdddde2);// color of grid lines

        // Five labels, one under each bracket.
        xAxis.setLabelCount(titles.length);

        // // Y-Axis Style // ////////////
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);

        // disable dual axis (only use LEFT axis)
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setTextColor(0xffbcbcbc); // color of axis labels
        leftAxis.setGridColor(0xffdddde2);// color of grid lines
        leftAxis.setAxisLineColor(0xffdddde2);// color of axis line

        // Leaves half the value range empty above the tallest bar.
        leftAxis.setSpaceTop(50);

        leftAxis.setAxisMinimum(0f);

    }

    @Override
    protected void initData() {
        final MaterialDialog dialog = PromptManager.showMaterialLoadView(this, "加载中...");

        values = new ArrayList<>();
        Map<String, String> param = new HashMap<>();

        NetworkLayerApi.getChartInventoryAgeData(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Closed before parsing, so the dialog also goes away if the loop below throws.
                PromptManager.dismissDialog(dialog);
                tvUnit.setText("数量");
                for (int i = 0; i < titles.length; i++) {
                    // Needs at least five numeric elements in bracket order; x = i is the same
                    // index used into titles.
                    float val = Float.parseFloat(response.getString(i));
                    values.add(new BarEntry(i, val));

                }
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

        BarDataSet set1;
        // On a later load the first set gets the new values, and both the data and the chart are
        // notified so the axis bounds are recomputed.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "库龄统计图");
            set1.setColor(0xff5d9eff);
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            chart.setData(data);
            // Pads the x axis by half a bar width on each side so the first and last bars are not
            // cut off.
            chart.setFitBars(true);
        }
        // Runs for both branches to redraw; neither branch animates.
        chart.invalidate();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chart_bar;
    }

}
