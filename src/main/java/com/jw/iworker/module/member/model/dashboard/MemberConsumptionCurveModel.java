/*
 * Holds one point of a member consumption trend as plain Serializable fields with getters and
 * setters and no logic. MemberReportModel keeps a list of these as its trend, and
 * MemberReportModelParse.parseData can fill that list from a JSON array through fastjson, using
 * this class as the element type.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;

public class MemberConsumptionCurveModel implements Serializable {
    private double point;
    private long date;
    private String name;
    private double actual_sale;
    private long sale_count;
    private double price_avg;

    /**
     * Flag kept beside the sales figures; it is false on a new instance, and its reader is named
     * is_select() to pair with setIs_select.
     */
    private boolean is_select;

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getActual_sale() {
        return actual_sale;
    }

    public void setActual_sale(double actual_sale) {
        this.actual_sale = actual_sale;
    }

    public long getSale_count() {
        return sale_count;
    }

    public void setSale_count(long sale_count) {
        this.sale_count = sale_count;
    }

    public double getPrice_avg() {
        return price_avg;
    }

    public void setPrice_avg(double price_avg) {
        this.price_avg = price_avg;
    }
}
