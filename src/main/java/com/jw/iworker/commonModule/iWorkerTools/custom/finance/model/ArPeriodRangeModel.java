/*
 * Plain holder for one accounting period. It keeps string fields for id, value, now, fiscal year,
 * period, year and company id, plus start and end dates held as doubles, each read and written
 * through a getter and setter with no other logic.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

/**
 *   期间model
 */

public class ArPeriodRangeModel {
        private String value;
        private String now;
        private String fiscal_year;

        private String  period;
        private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getFiscal_year() {
        return fiscal_year;
    }

    public void setFiscal_year(String fiscal_year) {
        this.fiscal_year = fiscal_year;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * The dates are doubles, so a period built without them reads 0.0 here, not null.
     */
    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    /**
     * These fields sit between methods, but declaration order has no effect on the getters, the
     * setters or the field defaults.
     */
    private String  company_id;
        private double  end_date;

    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double start_date) {
        this.start_date = start_date;
    }

    private double  start_date;


}
