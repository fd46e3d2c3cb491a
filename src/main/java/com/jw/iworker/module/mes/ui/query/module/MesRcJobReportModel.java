/*
 * Holds one report row for a card as a plain bean of names, times and quantities, with no logic
 * beyond get and set.
 */
package com.jw.iworker.module.mes.ui.query.module;

public class MesRcJobReportModel {


    private String emp_name;
    private String operator_name;
    private String wc_name;
    private String rc_no;
    /**
     * Start and end times are separate raw longs, and nothing checks that the end comes after the
     * start. A caller computes the duration as actendtime minus actstarttime, so 5000 minus 2000
     * gives 3000 in the same unit.
     */
    private long actstarttime;
    private long actendtime;
    /**
     * okuqty and nookuqty are independent doubles, and their sum is neither stored nor checked.
     */
    private double okuqty;
    private double nookuqty;
    private long wp_id;
    private String wp_name;

    /**
     * The id and the name are set independently, and nothing ties the name to the id.
     */
    public long getWp_id() {
        return wp_id;
    }

    public void setWp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public String getRc_no() {
        return rc_no;
    }

    public void setRc_no(String rc_no) {
        this.rc_no = rc_no;
    }

    public long getActstarttime() {
        return actstarttime;
    }

    public void setActstarttime(long actstarttime) {
        this.actstarttime = actstarttime;
    }

    public long getActendtime() {
        return actendtime;
    }

    public void setActendtime(long actendtime) {
        this.actendtime = actendtime;
    }

    public double getOkuqty() {
        return okuqty;
    }

    public void setOkuqty(double okuqty) {
        this.okuqty = okuqty;
    }

    public double getNookuqty() {
        return nookuqty;
    }

    public void setNookuqty(double nookuqty) {
        this.nookuqty = nookuqty;
    }
}
