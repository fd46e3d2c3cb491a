/*
 * Shows a completion-rate donut chart with actual sale, total sale and a period-over-period
 * percentage underneath. init inflates the layout and wraps the PieChartView in an
 * ErpPieChartHelps that draws center text. setData fills the amounts and sets the center text and
 * rotation, and setBottomRightTextName picks the comparison label from a date type. onMeasure
 * keeps the chart square at three fifths of the view's width.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSaleOverviewInfo;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * 销售目标完成率
 */

public class SalesOverPieChartView extends LinearLayout {

    private View view;
    private Context mContext;

    private TextView topTitle;
    private TextView bottomLeft;
    private TextView bottomMidd;
    private TextView bottomRight;
    private TextView bottomRightTextName;
    private View bottomRightColor;

    private PieChartView pieChart;
    private ErpPieChartHelps pieChartHelps;

    public SalesOverPieChartView(Context context) {
        super(context);
        init(context);
    }

    public SalesOverPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SalesOverPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.erp_dash_board_sales_over, this);
        topTitle = (TextView) view.findViewById(R.id.top_title);

        bottomLeft = (TextView) view.findViewById(R.id.bottom_money1);
        bottomMidd = (TextView) view.findViewById(R.id.bottom_money2);
        bottomRight = (TextView) view.findViewById(R.id.bottom_money3);
        bottomRightTextName = (TextView) view.findViewById(R.id.bottom_text3);
        bottomRightColor = view.findViewById(R.id.bottom_color3);
        pieChart = (PieChartView) view.findViewById(R.id.pie_chart);
        pieChartHelps = new ErpPieChartHelps(context, pieChart);
        pieChartHelps.setHasCenterText(true);
        // The listener consumes every touch on the pie chart, so the chart never reacts to taps or
        // rotation gestures.
        pieChart.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * A positive percentage shows an up arrow and a green marker. Zero or a negative value shows
     * the decline arrow and red.
     */
    private void setBottomRight(float compare_percent) {
        bottomRight.setText(ErpNumberHelper.getIntPercentString(compare_percent, "%"));
        bottomRight.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                compare_percent > 0 ? R.mipmap.erp_statistics_top_arrow : R.mipmap.erp_statistics_decline_arrow,
                0);
        bottomRightColor.setBackgroundColor(getResources().getColor(compare_percent > 0 ? R.color.green : R.color.red));
    }

    public void setData(ErpSaleOverviewInfo data) {
        // A null overview leaves the previous values on screen.
        if (data == null)
            return;
        //饼图值
        double actualSale = data.getActual_sale();
        double totalSale = data.getTotal_sale();
        bottomLeft.setText(ErpNumberHelper.amountFormatParse(actualSale));
        bottomMidd.setText(ErpNumberHelper.amountFormatParse(totalSale));
        setBottomRight(data.getCompare_percent());
        // The center circle takes 0.75 of the radius, leaving a ring. The rate is passed both as a
        // two-decimal percent string for display and as a float rounded to two decimals.
        pieChartHelps.setCenterCircle(true);
        pieChartHelps.setCenterCircleScale(0.75f);
        pieChartHelps.setCenterText(ErpNumberHelper.getFloatPercentString(data.getComplete_rate(), 2, "%"), "完成率",
                ErpNumberHelper.getKeepDecimalNumFloat(data.getComplete_rate(), 2));
        // Rotates the chart by -90 degrees with animation on.
        pieChart.setChartRotation(-90, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent is measured first so the width spec is known. Example: a 1000 px width gives
        // a 600 by 600 chart. setLayoutParams requests another layout so the new size applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LayoutParams layoutParams = (LayoutParams) pieChart.getLayoutParams();
        layoutParams.width = MeasureSpec.getSize(widthMeasureSpec) * 3 / 5;
        layoutParams.height = layoutParams.width;
        pieChart.setLayoutParams(layoutParams);
    }

    /**
     * Values 1 to 5 each pick a comparison label. Any other value leaves the current text
     * unchanged, and the null check covers layouts without that text view.
     */
    public void setBottomRightTextName(int dateType) {
        if (bottomRightTextName == null)
            return;
        switch (dateType) {
            case 1:
                bottomRightTextName.setText(R.string.erp_dashboard_compared_last_week);
                break;
            case 2:
                bottomRightTextName.setText(R.string.erp_dashboard_compared_last_last_week);
                break;
            case 3:
                bottomRightTextName.setText(R.string.erp_dashboard_compared_last_month);
                break;
            case 4:
                bottomRightTextName.setText(R.string.erp_dashboard_compared_last_last_month);
                break;
            case 5:
                bottomRightTextName.setText(R.string.erp_dashboard_compared_last_year);
                break;
        }
    }
}
