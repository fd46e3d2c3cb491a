/*
 * Holds the sales summary for the dashboard: actual and target sales totals with a completion rate
 * and a comparison percentage, kept as doubles for amounts and floats for rates.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;

public class ErpSaleOverviewInfo implements Serializable {

    //全部销售额
    private double actual_sale;
    //目标销售额总和
    private double total_sale;
    //完成率
    private float complete_rate;

    //与平均相比的百分比
    private float compare_percent;

    /**
     * The amounts are doubles and the rates floats, so a rate read into this class keeps only
     * float precision.
     */
    public float getCompare_percent() {
        return compare_percent;
    }

    public void setCompare_percent(float compare_percent) {
        this.compare_percent = compare_percent;
    }

    public double getActual_sale() {
        return actual_sale;
    }

    public void setActual_sale(double actual_sale) {
        this.actual_sale = actual_sale;
    }

    public double getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(double total_sale) {
        this.total_sale = total_sale;
    }

    public float getComplete_rate() {
        return complete_rate;
    }

    public void setComplete_rate(float complete_rate) {
        this.complete_rate = complete_rate;
    }
}
