/*
 * Shows member consumption as a horizontally scrollable line chart with a detail panel for the
 * chosen point. setData turns the list into chart points and sizes the chart to at least seven
 * slots, each one seventh of the screen width. It also keeps the list so the chart's choose
 * callback can read it. A short tap on the scroll view is forwarded to the chart in chart
 * coordinates; the chart reports the chosen index, and the panel shows that entry's date, actual
 * sale, sale count and average price. dateType is read each time a point is chosen, so it can be
 * set before or after setData.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.view.MyLineChartView;
import com.jw.iworker.module.erpSystem.dashBoard.view.PointValue;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionCurveModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberLineChartView extends LinearLayout {

    private MyLineChartView<MemberConsumptionCurveModel> lineChart;
    private HorizontalScrollView horScrollView;
    private float oldX;
    private float oldY;
    private TextView topTitle;
    private TextView middleText;
    private TextView bottomLeft;
    private TextView bottomMidd;
    private TextView bottomRight;
    private View view;
    private Context mContext;
    /**
     * Set by setData and read by the choose callback; until it is set, choices are ignored.
     */
    private List<MemberConsumptionCurveModel> salesCurveInfos;

    private int dateType;
    public void setDateType(int type){
        this.dateType = type;
    }

    public MemberLineChartView(Context context) {
        super(context);
        init(context);
    }

    public MemberLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemberLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.erp_dash_board_sales_line, this);
        topTitle = (TextView) view.findViewById(R.id.top_title);
        middleText = (TextView) view.findViewById(R.id.middle_text);

        bottomLeft = (TextView) view.findViewById(R.id.bottom_money1);
        bottomMidd = (TextView) view.findViewById(R.id.bottom_money2);
        bottomRight = (TextView) view.findViewById(R.id.bottom_money3);
        lineChart = (MyLineChartView<MemberConsumptionCurveModel>) view.findViewById(R.id.line_chart);
        horScrollView = (HorizontalScrollView) view.findViewById(R.id.hor_scroll_view);
        lineChart.setHorizontalScrollView(horScrollView);
        // Touches that move are left to the scroll view for scrolling; only near-still taps are
        // taken as point choices.
        horScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldX = event.getX();
                        oldY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isNearByPoint(event.getX(), event.getY(), oldX, oldY)) {
                            // Adding scrollX turns the on-screen x into an x on the full chart;
                            // for example, a tap at 100 px after scrolling 300 px hits chart x
                            // 400. Returning true consumes the tap so the scroll view does not act
                            // on it.
                            lineChart.setOnTouchEvent(horScrollView.getScrollX() + event.getX(), event.getY());
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        lineChart.setChooseCallBack(new MyLineChartView.OnChooseCallBack() {
            @Override
            public void choosePoint(int index) {
                // Guards against a choice made before setData or an index past the end of the
                // list.
                if(salesCurveInfos == null || salesCurveInfos.size() <= index){
                    return;
                }
                MemberConsumptionCurveModel memberConsumptionCurveModel = salesCurveInfos.get(index);
                String str = "";
                // date type 5 shows the month only
                if(dateType != 5){
                    // The date value is multiplied by 1000 before formatting. Types other than 5
                    // show the weekday name followed by the full date.
                    str = DateUtils.format(memberConsumptionCurveModel.getDate() * 1000L, "EEEE  yyyy-M-d");
                }else{
                    str = DateUtils.format(memberConsumptionCurveModel.getDate() * 1000L, "yyyy-M");
                }
                middleText.setText(str);
                bottomLeft.setText(ErpNumberHelper.amountFormatParse(memberConsumptionCurveModel.getActual_sale()));
                bottomMidd.setText(ErpNumberHelper.amountFormatParse(memberConsumptionCurveModel.getSale_count()));
                bottomRight.setText(ErpNumberHelper.amountFormatParse(memberConsumptionCurveModel.getPrice_avg()));
            }
        });
        setTitleText(getContext().getString(R.string.member_sale_line));
    }

    public boolean isNearByPoint(float x, float y, float oldX, float oldY) {
        // Thresholds are in pixels and strict: a move under 10 px across and under 20 px up or
        // down counts as a tap.
        return Math.abs(oldX - x) < 10 && Math.abs(oldY - y) < 20;
    }

    public void setTitleText(String title) {
        topTitle.setText(title);
    }

    public void setData(List<MemberConsumptionCurveModel> salesCurveInfos) {
        this.salesCurveInfos = salesCurveInfos;
        ArrayList<PointValue> pointValues = new ArrayList<>();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int dateCount = 7;
        // Each point gets one seventh of the screen width; for example, 1080 px gives 154 px per
        // point after integer division.
        int oneChartWidth = screenWidth / dateCount;
        int screenHeight = dm.heightPixels;
        int chartHeight = ViewUtils.dip2px(260);
        lineChart.setOneChart(oneChartWidth, chartHeight);

        for (int i = 0; i < salesCurveInfos.size(); i++) {
            MemberConsumptionCurveModel memberConsumptionCurveModel = salesCurveInfos.get(i);
            // The x value is the list index and the y value is the actual sale amount.
            PointValue pointValue = new PointValue(i, (float) memberConsumptionCurveModel.getActual_sale());
            pointValue.setOneChartWidth(oneChartWidth);
            pointValue.setOneChartHeight(chartHeight);
            pointValue.setxAxisName(memberConsumptionCurveModel.getName());
            pointValue.setChoose(memberConsumptionCurveModel.is_select());
            pointValues.add(pointValue);
        }

        // The cast expects the chart's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
        // Fewer than seven points still fill seven slots, so a short series spans about the screen
        // width. A longer series makes the chart wider than the screen and scrollable; for
        // example, 30 points at 154 px give 4620 px.
        layoutParams.width = oneChartWidth * (pointValues.size() >= dateCount ? pointValues.size() : dateCount);
        layoutParams.height = chartHeight;
        lineChart.setLayoutParams(layoutParams);
        lineChart.setListShowData(salesCurveInfos);
        lineChart.setDrawPoints(pointValues);
    }
}
