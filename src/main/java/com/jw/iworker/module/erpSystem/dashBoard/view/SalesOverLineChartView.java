/*
 * Builds a horizontally scrolling sales line chart with a date label and three amount fields below
 * it. setData turns each ErpSalesCurveInfo into a PointValue plotted by its actual sale, sizes the
 * chart to seven points per screen width, and keeps the list for later lookups. A touch listener
 * on the scroll view tells taps apart from scrolls and passes taps to the chart at content
 * coordinates. The chart reports the chosen index back through a callback, which fills the text
 * fields from the stored list and from dateType. So setData, and ideally setDateType, must run
 * before any point is chosen.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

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
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesCurveInfo;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 概览折线图
 */

public class SalesOverLineChartView extends LinearLayout {
    private View view;
    private Context mContext;

    private TextView topTitle;
    private TextView bottomLeft;
    private TextView bottomMidd;
    private TextView bottomRight;

    private TextView middleText;
    private MyLineChartView<ErpSalesCurveInfo> lineChart;
    private HorizontalScrollView horScrollView;

    private List<ErpSalesCurveInfo> salesCurveInfos;
    private int dateType;

    /**
     * Touch-down position, kept between ACTION_DOWN and ACTION_UP so the up event can check
     * whether the finger barely moved.
     */
    private float oldX;
    private float oldY;

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public SalesOverLineChartView(Context context) {
        super(context);
        init(context);
    }

    public SalesOverLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SalesOverLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.erp_dash_board_sales_line,this);
        topTitle = (TextView) view.findViewById(R.id.top_title);
        middleText = (TextView) view.findViewById(R.id.middle_text);
        bottomLeft = (TextView) view.findViewById(R.id.bottom_money1);
        bottomMidd = (TextView) view.findViewById(R.id.bottom_money2);
        bottomRight = (TextView) view.findViewById(R.id.bottom_money3);

        findViewById(R.id.line_bottom_title).setVisibility(View.VISIBLE);
        lineChart = (MyLineChartView) view.findViewById(R.id.line_chart);
        horScrollView = (HorizontalScrollView) view.findViewById(R.id.hor_scroll_view);
        lineChart.setHorizontalScrollView(horScrollView);

        // ACTION_DOWN returns false so the scroll view still gets the gesture and can scroll. Only
        // an up event close to the down point is consumed as a tap. Example: down at x=100 and up
        // at x=105 counts as a tap; up at x=115 is left as a scroll.
        horScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldX = event.getX();
                        oldY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isNearByPoint(event.getX(), event.getY(),oldX,oldY)){
                            // The event x is relative to the visible viewport, so the current
                            // scroll offset is added to get the x position on the full-width
                            // chart.
                            lineChart.setOnTouchEvent(horScrollView.getScrollX()+event.getX(),event.getY());
                            return true;
                        }
                        break;
                }

                return false;
            }
        });

        lineChart.setChooseCallBack(new MyLineChartView.OnChooseCallBack() {
            @Override
            public void choosePoint(int xPosition) {
                 // The index is checked against the stored list, so a pick before setData, or
                 // beyond the data, changes nothing.
                 if (salesCurveInfos!=null&&salesCurveInfos.size()>xPosition){
                    ErpSalesCurveInfo erpSalesCurveInfo = salesCurveInfos.get(xPosition);
                    String timeString;
                    // When dateType is 5, only year and month are shown; any other value shows the
                    // weekday plus the full date. The date is multiplied by 1000L, so the product
                    // is computed as a long.
                    if (dateType != 5)
                        timeString = DateUtils.format(erpSalesCurveInfo.getDate() * 1000L, "EEEE  yyyy-M-d");
                    else
                        timeString = DateUtils.format(erpSalesCurveInfo.getDate() * 1000L, "yyyy-M");
                    middleText.setText(timeString);
                    bottomLeft.setText(ErpNumberHelper.amountFormatParse(erpSalesCurveInfo.getActual_sale()));
                    bottomMidd.setText(ErpNumberHelper.amountFormatParse(erpSalesCurveInfo.getSale_count()));
                    bottomRight.setText(ErpNumberHelper.amountFormatParse(erpSalesCurveInfo.getPrice_avg()));
                }
            }
        });
    }


    /**
     * 判断抬起的点是否靠近按下的点
     * @param x  抬起时的点
     * @param y
     * @param point  按下时的点
     * @param pointY
     */
    public boolean isNearByPoint(float x,float y, float point, float pointY) {
        // The tap tolerance is tighter horizontally (under 10 px) than vertically (under 20 px).
        // Both use strict less-than, so a move of exactly 10 px on x is not a tap.
        return Math.abs(point-x)<10  &&
                Math.abs(pointY-y)<20 ;
    }

    /**
     * Expects a non-null list. The list is kept by reference for the choose callback, so it should
     * not be changed after this call without calling setData again.
     */
    public void setData(List<ErpSalesCurveInfo> salesCurveInfos) {
        this.salesCurveInfos = salesCurveInfos;
        ArrayList<PointValue> pointValues = new ArrayList<>();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Each point gets a seventh of the screen width. Example: a 1080 px wide screen gives 154
        // px per point.
        int oneChartWidth = width/7; //一屏显示7个点的宽度
        int screenHeight = dm.heightPixels;
        int height = ViewUtils.dip2px(260); //一个宽度和高度
        // The chart and every PointValue get the same cell size so the points line up with the
        // chart's own layout.
        lineChart.setOneChart(oneChartWidth,height);
        for (int i = 0;i<salesCurveInfos.size();i++){
            ErpSalesCurveInfo curveInfo = salesCurveInfos.get(i);
            PointValue pointValue = new PointValue(i,(float)curveInfo.getActual_sale());
            pointValue.setOneChartWidth(oneChartWidth);
            pointValue.setOneChartHeight(height);
            pointValue.setxAxisName(curveInfo.getName());
            pointValue.setChoose(curveInfo.is_select());
            pointValues.add(pointValue);
        }
        // The cast needs the chart's layout params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) lineChart.getLayoutParams();
        // The width is at least seven cells, so short series still fill one screen. Example with
        // 154 px cells: 3 points give 1078 px, and 10 points give 1540 px, which scrolls.
        int chartWith = pointValues.size()>=7?pointValues.size():7;
        layoutParams.width = oneChartWidth * chartWith;
        layoutParams.height =  height;

        lineChart.setLayoutParams(layoutParams);
        lineChart.setListShowData(salesCurveInfos);
        // Points are handed over last, after the cell size and the raw list are set on the chart.
        lineChart.setDrawPoints(pointValues);
    }


}
