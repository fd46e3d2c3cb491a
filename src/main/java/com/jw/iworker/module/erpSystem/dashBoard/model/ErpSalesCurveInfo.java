/*
 * Describes one point on the sales trend curve: its index, whether it is selected, target and
 * actual sales, order count, a comparison percentage, a timestamp, a label and an average price.
 * ErpReportModel holds a list of these as trend, and parseData builds that list from a JSON array.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;

public class ErpSalesCurveInfo implements Serializable {

    private int point;
    //是否为选中点
    private boolean is_select;
    //销售额目标总和
    private double total_sale;
    //该天实际销售额
    private double actual_sale;
    //该天销售单数量
    private long sale_count;

    //该天单比平均生意升高百分比
    private float compare_percent;

    //日期 时间戳
    private long date;
    private String name;

    /**
     * Average price is stored on its own; nothing in this class derives it from actual_sale and
     * sale_count.
     */
    private double price_avg;

    /**
     * The selection flag's getter is named after the field, is_select(), rather than with a get or
     * is prefix like the other getters.
     */
    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getSale_count() {
        return sale_count;
    }

    public void setSale_count(long sale_count) {
        this.sale_count = sale_count;
    }

    public float getCompare_percent() {
        return compare_percent;
    }

    public void setCompare_percent(float compare_percent) {
        this.compare_percent = compare_percent;
    }

    public double getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(double total_sale) {
        this.total_sale = total_sale;
    }

    public double getActual_sale() {
        return actual_sale;
    }

    public void setActual_sale(double actual_sale) {
        this.actual_sale = actual_sale;
    }

    public double getPrice_avg() {
        return price_avg;
    }

    public void setPrice_avg(double price_avg) {
        this.price_avg = price_avg;
    }
}
