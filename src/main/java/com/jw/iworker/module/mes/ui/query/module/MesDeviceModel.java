/*
 * Holds one reporting device row: an id and name, the device's id, number and name, start and end
 * times, three report quantities and a checked flag. All values are set and read back unchanged
 * with nothing derived.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

/**
 * 报工设备
 */
public class MesDeviceModel implements Serializable {

    /**
     * id and device_id are separate longs, as are name and device_name; nothing here ties one to
     * the other.
     */
    private long id;
    private String name;
    private long device_id;
    private String device_number;
    private String device_name;
    /**
     * Raw longs with no unit fixed here, defaulting to 0; nothing checks that the end is after the
     * start.
     */
    private long act_start_time;
    private long act_end_time;
    /**
     * max_report_qty, report_qty and now_report_qty are independent doubles. This class never
     * checks that report_qty plus now_report_qty stays within max_report_qty, so a value of 12
     * against a maximum of 10 is stored as given.
     */
    private double max_report_qty;
    private double report_qty;
    private double now_report_qty;
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public long getAct_start_time() {
        return act_start_time;
    }

    public void setAct_start_time(long act_start_time) {
        this.act_start_time = act_start_time;
    }

    public long getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(long act_end_time) {
        this.act_end_time = act_end_time;
    }

    public double getMax_report_qty() {
        return max_report_qty;
    }

    public void setMax_report_qty(double max_report_qty) {
        this.max_report_qty = max_report_qty;
    }

    public double getReport_qty() {
        return report_qty;
    }

    public void setReport_qty(double report_qty) {
        this.report_qty = report_qty;
    }

    public double getNow_report_qty() {
        return now_report_qty;
    }

    public void setNow_report_qty(double now_report_qty) {
        this.now_report_qty = now_report_qty;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
