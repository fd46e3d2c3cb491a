/*
 * Holds one device collection record: the device's number and name, the collected column, a
 * quantity, an operation type name and three long time values. Plain getters and setters store and
 * return them with no derived values or checks.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

/**
 * 设备采集记录
 */
public class MesDeviceCollectModel implements Serializable {

    private String device_number;
    private String device_name;
    private String collect_col;
    /**
     * Read back through get_qty rather than getQty while the setter is setQty, so the getter and
     * setter names do not form a matching pair; defaults to 0.0 when never set.
     */
    private double qty;
    private String operation_type_name;
    /**
     * The three time fields are raw longs with no unit or time zone fixed here. Each defaults to 0
     * when never set, and nothing checks that act_end_time is not before act_start_time.
     */
    private long act_start_time;
    private long act_end_time;
    private long operate_date;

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

    public String getCollect_col() {
        return collect_col;
    }

    public void setCollect_col(String collect_col) {
        this.collect_col = collect_col;
    }

    public double get_qty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getOperation_type_name() {
        return operation_type_name;
    }

    public void setOperation_type_name(String operation_type_name) {
        this.operation_type_name = operation_type_name;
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

    public long getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(long operate_date) {
        this.operate_date = operate_date;
    }
}
