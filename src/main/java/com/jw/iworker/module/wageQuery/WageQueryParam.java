package com.jw.iworker.module.wageQuery;

import java.io.Serializable;

/**
 * The month whose wages are queried: year and month as text (month 1-12).
 */
public class WageQueryParam implements Serializable {
    private String year;
    private String month;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
