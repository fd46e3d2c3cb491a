/*
 * Holds one point of a column chart: x is the index of the column the point sits in, y is its raw
 * vertical value, and the rest is display data (a label, a chosen flag, the column width and
 * height, and the axis label). getXSize turns the column index into the pixel centre of that
 * column, and getYSize flips y against a fixed 230 dp chart height. Hit testing with isNearByPoint
 * only measures horizontal distance against the column width.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import com.jw.iworker.util.ViewUtils;

public class PointValue  {
    private String content;
    private boolean isChoose;
    private float oneChartWidth;  // 一个表格的宽度
    private float oneChartHeight; // 表格的高度
    private String xAxisName; // X轴上的细分名字

    public float getOneChartWidth() {
        return oneChartWidth;
    }

    public float getOneChartHeight() {
        return oneChartHeight;
    }

    public String getxAxisName() {
        return xAxisName;
    }

    public void setxAxisName(String xAxisName) {
        this.xAxisName = xAxisName;
    }


    public String getContent() {
        return content;
    }

    public void setOneChartHeight(float oneChartHeight) {
        this.oneChartHeight = oneChartHeight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOneChartWidth(float oneChartWidth) {
        this.oneChartWidth = oneChartWidth;
    }

    /**
     * Centres the point in its column: half a column width plus one width per preceding column,
     * e.g. width 40 and x 2 give 20 + 80 = 100.
     */
    public float getXSize(){
        return oneChartWidth / 2 + oneChartWidth * x;
    }

    /**
     * The result is 230 dp converted to pixels minus y, so a larger y gives a smaller value;
     * oneChartHeight plays no part here.
     */
    public float getYSize(){
        return ViewUtils.dip2px(230.0F) - y;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    private float x;  // X轴上 点所在细分的趋势线
    private float y; // 点的真实位置

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "PointValue{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

    /**
     * 是否在附近的点上
     * @param x
     * @param y
     * @param factX
     * @param factY
     * @return
     */
    public boolean isNearByPoint(float x, float y, float factX, float factY) {
        // Only the horizontal gap between factX and x is compared, against half a column width
        // less 5, so with width 40 a touch counts when it is under 15 away.
        return Math.abs(factX - x) < (oneChartWidth / 2) - 5;
    }
}
